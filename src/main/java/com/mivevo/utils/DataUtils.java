/*
 * Helpers for float arrays of interleaved x,y vertices: uniform scaling, conversion from world
 * coordinates to a drawing frame with y flipped and the minimum corner moved to the origin, and
 * the corners of the axis-aligned bounding rectangle.
 */
package com.mivevo.utils;

public class DataUtils {
    //缩放
    public static float[] scale(float[] mVertexData,float c) {
        // Writes into a new array, so the input is left unchanged.
        float mBackgroundPathBuff[] =
                new float[mVertexData.length];
        for (int i =
             0; i < mVertexData.length; i++) {
            mBackgroundPathBuff[i] = mVertexData[i] * c;
        }

        return
                mBackgroundPathBuff;
    }
    //将世界坐标系转化为图纸坐标系
    public static float[] drawCoords(float[]
                                             worldCoords) {

        float[] backgroundCoords = new
                float[worldCoords.length];

        // Both minimums are seeded from the first pair, so an empty array throws. Example:
        // (2,3),(5,-1) becomes (2,-3),(5,1) after flipping y; the minimum is (2,-3), giving
        // (0,0),(3,4).
        float minX = worldCoords[0];
        float minY = -worldCoords[1];

        for (int i = 1; i <
                worldCoords.length; i += 2) {
            backgroundCoords[i-1] =
                    worldCoords[i-1];
            backgroundCoords[i] = -
                    worldCoords[i];

            if (backgroundCoords[i-1] < minX)
                minX = backgroundCoords[i-1];
            if
            (backgroundCoords[i] < minY) minY = backgroundCoords[i];

        }

        for (int i = 1; i <
                backgroundCoords.length; i += 2) {
            backgroundCoords[i - 1] =
                    backgroundCoords[i - 1] - minX;
            backgroundCoords[i] =
                    backgroundCoords[i] - minY;

        }

        return backgroundCoords;
    }
    public static float[] getRegion(float[] vertex) {

        // Corners come out in the order (minX,maxY), (minX,minY), (maxX,minY), (maxX,maxY); the
        // loop starts at index 3 because the first pair already seeds the bounds.
        float[] region = new float[8];
        float minX = vertex[0];
        float maxX = vertex[0];
        float minY = vertex[1];
        float maxY = vertex[1];
        for (int i = 3; i < vertex.length; i +=2) {
            float x = vertex[i - 1];
            if (x < minX)
                minX = x;
            if (x > maxX)
                maxX = x;
            float y = vertex[i];
            if (y < minY)
                minY = y;
            if (y > maxY)
                maxY = y;

        }
        region[0] = minX;
        region[1] = maxY;
        region[2] = minX;
        region[3] = minY;
        region[4] = maxX;
        region[5] = minY;
        region[6] = maxX;
        region[7] = maxY;
        return region;
    }
}
