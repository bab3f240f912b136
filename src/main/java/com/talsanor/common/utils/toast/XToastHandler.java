/*
 * Queues overlay toasts on the main looper and shows at most two at a time. add() stores a toast
 * by token and calls showNextToast, which moves the head of the wait queue into the show queue and
 * posts SHOW_TOAST. showToast attaches the view and, for a timed toast, posts HIDE_TOAST after its
 * duration. hideToast detaches it, drops its token, fires its disappear listener and posts
 * SHOW_NEXT_TOAST to fill the free slot; the token map and both queues are shared by every call
 * and not synchronized.
 */
package com.talsanor.common.utils.toast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.talsanor.common.utils.LogUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class XToastHandler extends Handler {
    private static final int MAX_SHOW_SIZE = 2;
    private static XToastHandler mToastHandler;
    private static final int SHOW_TOAST   = 0x123;
    private static final int HIDE_TOAST   = 0x456;
    private static final int SHOW_NEXT_TOAST   = 0x789;

    /**
     * A token absent here has been hidden or cleared, which makes any SHOW_TOAST still pending for
     * it do nothing.
     */
    private final Map<Long, XToast> allToast = new HashMap<>();
    /**
     * Tokens on screen or with SHOW_TOAST posted; its size is what MAX_SHOW_SIZE limits.
     */
    private final LinkedList<Long> showQueue = new LinkedList<>();
    private final LinkedList<Long> waitQueue = new LinkedList<>();

    private XToastHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized XToastHandler getInstance() {
        if (mToastHandler == null) {
            mToastHandler = new XToastHandler();
        }
        return mToastHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        XToast mToast = (XToast) msg.obj;

        switch (msg.what) {
            case SHOW_TOAST:
                showToast(mToast);
                break;
            case HIDE_TOAST:
                hideToast(mToast);
                break;
            case SHOW_NEXT_TOAST:
                showNextToast();
                break;
        }
    }

    public void clea(){
        allToast.clear();
        waitQueue.clear();
        showQueue.clear();
    }

    public void add(@NonNull XToast xToast){
        allToast.put(xToast.getToken(), xToast);
        waitQueue.offer(xToast.getToken());
        showNextToast();
    }

    /**
     * An unknown token does nothing; a waiting toast only leaves the wait queue, and a shown one
     * is hidden at once.
     */
    public void remove(long token){
        if (allToast.containsKey(token)){
            XToast xToast = allToast.get(token);
            if (xToast != null){
                waitQueue.remove(token);
                if (showQueue.contains(token)){
                    // The timed hide still waiting would hide it a second time.
                    removeMessages(HIDE_TOAST, xToast);
                    hideToast(xToast);
                }
            }
        }
    }

    public boolean containsKey(long token){
        return allToast.containsKey(token);
    }

    public void showNextToast(){
        if (waitQueue.isEmpty()){
            return;
        }
        // The head is only peeked here and polled after the capacity check, so with two on screen
        // it stays first in line.
        XToast xToast = allToast.get(waitQueue.peek());
        if (xToast == null){
            return;
        }
        if (showQueue.size() >= MAX_SHOW_SIZE){
            return;
        }
        waitQueue.poll();
        if (xToast.isShowing()){
            return;
        }
        // a duration of -1 means the toast stays until removed
        if (xToast.getDuration() != -1){
            // A toast whose time ran out while it waited is dropped unshown, e.g. duration 2000
            // with a start 2500 ms ago, and the next one is tried.
            if (System.currentTimeMillis() - xToast.getStartTime() > xToast.getDuration()){
                allToast.remove(xToast.getToken());
                showNextToast();
                return;
            }
        }
        for (long token : showQueue){
            if (token == xToast.getToken()){
                return;
            }
        }
        showQueue.offer(xToast.getToken());
        // Showing goes through a message so the view is attached on the main looper.
        Message message = Message.obtain();
        message.what = SHOW_TOAST;
        message.obj = xToast;
        sendMessage(message);
    }

    /**
     * The disappear listener is called without a null check, so every toast must carry one.
     */
    public void hideToast(final XToast xToast) {
        LogUtil.e("XToast", "hideToast1:"+ xToast.getToken());
        xToast.getViewGroup().removeView(xToast.getView());
        showQueue.remove(xToast.getToken());
        allToast.remove(xToast.getToken());

        LogUtil.e("XToast", "hideToast2:"+ xToast.getToken());
        xToast.getOnDisappearListener().onDisappear(xToast);
        sendEmptyMessage(SHOW_NEXT_TOAST);
    }

    private void showToast(XToast mToast) {
        if (mToast.isShowing()){
            return;
        }

        if (!allToast.containsKey(mToast.getToken())){
            return;
        }

        LogUtil.e("XToast", "showToast:"+ mToast.getToken());
        mToast.getViewGroup().addView(mToast.getView());
        if (mToast.getDuration() != -1) {
            Message message = Message.obtain();
            message.what = HIDE_TOAST;
            // The toast itself is the message object, which is what remove() matches to cancel
            // this hide.
            message.obj = mToast;
            sendMessageDelayed(message, mToast.getDuration());
        }
    }
}
