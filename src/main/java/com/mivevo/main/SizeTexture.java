/*
 * Draws a room's size as a text label in an OpenGL ES 2.0 scene. processPose stores a rectangle
 * pose, converts its width and height to meters and formats an area string and a width-by-height
 * string. Each drawMap then sizes a quad from the zoom and the text length, draws the chosen
 * string onto a fresh bitmap, replaces the GL texture and draws it with blending. The area string
 * is shown when the room is narrow at the current zoom and the size string otherwise.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLUtils;
import android.text.TextUtils;

import com.mivevo.main.glview.GlobalView;
import com.mivevo.utils.LogUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;

import static android.opengl.GLES20.*;

public class SizeTexture extends BaseMap {

    private static final String TAG = "SizeTexture";
    /**
     * Quad height in GL units before updatePosition applies the resolution ratio and the zoom.
     */
    private static final float GL_SIZE = 0.4f;
    private static final float DEFAULT_SCALE = 1.6f;
    /**
     * Width in meters, after zoom scaling, below which the shorter area string is shown.
     */
    private static final float THRESHOLD = 2.2f;
    private static final int FONT_SIZE = 40;
    private static final int BG_COLOR = 0x22000000;
    private static final int AREA_COLOR = 0xFF1D59C2;
    private static final int WALL_COLOR = 0xFFFFB957;

    private float mScale = DEFAULT_SCALE;
    /**
     * Room width in meters from getAreaSizeText; it is compared with THRESHOLD to pick the string.
     */
    private float mWidth;
    //region -->控制参数
    private boolean mIsDataChange = false;
    //endregion

    //region -->图片信息
    protected Bitmap mBitmap;                      //尺寸文本图片缓存
    //endregion

    //region -->绘图信息
    private String mAreaText;
    private String mSizeText;
    private Paint mPaint;                          //用于绘制文字

    private float[] mPose;
    private DecimalFormat mDecimalFormat;
    //endregion


    //region -->构造函数 & 控制方法
    public SizeTexture(Context context) {
        //region -->初始化配置
        super(context);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mPaint.setTextSize(FONT_SIZE);
        mPaint.setColor(AREA_COLOR);
        // One decimal place with at least one integer digit, so 2 becomes 2.0, and 0.25 becomes
        // 0.2 under DecimalFormat's default half-even rounding.
        mDecimalFormat=new DecimalFormat("#0.0");
        //endregion
    }

    /**
     * Affects only bitmaps drawn after this call, in the next createBitmap.
     */
    public void setPaintColor(boolean isWall) {
        if (isWall) {
            mPaint.setColor(WALL_COLOR);
        } else {
            mPaint.setColor(AREA_COLOR);
        }
    }

    @Override
    public void processPose(float[] pose) {
        // Without a resolution the pose is not stored and the texts stay unset, so updatePosition
        // and createBitmap keep returning early.
        if (mResolution == 0) {
            LogUtils.i(TAG, "processPose mResolution is 0 !");
            return;
        }
        mResetMap = false;
        mPose = pose;
        getAreaSizeText();
    }

    private void getAreaSizeText() {
        if (mPose == null) {
            return;
        }
        // Entries 0 and 4 give the x extent and entries 1 and 3 the y extent, and the ratio turns
        // them into meters. An x span of 0.5 and a y span of 0.75 with ratio 4 give w 2 and h 3,
        // so the texts are 6.0m² and 2.0m X 3.0m.
        float mapResolution = mResolution / GlobalView.mScreenResolution;
        //四个坐标点x,y
        float w = Math.abs(mPose[4] - mPose[0]) * mapResolution;
        float h = Math.abs(mPose[3] - mPose[1]) * mapResolution;
        mWidth = w;
        mAreaText = mDecimalFormat.format(w * h) + "m\u00B2";
        mSizeText = mDecimalFormat.format(w) + "m X " + mDecimalFormat.format(h) + "m";
        LogUtils.i(TAG, "mAreaText : " + mAreaText + "mSizeText : " + mSizeText);
    }
    //endregion


    //region -->绘图方法
    private void updatePosition() {
        if (mResolution == 0 || mPose == null) {
            return;
        }
        // The height grows with the resolution ratio and shrinks as mScale grows. The quad hangs
        // down from the pose point at entries 2 and 3 and extends right by half a height per
        // character.
        float glSize = GlobalView.mScreenResolution / mResolution * GL_SIZE * DEFAULT_SCALE / mScale;
        float x = mPose[2];
        float y = mPose[3];

        //进行缩放渲染
        float aX = x;
        float aY = y;
        float bX = aX;
        float bY = aY - glSize;
        LogUtils.i(TAG, "mWidth : " + mWidth);
        //按显示文字的字符数确定宽度
        float useGlSize;
        // Uses the same test as createBitmap, so the quad and the bitmap use one string. A 2 m
        // width at scale 1.6 gives 2 < 2.2 and the area text; at scale 3.2 it gives 4 and the size
        // text.
        if (mWidth * mScale / DEFAULT_SCALE < THRESHOLD) {
            useGlSize = mAreaText.length();
        } else {
            useGlSize = mSizeText.length();
        }
        float cX = aX + glSize * useGlSize / 2f;
        float cY = aY;
        float dX = cX;
        float dY = bY;

        mPosition[0] = aX;
        mPosition[1] = aY;
        mPosition[2] = bX;
        mPosition[3] = bY;
        mPosition[4] = cX;
        mPosition[5] = cY;
        mPosition[6] = dX;
        mPosition[7] = dY;

        if (mPositionBuffer == null) {
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(mPosition.length * 4);
            byteBuffer.order(ByteOrder.nativeOrder());
            mPositionBuffer = byteBuffer.asFloatBuffer();
        }
        mPositionBuffer.put(mPosition);
        mPositionBuffer.position(0);
    }
