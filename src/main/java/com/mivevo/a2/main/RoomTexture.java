/*
 * Draws a room's name label as a textured quad in an OpenGL ES 2.0 scene. processPose stores the
 * label center and name and measures the text. Each drawMap call then recomputes the quad from
 * mScale, redraws the label bitmap with Canvas, replaces the GL texture and draws it as a
 * four-vertex triangle strip with blending. pointCount decides the background, the text position
 * and which icon is stamped. The constructor copies icon pixels into int arrays so that it can
 * recycle the decoded icon bitmaps at once, and isInRoom hit-tests against the last computed quad.
 */
package com.mivevo.a2.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.opengl.GLUtils;
import android.text.TextUtils;

import com.quadanex.control.R;
import com.mivevo.utils.LogUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static android.opengl.GLES20.*;

/**
 * Relies on BaseMap for mPosition, mPositionBuffer, mCoordinateBuffer, mTextureId, mResolution and
 * mResetMap, which are read and written below.
 */
public class RoomTexture extends BaseMap {

    private static final String TAG = "RoomTexture";
    /**
     * Label height in GL units at the default scale. updatePosition multiplies it by DEFAULT_SCALE
     * / mScale, so scale 1.6 gives a height of 0.08 and scale 3.2 gives 0.04.
     */
    private static final float GL_SIZE = 0.08f;
    private static final float DEFAULT_SCALE = 1.6f;

    private boolean mIsDataChange;

    //region -->控制参数
    private boolean mIsEnable = true;                //false : disable , true : enable
    private boolean mIsEdit;                         //编辑模式
    private boolean mIsSelect;                       //false : unSelect , true : select
    private boolean mIsMerge;
    private boolean mIsHide;                         //隐藏房间
    private byte mRoomId;                            //房间编号
    //endregion

    //region -->图片信息
    private static final int RECT_THEME_COLOR = 0XFF25C78E;
    private static final int RECT_WHITE_COLOR = 0XFFFFFFFF;

    private static final int TEXT_WHITE_COLOR = 0XFFFFFFFF;
    private static final int TEXT_BLACK_COLOR = 0XFF514E4E;

    private static final int FRAME_COLOR = 0xFF999999;
    /**
     * The alpha byte is zero, so a paint set to this color paints nothing visible.
     */
    private static final int TRANSPARENT_COLOR = 0xFFFFFF;

    private static final int MORE_ID = R.mipmap.room_name_more;
    private static final int ENABLE_ID = R.mipmap.room_enable;
    private static final int DISABLE_ID = R.mipmap.room_disable;
    private static final int ACTIVE_ID = R.mipmap.room_enable;
    private static final int INACTIVE_ID = R.mipmap.room_disable;

    /**
     * Zoom factor set by setScale; larger values shrink the label quad in GL units.
     */
    private float mScale = DEFAULT_SCALE;   //缩放比例

    protected Bitmap mBitmap;               //房间最终绘制图片
    protected Bitmap mBackgroundBitmap;     //房间背景图片

    protected Bitmap mMoreBitmap;
    private int mMoreWidth, mMoreHeight;
    /**
     * Icon pixels are kept as ARGB ints because the constructor recycles the source bitmaps;
     * createBitmap stamps these arrays onto the label with setPixels.
     */
    private int[] mMorePixels;

    protected Bitmap mEnableBitmap;
    private int mEnableSize;
    private int[] mEnablePixels;

    protected Bitmap mDisableBitmap;
    private int[] mDisablePixels;

    protected Bitmap mActiveBitmap;
    private int mActiveSize;
    private int[] mActivePixels;

    protected Bitmap mInactiveBitmap;
    private int[] mInactivePixels;
    //endregion

    //region -->绘图信息
    private float[] mPose;
    private Paint mTextPaint;    //房间名称
    private Paint mRectPaint;    //背景框
    private Paint mFramePaint;   //边框

