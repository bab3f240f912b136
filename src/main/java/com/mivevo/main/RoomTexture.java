/*
 * Builds a name label for one room on the map as an Android Bitmap, uploads it as an OpenGL ES 2.0
 * texture and draws it as a quad anchored at the room's pose. Callers set state first (name, pose,
 * selection, customize flag and cleaning-preference icons). Each drawMap call then rebuilds the
 * bitmap for the given cleaning mode in createBitmap, replaces the GL texture, recomputes the quad
 * from the new bitmap's aspect ratio and draws. The cleaning mode picks the layout: mode 18 with
 * the customize flag gives a taller label with a row of preference icons, a set of modes draws a
 * dark card with a check icon when selected, and the rest draw plain or invisible backgrounds.
 * isInRoom hit-tests a point against the last quad, and recycleBitmap and onDestroy release
 * bitmaps and the texture; GL calls must run on the thread that owns the GL context.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.text.TextUtils;
import android.util.Log;

import com.quadanex.control.R;
import com.mivevo.utils.LogUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Uses these inherited members: mContext, mResolution, mResetMap, mPosition (four x,y corners as
 * written by updatePosition), mPositionBuffer, mCoordinateBuffer and mTextureId.
 */
public class RoomTexture extends BaseMap {
    private static final String TAG = "Robot/RoomTexture";

    private static final int RECT_COLOR = 0xffc6c6c6;
    private static final int RECT_THEME_COLOR = 0xff25c78e;
    /**
     * White with alpha 0xe0. It is the card fill and frame colour for the plain modes and the text
     * colour on a selected dark card.
     */
    private static final int RECT_WHITE_COLOR = 0xe0ffffff;
    //个性化清洁方格颜色
    private static final int RECT_WHITE_CUSTOME_COLOR = 0xe04e7197;

    private static final int RECT_WHITE_COLOR_TRANSPRENT = 0;
    private static final int RECT_TRANSPRENT_COLOR_BLACK = 0x33000000;
    /**
     * Black with alpha 0x66, the fill of a selected card in the mode list of createBitmap.
     */
    private static final int RECT_WHITE_COLOR_BLACK = 0x66000000;

    /**
     * Only the RGB bits are set and the alpha byte is zero, so a paint with this colour draws
     * nothing visible; createBitmap uses it to make backgrounds invisible.
     */
    private static final int TRANSPARENT_COLOR = 0xffffff;
    private static final int TEXT_WHITE_COLOR = 0xff333333;
    private static final int TEXT_BLACK_COLOR = 0xff514e4e;
    private static final int TEXT_WHITE_COLOR_BG = 0xff333333;
    private static final int TEXT_WHITE_COLOR_BG99 = 0xff333333;
    private static final int FRAME_COLOR = 0xff999999;

    /**
     * GL_SIZE * DEFAULT_SCALE = 0.24 is the base quad size, in the same units as mPose;
     * updatePosition scales it by mScale.
     */
    private static final float GL_SIZE = 0.15f;
    private static final float DEFAULT_SCALE = 1.6f;

    /**
     * Height in pixels of the strip kept below the card; it is subtracted from the card rectangle
     * and shifts text baselines.
     */
    private int mHeightTriangle = 10;
    /**
     * Used only to shift the check icon left by half of this value, 59 px, from rightX.
     */
    private int mWidthTriangle = 118;
    /**
     * Width of the check icon. It is kept after the icon bitmap is recycled, and it offsets text
     * in modes below 20 even when no icon is drawn.
     */
    private int mEnableSize;

    private static final int MORE_ID = R.mipmap.room_name_more;
    private static final int ENABLE_ID = R.mipmap.map_room_select;
    private static final int BED_ROOM_ID = R.mipmap.img_bedroom;
    private static final int DINING_ROOM_ID = R.mipmap.img_diningroom;
    private static final int BATH_ROOM_ID = R.mipmap.img_bathroom;
    private static final int HALL_ID = R.mipmap.img_hall;
    private static final int KITCHEN_ID = R.mipmap.img_kitchen;
    private static final int LIVING_ROOM_ID = R.mipmap.img_livingroom;
    private static final int BALCONY_ID = R.mipmap.img_balcony;
    private static final int OTHER_ROOM_ID = R.mipmap.img_room;


    /**
     * Icons for room types 2001 to 2007, chosen by initRoomBitmap; mRoomBitmap21 is the fallback
     * for any other non-zero type.
     */
    protected Bitmap mRoomBitmap1;
    protected Bitmap mRoomBitmap2;
    protected Bitmap mRoomBitmap3;
    protected Bitmap mRoomBitmap4;
    protected Bitmap mRoomBitmap5;
    protected Bitmap mRoomBitmap6;
    protected Bitmap mRoomBitmap7;
    protected Bitmap mRoomBitmap21;

    /**
     * Points at one of the type icons above rather than a separate decode; mRoomPixels and
     * mRoomSize hold a copy of its pixels.
     */
    protected Bitmap mRoomBitmap;
    protected Bitmap mRoomBitmap20;

    /**
     * Label bitmap for the current frame, rebuilt by createBitmap and uploaded by createTexture.
     */
    protected Bitmap mBitmap;

    protected Bitmap mMoreBitmap;
    protected Bitmap mEnableBitmap;
    protected Bitmap mDisableBitmap;
    protected Bitmap mActiveBitmap;
    protected Bitmap mInactiveBitmap;
    protected Bitmap mBackgroundBitmap;


    private byte mRoomId;
    private String mNameText;
    /**
     * Label size in pixels. mWidth and mHeight are set by createBitmap and give updatePosition the
     * quad's aspect ratio.
     */
    private int mWidth, mHeight, mUnit, mPadding;

    private int mMoreWidth, mMoreHeight;

    /**
     * Pixel copies taken in initBitmap so the decoded bitmaps can be recycled straight away.
     */
    private int[] mMorePixels;
    private int[] mEnablePixels;
    private int[] mDisablePixels;
    private int[] mActivePixels;
    private int[] mInactivePixels;

