/*
 * Base for drawables that take a ModelMatrix; drawSelf does nothing here.
 */
package com.talsanor.smartlife.model_3d.obj;

import com.talsanor.smartlife.model_3d.util.ModelMatrix;

public class GLEntity {

    public GLEntity() {

    }

    public void drawSelf(ModelMatrix matrixObj) {

    }
}