    private String mNameText;         //房间名称
    private int mTextWidth;           //文字宽度，依赖Paint对象测量
    /**
     * mWidth is recomputed in createBitmap as mTextWidth + mPadding, while mHeight comes from a
     * dimension resource and fixes the label's pixel height.
     */
    private int mWidth, mHeight;      //bitmap宽高信息
    private int mPadding;             //边框与文字间距
    private int mUnit;                //绘图单位
    private int mFontSize;            //文字大小
    //endregion


    //region -->构造函数 & 控制方法
    public RoomTexture(Context context) {
        super(context);

        //region -->初始化配置
        mHeight = context.getResources().getDimensionPixelSize(R.dimen.room_item_height);//房间item高度
        mPadding = context.getResources().getDimensionPixelSize(R.dimen.room_item_padding);//边框与文字间距
        mUnit = context.getResources().getDimensionPixelSize(R.dimen.unit);//画框基础单位
        // For example, a 40 px item gives a 16 px font, which also sets the text baseline in
        // createBitmap.
        mFontSize = (int) (mHeight * 0.4f);//根据mHeight来计算文字大小
        //从mipmap解码图标并缓存像素
        mMoreBitmap = BitmapFactory.decodeResource(context.getResources(), MORE_ID, null);
        mMoreWidth = mMoreBitmap.getWidth();
        mMoreHeight = mMoreBitmap.getHeight();
        mMorePixels = new int[mMoreWidth * mMoreHeight];
        mMoreBitmap.getPixels(mMorePixels, 0, mMoreWidth, 0, 0, mMoreWidth, mMoreHeight);
        mEnableBitmap = BitmapFactory.decodeResource(context.getResources(), ENABLE_ID, null);
        // The enable and disable icons are both read as squares sized by the enable icon's width.
        mEnableSize = mEnableBitmap.getWidth();
        mEnablePixels = new int[mEnableSize * mEnableSize];
        mEnableBitmap.getPixels(mEnablePixels, 0, mEnableSize, 0, 0, mEnableSize, mEnableSize);
        mDisableBitmap = BitmapFactory.decodeResource(context.getResources(), DISABLE_ID, null);
        mDisablePixels = new int[mEnableSize * mEnableSize];
        mDisableBitmap.getPixels(mDisablePixels, 0, mEnableSize, 0, 0, mEnableSize, mEnableSize);
        mActiveBitmap = BitmapFactory.decodeResource(context.getResources(), ACTIVE_ID, null);
        mActiveSize = mActiveBitmap.getWidth();
        mActivePixels = new int[mActiveSize * mActiveSize];
        mActiveBitmap.getPixels(mActivePixels, 0, mActiveSize, 0, 0, mActiveSize, mActiveSize);
        mInactiveBitmap = BitmapFactory.decodeResource(context.getResources(), INACTIVE_ID, null);
        mInactivePixels = new int[mActiveSize * mActiveSize];
        mInactiveBitmap.getPixels(mInactivePixels, 0, mActiveSize, 0, 0, mActiveSize, mActiveSize);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mTextPaint.setTextSize(mFontSize);
        mTextPaint.setColor(RECT_WHITE_COLOR);
        mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mRectPaint.setColor(RECT_WHITE_COLOR);//背景颜色
        mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mFramePaint.setColor(FRAME_COLOR);
        mFramePaint.setStyle(Paint.Style.STROKE);//空心矩形
        mFramePaint.setStrokeWidth(2f); // 边框宽度
        //endregion

        recycleStaticBitmap();
    }

    //设置编辑模式
    public void setEdit(boolean isEdit) {
        mIsEdit = isEdit;
    }

    public boolean getEdit() {
        return mIsEdit;
    }

    //设置选中房间
    public void setSelect(boolean isSelect) {
        mIsSelect = isSelect;
    }

    public boolean getSelect() {
        return mIsSelect;
    }

    public byte getRoomId() {
        return mRoomId;
    }

    public void setRoomId(byte roomId) {
        mRoomId = roomId;
    }

    //设置房间隐藏
    public void setHide(boolean isHide) {
        mIsHide = isHide;
    }

