/*
 * Draws a filled polygon as a textured quad. createShapeBitmap paints the polygon once into a
 * transparent ARGB bitmap. processPose places the quad's four corners and scales its texture
 * coordinates, and the texture methods upload the bitmap to GL. drawShapeMap rebuilds the GL
 * texture from the bitmap on each call and then draws through BaseMap.drawMap. A flag and a shape
 * id let callers tag each shape.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.mivevo.utils.DataUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * 虚拟墙
 */
public class ShapeMap extends BaseMap {

    private static final String TAG = "Robot/ShapeMap";
    private Bitmap mShapeBitmap, mwBitmap;
    private static final int SIZE = 16; // 纹理坐标的倍数
    private int mShapeTexureId;

    public ShapeMap(Context context) {
        super(context);
    }

    private int mIndex;

    public static final int ID_DEFAULT = -1;
    public static final int FLAG_NONE = -1;
    public static final int FLAG_DEFAULT = 0;
    public static final int FLAG_EDIT = 1;
    public static final int FLAG_EDITED = 2;
    private int mFlag = FLAG_NONE;
    private int mId = ID_DEFAULT;

    private int mShapeId = ID_DEFAULT;

    public int getShapeId() {
        return mShapeId;
    }

    public void setShapeId(int mShapeId) {
        this.mShapeId = mShapeId;
    }

    public int getFlag() {
        return mFlag;
    }

    public void setFlag(int mFlag) {
        this.mFlag = mFlag;
    }


    @Override
    public String toString() {
        return "ShapeMap{" +
                ", mFlag=" + mFlag +
                ", mShapeId=" + mShapeId +
                '}';
    }

    @Override
    public void processPose(float[] rect) {
        // rect holds four corners as x,y pairs; w and h are the spans between corner 0 and corner
        // 2 divided by 0.4, so a span of 0.8 gives 2.
        float w = (float) (Math.abs(rect[0] - rect[4]) / 0.4);
        float h = (float) (Math.abs(rect[1] - rect[5]) / 0.4);
        // 由左上 -》左下-》右上-》右下
        mPosition[0] = rect[0];
        mPosition[1] = rect[1];

        mPosition[2] = rect[6];
        mPosition[3] = rect[7];

        mPosition[4] = rect[2];
        mPosition[5] = rect[3];

        mPosition[6] = rect[4];
        mPosition[7] = rect[5];


        // Texture coordinates grow with the shape: w = 2 puts 32 in entries 3 and 7.
        mCoordinate[3] = w * SIZE;
        mCoordinate[4] = h * SIZE;
        mCoordinate[6] = h * SIZE;
        mCoordinate[7] = w * SIZE;

        // Both buffers must already exist; this method only refills and rewinds them.
        mPositionBuffer.put(mPosition);
        mPositionBuffer.position(0);

        mCoordinateBuffer.put(mCoordinate);
        mCoordinateBuffer.position(0);
    }

    boolean isCreateTexture;

    public void createShapeBitmap(float[] rect) {
        // The bitmap is painted only on the first call; later calls with other points change
        // nothing.
        if (isCreateTexture)
            return;
        float[] range = DataUtils.getRegion(rect);
        Log.i(TAG, "createShapeBitmap: getRegion " + Arrays.toString(range));
        // width: map width
        int width = (int) (Math.abs(range[6] - range[2]));
        // The bitmap size is the truncated span of the region corners; a span under 1 gives 0, and
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height.
        int height = (int) (Math.abs(range[7] - range[3]));
        Log.e(TAG, "createShapeBitmap:width "+width+" ,height "+height);
        // 要生成的图像尺寸
        mShapeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // 画笔
        float border_width = 4;
        int color = Color.rgb(255, 216, 152);
        Paint paint = new Paint();
        paint.setStrokeWidth(border_width);
        paint.setColor(color);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        final Canvas canvas = new Canvas(mShapeBitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // 底色透明
        // Only inputs longer than six floats get a polygon; shorter ones leave the bitmap fully
        // transparent.
        if (rect.length > 6) {
            float[] pts = DataUtils.drawCoords(rect);
            Path path = new Path();
            path.moveTo(pts[0], pts[1]);
            // pts is read as x,y pairs: the first pair starts the path, each later pair (pts[j−1],
            // pts[j]) adds an edge, and close joins back to the start.
            for (int j = 3; j < pts.length; j += 2) {
                path.lineTo(pts[j - 1], pts[j]);
            }
            path.close();
            canvas.drawPath(path, paint);
        }

        canvas.save();
        canvas.restore();
        isCreateTexture = true;
    }


    /**
     * Writes b as PNG to path; PNG is lossless, so quality has no effect, IO errors are printed
     * rather than thrown, and the buffered stream is closed even when compress fails.
     */
    public static void writeBitmapToFile(String path, Bitmap b, int quality) {
        try {
            File file = new File(path);
            FileOutputStream fOut = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fOut);
            try {
                b.compress(Bitmap.CompressFormat.PNG, quality, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int createTexture() {
        // Uploads only when a live bitmap exists; the id goes into mTextureId and the method
        // always returns 0.
        if (mShapeBitmap != null && !mShapeBitmap.isRecycled()) {
            mTextureId = getTextureId(mShapeBitmap);
        }
        return 0;
    }

    public void drawShapeMap(int mPositionHandle, int mTexCoorHandle) {
        // The previous texture is deleted and rebuilt from mShapeBitmap on every call, and GL
        // ignores a name of 0, so the first call does no harm; it must run on the thread that owns
        // the GL context.
        int[] des = new int[]{mTextureId};
        GLES20.glDeleteTextures(1, des, 0);
        mTextureId = getTextureId(mShapeBitmap);
        drawMap(mPositionHandle, mTexCoorHandle);
    }


    @Override
    protected int getTextureId(Bitmap bitmap) {
        int[] textures = new int[1];
        // Nearest filtering with edge clamping; a null or recycled bitmap returns 0, which is GL's
        // no-texture name.
        if (bitmap != null && !bitmap.isRecycled()) {
            //生成纹理
            GLES20.glGenTextures(1, textures, 0);
            //绑定纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            // 设置 MIN 采样方式
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            // 设置 MAG 采样方式
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            // 设置 X轴拉伸方式
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            // 设置 Y轴拉伸方式
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            return textures[0];
        }
        return 0;
    }

    private void setWidgetResolution(float resolution) {

    }

    @Override
    public void onDestroy() {

    }

}