//endregion
//region 调整Bitmap

    private void createBitmap() {
        String getTextOfBitmap;
        if (mWidth * mScale / DEFAULT_SCALE < THRESHOLD) {
            getTextOfBitmap = mAreaText;
        } else {
            getTextOfBitmap = mSizeText;
        }
        if (TextUtils.isEmpty(getTextOfBitmap)) {
            return;
        }
        int length = getTextOfBitmap.length();
        //释放旧图片
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        LogUtils.i(TAG, "createBitmap");
        //根据绘制内容修改bitmap尺寸
        mBitmap = Bitmap.createBitmap(
                Math.round(FONT_SIZE * length / 2f + 24), FONT_SIZE, Bitmap.Config.ARGB_8888);
//获取新的画布对象
        Canvas canvas = new Canvas(mBitmap);
        // The text starts 8 px from the left edge, with its baseline 4 px above the bottom.
        canvas.drawText(getTextOfBitmap, 8, FONT_SIZE - 4, mPaint);
        canvas.save();
        canvas.restore();
//更新texture
        mIsDataChange = true;
        int[] textures = new int[1];
        textures[0] = mTextureId;
        // The old texture is deleted first so each label keeps one texture; GL ignores deleting
        // name 0.
        glDeleteTextures(1, textures, 0);//删除之前纹理
        mTextureId = createTexture();//生成新纹理
        LogUtils.i(TAG, "mTextureId : " + mTextureId);
    }

    @Override
    public int createTexture() {
        int[] texture = new int[1];
        if (mBitmap != null && !mBitmap.isRecycled()) {
            //生成纹理
            glGenTextures(1, texture, 0);
            //绑定纹理
            glBindTexture(GL_TEXTURE_2D, texture[0]);
            //设置缩小过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色；
            // 邻近过滤方式在放大或缩小时提升了性能，但是会导致图片锯齿状像素化
            glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
            //设置放大过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
            glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER,GL_NEAREST);
            //设置环绕方向S,截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
            glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
            //设置环绕方向T,截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
            glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
            //根据以上指定的参数，生成一个纹理
            GLUtils.texImage2D(GL_TEXTURE_2D, 0, mBitmap, 0);
            return texture[0];
        }
        return 0;
    }
//endregion
//region -->方法重写

    public void setScale(float scale) {
        mScale = scale;
    }

    @Override
    public void drawMap(int aPosition, int aCoordinate) {
        updatePosition();
        createBitmap();
        glEnable(GL_BLEND);//启用透明度
        glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);
        glEnableVertexAttribArray(aPosition);
        glEnableVertexAttribArray(aCoordinate);
        glBindTexture(GL_TEXTURE_2D, mTextureId);
        glVertexAttribPointer(aPosition, 2, GL_FLOAT, false, 0, mPositionBuffer);
        glVertexAttribPointer(aCoordinate, 2, GL_FLOAT, false, 0, mCoordinateBuffer);
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
        glDisableVertexAttribArray(aPosition);
        glDisableVertexAttribArray(aCoordinate);
        //关闭透明度
        glDisable(GL_BLEND);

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
        recycleBitmap();
        int[] textures = new int[1];
        textures[0] = mTextureId;
        glDeleteTextures(1, textures, 0);
    }
//endregion
}
