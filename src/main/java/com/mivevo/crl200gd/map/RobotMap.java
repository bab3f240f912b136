/*
 * Draws one bitmap resource as a rotated square through OpenGL ES 2.0, and scales poses by a
 * screen resolution given to its constructor. The constructor decodes the bitmap and fills direct
 * vertex buffers. createTexture must then run on the GL thread to upload and recycle the bitmap.
 * processPose turns a pose into four corner positions, and drawMap renders them unless resetMap
 * has been called since the last accepted pose; onDestroy frees the bitmap and deletes the
 * texture.
 */
package com.mivevo.crl200gd.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.quadanex.control.R;
import com.mivevo.utils.LogUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 机器人地图类
 */
public class RobotMap extends BaseMap {

    private static final String TAG = "RobotMap";

    private static final int RES_ID = R.mipmap.map_position_gd;

    /**
     * Numerator of the scale factor wr in processPose, fixed for the object's lifetime.
     */
    private final float mScreenResolution;
    /**
     * Set by resetMap and cleared by each processPose that passes the resolution check; while it
     * is true, drawMap returns at once.
     */
    protected boolean mResetMap;
    protected float mResolution;

    /**
     * 像素位置顶点
     */
    protected float[] mPosition = new float[8];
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
    // 纹理ID
    protected int mTextureId;
    protected Bitmap mBitmap;

    public RobotMap(Context context, float screenResolution) {
        super(context, screenResolution);
        mScreenResolution = screenResolution;
        mBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
        mContext = context;
        //像素坐标顶点缓冲区
        ByteBuffer position = ByteBuffer.allocateDirect(mPosition.length * 4);
        //设置字节顺序
        position.order(ByteOrder.nativeOrder());

        // Direct, native-ordered memory is used because GL reads the vertices outside the Java
        // heap; 8 floats of 4 bytes hold four 2D corners, all zero until processPose runs.
        mPositionBuffer = position.asFloatBuffer();
        //将坐标写入Buffer，GPU从Buffer中读取顶点数据
        mPositionBuffer.put(mPosition);


        //设置buffer读取位置
        ((Buffer) mPositionBuffer).position(0);

        //顶点坐标(纹理)缓冲区
        ByteBuffer coordinate = ByteBuffer.allocateDirect(mCoordinate.length * 4);
        //设置字节顺序
        coordinate.order(ByteOrder.nativeOrder());

        // These texture corners pair in order with the four position corners, which
        // GL_TRIANGLE_STRIP turns into two triangles covering the whole image.
        mCoordinateBuffer = coordinate.asFloatBuffer();
        //将坐标写入Buffer，GPU从Buffer中读取顶点数据
        mCoordinateBuffer.put(mCoordinate);
        //设置buffer读取位置
        ((Buffer) mCoordinateBuffer).position(0);
    }

    @Override
    public void processPose(float[] pose, float size) {
        // Guards the division below; returning leaves the previous vertices and mResetMap
        // unchanged.
        if (mResolution == 0) {
            LogUtils.i(TAG, "processPose mResolution is 0 !");
            return;
        }
        mResetMap = false;
        // Example: mScreenResolution 2 and mResolution 0.05 give wr 40, so a size of 0.4 becomes a
        // half-width of 16.
        float wr = mScreenResolution / mResolution;
        size *= wr;
        // This local shadows the field and keeps the unrotated corners, so the loop can still read
        // a corner's y after it has written that corner's rotated x into the field.
        float[] mPosition = new float[8];

        mPosition[0] = -size;
        mPosition[1] = size;
        mPosition[2] = -size;
        mPosition[3] = -size;
        mPosition[4] = size;
        mPosition[5] = size;
        mPosition[6] = size;
        mPosition[7] = -size;

        // pose[2] is in radians and the matrix rotates by it minus pi/2, so an angle of pi/2 gives
        // the identity and an unrotated square.
        float angle = pose[2];
        //旋转矩阵
        float[] matrix = {(float) Math.cos(angle - Math.PI / 2), -(float) Math.sin(angle - Math.PI / 2),
                (float) Math.sin(angle - Math.PI / 2), (float) Math.cos(angle - Math.PI / 2)};

        //更新坐标点
        for (int i = 0; i < 4; i++) {
            // Each corner is rotated and then moved to the pose position times wr; with pose (1,
            // 2, pi/2) and the numbers above, the corners become (24,96), (24,64), (56,96),
            // (56,64).
            this.mPosition[i * 2] = mPosition[i * 2] * matrix[0] +
                    mPosition[i * 2 + 1] * matrix[1] + pose[0] * wr;
            this.mPosition[i * 2 + 1] = mPosition[i * 2] * matrix[2] +
                    mPosition[i * 2 + 1] * matrix[3] + pose[1] * wr;
        }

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

    @Override
    public void processPose(float[] pose) {

    }

    @Override
    public void resetMap() {
        mResetMap = true;
    }

    /**
     * 创建纹理图像
     *
     * @return 纹理图像的 ID
     */
    @Override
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
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);

        // 加载图片
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return textureIds[0];
    }

    /**
     * 创建纹理
     */
    @Override
    public int createTexture() {
        // 加载纹理
        mTextureId = getTextureId(mBitmap);
        // 创建后回收图片
        recycleBitmap();
        // The bitmap is recycled right after upload, so a later createTexture call, such as one
        // for a new GL context, gets 0.
        return mTextureId;
    }

    @Override
    public void drawMap(int glHPosition, int glHCoordinate) {
        if (mResetMap) {
            return;
        }
        //启用混合
        GLES20.glEnable(GLES20.GL_BLEND);
        // The source is added unscaled and the destination is scaled by one minus source alpha,
        // which assumes colours already multiplied by alpha.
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
        Log.e(TAG, "drawMap:" + mTextureId + " , " + mPositionBuffer.get(0));
        //绑定需要使用的纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);

        // Four strip vertices draw the two triangles; both buffers must sit at position 0 because
        // glVertexAttribPointer reads from a buffer's current position.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        //禁用顶点的句柄
        GLES20.glDisableVertexAttribArray(glHPosition);
        GLES20.glDisableVertexAttribArray(glHCoordinate);
        //关闭混合
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void recycleBitmap() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    @Override
    public void onDestroy() {
        // The GL calls here need the context still current on this thread; GL ignores a texture id
        // of 0.
        recycleBitmap();
        int[] textureIds = new int[1];
        textureIds[0] = mTextureId;
        // 删除纹理
        GLES20.glDeleteTextures(1, textureIds, 0);
    }
}