    private boolean mIsHide;
    private boolean mIsEnable = true;
    private boolean mIsEdit;
    private boolean mIsSelect;
    private boolean mIsMerge;

    private int mTextWidth;
    private int mFontSize;
    private int mActiveSize = 0;

    /**
     * Zoom factor from setScale; it starts at 1.6, which updatePosition turns into a quad size of
     * 0.075.
     */
    private float mScale = DEFAULT_SCALE;
    /**
     * The caller's array, stored by reference; only [0] and [1], the anchor point, are read.
     */
    private float[] mPose;

    /**
     * createBitmap resets the colours of mTextPaint, mRectPaint and mFramePaint on every call. It
     * also changes mTextPaint's text size, which affects later measurements in setNameText and
     * processPose.
     */
    private Paint mTextPaint, mRectPaint, mBgStatePaint, mFramePaint;
    private boolean mIsDataChange;
    //保存个性化清洁的是否选择状态
    private boolean mIsCustomizeChoose;
    private int mRoomType = 0;

    /**
     * Pixels of the chosen room-type icon, filled only by initRoomBitmap; createBitmap pastes them
     * in mode 24 when non-null.
     */
    private int[] mRoomPixels;

    /**
     * Side length of the room-type icon, which is treated as square.
     */
    private int mRoomSize;

    /**
     * Preference icons decoded by setRoomCleanPreference and drawn in the customized mode-18 card.
     */
    private Bitmap mBitmapNum;
    private Bitmap mBitmapClean;
    private Bitmap mBitmapPower;
    private Bitmap mBitmapWater;
    /**
     * Mode of the last createBitmap run; setIsNoUpadte and initRoomBitmap read it.
     */
    private int mCleanMode = 0;

    private int[] mRoomPowerPixels;

    private int[] mRoomWaterPixels;

    private int[] mRoomCleanPixels;
    /**
     * Width of the clean icon, used as the spacing unit for icons and for the background width in
     * mode 18.
     */
    private int mRoomCleanSize;
    private boolean mIsTwice = false;

    /**
     * When true, createBitmap returns at once and the last bitmap and texture stay in use.
     */
    private boolean isNoUpdate = false;
    /**
     * Sweep mode from setRoomCleanPreference: 1 lays out three icons, 2 lays out water and count,
     * and any other value lays out power and count.
     */
    private int mSweepMode = 0;


    /**
     * Reads sizes before initBitmap so the text paint gets the right font size; a room_item_height
     * of 100 px gives a 40 px font. initRoomBitmap still sees mCleanMode at 0 here, so it returns
     * without choosing an icon.
     */
    public RoomTexture(Context context) {
        super(context);
        mHeight = context.getResources().getDimensionPixelSize(R.dimen.room_item_height);
        mPadding = context.getResources().getDimensionPixelSize(R.dimen.room_item_padding);
        mUnit = context.getResources().getDimensionPixelSize(R.dimen.unit);
        mFontSize = (int) (mHeight * 0.4f);

        mRoomBitmap1 = BitmapFactory.decodeResource(mContext.getResources(), BED_ROOM_ID, null);
        mRoomBitmap2 = BitmapFactory.decodeResource(mContext.getResources(), DINING_ROOM_ID, null);
        mRoomBitmap3 = BitmapFactory.decodeResource(mContext.getResources(), BATH_ROOM_ID, null);
        mRoomBitmap4 = BitmapFactory.decodeResource(mContext.getResources(), HALL_ID, null);
        mRoomBitmap5 = BitmapFactory.decodeResource(mContext.getResources(), KITCHEN_ID, null);
        mRoomBitmap6 = BitmapFactory.decodeResource(mContext.getResources(), LIVING_ROOM_ID, null);
        mRoomBitmap7 = BitmapFactory.decodeResource(mContext.getResources(), BALCONY_ID, null);
        mRoomBitmap21 = BitmapFactory.decodeResource(mContext.getResources(), OTHER_ROOM_ID, null);

        initRoomBitmap();
        initBitmap();
    }

    /**
     * Only stores the flag; it takes effect the next time createBitmap runs with mode 18.
     */
    public void setmIsCustomizeChoose(boolean mIsCustomizeChoose) {
        Log.i(TAG, "setRoomCleanPerference111: " + mIsCustomizeChoose);
        this.mIsCustomizeChoose = mIsCustomizeChoose;
    }

    public boolean isCustomizeChoose() {
        return mIsCustomizeChoose;
    }

    public void setEdit(boolean isEdit) {
        this.mIsEdit = isEdit;
    }

    public boolean getEdit() {
        return mIsEdit;
    }

    /**
     * Loads or frees the check icon before the flag changes, so the next createBitmap has an icon
     * that matches the selection.
     */
    public void setSelect(boolean isSelect) {
        setRoomIsSelectBitmap(isSelect);
        this.mIsSelect = isSelect;
    }

    /**
     * Recycles any previous check icon first, so repeated calls with true keep only one decoded
     * copy. Deselecting frees the icon but leaves mEnableSize at the last width.
     */
    public void setRoomIsSelectBitmap(boolean isSelect) {
        int enableID = 0;
        if (isSelect) {
            enableID = ENABLE_ID;
        }
        //房间勾选图标
        if (isSelect) {
            if (mEnableBitmap != null && !mEnableBitmap.isRecycled()) {
                mEnableBitmap.recycle();
            }
            mEnableBitmap = BitmapFactory.decodeResource(mContext.getResources(), enableID, null);
            mEnableSize = mEnableBitmap.getWidth();
        } else {
            if (mEnableBitmap != null && !mEnableBitmap.isRecycled()) {
                mEnableBitmap.recycle();
                mEnableBitmap = null;
            }
        }
    }

    public boolean getSelect() {
        return mIsSelect;
    }

    public byte getRoomId() {
        return mRoomId;
    }

    public String getRoomName() {
        return mNameText;
    }

    public void setRoomId(byte roomId) {
        this.mRoomId = roomId;
    }

    public void setHide(boolean isHide) {
        this.mIsHide = isHide;
    }

