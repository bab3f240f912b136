package com.talsanor.smartlife.model_3d.bean;

import java.io.Serializable;

/**
 * The robot's path for the 3-D map: x,y,z triples, one per point.
 */
public class Map3DPath implements Serializable {
    private float[] points;

    public float[] getPoints() {
        return points;
    }
}
