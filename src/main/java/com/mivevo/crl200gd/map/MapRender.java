/*
 * Renders a grid map, a charging-base marker and a robot marker with OpenGL ES 2.0 inside a
 * GLSurfaceView, handing geometry and textures to GridMap. Other threads push map points, charge
 * and robot positions, or set scale and translation and then call computeMVP. The GL thread builds
 * the program and textures in onSurfaceCreated, sets a square viewport in onSurfaceChanged and
 * draws each frame in onDrawFrame. A single ReentrantLock serialises most of these updates with
 * drawing, and sMVPMatrix is the shared transform read by both drawing and glPointToViewPointExt.
 */
package com.mivevo.crl200gd.map;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;

import com.quadanex.control.R;
import com.mivevo.bean.MapInfo;
import com.mivevo.utils.LogUtils;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * OpenGL 地图显示渲染图层
 */
public class MapRender implements GLSurfaceView.Renderer {
    public static final String TAG = "MapRender";
    /**
     * Static, so every instance shares the size from the most recent onSurfaceChanged;
     * glPointToViewPointExt uses it to undo the viewport centring.
     */
    public static int mWidth;
    public static int mHeight;
    public static final float SCALE_DEFAULT = 12.0f;
    /**
     * Zoom factor applied to x and y in computeMVP; the setters below only store values, so
     * computeMVP must run afterwards before a frame shows the change.
     */
    private float mScale = 12.0f;
    private float mScreenScale = 1.0f;
    private float mTranslateX = 0;
    private float mTranslateY = 0;

    private int mProgram; // 自定义渲染管线程序id
    private int mMatrixHandle; // 总变换矩阵引用
    private int mPositionHandle; // 顶点位置属性引用
    private int mCoordinateHandle; //顶点纹理坐标属性引用
    private int mColorHandle; //顶点颜色属性引用
    private int mSizeHandle; //点大小属性引用

    private Context mContext;

    //顶点着色器
    private static final int VERTEX = R.raw.map_vertex;

    //片元着色器
    private static final int FRAGMENT = R.raw.map_fragment;

    //最终变换矩阵
    public float[] sMVPMatrix;
    /**
     * Per-frame copy of sMVPMatrix taken under the lock, so the uniform upload reads one
     * consistent matrix.
     */
    private float[] mMVPMatrix = new float[16];
    private int mapPixelWidth, mapPixelHeight;
    /**
     * Length of the longer surface side, which is also the side of the square viewport.
     */
    public int mViewMaxOutLine;
    public int mViewMax;
    private GridMap mGridMap;
    private RobotMap mRobot;
    /**
     * Guards sMVPMatrix and the GridMap and RobotMap state between caller threads and the GL
     * render thread.
     */
    private ReentrantLock mLock;

