/*
 * Base activity that checks the app status on creation: when it is recycled, the activity restarts
 * the app from its launch activity, finishes, and blocks its own layout setup. In the normal case,
 * setContentView makes the status bar translucent, switches it to dark mode and then calls the
 * initView hook. The int constants select enter and exit animation pairs, either applied right
 * after start or finish, or built as ActivityOptionsCompat. One bottom wait dialog is created
 * lazily and dismissed in onDestroy.
 */
package com.talsanor.smartlife;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityOptionsCompat;

import com.talsanor.common.dialog.BottomWaitDialog;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.SystemUiUtils;
import com.talsanor.common.utils.ToastManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseActivity extends LanguageActivity {

    /**
     * No members and source retention only. It marks ints that should be one of the five
     * transition constants, but nothing checks the value.
     */
    @Retention(RetentionPolicy.SOURCE)
    protected @interface TransitionType {
    }

    /**
     * Values 0 to 4 pick the animation pair in pendingTransition and addTransition. The trailing
     * notes give the direction and the enter and exit animations.
     */
    protected final static int InEnd = 0;     //end  push_right_in push_left_out
    protected final static int InStart = 1;   //start   push_left_in push_right_out
    protected final static int InUp = 2;      //up  push_up_in push_down_out
    protected final static int InDown = 3;    //down  push_down_in push_up_out
    protected final static int InAlpha = 4;   //alpha  push_alpha_in push_alpha_out
    private BottomWaitDialog bottomWaitDialog;
    /**
     * Set to false only by the recycle branch of onCreate, so that the guarded setContentView
     * overloads inflate nothing and skip initView while the activity is finishing.
     */
    private boolean isCanInit = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This static AppCompat switch affects the whole app, so setting it in every activity's
        // onCreate repeats the same global setting.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // In the recycled case, no UI is built. The app's launch activity is started with
        // CLEAR_TOP and this activity finishes itself.
        if (AppStatusManager.INSTANCE.getAppStatus() == AppStatusManager.STATUS_RECYCLE) {
            isCanInit = false;
            //app 被系统回收
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(launch);
            } else {
                Intent intent = new Intent();
                intent.setClassName(this, "com.talsanor.smartlife.launch.LaunchActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public void setContentView(View view) {
        // initView runs after the layout is set, so subclasses can look up views there.
        if (isCanInit){
            super.setContentView(view);

            SystemUiUtils.enableTranslucentStatus(this);
            SystemUiUtils.enableDarkMode(this, true);
            initView();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (isCanInit) {
            super.setContentView(layoutResID);

            SystemUiUtils.enableTranslucentStatus(this);
            SystemUiUtils.enableDarkMode(this, true);//顶部状态
            initView();
        }
    }

    /**
     * Skips translucent status and ignores isCanInit, so it sets the layout and calls initView
     * even on the recycle path.
     */
    public void setContentViewNoTranslucentStatus(View view){
        super.setContentView(view);
        SystemUiUtils.enableDarkMode(this, true);
        initView();
    }


    /**
     * Empty hook that runs once for each successful setContentView call.
     */
    protected void initView() {

    }

    public void showToast(String msg) {
        ToastManager.getInstance().showLong(msg);
    }

    /**
     * Resolves the string here, while BaseFragment passes the resource id straight to
     * ToastManager.
     */
    public void showToast(int msg) {
        showToast(this.getString(msg));
    }

    protected void openWeb(String web) {
        if (!StringUtil.isEmpty(web)) {
            // 打开自带浏览器
            Intent intent = new Intent();
            Uri content_url = Uri.parse(web);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    /**
     * If startActivity throws, the exception is dropped and no transition is applied. The
     * For-Result and Alpha variants below behave the same way.
     */
    public void startActivityInRight(Intent intent) {
        try {
            startActivity(intent);
            pendingTransition(InEnd);
        } catch (Exception ignored) {
        }
    }

    public void startActivityInRightForResult(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
            pendingTransition(InEnd);
        } catch (Exception ignored) {
        }
    }

    public void startActivityInAlpha(Intent intent) {
        try {
            startActivity(intent);
            pendingTransition(InAlpha);
        } catch (Exception ignored) {
        }
    }

    /**
     * Finishes first, then uses the InStart pair: push_left_in for the activity below and
     * push_right_out for this one.
     */
    public void finishOutRight() {
        finish();
        pendingTransition(InStart);
    }

    /**
     * Uses the InUp pair, push_up_in and push_down_out.
     */
    public void finishOutDown(){
        finish();
        pendingTransition(InUp);
    }

    public void finishOutAlpha() {
        finish();
        pendingTransition(InAlpha);
    }

    /**
     * overridePendingTransition only affects the transition that was just requested, so callers
     * invoke this right after startActivity or finish. Values outside the five constants do
     * nothing.
     */
    private void pendingTransition(@TransitionType int transitionType) {
        switch (transitionType) {
            case InUp:
                overridePendingTransition(R.anim.push_up_in, R.anim.push_down_out);
                break;
            case InDown:
                overridePendingTransition(R.anim.push_down_in, R.anim.push_up_out);
                break;
            case InStart:
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                break;
            case InEnd:
                overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                break;
            case InAlpha:
                overridePendingTransition(R.anim.push_alpha_in, R.anim.push_alpha_out);
                break;
        }
    }

    /**
     * Builds options to pass to a later start call, not applied to anything yet. Unknown values
     * fall through the default case to the InEnd pair, so addTransition(7) gives push_right_in and
     * push_left_out.
     */
    protected ActivityOptionsCompat addTransition(@TransitionType int transitionType) {
        ActivityOptionsCompat animation;
        switch (transitionType) {
            case InUp:
                animation = ActivityOptionsCompat.makeCustomAnimation(this,
                        R.anim.push_up_in, R.anim.push_down_out);
                break;
            case InDown:
                animation = ActivityOptionsCompat.makeCustomAnimation(this,
                        R.anim.push_down_in, R.anim.push_up_out);
                break;
            case InStart:
                animation = ActivityOptionsCompat.makeCustomAnimation(this,
                        R.anim.push_left_in, R.anim.push_right_out);
                break;
            case InAlpha:
                animation = ActivityOptionsCompat.makeCustomAnimation(this,
                        R.anim.push_alpha_in, R.anim.push_alpha_out);
                break;
            default:
            case InEnd:
                animation = ActivityOptionsCompat.makeCustomAnimation(this,
                        R.anim.push_right_in, R.anim.push_left_out);
                break;
        }

        return animation;
    }

    public void showBottomWait(int msg) {
        if (bottomWaitDialog == null) {
            bottomWaitDialog = new BottomWaitDialog(this);
        }

        bottomWaitDialog.setTipMag(msg);

        if (!bottomWaitDialog.isShowing()) bottomWaitDialog.show();
    }

    /**
     * True shows the dialog with whatever message it last held; false dismisses it.
     */
    public void showBottomWait(boolean isShow) {
        if (isShow) {
            if (bottomWaitDialog == null) {
                bottomWaitDialog = new BottomWaitDialog(this);
            }

            if (!bottomWaitDialog.isShowing()) bottomWaitDialog.show();
        } else {
            dismissBottomWait();
        }
    }

    public void dismissBottomWait() {
        if (bottomWaitDialog != null && bottomWaitDialog.isShowing()) {
            bottomWaitDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the bottom wait dialog so it is not left showing after the activity is
        // destroyed.
        dismissBottomWait();
    }
}
