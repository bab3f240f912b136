/*
 * Immutable values: two translations, an angle and a scale are fixed in the constructor and are
 * only read back through the getters.
 */
package com.talsanor.smartlife.model_3d.bean;

public class ModelInfo {
    private final float transX, transY, degree, scale;

    public ModelInfo(float transX, float transY, float degree, float scale) {
        this.transX = transX;
        this.transY = transY;
        this.degree = degree;
        this.scale = scale;
    }

    public float getTransX() {
        return transX;
    }

    public float getTransY() {
        return transY;
    }

    public float getDegree() {
        return degree;
    }

    public float getScale() {
        return scale;
    }
}
