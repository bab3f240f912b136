/*
 * Base for the drawable map layers: it holds one bitmap, its GL texture and a four-corner quad in
 * direct buffers, and draws that quad through the shader attribute handles passed to drawMap. A
 * caller sets a nonzero resolution and calls createTexture on the GL thread. After that it calls
 * processPose whenever the pose changes and drawMap each frame, and resetMap hides the quad until
 * the next accepted pose. Subclasses supply the bitmap and may change the quad size or shape.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.mivevo.main.glview.GlobalView;
import com.mivevo.utils.LogUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 各个图层基类，包括一系列图片处理
 */
public class BaseMap {

    private final String TAG = getClass().getSimpleName();
    public final static float INVALID = 1100f;

    /**
     * 像素位置顶点
     */
    protected float[] mPosition = new float[8];
    public float mMinX, mMinY;
    protected float mAngle = 0;
    /**
     * 纹理坐标顶点
     */
    protected float[] mCoordinate = {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f};

    /**
     * 像素顶点缓冲，传递到显卡
     */
    protected FloatBuffer mPositionBuffer;
    /**
     * 纹理坐标顶点缓冲，传递到显卡
     */
    protected FloatBuffer mCoordinateBuffer;


    protected Context mContext;
    /**
     * Denominator of wr in processPose; while it is 0, processPose does nothing.
     */
    protected float mResolution;
    protected float[] mCurrentPose;
    /**
     * Set by resetMap and cleared by processPose; while it is true, drawMap draws nothing. Before
     * the first processPose every position is zero, so the quad has no area.
     */
    protected boolean mResetMap;

    // 纹理ID
    protected int mTextureId;
    protected Bitmap mBitmap;

    protected BaseMap(Context context) {
        mContext = context;
        //像素坐标顶点缓冲区
        ByteBuffer position = ByteBuffer.allocateDirect(mPosition.length * 4);
        //设置字节顺序
        position.order(ByteOrder.nativeOrder());

        // Direct, native-ordered memory is used because GL reads the data outside the Java heap,
        // at 4 bytes per float.
        mPositionBuffer = position.asFloatBuffer();
        //将坐标写入Buffer，GPU从Buffer中读取顶点数据
        mPositionBuffer.put(mPosition);

        //设置buffer读取位置
        ((Buffer) mPositionBuffer).position(0);

        //顶点坐标(纹理)缓冲区
        ByteBuffer coordinate = ByteBuffer.allocateDirect(mCoordinate.length * 4);
        //设置字节顺序
        coordinate.order(ByteOrder.nativeOrder());

        // Texture corners (0,0), (0,1), (1,0), (1,1) follow processPose's corner order, so the
        // strip maps the whole image once onto the quad.
        mCoordinateBuffer = coordinate.asFloatBuffer();
        //将坐标写入Buffer，GPU从Buffer中读取顶点数据
        mCoordinateBuffer.put(mCoordinate);
        //设置buffer读取位置
        ((Buffer) mCoordinateBuffer).position(0);
    }

    public void setResolution(float resolution) {
        mResolution = resolution;
    }

    public void setMinX(float minX) {
        mMinX = minX;
    }

    public void setMinY(float minY) {
        mMinY = minY;
    }
    /**
     * 计算像素值
     *
     * @param pose 原始坐标
     */
    public void processPose(float[] pose) {
        processPose(pose, 0.4f);
    }