    public void setRoomType(int roomType) {
    }

    public void setEnable(boolean isEnable) {
        mIsEnable = isEnable;
    }

    public boolean getEnable() {
        return mIsEnable;
    }

    /**
     * Measures with mTextPaint's current size, which createBitmap may have changed; createBitmap
     * measures again before it lays anything out.
     */
    public void setNameText(String name) {
        mNameText = name;
        mTextWidth = Math.round(mTextPaint.measureText(name));
        LogUtils.i(TAG, "setNameText -> mNameText : " + mNameText + ", mTextWidth : " + mTextWidth);
    }


    /**
     * Without a resolution, the pose and name are left unchanged. The array is kept by reference,
     * so later edits by the caller move the label on the next updatePosition.
     */
    public void processPose(float[] value, String name) {
        if (mResolution == 0) {
            LogUtils.i(TAG, "processPose mResolution is 0 !");
            return;
        }

        mResetMap = false;
        mPose = value;

        mNameText = name;
        mTextWidth = Math.round(mTextPaint.measureText(name));
    }

    /**
     * Hit test in mPose's coordinates against the corners from the last updatePosition: [0] is
     * left, [4] right, [3] bottom and [1] top. It returns the live mPosition array, not a copy, or
     * null when the label is hidden or the point is outside. Example: corners x 0.91..1.09 and y
     * 1.975..2.05 contain (1.0, 2.0).
     */
    public float[] isInRoom(float x, float y) {
        if (mIsHide) return null;
        if ((x >= mPosition[0] && x <= mPosition[4]) && (y >= mPosition[3] && y <= mPosition[1])) {
            LogUtils.i(TAG, "isInRoom : " + mNameText);
            return mPosition;
        }
        return null;
    }

    /**
     * Builds the label quad from mPose, mScale and the bitmap aspect ratio, so createBitmap must
     * already have set mWidth and mHeight.
     */
    private void updatePosition() {
        if (mResolution == 0 || mPose == null) return;

        float x = mPose[0];
        float y = mPose[1];

        // The size shrinks as zoom grows above 1 and is held at 0.12 between 0.5 and 1. mScale 1.6
        // gives 0.15*1.6/1.6*0.5 = 0.075 and mScale 2 gives 0.06. mScale 0.8 gives 0.24*0.5 = 0.12
        // and mScale 0.4 gives 0.24*0.4 = 0.096. Both branches give 0.12 at mScale 1.
        float size;
        if (mScale >= 1) {
            size = GL_SIZE * DEFAULT_SCALE / mScale * 0.5f;
        } else {
            size = GL_SIZE * DEFAULT_SCALE * (mScale > 0.5f ? 0.5f : mScale);
        }
        // Width-to-height ratio of the label bitmap. For example, text 200 px, padding 40 and
        // height 100 give 2.4.
        float rate = (float) mWidth / mHeight;
        float left, right, top, bottom;

        // The quad is size*rate wide and centred on x, with two thirds of size above y and one
        // third below. Example: pose (1, 2), size 0.075 and rate 2.4 give x 0.91..1.09 and y
        // 1.975..2.05.
        left = x - size * rate / 2;
        top = y + size * 2 / 3;
        right = x + size * rate / 2;
        bottom = y - size * 1 / 3;

        // Corners go in triangle-strip order: top-left, bottom-left, top-right, bottom-right. The
        // four vertices then form two triangles that cover the rectangle.
        mPosition[0] = left;
        mPosition[1] = top;

        mPosition[2] = left;
        mPosition[3] = bottom;

        mPosition[4] = right;
        mPosition[5] = top;

        mPosition[6] = right;
        mPosition[7] = bottom;

        // Allocated once: eight floats at four bytes each is 32 bytes, in native byte order as
        // OpenGL expects.
        if (mPositionBuffer == null) {
            // The texture buffer
            ByteBuffer bb = ByteBuffer.allocateDirect(mPosition.length * 4);
            bb.order(ByteOrder.nativeOrder());
            mPositionBuffer = bb.asFloatBuffer();
        }
        mPositionBuffer.put(mPosition);
        // put leaves the position at 8. Rewinding lets glVertexAttribPointer read from the first
        // float and lets the next put overwrite from the start.
        mPositionBuffer.position(0);
    }

    /**
     * Variant in which the size grows with zoom. mScale 2 gives 0.24*2 = 0.48, values between 0.5
     * and 1 are held at 0.5, and smaller values are used as they are. The quad is centred on the
     * pose and reaches size*rate to each side and size above and below.
     */
    private void updatePositions() {
        if (mResolution == 0 || mPose == null) return;

        float x = mPose[0];
        float y = mPose[1];
        Log.i(TAG, "updatePositions: mScale " + mScale);
        float scale = mScale >= 1 ? mScale : (mScale > 0.5f ? 0.5f : mScale);
        float size = GL_SIZE * DEFAULT_SCALE * scale;
        Log.i(TAG, "updatePositions: mScale " + size);
        float left, right, top, bottom;

        float rate = (float) mWidth / mHeight;

        left = x - size * rate;
        top = y + size;
        right = x + size * rate;
        bottom = y - size;

        mPosition[0] = left;
        mPosition[1] = top;

        mPosition[2] = left;
        mPosition[3] = bottom;

        mPosition[4] = right;
        mPosition[5] = top;

        mPosition[6] = right;
        mPosition[7] = bottom;

        if (mPositionBuffer == null) {
            // The texture buffer
            ByteBuffer bb = ByteBuffer.allocateDirect(mPosition.length * 4);
            bb.order(ByteOrder.nativeOrder());
            mPositionBuffer = bb.asFloatBuffer();
        }
        mPositionBuffer.put(mPosition);
        mPositionBuffer.position(0);
    }

