/*
 * Shows a full-screen ad picture over a blurred, darkened screenshot of the calling activity, and
 * reports a tap on the picture. The picture, its content description and the listener must be set
 * before the first show, because onCreate reads them only once, when the dialog is built.
 * show(Activity) captures the background. It applies the blur itself if the view already exists;
 * otherwise onCreate applies it on the first show. Only a press that starts and ends on the
 * picture fires the listener, and a press that begins off the picture closes the dialog.
 */
package com.talsanor.smartlife.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talsanor.common.utils.BitmapUtil;
import com.talsanor.common.utils.DisplayUtil;
import com.talsanor.common.utils.FastBlur;
import com.talsanor.common.widget.AdsPicView;
import com.talsanor.smartlife.R;

import java.util.Objects;

public class AdsDialog extends Dialog {

    /**
     * Screenshot used as the background. It is replaced by its blurred, masked copy once
     * processed, and cleared on dismiss so the next show captures a fresh one.
     */
    private Bitmap scaleShot = null;
    private AdsPicView ads_pic;
    private Bitmap picBitmap = null;
    private OnClickListener listener;
    /**
     * -1 means there is no resource picture; a non-null picBitmap takes precedence over it in
     * onCreate.
     */
    private int picId = -1;
    private String contentDes;
    public AdsDialog(Context context){
        super(context,R.style.Common_AlertDialog);
    }
    /**
     * Set when ACTION_DOWN lands on the picture, and checked on ACTION_UP so that both ends of the
     * press must be on it.
     */
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Objects.requireNonNull(getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ads);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.y = 0;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        getWindow().setWindowAnimations(R.style.Dialog_Anim_Center);

        // Non-null here only when show(Activity) ran before the view existed, so the blur deferred
        // there is done now.
        if (this.scaleShot != null) {
            View view = findViewById(R.id.background);
            this.scaleShot = FastBlur.blurBitmap(this.scaleShot, getContext());
            this.scaleShot =  BitmapUtil.bitmapBlackMasked(this.scaleShot);
            view.setBackground(new BitmapDrawable(getContext().getResources(), this.scaleShot));
        }
        ads_pic = (AdsPicView) findViewById(R.id.ads_pic);
        ads_pic.setContentDescription(contentDes);
        if (picBitmap != null) {
            ads_pic.setImageBitmap(picBitmap);
        } else if (picId != -1) {
            ads_pic.setImageResource(picId);
        }

    }
    public void show(Activity act) {
        // Captured on every show, with 0.4f passed as the scale.
        this.scaleShot = DisplayUtil.getScaleShot(act, 0.4f);
        // ads_pic is assigned only in onCreate, so this branch handles later shows; on the first
        // show onCreate does the same work.
        if (ads_pic != null && this.scaleShot != null) {
            View view = findViewById(R.id.background);
            this.scaleShot = FastBlur.blurBitmap(this.scaleShot, getContext());
            this.scaleShot =  BitmapUtil.bitmapBlackMasked(this.scaleShot);
            view.setBackground(new BitmapDrawable(getContext().getResources(), this.scaleShot));
        }
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.scaleShot = null;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With no listener, any touch-down closes the dialog, which also keeps listener
                // non-null on the ACTION_UP path.
                if (listener == null) {
                    this.dismiss();
                    break;
                }
                if (ads_pic.isClick(event)) {
                    isClick = true;
                } else {
                    this.dismiss();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release off the picture leaves isClick set and the dialog open.
                if (isClick) {
                    if (ads_pic.isClick(event)) {
                        isClick = false;
                        listener.onClick();
                        this.dismiss();
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
    public interface OnClickListener {
        void onClick();
    }

    public void setPicBitmap(Bitmap bitmap) {
        this.picBitmap = bitmap;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public void setContentDes(String contentDes) {
        this.contentDes = contentDes;
    }
}