    private final float mScreenResolution;
    //自定义Render构造器
    public MapRender(Context context, float mapResolution) {
        mContext = context;
        mScreenResolution = mapResolution;
        mLock = new ReentrantLock();
        // Builds the initial matrix with scale 12 and no translation before any surface exists.
        computeMVP();
        mGridMap = new GridMap(context, mapResolution);
        mRobot = new RobotMap(context, mapResolution);
    }
    //初始化program
    private void createProgram() {
        // Attribute and uniform locations are looked up once here and reused every frame; GL
        // returns -1 for names the linked program does not use.
        mProgram = ShaderUtils.createProgram(mContext.getResources(), VERTEX, FRAGMENT); // 创建OpenGL ES程序，注意：需要在OpenGL渲染管线中指定program
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "aPosition"); //获取程序中顶点位置属性引用id
        mCoordinateHandle = GLES20.glGetAttribLocation(mProgram, "aCoordinate"); //获取程序中顶点纹理坐标属性引用id
        mColorHandle = GLES20.glGetAttribLocation(mProgram, "aColor"); //获取程序中顶点颜色属性引用id
        mSizeHandle = GLES20.glGetUniformLocation(mProgram, "aPointSize"); //获取程序中点大小属性引用id
        mMatrixHandle = GLES20.glGetUniformLocation(mProgram, "aMatrix");  //获取程序中总变换矩阵引用id
    }


    public float getTranslateX() {
        return mTranslateX;
    }

    public float getTranslateY() {
        return mTranslateY;
    }

    public void setTranslateX(float x) {
        mTranslateX = x;
    }

    public void setTranslateY(float y) {
        mTranslateY = y;
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        mScale = scale;
    }

    public void defaultTransform() {
        mScale = SCALE_DEFAULT;
        mTranslateX = 0;
        mTranslateY = 0;
        Log.i("info","defaultTransform=="+mScale);
        computeMVP();
    }

    //计算矩阵的转换
    public void computeMVP() {
        mLock.lock();
        if (sMVPMatrix == null) {
            sMVPMatrix = new float[16];
        }
        float mapResolution = mScreenResolution;
        // The translation is divided by mScale because translateM post-multiplies: it is applied
        // before the scale, so the scale multiplies it back. Example: translateX 10, resolution
        // 0.05, scale 12 gives 0.0417, which ends up as a 0.5 clip-space shift.
        Matrix.setIdentityM(sMVPMatrix,0); //generate identity matrix
        Matrix.scaleM(sMVPMatrix, 0,mScale,mScale, 1); // Scale
        Matrix.translateM(sMVPMatrix,0,mTranslateX*mapResolution/mScale,mTranslateY*mapResolution/mScale, 0); // Translate
        mLock.unlock();
    }

    //计算机器人图层的位置
    public void updateRobotPosition(float[] robotPosition){
        mLock.lock();
        mRobot.processPose(robotPosition);
        mLock.unlock();

    }

    //画布创建回调
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        mLock.lock();
        LogUtils.i(TAG,"onSurfaceCreated");
        // Runs on the GL thread once a context exists; the program and all textures are rebuilt
        // here because a recreated surface brings a fresh context.
        GLES20.glClearColor(241 / 255.0f, 244 / 255.0f, 249 / 255.0f, 1.0f);
        createProgram();
        mGridMap.createProgram();
        mGridMap.createTexture();
        mGridMap.createRobotTexture();
        mGridMap.createChargeTexture();
        mLock.unlock();
    }

    //画布大小改变回调
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mWidth = width;
        mHeight = height;
        if (width >= height) {
            mViewMaxOutLine = width;
            mViewMax = width;

            mScreenScale = (float) width / height;
        } else {
            mViewMaxOutLine = height;
            mViewMax = height;
            mScreenScale = (float) height / width;
        }
        // Long-to-short side ratio, scaled by width against 1080; for 1080x1920 this gives
        // 1920/1080 × 1080/1080 ≈ 1.78.
        mScreenScale = (mScreenScale * width) / 1080f;
        LogUtils.i(TAG, "onSurfaceChanged width : " + width + ", height : " + height);

        int x=0;
        int y=0;

        //确保纵横比
        if (width < height) {
            x = (width - height) / 2;
            y = 0;
            width = height;
        }else {
            y = (height - width) / 2;
        }
        //设置视窗大小及位置
        GLES20.glViewport(x, y, width, width);

    }

    //绘制回调
    @Override
    public void onDrawFrame(GL10 gl) {
        mLock.lock();

        //清除深度缓冲与颜色缓冲
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
        // Draw order sets layering: the map first, then the charging base, then the robot on top.
        System.arraycopy(sMVPMatrix,0,mMVPMatrix,0,mMVPMatrix.length);
        GLES20.glUseProgram(mProgram); // 渲染时，对应渲染管线的程序id
        GLES20.glUniformMatrix4fv(mMatrixHandle, 1, false, mMVPMatrix, 0);

        mGridMap.drawMapGlobal(mPositionHandle,mCoordinateHandle);
        mGridMap.drawChargeMap(mPositionHandle,mCoordinateHandle);
        mGridMap.drawRobotMap(mPositionHandle,mCoordinateHandle);
        mLock.unlock();
    }

    public void updateData(List<PositionInfo> pointList){
        mLock.lock();
        mGridMap.updateDataBitmap(pointList);
        mLock.unlock();
    }
    public void  updateData(List<PositionInfo> pointList,PositionInfo chargePos){
        mLock.lock();
        mGridMap.updateDataBitmap(pointList,chargePos);
        mLock.unlock();
    }
    public void updateChargePos(final int x, final int y) {
        mLock.lock();
        mGridMap.updateChargePos(x,y);
        mLock.unlock();
    }

    public void clearRobotPos() {
        mLock.lock();
        mGridMap.clearRobotPos();
        mLock.unlock();
    }

    public void clearChargeBase() {
        mLock.lock();
        mGridMap.clearChargePos();
        mLock.unlock();
    }

    public void resetMap(){
        mLock.lock();
        mGridMap.resetMap();
        mLock.unlock();
    }



    public float[] getValidArea(int mChargingState) {
        float[] size = null;
        mLock.lock();
        size = mGridMap.getMapValidArea(mChargingState);
        mLock.unlock();
        return size;
    }
    public float[] glPointToViewPointExt(float X, float Y){
        // Maps a map point through the same matrix used for drawing and returns its on-screen
        // pixel position. It reads the static resolution from MapView, not this instance's.
        float x=X*MapView.mScreenResolution/1.0f;
        float y=Y*MapView.mScreenResolution/1.0f;
        float[] mMVPMatrix1 = new float[16];
        System.arraycopy(sMVPMatrix, 0, mMVPMatrix1, 0, 16);
        // Column-major multiply of (x, y, 0, 1); only the x and y rows are needed.
        float outX = mMVPMatrix1[0] * x + mMVPMatrix1[4] * y + mMVPMatrix1[8] * 0 + mMVPMatrix1[12] * 1;
        float outY = mMVPMatrix1[1] * x + mMVPMatrix1[5] * y + mMVPMatrix1[9] * 0 + mMVPMatrix1[13] * 1;
        LogUtils.i(TAG, "glPointToViewPoint -> coverX : " + outX + ", coverY : " + outY);
        LogUtils.i(TAG, "glPointToViewPoint -> mViewMaxOutLine : " + mViewMaxOutLine + ", mWidth : " + mWidth+" ,mHeight "+mHeight);
        // Converts NDC to pixels in the square viewport, then subtracts half the overhang. The y
        // axis is flipped because view y grows downward. Example: NDC (0,0) on 1080x1920 gives 960
        // - 420 = 540 and 960, the view centre.
        float xPixel = (outX + 1) * (float) mViewMaxOutLine / 2 - (float) (mViewMaxOutLine - mWidth) / 2;
        float yPixel = (1 - outY) * (float) mViewMaxOutLine / 2 - (float) (mViewMaxOutLine - mHeight) / 2;
        // The view size is returned with the point so callers can check bounds.
        float[] result = { xPixel, yPixel, mWidth, mHeight };
        return result;
    }

    public void onDestroy() {
        if (mGridMap != null) {
            mGridMap.onDestroy();
        }
    }
    public void clearGridMapPointList() {
        mGridMap.clearPointList();
    }

    public void updateWidthAndHeight(MapInfo mapInfo) {
        mGridMap.updateWidthAndHeight(mapInfo);
    }

    public void updateRobotPos(int x, int y) {
        // Converts pixel coordinates into GL coordinates through GridMap before storing the robot
        // pose.
        mGridMap.updateRobotPose(mGridMap.getGlPointX(x), mGridMap.getGlPointX(y));
    }

    public void getGlPointX(int widthPixels, int heightPixels) {
        // Only logs the GL-space equivalents of the given pixel sizes; nothing is stored or
        // returned.
        float viewGlobleWidth = mGridMap.getGlPointX(widthPixels);
        float viewGlobleHeight = mGridMap.getGlPointX(heightPixels);
        LogUtils.i("CommonView", "viewGlobleWidth:" + viewGlobleWidth + ", viewGlobleHeight:  " + viewGlobleHeight
                + ",widthPixels:" + widthPixels + ",heightPixels:" + heightPixels);
    }

}
