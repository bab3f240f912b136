/*
 * Mesh data for one object: final index lists, plus flat vertex, texture and normal arrays and a
 * material, which BaseStation.initObjs reads.
 */
package com.talsanor.smartlife.model_3d.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ObjInfo implements Serializable {
    //名称
    public String name;
    //顶点
    public final ArrayList<Integer> vertexIndices = new ArrayList<>();
    //纹理
    public final ArrayList<Integer> texCoordIndices = new ArrayList<>();
    //法向量
    public final ArrayList<Integer> normalIndices = new ArrayList<>();

    public float[] aVertices;

    public float[] aTexCoords;

    public float[] aNormals;

    public MtlInfo mtlData;
}
