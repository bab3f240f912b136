/*
 * Draws a QR code bitmap in a square sized from the view height and centered horizontally, with a
 * one-line tip centered below it. onSizeChanged lays out the square. The setters store the bitmap,
 * tip text, color and size, then request a repaint.
 */
package com.talsanor.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import com.talsanor.common.utils.DimensionUtil;
import com.talsanor.smartlife.R;

class QrCodeView extends View {
    private int qrTipColor;
    private Paint mPaint;
    private float qrTipSize;
    private String qrTip;
    private Bitmap qrCode;
    private RectF rectF;
    private Rect mBound;

    public QrCodeView(Context context) {
        super(context);
        initialize();
    }

    private void initialize() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        rectF = new RectF();
        mBound = new Rect();
        qrTip = getContext().getString(R.string.tip_qr);
        qrTipColor = 0xFF000000;
        // 13 in COMPLEX_UNIT_SP, passed through DimensionUtil.apply just as setQrTipSize does.
        qrTipSize = DimensionUtil.apply(TypedValue.COMPLEX_UNIT_SP, 13);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The square's side is 28/43 of the height and its top margin 8/43: a 500x430 view puts
        // the square at 110,80 to 390,360.
        int size = 28 * h / 43;
        int top = 8 * h / 43;
        int left = (w - size) / 2;
        rectF.set(left, top, w - left, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // qrCode has no default, so setQrCode must run before the view first draws.
        canvas.drawBitmap(qrCode, null, rectF, mPaint);
        mPaint.setColor(qrTipColor);
        mPaint.setTextSize(qrTipSize);
        mPaint.getTextBounds(qrTip, 0, qrTip.length(), mBound);
        // The baseline sits 1.5 text heights below the square, measured from the current tip's
        // bounds.
        canvas.drawText(qrTip, getWidth() / 2F, rectF.bottom + mBound.height() * 1.5F, mPaint);
    }

    public void setQrCode(int resId) {
        qrCode = BitmapFactory.decodeResource(getResources(), resId);
        postInvalidate();
    }

    public void setQrTip(int resId) {
        qrTip = getContext().getString(resId);
        postInvalidate();
    }

    public void setQrTipColor(int color) {
        this.qrTipColor = color;
        postInvalidate();
    }

    public void setQrTipSize(int type, float size) {
        qrTipSize = DimensionUtil.apply(type, size);
        postInvalidate();
    }
}
