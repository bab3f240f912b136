/*
 * Custom view that draws a fixed outline figure (four vertical bars, a zigzag path and two nested
 * rounded rectangles) with up to five concentric rings expanding from the centre. onSizeChanged
 * derives every size from the width on a 750-unit scale. onDraw advances each ring's radius and
 * then requests the next frame. That redraw loop runs only while the view is attached, because
 * postInvalidate is gated on isShow. Hiding the window resets the rings to a single one at the
 * smallest radius.
 */
package com.talsanor.smartlife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BtLinkView extends View {

	private Paint mPaint;// 画笔
	private Path btPath;
	private int cx, cy;
	private float[] cArrays;
	/**
	 * Number of active rings, from 1 to 5; one is added each time the first ring passes the next
	 * of rLv2 to rLv5, which staggers them.
	 */
	private int count = 1;// 当前显示圆的数量
	private float rLv1, rLv2, rLv3, rLv4, rLv5, rLv6;// 圆半径等级
	private RectF phoneRect1, phoneRect2;
	private float lineX1, lineX2, line1H, line2H;
	private final int phoneColor = Color.rgb(54, 117, 246);
	private final int circleColor = Color.rgb(54, 117, 246);
	private boolean isShow = false;

	public BtLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize();
	}

	public BtLinkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public BtLinkView(Context context) {
		super(context);
		initialize();
	}

	protected void initialize() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		btPath = new Path();
		phoneRect1 = new RectF();
		phoneRect2 = new RectF();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		cx = w / 2;
		cy = h / 2;
		rLv1 = w * 86f / 750f;
		rLv2 = w * 126f / 750f;
		rLv3 = w * 166f / 750f;
		rLv4 = w * 226f / 750f;
		rLv5 = w * 306f / 750f;
		rLv6 = w / 2f;
		// Created only once, so a later size change keeps the current radii until the window is
		// hidden.
		if (cArrays == null) cArrays = new float[]{rLv1, rLv1, rLv1, rLv1, rLv1};
		float rw = w * 33f / 750f;
		float rh = w * 62f / 750f;
		phoneRect1.set(cx - rw, cy - rh, cx + rw, cy + rh);
		phoneRect2.set(phoneRect1.left + 6, phoneRect1.top + 5, phoneRect1.right - 6, phoneRect1.bottom - 5);

		float sw = w * 16f / 750f;
		float acw = w * 5f / 750f;
		float ah = w * 8f / 750f;
		float ah2 = 2f * ah;
		float ah4 = 2f * ah2;
		btPath.reset();
		btPath.moveTo(cx - sw, cy - ah);
		btPath.lineTo(cx + sw, cy + ah2);
		btPath.lineTo(cx - acw, cy + ah4);
		btPath.lineTo(cx - acw, cy - ah4);
		btPath.lineTo(cx + sw, cy - ah2);
		btPath.lineTo(cx - sw, cy + ah);

		lineX1 = w * 45f / 750f;
		lineX2 = w * 60f / 750f;
		line1H = w * 35f / 750f;
		line2H = w * 22f / 750f;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == VISIBLE) {
			postInvalidate();
		} else {
			count = 1;
			cArrays = new float[]{rLv1, rLv1, rLv1, rLv1, rLv1};
		}
	}

	@Override
	public void postInvalidate() {
		if (isShow) {
			super.postInvalidate();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		isShow = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		isShow = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mPaint.setColor(phoneColor);
		mPaint.setStrokeWidth(3);
		canvas.drawLine(cx - lineX1, cy - line1H, cx - lineX1, cy + line1H, mPaint);
		canvas.drawLine(cx + lineX1, cy - line1H, cx + lineX1, cy + line1H, mPaint);
		canvas.drawLine(cx - lineX2, cy - line2H, cx - lineX2, cy + line2H, mPaint);
		canvas.drawLine(cx + lineX2, cy - line2H, cx + lineX2, cy + line2H, mPaint);
		canvas.drawPath(btPath, mPaint);
		canvas.drawRoundRect(phoneRect1, 10, 10, mPaint);
		mPaint.setStrokeWidth(1);
		canvas.drawRoundRect(phoneRect2, 5, 5, mPaint);

		mPaint.setColor(circleColor);
		int alpha;
		for (int i = 0; i < count; i++) {
			// Up to rLv5 a ring thickens from 1 to 3 px and fades in from alpha 10 to 255; beyond
			// it the stroke stays 3 and alpha falls to 0 at rLv6. With w = 750 (rLv1 86, rLv5 306,
			// rLv6 375), a ring at 196 gets stroke 2 and alpha 132.
			if (cArrays[i] <= rLv5) {
				mPaint.setStrokeWidth(1 + 2 * (cArrays[i] - rLv1) / (rLv5 - rLv1));
				alpha = (int) (10 + 245 * (cArrays[i] - rLv1) / (rLv5 - rLv1));
			} else {
				mPaint.setStrokeWidth(3);
				alpha = (int) (255 - 255 * (cArrays[i] - rLv5) / (rLv6 - rLv5));
			}
			if (alpha < 0) alpha = 0;
			else if (alpha > 255) alpha = 255;
			mPaint.setAlpha(alpha);
			canvas.drawCircle(cx, cy, cArrays[i], mPaint);
			// Rings wrap back to rLv1 once within 1 px of rLv6; otherwise each frame adds 1 to 2
			// px, growing with the radius, so at 196 the step is 1.5.
			if (cArrays[i] >= rLv6 - 1) {
				cArrays[i] = rLv1;
			} else {
				float time = 1 + 1 * (cArrays[i] - rLv1) / (rLv5 - rLv1);
				if (time > 2) time = 2;
				cArrays[i] += time;
			}
		}

		if (count < 5) {
			if (count == 4 && cArrays[0] >= rLv5) count = 5;
			else if (count == 3 && cArrays[0] >= rLv4) count = 4;
			else if (count == 2 && cArrays[0] >= rLv3) count = 3;
			else if (count == 1 && cArrays[0] >= rLv2) count = 2;
		}

		postInvalidate();
	}
}