    //房间启用开关
    public void setEnable(boolean enable) {
        mIsEnable = enable;
    }

    public boolean getEnable() {
        return mIsEnable;
    }

    //设置房间名称,并测量文字宽度,bitmap宽度依此确定
    public void setNameText(String text) {
        mNameText = text;
        // Rounding gives an integer width that feeds both the bitmap width in createBitmap and the
        // quad width in updatePosition, so the texture and the quad share one aspect ratio.
        mTextWidth = Math.round(mTextPaint.measureText(mNameText));//一定要round
        LogUtils.i(TAG, "setNameText -> mNameText : " + mNameText
                + ", mTextWidth : " + mTextWidth);
    }

    /**
     * If mResolution is still 0, nothing is stored and the quad is not updated, because
     * updatePosition also returns early.
     */
    public void processPose(float[] polygon, String roomName) {
        if (mResolution == 0) {
            LogUtils.i(TAG, "processPose mResolution is 0 !");
            return;
        }
        mResetMap = false;
        mPose = polygon;
        mNameText = roomName;
        mTextWidth = Math.round(mTextPaint.measureText(mNameText)); //一定要round
        LogUtils.i(TAG, "processPose -> mNameText : " + mNameText
                + ", mTextWidth : " + mTextWidth);
    }

    /**
     * Returns the last quad when (x, y) lies inside it, edges included, with left at mPosition[0],
     * right at mPosition[4], bottom at mPosition[3] and top at mPosition[1]. Returns null when the
     * label is hidden or the point is outside, so x and y must be in the quad's GL space.
     */
    public float[] isInRoom(float x, float y) {
        if (mIsHide) {
            return null;
        }
        if (x >= mPosition[0] && x <= mPosition[4] && y >= mPosition[3] && y <= mPosition[1]) {
            LogUtils.i(TAG, "isInRoom : " + mNameText);
            return mPosition;
        }
        return null;
    }
    //endregion


    //region -->绘图方法
    private void updatePosition() {
        if (mResolution == 0 || mPose == null) {
            return;
        }
        float x = mPose[0];
        float y = mPose[1];
        float Length = GL_SIZE * DEFAULT_SCALE / mScale;
        float centreToX = (mTextWidth + mPadding) / (float) mHeight * Length / 2f;//mTextWidth + mPadding作为mWidth
        float centreToY = Length / 2f;
        // The vertex order is top-left, bottom-left, top-right, bottom-right, which is the order
        // the four-vertex triangle strip in drawMap needs to cover a rectangle.
        mPosition[0] = x - centreToX;
        mPosition[1] = y + centreToY;
        mPosition[2] = x - centreToX;
        mPosition[3] = y - centreToY;
        mPosition[4] = x + centreToX;
        mPosition[5] = y + centreToY;
        mPosition[6] = x + centreToX;
        mPosition[7] = y - centreToY;
        // The direct buffer in native byte order is created once. Later calls overwrite it and
        // rewind to 0 so GL reads from the start.
        if (mPositionBuffer == null) {
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(mPosition.length * 4);
            byteBuffer.order(ByteOrder.nativeOrder());
            mPositionBuffer = byteBuffer.asFloatBuffer();
        }
        mPositionBuffer.put(mPosition);
        mPositionBuffer.position(0);
    }

    /**
     * Rebuilds the label bitmap from scratch on every call and swaps in a new texture. pointCount
     * below 20 puts the text after the enable icon slot, 24 uses the more icon, 22, 23, 26 and 28
     * use the active/inactive icon, and other values show the text alone.
     */
    private void createBitmap(int pointCount) {
        String mText = mNameText;
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }

        // The padding is the total horizontal margin, and the centering formulas below split it
        // evenly.
        mWidth = mTextWidth + mPadding;

        mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        // Right-aligns the more icon with a gap of 0.3 of its width; a width of 120 and an icon of
        // 20 give a left edge of 94.
        int leftMore = (int) (mWidth - mMoreWidth * 1.3f);
        int topMore = (mHeight - mMoreHeight) / 2;
        // Centers the icon and text as one group, and the text then starts right after the icon at
        // baseX. Width 120, icon 20 and text 90 give leftEnable 5 and baseX 25.
        int leftEnable = (mWidth - mEnableSize - mTextWidth) / 2;
        int topEnable = (mHeight - mEnableSize) / 2;
        // The cast applies before the division, so the truncated value is halved with integer
        // division.
        int leftActive = (int) (mWidth - mActiveSize * 1.3f - mTextWidth) / 2;
        int topActive = (mHeight - mActiveSize) / 2;
        // Centers a font-sized box vertically, then lifts the baseline by 12% of the font size; a
        // height of 40 and a font of 16 give 12 + 16 - 1 = 27.
        int baseY = (mHeight - mFontSize) / 2 + mFontSize  - (int) (mFontSize * 0.12f);
        int baseX;
        if (pointCount < 20) {
            baseX = (mWidth - mEnableSize - mTextWidth) / 2 + mEnableSize;
        } else if (pointCount == 24) {
            // The text is centered as if the more icon's width were part of the group, which
            // shifts it left by half the icon width.
            baseX = (mWidth - mMoreWidth - mTextWidth) / 2;
        } else if (pointCount == 22 || pointCount == 23 || pointCount == 28 || pointCount == 26) {
            baseX = (mWidth - mActiveSize - mTextWidth) / 2 + mActiveSize;
        } else {
            baseX = (mWidth - mTextWidth) / 2;
        }

        Canvas canvas = new Canvas(mBitmap);
        RectF rect = new RectF(0, 0, mWidth, mHeight);//外边框矩形
        // Inset by 1 px so the 2 px frame stroke stays inside the bitmap. Background and frame are
        // drawn only when pointCount is above 20 and is not 22, 23, 26 or 28; otherwise no
        // rectangle is drawn and the new bitmap stays transparent apart from text and icons.
        RectF framePadding = new RectF(1, 1,
                mWidth - 1, mHeight - 1);//边框内的位置，内缩1像素
        //根据绘制色块
        if (pointCount >= 20 && (pointCount != 20 && pointCount != 22
                && (pointCount != 23 && pointCount != 28 && pointCount != 26))) {
            if (pointCount == 22 || pointCount == 23 || pointCount == 28 || pointCount == 26) {
                if (mIsSelect) {//选中
                    mRectPaint.setColor(TRANSPARENT_COLOR);
                    mTextPaint.setColor(TEXT_BLACK_COLOR);
                    mFramePaint.setColor(FRAME_COLOR);
                } else {//未选中
                    mRectPaint.setColor(RECT_WHITE_COLOR);
                    mTextPaint.setColor(TEXT_BLACK_COLOR);
                    mFramePaint.setColor(FRAME_COLOR);
                }
            } else {
                mRectPaint.setColor(RECT_WHITE_COLOR);
                mTextPaint.setColor(TEXT_BLACK_COLOR);
                mFramePaint.setColor(FRAME_COLOR);
            }
            // These calls run after the branch above, so on this path the background is always
            // white, the text dark and the frame grey, whatever mIsSelect is.
            mRectPaint.setColor(RECT_WHITE_COLOR);
            mTextPaint.setColor(TEXT_BLACK_COLOR);
            mFramePaint.setColor(FRAME_COLOR);
            canvas.drawRoundRect(rect, 15, 15, mRectPaint);
            canvas.drawRoundRect(framePadding, 10, 10, mFramePaint);//边框
        } else {
            // No rectangle is painted on this path, so only the dark text color affects the
            // result.
            mRectPaint.setColor(TRANSPARENT_COLOR);
            mTextPaint.setColor(TEXT_BLACK_COLOR);
            mFramePaint.setColor(FRAME_COLOR);
        }
        //根据绘制文字
        if (!TextUtils.isEmpty(mText)) {//在背景框之上绘制文字
            // The text is drawn before the icons are stamped, so an icon that overlaps the text
            // replaces those pixels.
            canvas.drawText(mText, baseX, baseY, mTextPaint);
        }
        canvas.save();
        canvas.restore();

