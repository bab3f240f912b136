package com.talsanor.common.utils.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A tip view shown inside a page's own layout (not a system toast). XToastHandler queues it by
 * token, adds the view to the view group, and removes it after the duration (-1: until removed).
 */
public class XToast {

    public interface OnDisappearListener {
        void onDisappear(XToast xToast);
    }

    private final Context context;
    private long token;
    private ViewGroup viewGroup;
    private View view;
    private long duration = 2000;
    private long startTime;
    private OnDisappearListener onDisappearListener = xToast -> { };

    private XToast(Context context) {
        this.context = context;
        this.token = System.nanoTime();
    }

    public static XToast create(Context context) {
        return new XToast(context);
    }

    public XToast setToken(long token) {
        this.token = token;
        return this;
    }

    public long getToken() {
        return token;
    }

    public XToast setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        return this;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    /** Inflates the layout against the view group set before, without attaching it. */
    public XToast setView(int layoutId) {
        this.view = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
        return this;
    }

    public XToast setView(View view) {
        this.view = view;
        return this;
    }

    public View getView() {
        return view;
    }

    public XToast setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public XToast setOnDisappearListener(OnDisappearListener listener) {
        this.onDisappearListener = listener != null ? listener : xToast -> { };
        return this;
    }

    public OnDisappearListener getOnDisappearListener() {
        return onDisappearListener;
    }

    public boolean isShowing() {
        return view != null && view.getParent() != null;
    }

    public void show() {
        startTime = System.currentTimeMillis();
        XToastHandler.getInstance().add(this);
    }
}
