/*
 * A transparent OpenGL ES 2.0 texture view draws a map model through MapObjectRender and turns
 * touch gestures into changes to the renderer's mapModel. Every touch event goes to
 * AiwaysGestureManager, whose listener writes the scale, translation and angle fields that the
 * renderer reads while it draws continuously. A pinch scales the model, a one-finger drag pans it,
 * and a multi-finger slide tilts and rotates it. Map and path data pass straight through to the
 * renderer. The isScale flag, set between scale begin and end, keeps a multi-finger slide from
 * rotating the model during a pinch.
 */
package com.talsanor.smartlife.model_3d;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.smartlife.model_3d.texture.GLTextureView;
import com.talsanor.smartlife.model_3d.util.AiwaysGestureManager;

public class MySurfaceView extends GLTextureView {

    private static final String TAG = "MySurfaceView";
    private MapObjectRender mRenderer;
    /**
     * Turns finger travel into angle change: 180/320 is 0.5625 per pixel, so a 100-pixel slide
     * changes an angle by 56.25.
     */
    private final float TOUCH_SCALE_FACTOR = 180.0f / 320;
    private static final float SCALE_MAX = 2f;//缩放最大值
    private static final float SCALE_MIN = 0.5f;//缩放最小值
    private AiwaysGestureManager gestureManager;
    /**
     * True only between onScaleBegin and onScaleEnd; it gates both scaling and rotation.
     */
    private boolean isScale = false;

    private MapObjectRender.OnObjectLoadFinishListener onObjectLoadFinishListener;

    public boolean hasInitObj() {
        return mRenderer.hasInitObj();
    }

    public void setOnObjectLoadFinishListener(MapObjectRender.OnObjectLoadFinishListener onObjectLoadFinishListener) {
        this.onObjectLoadFinishListener = onObjectLoadFinishListener;
        // The renderer is created in init during construction, so it already exists whenever this
        // is called.
        mRenderer.setOnObjectLoadFinishListener(onObjectLoadFinishListener);
    }

    public MySurfaceView(Context context) {
        super(context);
        init(context);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Requests a 2.0 context and a config with 8 bits per RGBA channel, a 16-bit depth buffer
        // and no stencil.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setOpaque(false);//设置背景透明
        mRenderer = new MapObjectRender(context);
        setRenderer(mRenderer);
        // continuous rendering
        setRenderMode(1);
        gestureManager = new AiwaysGestureManager(context, new AiwaysGestureManager.AiwaysGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (isScale) {
                    // Multiplies the current scale by the detector's factor and clamps it to [0.5,
                    // 2], so 1.8 times 1.25 gives 2.25 and is clamped to 2.
                    float scale = mRenderer.mapModel.scale * detector.getScaleFactor();
                    if (scale > SCALE_MAX) {
                        scale = SCALE_MAX;
                    } else if (scale < SCALE_MIN) {
                        scale = SCALE_MIN;
                    }
                    mRenderer.mapModel.scale = scale;
                }
                // Returning true makes the detector treat this factor as used, so the next factor
                // is measured from this event.
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                isScale = true;
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                isScale = false;
            }

            @Override
            public boolean onUp(MotionEvent event) {
                return false;
            }

            @Override
            public boolean singleFingeronSlipProcess(MotionEvent firstDownGestrue,
                                                     MotionEvent gestrue, float distanceX, float distanceY) {
                // Pans by 0.005 per pixel with opposite signs for the two axes; a distanceX of 100
                // lowers xTranslate by 0.5.
                mRenderer.mapModel.xTranslate -= distanceX * 0.005f;
                mRenderer.mapModel.yTranslate += distanceY * 0.005f;
                return false;
            }

            @Override
            public boolean mutiFingerSlipProcess(AiwaysGestureManager.GestureEvent event, float startX,
                                                 float startY, float endX, float endY, float distanceX, float distanceY) {
                if (!isScale) {
                    float xAngle = mRenderer.mapModel.xAngle;
                    // Tilt is clamped to [-60, 0]; from -50, a distanceY of 20 gives -61.25, which
                    // becomes -60.
                    xAngle -= distanceY * TOUCH_SCALE_FACTOR;
                    if (xAngle > 0) {
                        xAngle = 0.0F;
                    }

                    if (xAngle < -60) {
                        xAngle = -60;
                    }

                    mRenderer.mapModel.xAngle = xAngle;
                    // Rotation around z has no limit, unlike the tilt above.
                    mRenderer.mapModel.zAngle -= distanceX * TOUCH_SCALE_FACTOR;
                }
                return false;
            }

            @Override
            public boolean mutiFingerSlipAction(AiwaysGestureManager.GestureEvent event, float startX,
                                                float startY, float endX, float endY, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public boolean singleFingerSlipAction(AiwaysGestureManager.GestureEvent event, MotionEvent firstDownGestrue,
                                                  MotionEvent gestrue, float velocity) {
                return false;
            }
        });
    }

    public void updateMap(LaserMapBean laserMapBean) {
        mRenderer.updateMap(laserMapBean);
    }

    public void updatePath(String data) {
        mRenderer.updatePath(data);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true whatever the listener decides, so the view keeps receiving the rest of each
        // gesture after its first down event.
        gestureManager.onTouchEvent(event);
        return true;
    }
}
