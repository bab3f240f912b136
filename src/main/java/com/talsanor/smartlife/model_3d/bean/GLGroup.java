/*
 * Base for drawable groups: a Context plus shared placement state (x, y, scale, alpha, three
 * angles) and a hasInit flag for subclasses; drawSelf does nothing here.
 */
package com.talsanor.smartlife.model_3d.bean;

import android.content.Context;

public class GLGroup {
    private final Context context;
    protected float x;
    protected float y;
    protected float mSpriteScale = 1.0f;
    protected float mSpriteAlpha = 1.0f;
    protected float mSpriteAngleX = 0.0f;
    protected float mSpriteAngleY = 0.0f;
    protected float mSpriteAngleZ = 0.0f;
    protected boolean hasInit;

    public GLGroup(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void drawSelf() {
    }

}
