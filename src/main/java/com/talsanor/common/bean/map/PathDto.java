/*
 * Serializable record of one path: map and path ids, start positions, point counts, nested integer
 * point lists, a string form and an android.graphics.Path. Only the Path is excluded from
 * serialization, so it has to be rebuilt from the other data after a round trip.
 */
package com.talsanor.common.bean.map;

import android.graphics.Path;

import java.io.Serializable;
import java.util.List;

public class PathDto implements Serializable {
    public int mapId;
    public int initStartPos;
    public int startPos;
    public int totalPoints;
    public int pathId;
    public int pointCounts;
    public int hasPathInfo ;

    /**
     * The int default is already 0, so this assignment only makes the starting value explicit.
     */
    public PathDto() {
        hasPathInfo = 0 ;
    }

    public List<List<Integer>> points;

    public String path_3d;
    /**
     * Transient because Path does not implement Serializable; a deserialized copy has path null.
     */
    public transient Path  path;


    /**
     * Stores points and path by reference, with no copying or checks.
     */
    public PathDto(int mapId, int initStartPos, int startPos, int totalPoints, int pathId, int pointCounts, int hasPathInfo, List<List<Integer>> points, String path_3d, Path path) {
        this.mapId = mapId;
        this.initStartPos = initStartPos;
        this.startPos = startPos;
        this.totalPoints = totalPoints;
        this.pathId = pathId;
        this.pointCounts = pointCounts;
        this.hasPathInfo = hasPathInfo;
        this.points = points;
        this.path_3d = path_3d;
        this.path = path;
    }
}