    /**
     * mCleanMode:清洁模式，为 18 且已选择个性化清洁时绘制个性化清洁方格
     */
    private void createBitmap(int mCleanMode) {
        // When frozen by setIsNoUpadte, the method returns before storing the new mode. mCleanMode
        // therefore stays 18 and the freeze stays in force until it is lifted.
        if (isNoUpdate) {
            return;
        }
        LogUtils.i(TAG, "createBitmap RoomTexture mIsCustomizeChoose : " + mIsCustomizeChoose + " ,mode: " + mCleanMode + ",mIsSelect;" + mIsSelect);
        // Sizes are reloaded on every call because the customized branch below overwrites mHeight
        // and mFontSize.
        mHeight = mContext.getResources().getDimensionPixelSize(R.dimen.room_item_height);
        mPadding = mContext.getResources().getDimensionPixelSize(R.dimen.room_item_padding);
        mUnit = mContext.getResources().getDimensionPixelSize(R.dimen.unit);
        // The parameter shadows the field, so the field is updated explicitly here; the conditions
        // below read the parameter.
        this.mCleanMode = mCleanMode;
        mFontSize = (int) (mHeight * 0.4f);

        String name = mNameText;
        int customizeBgWidth;

        //个性化清洁方格
        if (mCleanMode == 18 && mIsCustomizeChoose) {
            mHeight = mContext.getResources().getDimensionPixelSize(R.dimen.room_item_height_perference);
            mPadding = mContext.getResources().getDimensionPixelSize(R.dimen.room_item_padding);
            mFontSize = (int) (mHeight * 0.35f);
            mTextPaint.setTextSize(mFontSize);
            mTextWidth = Math.round(mTextPaint.measureText(name));
            if (mSweepMode == 1) {
                //3个图标
                customizeBgWidth = mRoomCleanSize * 3 - 30 + mPadding;
            } else {
                //2个图标
                customizeBgWidth = mRoomCleanSize * 2 - 30 + mPadding;
            }
            mActiveSize = 50;
        } else {
            mTextPaint.setTextSize(mFontSize);
            mTextWidth = Math.round(mTextPaint.measureText(name));
            customizeBgWidth = mTextWidth + mPadding;

            // Outside the customized layout, 50 px is reserved for the selection mark only when
            // the label is selected.
            if (mIsSelect) {
                mActiveSize = 50;
            } else {
                mActiveSize = 0;
            }
        }
        // The bitmap width is text width plus padding, widened in the personalized branch to the
        // icon background. Bitmap.createBitmap throws if the width or height is 0.
        mWidth = Math.max(mTextWidth + mPadding, customizeBgWidth);


        mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);

        // Offsets that centre an icon and the text together across the width; xTran reserves 1.3
        // times mActiveSize. Example: width 300, text 200 and active 50 give xTran (300-65-200)/2
        // = 17.
        int startX, startY, xTran, yTran;
        startX = (mWidth - mEnableSize - mTextWidth) / 2;
        startY = (mHeight - mEnableSize) / 2;
        xTran = (int) (mWidth - mActiveSize * 1.3f - mTextWidth) / 2;
        yTran = (mHeight - mActiveSize) / 2;

        int leftX, rightX;
        // The listed modes start the text after an mActiveSize gap, other modes below 20 start it
        // after the check icon width, and modes 20 and up centre it. Example for modes below 20:
        // width 300, icon 40 and text 200 give rightX 30+40 = 70.
        if (mCleanMode == 24 || mCleanMode == 22 || mCleanMode == 6 || mCleanMode == 4
                || mCleanMode == 15 || mCleanMode == 23 || mCleanMode == 28 || mCleanMode == 26) {
            leftX = (mWidth - mActiveSize - mTextWidth) / 2;
            rightX = leftX + mActiveSize;
        } else if (mCleanMode < 20) {
            rightX = (mWidth - mEnableSize - mTextWidth) / 2 + mEnableSize;
        } else {
            rightX = (mWidth - mTextWidth) / 2;
        }


        int mTextY;
        // Mode 18 replaces the text x, baseline and icon offsets computed above. The baseline sits
        // near the top so the icon row can go below it.
        if (mCleanMode == 18) {
            rightX = (mWidth - mRoomCleanSize - mTextWidth) / 2;
            mTextY = (mHeight - mFontSize) / 2 + mHeightTriangle / 2;
            xTran = (mWidth - mPadding) / 2;
            yTran = (mHeight - mRoomCleanSize) / 2 + mFontSize + mHeightTriangle;
        } else {
            // Baseline that centres the text vertically above the bottom strip: height 100, font
            // 40 and strip 10 give 30+40-4-5-2 = 59.
            mTextY = (mHeight - mFontSize) / 2 + mFontSize - (int) (mFontSize * 0.12f) - mHeightTriangle / 2 - 2;
        }


        Canvas canvas = new Canvas(mBitmap);

        // The card leaves 2 px at the top and the strip plus 2 px at the bottom; rectInside is
        // inset 1 px for the 3 px stroked frame.
        RectF rectF = new RectF(0, 2, mWidth, mHeight - mHeightTriangle - 2);
        RectF rectInside = new RectF(1, 2 + 1, mWidth - 1, mHeight - 1 - mHeightTriangle - 2);


        // Modes 21, 24, 25, 27 and from 29 up get a card in TRANSPARENT_COLOR, which draws
        // nothing. All other modes only get colours set here, and the branches below do their
        // drawing.
        if (mCleanMode >= 20 && mCleanMode != 20 && mCleanMode != 18 && mCleanMode != 22
                && mCleanMode != 15 && mCleanMode != 23 && mCleanMode != 28 && mCleanMode != 26) {
            mRectPaint.setColor(TRANSPARENT_COLOR);
            mTextPaint.setColor(TEXT_WHITE_COLOR);
            mFramePaint.setColor(TRANSPARENT_COLOR);
            canvas.drawRoundRect(rectF, 15, 15, mRectPaint);
            canvas.drawRoundRect(rectInside, 10, 10, mFramePaint);
        } else {
            mRectPaint.setColor(RECT_WHITE_COLOR);
            mTextPaint.setColor(TEXT_WHITE_COLOR);
            mFramePaint.setColor(RECT_WHITE_COLOR);
        }

