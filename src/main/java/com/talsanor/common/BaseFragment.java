/*
 * Base fragment helpers that check the fragment is still attached before reaching its activity to
 * open a browser, finish, change status-bar mode or show dialogs. Navigation goes through
 * NavHostFragment and returns null when there is no controller, so callers quietly skip
 * navigation. Each fragment instance creates its two wait dialogs lazily and reuses them across
 * show and dismiss calls.
 */
package com.talsanor.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.talsanor.common.dialog.BottomWaitDialog;
import com.talsanor.common.dialog.WaitDialog;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.SystemUiUtils;
import com.talsanor.common.utils.ToastManager;

public abstract class BaseFragment extends Fragment {
    private BottomWaitDialog bottomWaitDialog;
    private WaitDialog waitDialog;

    /**
     * Does nothing for an empty address or a detached fragment; otherwise it sends a browsable
     * ACTION_VIEW intent through the host activity.
     */
    protected void openWeb(String web) {
        if (!StringUtil.isEmpty(web) && getActivity() != null) {
            // 打开自带浏览器
            Intent intent = new Intent();
            Uri content_url = Uri.parse(web);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(content_url);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Returns null while the fragment has no activity, and enableDarkMode relies on that to skip
     * work.
     */
    protected Window getWindow() {
        if (getActivity() != null) {
            return getActivity().getWindow();
        }
        return null;
    }

    /**
     * Any exception, including one from requireActivity when detached, is swallowed. When
     * startActivity throws, the slide transition is skipped too.
     */
    public void startActivityInRight(Intent intent) {
        try {
            startActivity(intent);
            requireActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        } catch (Exception ignored) {
        }
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void finishOutRight() {
        if (getActivity() != null) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        }
    }

    /**
     * With a context, the color is resolved through ContextCompat so it respects the context's
     * theme. Otherwise it falls back to the fragment's resources.
     */
    public int getColor(int colorRes) {
        if (getContext() != null) {
            return ContextCompat.getColor(requireContext(), colorRes);
        }

        return getResources().getColor(colorRes);
    }

    public void navigate(int navigation) {
        if (getNavController() != null) {
            getNavController().navigate(navigation);
        }
    }

    /**
     * findNavController throws when this fragment is not inside a NavHost. That exception is
     * logged here and turned into null, which navigate and BaseTitleFragment check for.
     */
    public NavController getNavController() {
        try {
            return NavHostFragment.findNavController(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void enableDarkMode(boolean darkMode) {
        if (getWindow() != null) {
            SystemUiUtils.enableDarkMode(getActivity(), darkMode);
        }
    }

    protected void setTitleBarPadding(final View titleBar) {
        SystemUiUtils.setTitleBarPadding(titleBar);
    }

    protected void setNavigationPadding(final View deviceNavigation) {
        SystemUiUtils.setNavigationPadding(deviceNavigation);
    }

    protected void showToast(String msg) {
        ToastManager.getInstance().showLong(msg);
    }

    public void showToast(int msgId) {
        ToastManager.getInstance().showLong(msgId);
    }

    /**
     * Creates the dialog once and then only updates its message, calling show every time even if
     * the dialog is already visible.
     */
    protected void showWaitProgress(int msg) {
        if (getActivity() != null) {
            if (waitDialog == null) {
                waitDialog = new WaitDialog(getActivity());
            }
            waitDialog.setTipMag(msg);
            waitDialog.show();
        }
    }

    protected void dismissWaitProgress() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * Unlike showWaitProgress, show is only called when the dialog is hidden, so repeated calls
     * just replace the message text.
     */
    public void showBottomWait(int msg) {
        if (getActivity() != null) {
            if (bottomWaitDialog == null) {
                bottomWaitDialog = new BottomWaitDialog(getActivity());
            }

            bottomWaitDialog.setTipMag(msg);

            if (!bottomWaitDialog.isShowing()) bottomWaitDialog.show();
        }
    }

    public void dismissBottomWait() {
        if (bottomWaitDialog != null && bottomWaitDialog.isShowing()) {
            bottomWaitDialog.dismiss();
        }
    }
}
