/*
 * Draws one resource bitmap scaled to the view's width and placed against a vertical band. Empty
 * space above and below is filled by stretching strips of the image's top and bottom rows. draw
 * decodes the bitmap lazily from the id given to setBaseDrawable. It is recycled on detach or when
 * the id changes, so the next draw decodes it again. The boundary and stretch setters only store
 * values, which take effect on the next draw.
 */
package com.talsanor.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 9宫格图片画布
 */
public class D9ImageView extends View {

    private Paint mPaint;
    private Bitmap mBitmap;
    private Bitmap repeatTopBitmap;
    private Bitmap repeatBottomBitmap;
    private int resId;
    /**
     * boundaryTop and boundaryBottom mark the band, in view pixels, that the image is placed
     * against. The band is used only when boundaryBottom is positive and above boundaryTop.
     */
    private int boundaryTop;
    private int boundaryBottom;
    /**
     * Number of rows of the decoded bitmap that are stretched over the gap above the image;
     * stretchBottom does the same for the gap below.
     */
    private int stretchTop;
    private int stretchBottom;
    private RectF dstRect;
    private RectF dstTopRect;
    private RectF dstBottomRect;

    private Rect srcTopRect;
    private Rect srcBottomRect;

    private boolean repeatTopEnabled = false;
    private boolean repeatBottomEnabled = false;

    public D9ImageView(Context context) {
        super(context);
        initialize();
    }

    public D9ImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public D9ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        dstRect = new RectF();
        dstTopRect = new RectF();
        dstBottomRect = new RectF();
        srcTopRect = new Rect();
        srcBottomRect = new Rect();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        if (repeatTopBitmap != null) {
            repeatTopBitmap.recycle();
            repeatTopBitmap = null;
        }
        if (repeatBottomBitmap != null) {
            repeatBottomBitmap.recycle();
            repeatBottomBitmap = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (boundaryBottom > 0 && boundaryBottom > boundaryTop) {
            height = boundaryBottom - boundaryTop;
        }
        if (mBitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), resId, options);
            options.inJustDecodeBounds = false;
            // Integer ratio of 30 MiB to the heap limit. On heaps of 30 MiB or more it is 0, which
            // BitmapFactory treats like 1.
            int s = (int) (30 * 1024 * 1024 / Runtime.getRuntime().maxMemory());
            if (options.outWidth > width || s > 1) {
                options.inScaled = true;
                options.inSampleSize = s;
                // Using the image width as the source density and the view width as the target
                // density makes the decoder scale the width to match the view.
                options.inDensity = options.outWidth;
                options.inTargetDensity = width;
            }
            mBitmap = BitmapFactory.decodeResource(getResources(), resId, options);
        }
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        // Image height after scaling to the view width; for example, 200x200 in a 400-wide view
        // gives 400.
        int hScale = h * width / w;
        // The scaled image is shorter than the band, so it is centered in the band.
        if (w * height > getWidth() * h) {
            dstRect.set(0, boundaryTop + (height - hScale) / 2F, getWidth(), boundaryTop + (height + hScale) / 2F);
        } else if (hScale - height > boundaryTop * 2) {
            dstRect.set(0, 0, getWidth(), hScale);
        } else {
            // Centered on the band with the overflow split evenly: a band from 100 to 400 with
            // hScale 400 places the image from 50 to 450.
            dstRect.set(0, boundaryTop - (hScale - height) / 2F, getWidth(), boundaryTop + (hScale + height) / 2F);
        }
        canvas.drawBitmap(mBitmap, null, dstRect, mPaint);
        if (dstRect.top > 0) {
            // The top stretchTop rows are stretched over the whole gap above the image.
            srcTopRect.set(0, 0, w, stretchTop);
            dstTopRect.set(0, 0, getWidth(), dstRect.top);
            canvas.drawBitmap(mBitmap, srcTopRect, dstTopRect, mPaint);
        }
        if (dstRect.bottom < getHeight()) {
            srcBottomRect.set(0, h - stretchBottom, w, h);
            if (repeatBottomEnabled) {
                // Starts one pixel inside the image so no seam shows. The bottom rows are tiled as
                // a shader, repeated horizontally and mirrored vertically.
                dstBottomRect.set(0, dstRect.bottom - 1, getWidth(), getHeight());
                repeatBottomBitmap = Bitmap.createBitmap(mBitmap, 0, srcBottomRect.top, srcBottomRect.width(), srcBottomRect.height());
                BitmapShader bs = new BitmapShader(repeatBottomBitmap, Shader.TileMode.REPEAT, Shader.TileMode.MIRROR);
                mPaint.setShader(bs);
                canvas.drawRect(dstBottomRect, mPaint);
                mPaint.setShader(null);
            } else {
                dstBottomRect.set(0, dstRect.bottom, getWidth(), getHeight());
                canvas.drawBitmap(mBitmap, srcBottomRect, dstBottomRect, mPaint);
            }
        }
    }

    public void
    setBaseDrawable(int resId) {
        // Recycles and clears the old bitmap so the next draw decodes the new resource.
        this.resId = resId;
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        mBitmap = null;
        postInvalidate();
    }

    public void setBoundaryTop(int boundaryTop) {
        this.boundaryTop = boundaryTop;
    }

    public void setBoundaryBottom(int boundaryBottom) {
        this.boundaryBottom = boundaryBottom;
    }

    public void setStretchTop(int topStretch) {
        stretchTop = topStretch;
    }

    public void setStretchBottom(int bottomStretch) {
        stretchBottom = bottomStretch;
    }

    public void setRepeatTopEnabled(boolean repeatTopEnabled) {
        this.repeatTopEnabled = repeatTopEnabled;
    }

    public void setRepeatBottomEnabled(boolean repeatBottomEnabled) {
        this.repeatBottomEnabled = repeatBottomEnabled;
    }
}
