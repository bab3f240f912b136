/*
 * Shows a full-screen advertisement image over a blurred, darkened snapshot of the calling
 * activity. The caller sets the picture, its content description and an optional click listener,
 * then calls show(activity), which captures a 0.4-scale screenshot. On the first show, onCreate
 * applies the blur; on later shows, show applies it. A press and release both inside the picture
 * count as a click when a listener is set. Any other press closes the dialog.
 */
package com.talsanor.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talsanor.common.R;
import com.talsanor.common.utils.BitmapUtil;
import com.talsanor.common.utils.DisplayUtil;
import com.talsanor.common.utils.FastBlur;
import com.talsanor.common.utils.SystemUiUtils;
import com.talsanor.common.widget.AdsPicView;

import java.util.Objects;

/**
 * @Description: 广告对话框
 */

public class AdsDialog extends Dialog {

    private OnClickListener listener;
    /**
     * Screenshot from show(Activity), replaced by its blurred, masked form once applied and
     * cleared on dismiss so the next show captures a fresh one.
     */
    private Bitmap scaleShot = null;
    private Bitmap picBitmap = null;
    /**
     * -1 means no resource was set; picBitmap takes priority when both are set.
     */
    private int picId = -1;
    private String contentDes;
    /**
     * Set by a press inside the picture and consumed on the matching release, so a click needs
     * both.
     */
    private boolean isClick = false;

    private AdsPicView ads_pic;

    public AdsDialog(Context context) {
        super(context, R.style.Common_AlertDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView adds content.
        Objects.requireNonNull(getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ads);
        SystemUiUtils.enableTranslucentStatus(getWindow());
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.Dialog_Anim_Center);
        // onCreate runs during the first super.show(), after show(Activity) has already captured
        // scaleShot.
        if (scaleShot != null) {
            View bg = findViewById(R.id.background);
            scaleShot = BitmapUtil.bitmapBlackMasked((FastBlur.blurBitmap(scaleShot, getContext())));
            bg.setBackground(new BitmapDrawable(getContext().getResources(), scaleShot));
        }
        ads_pic = findViewById(R.id.ads_pic);
        ads_pic.setContentDescription(contentDes);
        if (picBitmap != null) {
            ads_pic.setImageBitmap(picBitmap);
        } else if (picId != -1) {
            ads_pic.setImageResource(picId);
        }
    }

    public void show(Activity activity) {
        scaleShot = DisplayUtil.getScaleShot(activity, 0.4f);
        // On the first show ads_pic is still null because onCreate has not run yet; later shows
        // find the view ready and apply the background here.
        if (ads_pic != null && scaleShot != null) {
            View bg = findViewById(R.id.background);
            scaleShot = BitmapUtil.bitmapBlackMasked((FastBlur.blurBitmap(scaleShot, getContext())));
            bg.setBackground(new BitmapDrawable(getContext().getResources(), scaleShot));
        }
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Drops the snapshot so it is not held while hidden.
        scaleShot = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press counts only if a listener exists and ads_pic reports the point as inside
                // the picture; otherwise the dialog closes at once.
                if (listener != null && ads_pic.isClick(event)) {
                    isClick = true;
                } else {
                    dismiss();
                }
                break;
            case MotionEvent.ACTION_UP:
                // isClick is set only when a listener was present at the press, so the listener
                // fires once and the dialog then closes.
                if (isClick && ads_pic.isClick(event)) {
                    isClick = false;
                    listener.onClick();
                    dismiss();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    public void setPicBitmap(Bitmap picBitmap) {
        this.picBitmap = picBitmap;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public void setContentDes(String contentDes) {
        this.contentDes = contentDes;
    }

    public interface OnClickListener {
        void onClick();
    }
}
