/*
 * Clips the image to a rounded rectangle that is rebuilt on each draw from four stored corner
 * radii. setCornerRadius gives all four corners the same value and invalidates, so the next draw
 * uses it.
 */
package com.talsanor.common.widget.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its picture inside a rectangle with rounded corners (app logos).
 * Radii are kept per corner, indexed as in {@link Corner}.
 */
public class RoundedImageView extends AppCompatImageView {
    /**
     * Holds one radius per corner in pixels, at the indexes given by the Corner constants.
     */
    private final float[] radii = new float[4];
    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default is 8 dp converted to pixels. Example: at density 3 each corner gets 24 px.
        setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
    }

    public void setCornerRadius(float radius) {
        for (int i = 0; i < radii.length; i++) radii[i] = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // The reset clears the previous frame's outline before the new one is added.
        clip.reset();
        // addRoundRect takes eight values: an x and a y radius for each corner, in the order
        // top-left, top-right, bottom-right, bottom-left. Each corner's one radius is used for
        // both x and y, so the corners are circular arcs.
        clip.addRoundRect(rect, new float[]{
                radii[Corner.TOP_LEFT], radii[Corner.TOP_LEFT], radii[Corner.TOP_RIGHT], radii[Corner.TOP_RIGHT],
                radii[Corner.BOTTOM_RIGHT], radii[Corner.BOTTOM_RIGHT], radii[Corner.BOTTOM_LEFT], radii[Corner.BOTTOM_LEFT]},
                Path.Direction.CW);
        // Saving and restoring the canvas keeps the clip from reaching beyond this view's image
        // drawing.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
