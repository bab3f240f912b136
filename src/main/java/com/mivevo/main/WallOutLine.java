package com.mivevo.main;

import android.content.Context;

/**
 * Outer frame round a wall or area while it is edited: the same closed four-corner line as
 * WallLine, drawn in a light edit colour.
 */
public class WallOutLine extends WallLine {

    private static final float[] OUT_LINE_COLOR = {
            0.900f, 0.900f, 0.900f, 1.0f,
            0.900f, 0.900f, 0.900f, 1.0f,
            0.900f, 0.900f, 0.900f, 1.0f,
            0.900f, 0.900f, 0.900f, 1.0f};

    WallOutLine(final Context context) {
        super(context);
    }

    @Override
    public void drawNormalMap(int aPosition, int aColor, int aPointSize, float mapScale) {
        updateWallColor(OUT_LINE_COLOR);
        drawMap(aPosition, aColor, aPointSize, mapScale);
    }
}