    /**
     * 计算像素值
     *
     * @param pose 原始坐标
     */
    public void processPose(float[] pose, float size) {
        // Avoids dividing by zero; an early return keeps the previous vertices and mResetMap as
        // they were.
        if (mResolution == 0) {
            LogUtils.i(TAG, "processPose mResolution is 0 !");
            return;
        }
        mResetMap = false;
        // Example: GlobalView.mScreenResolution 2 and mResolution 0.05 give wr 40, turning size
        // 0.4 into a half-width of 16.
        float wr = GlobalView.mScreenResolution / mResolution;
        size *= wr;
        // The local copy keeps the unrotated corners, so the loop reads unchanged inputs while it
        // writes rotated ones into the field.
        float[] mPosition = new float[8];

        mPosition[0] = -size;
        mPosition[1] = size;
        mPosition[2] = -size;
        mPosition[3] = -size;
        mPosition[4] = size;
        mPosition[5] = size;
        mPosition[6] = size;
        mPosition[7] = -size;

        // Rotation is by pose[2] minus pi/2 radians, so a pose angle of pi/2 leaves the square
        // unrotated.
        float angle = pose[2];
        //旋转矩阵
        float[] matrix = {(float) Math.cos(angle - Math.PI / 2), -(float) Math.sin(angle - Math.PI / 2),
                (float) Math.sin(angle - Math.PI / 2), (float) Math.cos(angle - Math.PI / 2)};

        //更新坐标点
        for (int i = 0; i < 4; i++) {
            // Rotate, then add the pose position times wr; pose (1, 2, pi/2) with wr 40 and
            // half-width 16 gives corners (24,96), (24,64), (56,96), (56,64).
            this.mPosition[i * 2] = mPosition[i * 2] * matrix[0] +
                    mPosition[i * 2 + 1] * matrix[1] + pose[0] * wr;
            this.mPosition[i * 2 + 1] = mPosition[i * 2] * matrix[2] +
                    mPosition[i * 2 + 1] * matrix[3] + pose[1] * wr;
        }

        // The buffer is rebuilt only if it is missing; writes then begin at position 0 because the
        // previous call rewound it.
        if (mPositionBuffer == null) {
            //像素坐标顶点缓冲区
            ByteBuffer position = ByteBuffer.allocateDirect(this.mPosition.length * 4);
            //设置字节顺序
            position.order(ByteOrder.nativeOrder());

            mPositionBuffer = position.asFloatBuffer();
        }
        //将坐标写入Buffer，GPU从Buffer中读取顶点数据
        mPositionBuffer.put(this.mPosition);
        //设置buffer读取位置
        ((Buffer) mPositionBuffer).position(0);
    }

    /**
     * 重置地图
     */
    public void resetMap() {
        mResetMap = true;
    }

    /**
     * 创建纹理图像
     *
     * @return 纹理图像的 ID
     */
    protected int getTextureId(Bitmap bitmap) {
        int[] textureIds = new int[1];
        if (bitmap == null || bitmap.isRecycled()) {
            return 0;
        }
        // 生成纹理ID
        GLES20.glGenTextures(1, textureIds, 0);
        // 绑定纹理ID到当前激活的纹理单元
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);

        // 设置纹理过滤参数
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
        // Repeat wrapping lets AreaTexture tile its image with texture coordinates above 1;
        // nearest filtering keeps pixel edges hard.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);

        // 加载图片
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return textureIds[0];
    }

    /**
     * 创建纹理
     */
    public int createTexture() {
        // 加载纹理
        mTextureId = getTextureId(mBitmap);
        // 创建后回收图片
        recycleBitmap();
        // Because the bitmap is recycled after upload, calling createTexture again returns 0.
        return mTextureId;
    }

    public void drawMap(int glHPosition, int glHCoordinate) {
        if (mResetMap) {
            return;
        }
        //启用混合
        GLES20.glEnable(GLES20.GL_BLEND);
        // Premultiplied-alpha blending: the source is added as is and the destination is scaled by
        // one minus source alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // 启用顶点的句柄
        GLES20.glEnableVertexAttribArray(glHPosition);
        GLES20.glEnableVertexAttribArray(glHCoordinate);

        //设置顶点坐标值
        //glHPosition这个属性的顶点坐标数是2个值;
        //GL_FLOAT类型;
        //不需要进行标准化;
        //0：顶点坐标值之间的偏移量;
        //顶点坐标
        GLES20.glVertexAttribPointer(glHPosition, 2, GLES20.GL_FLOAT, false, 0, mPositionBuffer);
        //顶点纹理坐标
        GLES20.glVertexAttribPointer(glHCoordinate, 2, GLES20.GL_FLOAT, false, 0, mCoordinateBuffer);

        //绑定需要使用的纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);

        // glVertexAttribPointer reads from each buffer's current position, so both must be at 0
        // here; four strip vertices form two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        //禁用顶点的句柄
        GLES20.glDisableVertexAttribArray(glHPosition);
        GLES20.glDisableVertexAttribArray(glHCoordinate);
        //关闭混合
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    public void recycleBitmap() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    /**
     * Needs the GL context current on this thread; GL ignores a request to delete texture id 0.
     */
    public void onDestroy() {
        recycleBitmap();
        int[] textureIds = new int[1];
        textureIds[0] = mTextureId;
        // 删除纹理
        GLES20.glDeleteTextures(1, textureIds, 0);
    }
}