        //根据绘制按钮或状态
        if (pointCount == 10 || pointCount == 16 || pointCount == 17) {//根据结果判断左侧图标
            // Only 10, 16 and 17 get an icon here, even though every pointCount below 20 shifts
            // the text to leave room for one. setPixels replaces pixels without blending, so the
            // icon's alpha overwrites whatever lay beneath.
            if (mIsEnable) {//开启应用
                mBitmap.setPixels(mEnablePixels, 0, mEnableSize, leftEnable, topEnable, mEnableSize, mEnableSize);
            } else {
                mBitmap.setPixels(mDisablePixels, 0, mEnableSize, leftEnable, topEnable, mEnableSize, mEnableSize);
            }
        } else if (pointCount == 22 || pointCount == 23 || pointCount == 28 || pointCount == 26) {
            // The selection state chooses between the active and inactive pixels.
            if (mIsSelect) {
                mBitmap.setPixels(mActivePixels, 0, mActiveSize, leftActive, topActive, mActiveSize, mActiveSize);
            } else {
                mBitmap.setPixels(mInactivePixels, 0, mActiveSize, leftActive, topActive, mActiveSize, mActiveSize);
            }
        } else if (pointCount == 24) {
            mBitmap.setPixels(mMorePixels, 0, mMoreWidth, leftMore, topMore, mMoreWidth, mMoreHeight);
        }
        //设置纹理
        mIsDataChange = true;
        int[] textures = new int[1];
        // The old texture is deleted before the upload so each label holds one texture; GL ignores
        // deleting name 0.
        textures[0] = mTextureId;
        glDeleteTextures(1, textures, 0);//删除之前纹理
        mTextureId = createTexture();//生成新纹理
    }

    @Override
    public int createTexture() {
        // Uploads mBitmap to a new GL_TEXTURE_2D with nearest filtering and edge clamping and
        // returns its name, leaving it bound. Returns 0 if there is no live bitmap, and needs the
        // current GL context.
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


    //region -->重写方法
    public void setScale(float scale) {
        mScale = scale;
    }

    /**
     * Must run on the GL thread, with aPosition and aCoordinate as attribute locations in the
     * active program. Does nothing while the label is hidden; otherwise it rebuilds the quad and
     * texture first, so scale, selection and enable changes show on the next frame.
     */
    public void drawMap(int aPosition, int aCoordinate, int pointCount) {
        if (mIsHide) {
            return;
        }
        updatePosition();
        createBitmap(pointCount);
        glEnable(GL_BLEND);//启用透明度
        // GL_ONE for the source suits Android bitmaps, whose colors are uploaded already
        // multiplied by alpha.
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

    private void recycleStaticBitmap() {
        if (mBackgroundBitmap != null && !mBackgroundBitmap.isRecycled()) {
            mBackgroundBitmap.recycle();
            mBackgroundBitmap = null;
        }
        if (mMoreBitmap != null && !mMoreBitmap.isRecycled()) {
            mMoreBitmap.recycle();
            mMoreBitmap = null;
        }
        if (mEnableBitmap != null && !mEnableBitmap.isRecycled()) {
            mEnableBitmap.recycle();
            mEnableBitmap = null;
        }
        if (mDisableBitmap != null && !mDisableBitmap.isRecycled()) {
            mDisableBitmap.recycle();
            mDisableBitmap = null;
        }
        if (mActiveBitmap != null && !mActiveBitmap.isRecycled()) {
            mActiveBitmap.recycle();
            mActiveBitmap = null;
        }
        if (mInactiveBitmap != null && !mInactiveBitmap.isRecycled()) {
            mInactiveBitmap.recycle();
            mInactiveBitmap = null;
        }
    }

    @Override
    public void onDestroy() {
        recycleStaticBitmap();
        int[] textures = new int[1];
        textures[0] = mTextureId;
        glDeleteTextures(1, textures, 0);
    }
    //endregion

}
