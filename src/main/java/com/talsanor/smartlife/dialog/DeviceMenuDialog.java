/*
 * Drop-down menu inflated once from a ViewStub that shows the given strings in a list. show and
 * dismiss animate the backdrop and the top panel and tell an optional visibility listener. Tapping
 * a row dismisses the menu, then passes the row position to the item listener. The close view and
 * the blank-area view both dismiss through onClick. onDestroy detaches the list and drops its
 * references.
 */
package com.talsanor.smartlife.dialog;

import android.view.View;
import android.view.ViewStub;
import android.view.accessibility.AccessibilityNodeInfo;

import com.talsanor.common.adapter.DialogListAdapter;
import com.talsanor.common.utils.AnimationUtils;
import com.talsanor.common.utils.SystemUiUtils;
import com.talsanor.common.widget.CHListView;
import com.talsanor.smartlife.R;

/**
 * 从 ViewStub 加载的下拉菜单
 **/
public class DeviceMenuDialog implements View.OnClickListener {
    private View menuConnect, menuDialog;
    private OnItemClickListener listener;
    private OnVisibilityChangeListener mChangeListener;
    private String mac;
    private String[] items;
    private DialogListAdapter listAdapter;
    private CHListView listView;

    public DeviceMenuDialog(ViewStub stub, String[] items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        // items must be non-null and hold at least one entry; an empty array fails here before
        // anything is inflated.
        if (items.length == 0) {
            throw new ArrayIndexOutOfBoundsException("items length must > 0");
        }
        initMenuDialog(stub);
    }

    public void addChangeListener(OnVisibilityChangeListener listener) {
        this.mChangeListener = listener;
    }

    private void initMenuDialog(ViewStub stub) {
        // A null stub leaves menuDialog null, so show and dismiss then do nothing.
        if (menuDialog != null || stub == null) {
            return;
        }
        menuDialog = stub.inflate();
        menuConnect = menuDialog.findViewById(R.id.more_menu_connect);
        listView = menuDialog.findViewById(R.id.more_menu_list);

        menuDialog.findViewById(R.id.more_menu_close).setOnClickListener(this);
        menuDialog.findViewById(R.id.more_menu_kong).setOnClickListener(this);

        SystemUiUtils.setTitleBarPadding(menuConnect);

        listAdapter = new DialogListAdapter(menuDialog.getContext(), items, 48);
        listView.setAdapter(listAdapter);
        // dismiss runs before the callback, so onDismiss has already fired when onItemClick
        // receives the position.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    public void show() {
        if (menuDialog == null || menuConnect == null) {
            return;
        }
        if (mChangeListener != null) {
            mChangeListener.onShow();
        }
        // The backdrop animates alpha from 0 to 1 while the panel slides in along Y; each view is
        // made visible right after its animation starts.
        menuDialog.startAnimation(AnimationUtils.createAlpha(0, 1, 100, 0));
        menuDialog.setVisibility(View.VISIBLE);
        menuConnect.startAnimation(AnimationUtils.createTranslateInY(-1, 300, 100));
        menuConnect.setVisibility(View.VISIBLE);
        // Accessibility focus moves to the close button, so screen readers start on it.
        menuDialog.findViewById(R.id.more_menu_close).performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    public void dismiss() {
        // Checking the panel's visibility makes repeated calls harmless: a second dismiss neither
        // restarts the exit animations nor fires onDismiss again.
        if (menuDialog == null || menuConnect.getVisibility() != View.VISIBLE) {
            return;
        }
        menuConnect.startAnimation(AnimationUtils.createTranslateOutY(-1, 300, 0));
        menuConnect.setVisibility(View.GONE);
        menuDialog.startAnimation(AnimationUtils.createAlpha(1, 0, 100, 300));
        menuDialog.setVisibility(View.GONE);
        if (mChangeListener != null) {
            mChangeListener.onDismiss();
        }
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public void setTipPosition(int position) {
        if (listAdapter != null) {
            listAdapter.setTipPosition(position);
        }
    }

    /**
     * Only the list, adapter, items and item listener are released. The views and the visibility
     * listener stay, and setTipPosition then does nothing.
     */
    public void onDestroy() {
        if (listView != null) {
            listView.setOnItemClickListener(null);
            listView.setAdapter(null);
            listView.removeAllViewsInLayout();
            listView = null;
        }
        if (listAdapter != null) {
            listAdapter = null;
        }
        if (items != null) {
            items = null;
        }
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnVisibilityChangeListener {
        void onShow();

        void onDismiss();
    }
}