        // Modes outside this list can show a room-type icon (24) or the customized or plain
        // mode-18 card, and other modes draw no more background here. The listed modes take either
        // the dark selected card or a transparent one.
        if (mCleanMode != 22
                && mCleanMode != 15
                && mCleanMode != 23
                && mCleanMode != 28
                && mCleanMode != 26
                && mCleanMode != 11
                && mCleanMode != 16
                && mCleanMode != 1
                && mCleanMode != 12) {
            if (mCleanMode == 24) {
                if (mRoomPixels != null) {
                    // setPixels writes raw values without blending and throws if the square does
                    // not fit inside the bitmap.
                    mBitmap.setPixels(mRoomPixels, 0, mRoomSize, xTran, yTran, mRoomSize, mRoomSize);
                }
            } else if (mCleanMode == 18) {
                float angle = 35;
                if (mIsCustomizeChoose) {
                    // The card behind the icon row is 190 px wide, from 7 px to 197 px past the
                    // background's left edge. It runs from 40 px above the icon row offset down to
                    // the strip.
                    RectF rectF1 = new RectF((mWidth - customizeBgWidth) / 2 + 7, yTran - mHeightTriangle / 2 - 40,
                            (mWidth - customizeBgWidth) / 2 + 180 + 17, mHeight - mHeightTriangle);
                    RectF rectInsidef1 = new RectF((mWidth - customizeBgWidth) / 2 + 1 + 7, yTran + 1 - mHeightTriangle / 2 - 40,
                            (mWidth - customizeBgWidth) / 2 + 180 - 1 + 17, mHeight - 1 - mHeightTriangle);
                    // Icons start 17 px in from the background's left edge.
                    startX = (mWidth - customizeBgWidth) / 2 + 17;

                    mRectPaint.setColor(RECT_WHITE_CUSTOME_COLOR);
                    mTextPaint.setColor(TEXT_WHITE_COLOR);
                    mFramePaint.setColor(TRANSPARENT_COLOR);

                    canvas.drawRoundRect(rectF1, 42, 42, mRectPaint);
                    canvas.drawRoundRect(rectInsidef1, angle + 8, angle + 8, mFramePaint);

                    Log.i(TAG, "createBitmap: startX " + rightX + " , customizeBgWidth  " + customizeBgWidth);
                    // Icons share one row at yTran minus half the strip minus 27, spaced
                    // 1.2*mRoomCleanSize apart; with a size of 60 they sit at startX, startX+72
                    // and startX+144. Sweep mode 1 draws power, water and count, mode 2 draws
                    // water and count, and any other value draws power and count. Each icon is
                    // skipped if it is missing or recycled.
                    if (mSweepMode == 1) {
                        if (mBitmapPower != null && !mBitmapPower.isRecycled()) {
                            canvas.drawBitmap(mBitmapPower, startX, ((yTran - mHeightTriangle / 2 - 27)), mRectPaint);
                        }
                        if (mBitmapWater != null && !mBitmapWater.isRecycled()) {
                            canvas.drawBitmap(mBitmapWater, (int) (startX + (mRoomCleanSize * 1.2) * 1), ((yTran - mHeightTriangle / 2 - 27)), mRectPaint);
                        }
                        if (mBitmapNum != null && !mBitmapNum.isRecycled()) {
                            canvas.drawBitmap(mBitmapNum, (int) (startX + (mRoomCleanSize * 1.2) * 2), (yTran - mHeightTriangle / 2 - 27), mRectPaint);
                        }
                    } else if (mSweepMode == 2) {
                        if (mBitmapWater != null && !mBitmapWater.isRecycled()) {
                            canvas.drawBitmap(mBitmapWater, startX, ((yTran - mHeightTriangle / 2 - 27)), mRectPaint);
                        }

                        if (mBitmapNum != null && !mBitmapNum.isRecycled()) {
                            canvas.drawBitmap(mBitmapNum, (int) (startX + (mRoomCleanSize * 1.2) * 1), (yTran - mHeightTriangle / 2 - 27), mRectPaint);
                        }
                    } else {
                        if (mBitmapPower != null && !mBitmapPower.isRecycled()) {
                            canvas.drawBitmap(mBitmapPower, startX, ((yTran - mHeightTriangle / 2 - 27)), mRectPaint);
                        }
                        if (mBitmapNum != null && !mBitmapNum.isRecycled()) {
                            canvas.drawBitmap(mBitmapNum, (int) (startX + (mRoomCleanSize * 1.2) * 1), (yTran - mHeightTriangle / 2 - 27), mRectPaint);
                        }

                    }
                } else {
                    mTextPaint.setColor(TEXT_WHITE_COLOR);
                    mRectPaint.setColor(TRANSPARENT_COLOR);
                    mFramePaint.setColor(TRANSPARENT_COLOR);

                    mFramePaint.setAntiAlias(true);
                    canvas.drawRoundRect(rectF, angle, angle, mRectPaint);
                    canvas.drawRoundRect(rectInside, angle, angle, mFramePaint);
                }
            }
        } else if (mIsSelect) {
            float angle = 32;
            mRectPaint.setColor(RECT_WHITE_COLOR_BLACK);
            mTextPaint.setColor(RECT_WHITE_COLOR);
            mFramePaint.setColor(RECT_WHITE_COLOR_TRANSPRENT);
            canvas.drawRoundRect(rectF, angle, angle, mRectPaint);
            canvas.drawRoundRect(rectInside, angle + 1, angle + 1, mFramePaint);
            try {
                if (mEnableBitmap != null && !mEnableBitmap.isRecycled()) {
                    // The icon is placed relative to rightX, where the text begins in these modes:
                    // 59 px to its left and just below the top offset.
                    canvas.drawBitmap(mEnableBitmap, rightX - mWidthTriangle / 2, yTran - mHeightTriangle / 2 + 2, mTextPaint);
                }
            } catch (Exception e) {
            }
        } else {
            float angle = 32;
            mTextPaint.setColor(TEXT_WHITE_COLOR);
            mRectPaint.setColor(TRANSPARENT_COLOR);
            mFramePaint.setColor(TRANSPARENT_COLOR);
            canvas.drawRoundRect(rectF, angle, angle, mRectPaint);
            canvas.drawRoundRect(rectInside, angle + 1, angle + 1, mFramePaint);
        }

