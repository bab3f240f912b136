package com.talsanor.smartlife.model_3d.bean;

/**
 * Material values for one OBJ part, with colors stored as packed ints; alpha defaults to 1.0 when
 * not set.
 */
public class MtlInfo {
    //材质名称
    public String name;
    //环境光强度
    public int Ka_Color;
    //散射光系数
    public int Kd_Color;
    //镜面反射系数
    public int Ks_Color;
    //凹凸贴图 文件名
    public String bumpTexture;
    //镜面反射贴图 文件名
    public String Ks_ColorTexture;
    //高光贴图 文件名
    public String Ns_Texture;
    //环境光贴图 文件名
    public String Ka_Texture;
    //漫反射贴图 文件名
    public String Kd_Texture;
    //透明度贴图 文件名
    public String alphaTexture;
    //高光指数
    public float ns;
    //   透明度
    public float alpha = 1.0f;
}
