package com.talsanor.tuyasdk.model;

import java.util.List;

public class PathBean {
    /**路径的ID*/
    public int pathID;
    //Map字节偏移位置
    public int startPos;
    //0 无路径信息 1 存在路径信息
    public int hasPathInfo = 0;
    //总点数
    public int totalPoints;
    //该包点数
    public int pointCounts;
    //路径点坐标
    public List<List<Integer>> posArray;
}
