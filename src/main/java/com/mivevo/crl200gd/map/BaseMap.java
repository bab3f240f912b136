package com.mivevo.crl200gd.map;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Common shape of the layers this renderer draws (grid map, robot): each keeps its own vertex
 * buffers and texture, so the base only fixes the calls the renderer makes on every layer.
 */
public abstract class BaseMap {

    /** Layer image, and the robot and charger icons for layers that draw those. */
    protected Bitmap mBitmap;
    protected Bitmap mRobotBitmap;
    protected Bitmap mChargeBitmap;

    protected BaseMap(Context context, float screenResolution) {
    }

    public abstract void resetMap();

    protected abstract int getTextureId(Bitmap bitmap);

    public abstract int createTexture();

    public abstract void recycleBitmap();

    public abstract void onDestroy();

    /**
     * Layers placed at a pose (x, y, heading) override these; the grid map is placed by its data.
     */
    public void processPose(float[] pose, float size) {
    }

    public void processPose(float[] pose) {
    }

    public void drawMap(int glHPosition, int glHCoordinate) {
    }
}