        // In the customized mode-18 layout, the name is drawn centred and only when selected.
        // Otherwise, a selected label or any non-18 label starts at rightX, and an unselected
        // mode-18 label is centred and lowered by 1.5 strip heights, 15 px for a strip of 10.
        if (!TextUtils.isEmpty(name)) {
            if (mCleanMode == 18 && mIsCustomizeChoose) {
                if (mIsSelect) {
                    canvas.drawText(name, (mWidth - mTextWidth) / 2, mTextY, mTextPaint);
                }
            } else {
                if (mIsSelect) {
                    canvas.drawText(name, rightX, mTextY, mTextPaint);
                } else if (mCleanMode == 18) {
                    canvas.drawText(name, (mWidth - mTextWidth) / 2, mTextY + (1.5f * mHeightTriangle), mTextPaint);
                } else {
                    canvas.drawText(name, rightX, mTextY, mTextPaint);
                }
            }

        }
        canvas.save();
        canvas.restore();

        mIsDataChange = true;
        //释放原来的纹理
        int[] texture = new int[]{mTextureId};
        GLES20.glDeleteTextures(1, texture, 0);
        mTextureId = createTexture(); //创建纹理
    }

    /**
     * Draws outlined text: the shadow colour goes one pixel right, up, down and left, then the
     * main colour goes on top, and the paint is left set to color. Example: x 10 and y 20 draw the
     * shadow at (11,20), (10,19), (10,21) and (9,20).
     */
    public void drawText(String strMsg, Canvas canvas, Paint paint, int x, int y, int color, int colorShadow) {
        paint.setColor(colorShadow);
        canvas.drawText(strMsg, x + 1, y, paint); // 右
        canvas.drawText(strMsg, x, y - 1, paint);// 上
        canvas.drawText(strMsg, x, y + 1, paint);// 下
        canvas.drawText(strMsg, x - 1, y, paint);// 左

        // 在中间画要绘制的文字
        paint.setColor(color);
        canvas.drawText(strMsg, x, y, paint);
    }


    /**
     * Fills a downward triangle 2*mHeightTriangle wide with a white paint created here. Its base
     * lies at Height - mHeightTriangle - 2, the card's bottom edge, and its tip touches the bottom
     * centre of the bitmap.
     */
    public void drawTrag(Canvas canvas, Paint paint, int Width, int Height) {
        Paint paintBachgroud = new Paint();
        paintBachgroud.setColor(Color.WHITE);
        Path path = new Path();
        path.moveTo(Width / 2 - mHeightTriangle, Height - mHeightTriangle - 2);
        path.lineTo(0 + Width / 2, Height);
        path.lineTo(Width / 2 + mHeightTriangle, Height - mHeightTriangle - 2);
        path.close();
        canvas.drawPath(path, paintBachgroud);
    }

    /**
     * Uploads mBitmap to a new GL texture and returns its id. It returns 0 when the bitmap is null
     * or recycled or the upload throws IllegalArgumentException. The new texture is left bound to
     * GL_TEXTURE_2D.
     */
    @Override
    public int createTexture() {
        int[] texture = new int[1];
        try {
            if (mBitmap != null && !mBitmap.isRecycled()) {
                //生成纹理
                GLES20.glGenTextures(1, texture, 0);
                //绑定纹理
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
                //设置缩小过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
                //设置放大过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
                //设置环绕方向S，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                //设置环绕方向T，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                //根据以上指定的参数，生成一个2D纹理
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mBitmap, 0);

                return texture[0];
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Takes effect on the next updatePosition, which means the next drawMap.
     */
    public void setScale(float scale) {
        this.mScale = scale;
    }

    /**
     * Per-frame entry point. It rebuilds the bitmap and texture first and then the quad, because
     * updatePosition needs the new mWidth and mHeight. A hidden label skips both steps and draws
     * nothing.
     */
    public void drawMap(int positionHandle, int coordinateHandle, int cleanMode) {

        if (mIsHide) {
            return;
        }
        createBitmap(cleanMode);
        updatePosition();

        //混合
        GLES20.glEnable(GLES20.GL_BLEND);
        // GL_ONE for the source adds colours without scaling them by alpha, treating the texture
        // as premultiplied; the destination is scaled by one minus the source alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // Prepare the triangle data
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glEnableVertexAttribArray(coordinateHandle);

        // Bind texture to fullscreenquad
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);

        // Each vertex has two floats for position and two for the texture coordinate; the four
        // vertices draw as two triangles.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, mPositionBuffer);
        GLES20.glVertexAttribPointer(coordinateHandle, 2, GLES20.GL_FLOAT, false, 0, mCoordinateBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Attributes and blending are turned off again so that later draws in the same context are
        // not affected.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(coordinateHandle);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * Frees only the label bitmap; the GL texture is kept until the next rebuild or onDestroy.
     */
    @Override
    public void recycleBitmap() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    /**
     * Each bitmap is recycled and cleared only if present, so a second call does nothing.
     */
    private void recycleStaticBitmapRoom() {

        if (mRoomBitmap1 != null && !mRoomBitmap1.isRecycled()) {
            mRoomBitmap1.recycle();
            mRoomBitmap1 = null;
        }

        if (mRoomBitmap2 != null && !mRoomBitmap2.isRecycled()) {
            mRoomBitmap2.recycle();
            mRoomBitmap2 = null;
        }

        if (mRoomBitmap3 != null && !mRoomBitmap3.isRecycled()) {
            mRoomBitmap3.recycle();
            mRoomBitmap3 = null;
        }

        if (mRoomBitmap4 != null && !mRoomBitmap4.isRecycled()) {
            mRoomBitmap4.recycle();
            mRoomBitmap4 = null;
        }

        if (mRoomBitmap5 != null && !mRoomBitmap5.isRecycled()) {
            mRoomBitmap5.recycle();
            mRoomBitmap5 = null;
        }

        if (mRoomBitmap6 != null && !mRoomBitmap6.isRecycled()) {
            mRoomBitmap6.recycle();
            mRoomBitmap6 = null;
        }

        if (mRoomBitmap7 != null && !mRoomBitmap7.isRecycled()) {
            mRoomBitmap7.recycle();
            mRoomBitmap7 = null;
        }

        if (mRoomBitmap21 != null && !mRoomBitmap21.isRecycled()) {
            mRoomBitmap21.recycle();
            mRoomBitmap21 = null;
        }
    }

    /**
     * Also runs at the end of initBitmap. That is why mMoreBitmap and mEnableBitmap are null after
     * construction while their pixel arrays and sizes remain.
     */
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

    /**
     * Called before new icons are decoded, so only the latest set is held.
     */
    private void recycleCleanPerfenceBitmap() {
        if (mBitmapNum != null && !mBitmapNum.isRecycled()) {
            mBitmapNum.recycle();
            mBitmapNum = null;
        }

        if (mBitmapClean != null && !mBitmapClean.isRecycled()) {
            mBitmapClean.recycle();
            mBitmapClean = null;
        }

        if (mBitmapPower != null && !mBitmapPower.isRecycled()) {
            mBitmapPower.recycle();
            mBitmapPower = null;
        }

        if (mBitmapWater != null && !mBitmapWater.isRecycled()) {
            mBitmapWater.recycle();
            mBitmapWater = null;
        }
    }

    /**
     * Frees all icon bitmaps and the GL texture, which needs the GL context to be current. The
     * label bitmap is freed separately by recycleBitmap.
     */
    @Override
    public void onDestroy() {
        recycleStaticBitmap();
        recycleStaticBitmapRoom();
        recycleCleanPerfenceBitmap();
        int[] texture = new int[]{mTextureId};
        GLES20.glDeleteTextures(1, texture, 0);
    }

    /**
     * Copies icon pixels, builds the paints from mFontSize, then recycles the source bitmaps. It
     * runs in the constructor because setNameText, processPose and createBitmap all use
     * mTextPaint.
     */
    private void initBitmap() {
        mMoreBitmap = BitmapFactory.decodeResource(mContext.getResources(), MORE_ID, null);
        mMoreWidth = mMoreBitmap.getWidth();
        mMoreHeight = mMoreBitmap.getHeight();
        mMorePixels = new int[mMoreWidth * mMoreHeight];
        mMoreBitmap.getPixels(mMorePixels, 0, mMoreWidth, 0, 0, mMoreWidth, mMoreHeight);

        mEnableBitmap = BitmapFactory.decodeResource(mContext.getResources(), ENABLE_ID, null);
        mEnableSize = mEnableBitmap.getWidth();
        mEnablePixels = new int[mEnableSize * mEnableSize];
        mEnableBitmap.getPixels(mEnablePixels, 0, mEnableSize, 0, 0, mEnableSize, mEnableSize);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mTextPaint.setTextSize(mFontSize);
        mTextPaint.setColor(TEXT_WHITE_COLOR);

        mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mRectPaint.setColor(TRANSPARENT_COLOR);

        mBgStatePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mBgStatePaint.setColor(TRANSPARENT_COLOR);

        mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mFramePaint.setColor(TRANSPARENT_COLOR);
        mFramePaint.setStyle(Paint.Style.STROKE);
        // mFramePaint strokes a 3 px outline instead of filling.
        mFramePaint.setStrokeWidth(3);

        //像素已缓存，可释放图片内存
        recycleStaticBitmap();
    }

    /**
     * Acts only when mCleanMode is 24 and mRoomType is non-zero. Types 2001 to 2007 map to their
     * own icons and any other non-zero value to the generic one. Each icon is treated as square:
     * its width is used for both dimensions of the pixel copy.
     */
    private void initRoomBitmap() {
        if (mCleanMode != 24) {
            return;
        }

        Log.i(TAG, "initRoomBitmap: " + mRoomType);
        if (mRoomType != 0) {
            switch (mRoomType) {
                case 2001:
                    mRoomBitmap = mRoomBitmap1;
                    mRoomSize = mRoomBitmap.getWidth();
                    mRoomPixels = new int[mRoomSize * mRoomSize];
                    mRoomBitmap.getPixels(mRoomPixels, 0, mRoomSize, 0, 0, mRoomSize, mRoomSize);

                    break;
                case 2002:
                    mRoomBitmap = mRoomBitmap2;
                    mRoomSize = mRoomBitmap.getWidth();
                    mRoomPixels = new int[mRoomSize * mRoomSize];
                    mRoomBitmap.getPixels(mRoomPixels, 0, mRoomSize, 0, 0, mRoomSize, mRoomSize);

                    break;
                case 2003:
                    mRoomBitmap = mRoomBitmap3;
                    mRoomSize = mRoomBitmap.getWidth();
                    mRoomPixels = new int[mRoomSize * mRoomSize];
                    mRoomBitmap.getPixels(mRoomPixels, 0, mRoomSize, 0, 0, mRoomSize, mRoomSize);

                    break;
                case 2004:
                    mRoomBitmap = mRoomBitmap4;
                    mRoomSize = mRoomBitmap.getWidth();
                    mRoomPixels = new int[mRoomSize * mRoomSize];
                    mRoomBitmap.getPixels(mRoomPixels, 0, mRoomSize, 0, 0, mRoomSize, mRoomSize);

                    break;
                case 2005:
                    mRoomBitmap = mRoomBitmap5;
                    mRoomSize = mRoomBitmap.getWidth();
                    mRoomPixels = new int[mRoomSize * mRoomSize];
                    mRoomBitmap.getPixels(mRoomPixels, 0, mRoomSize, 0, 0, mRoomSize, mRoomSize);

                    break;
                case 2006:
                    mRoomBitmap = mRoomBitmap6;
                    mRoomSize = mRoomBitmap.getWidth();
                    mRoomPixels = new int[mRoomSize * mRoomSize];
                    mRoomBitmap.getPixels(mRoomPixels, 0, mRoomSize, 0, 0, mRoomSize, mRoomSize);

                    break;
                case 2007:
                    mRoomBitmap = mRoomBitmap7;
                    mRoomSize = mRoomBitmap.getWidth();
                    mRoomPixels = new int[mRoomSize * mRoomSize];
                    mRoomBitmap.getPixels(mRoomPixels, 0, mRoomSize, 0, 0, mRoomSize, mRoomSize);

                    break;
                default:
                    mRoomBitmap = mRoomBitmap21;
                    mRoomSize = mRoomBitmap.getWidth();
                    mRoomPixels = new int[mRoomSize * mRoomSize];
                    mRoomBitmap.getPixels(mRoomPixels, 0, mRoomSize, 0, 0, mRoomSize, mRoomSize);

                    break;
            }
        }
    }

    /**
     * A freeze is honoured only while the last drawn mode is 18; in any other mode the flag is
     * forced off. For example, true in mode 24 stores false.
     */
    public void setIsNoUpadte(boolean isNoUpdate) {
        if (mCleanMode == 18) {
            this.isNoUpdate = isNoUpdate;
        } else {
            this.isNoUpdate = false;
        }
    }

    /**
     * Picks one resource per icon from the sweep, power and water modes and the select flag,
     * recycles the old icons and decodes the new ones; mRoomCleanSize then comes from the clean
     * icon width. Call it before createBitmap runs mode 18 with the customize flag, because that
     * layout reads mSweepMode and mRoomCleanSize.
     */
    public void setRoomCleanPreference(int sweep_mode, int power_mode, int water_mode, boolean has_carpet, boolean has_second_clean, boolean isSelect) {
        int powerModeId = 0, waterModeId = 0;

        int countIcon, cleanIcon;
        // As written, isSelect true picks the resource without _select and false picks the _select
        // variant.
        if (has_second_clean) {
            //2次清洁
            countIcon = isSelect ? R.mipmap.clean_count_2 : R.mipmap.clean_count_2_select;
        } else {
            //1次清洁
            countIcon = isSelect ? R.mipmap.clean_count_1 : R.mipmap.clean_count_1_select;
        }

        //仅拖地时吸力使用 unable 图标
        boolean isDisablePower = false;
        //仅扫地时水量使用非 enable 图标
        boolean isDisableCleanClear = false;
        mSweepMode = sweep_mode;
        // sweep_mode is stored even when no case matches; an unmatched value leaves cleanIcon at
        // 0.
        switch (sweep_mode) {
            case 0:
                cleanIcon = isSelect ? R.mipmap.ic_room_clean : R.mipmap.ic_room_clean_select;
                isDisableCleanClear = true;
                break;
            case 1:
                cleanIcon = isSelect ? R.mipmap.ic_room_clean_and_mop : R.mipmap.ic_room_clean_and_mop_select;
                break;
            case 2:
                cleanIcon = isSelect ? R.mipmap.ic_room_mop : R.mipmap.ic_room_mop_select;
                isDisablePower = true;
                break;
            default:
                cleanIcon = 0;
                break;
        }


        // Power and water values outside 0 to 3 leave their ids at 0. Water modes 0 and 1 give the
        // same icon.
        switch (power_mode) {
            case 0:
                powerModeId = isDisablePower ? R.mipmap.ic_unable_room_p0 : R.mipmap.ic_room_power_0;
                break;
            case 1:
                powerModeId = isDisablePower ? R.mipmap.ic_unable_room_p1 : R.mipmap.ic_room_power_1;
                break;
            case 2:
                powerModeId = isDisablePower ? R.mipmap.ic_unable_room_p2 : R.mipmap.ic_room_power_2;
                break;
            case 3:
                powerModeId = isDisablePower ? R.mipmap.ic_unable_room_p3 : R.mipmap.ic_room_power_3;
                break;
        }

        switch (water_mode) {
            case 0:
                waterModeId = isDisableCleanClear ? R.mipmap.ic_room_water_1 : R.mipmap.ic_room_water_enable_1;
                break;
            case 1:
                waterModeId = isDisableCleanClear ? R.mipmap.ic_room_water_1 : R.mipmap.ic_room_water_enable_1;
                break;
            case 2:
                waterModeId = isDisableCleanClear ? R.mipmap.ic_room_water_2 : R.mipmap.ic_room_water_enable_2;
                break;
            case 3:
                waterModeId = isDisableCleanClear ? R.mipmap.ic_room_water_3 : R.mipmap.ic_room_water_enable_3;
                break;
        }

        recycleCleanPerfenceBitmap();
        mBitmapNum = BitmapFactory.decodeResource(mContext.getResources(), countIcon, null);
        mBitmapClean = BitmapFactory.decodeResource(mContext.getResources(), cleanIcon, null);
        mBitmapPower = BitmapFactory.decodeResource(mContext.getResources(), powerModeId, null);
        mBitmapWater = BitmapFactory.decodeResource(mContext.getResources(), waterModeId, null);

        mRoomCleanSize = mBitmapClean.getWidth();
        mIsTwice = has_second_clean;
    }

    /**
     * 截取宽度小于限定宽度的字符串前缀
     *
     * @param value       字符串
     * @param num         截取字符串结束下标
     * @param textPaint   多字段画笔
     * @return 截取字符串
     */
    public String substringForWidth(String value, int num, Paint textPaint) {
        // Trims one character per recursive call until the glyph bounds of the prefix are under
        // 220 px. num must be between 0 and value.length(), or substring throws. Example: if the
        // first 10 characters measure 250 px, 9 measure 230 px and 8 measure 210 px, calls run
        // with 10, 9 and 8 and return the 8-character prefix. An empty prefix measures 0 and ends
        // the recursion.
        Rect rect = new Rect();
        String subValue = value.substring(0, num);
        textPaint.getTextBounds(subValue, 0, subValue.length(), rect);
        int mGoodsNameWidth = 220; //textView 的宽度
        if (rect.width() >= mGoodsNameWidth) {
            return substringForWidth(subValue, subValue.length() - 1, textPaint);
        }
        return subValue;
    }

}
