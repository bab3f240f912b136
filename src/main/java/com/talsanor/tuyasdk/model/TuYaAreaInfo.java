/*
 * Plain field holder for one map area. The Integer fields can be null, unlike the primitive id,
 * which defaults to 0.
 */
package com.talsanor.tuyasdk.model;

import java.util.List;

public class TuYaAreaInfo {
    public boolean selectRegions;
    public int id;
    public String name;
    public String tag;
    public String mode;
    public String areaType;
    public String pathType;
    public Integer cleanOrder;
    public Integer waterPump;
    public Integer fanLevel;
    public String active;
    public String forbidType;
    public List<Integer> pos;
    public List<List<Integer>> vertexs;
}
