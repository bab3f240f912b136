/*
 * Helpers that draw app content behind the system bars and then give the space back through
 * padding. The enable and launch methods turn off decor fitting, make the bars transparent, choose
 * light or dark bar icons, and register an insets listener on the window's content view that pads
 * a view's bottom by the navigation bar height. The height getters read the view's root window
 * insets. When there are none yet, they fall back to the platform's status_bar_height or
 * navigation_bar_height dimension, and return 0 if that is missing too.
 */
package com.talsanor.common.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

public class SystemUiUtils {

    /**
     * The listener pads bottomView, not the content view, and returns the insets unconsumed, so
     * the content's children still receive them. A view holds only one such listener, so a later
     * call to this or enableTranslucentStatus on the same window replaces it.
     */
    public static void launchBars(Window window, final View bottomView) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        View contentView = WindowCompat.requireViewById(window, android.R.id.content);
        //状态栏字体为白色
        WindowCompat.getInsetsController(window, contentView).setAppearanceLightStatusBars(false);
        //导航栏图标为白色
        WindowCompat.getInsetsController(window, contentView).setAppearanceLightNavigationBars(false);
        //底部控件留出导航栏高度
        ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, insets) -> {
            Insets navigation = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            // Left, top and right padding are set to 0, which drops any padding the view already
            // had. For example, a 48 px navigation bar gives bottomView a bottom padding of 48 px.
            bottomView.setPadding(0, 0, 0, navigation.bottom);
            return insets;
        });
    }

    /**
     * @param darkMode 白底时，字体和图标是黑色
     */
    public static void enableTranslucentStatus(Window window, boolean darkMode) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);

        //沉浸式状态栏色
        View contentView = WindowCompat.requireViewById(window, android.R.id.content);
        // Passing true asks for dark icons on a light background and false for light icons; the
        // bar itself stays transparent either way.
        WindowCompat.getInsetsController(window, contentView).setAppearanceLightStatusBars(darkMode);
        //内容底部留出导航栏高度
        ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, insets) -> {
            Insets navigation = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            // Here the content view itself is padded, so its children end above the navigation bar
            // while the status bar area stays covered by content.
            v.setPadding(0, 0, 0, navigation.bottom);
            return insets;
        });
    }

    public static void enableTranslucentStatus(Window window) {
        enableTranslucentStatus(window, false);
    }

    public static void enableDarkMode(Window window, boolean darkMode) {
        View contentView = WindowCompat.requireViewById(window, android.R.id.content);
        //白色背景，黑暗模式
        WindowCompat.getInsetsController(window, contentView).setAppearanceLightStatusBars(darkMode);
    }

    public static void setTitleBarPadding(Window window, View titleBar) {
        if (titleBar == null) {
            return;
        }
        // The height is read through the window's content view rather than titleBar, so titleBar
        // does not need to be attached yet; padding on all other sides is replaced with 0.
        titleBar.setPadding(0, getStatusBarsHeight(window), 0, 0);
    }

    public static void enableTranslucentStatus(Activity activity) {
        enableTranslucentStatus(activity.getWindow());
    }

    public static void enableDarkMode(Activity activity, boolean darkMode) {
        enableDarkMode(activity.getWindow(), darkMode);
    }

    /**
     * Pads the view's top by the status bar height, read from the view's own insets.
     */
    public static void setTitleBarPadding(View titleBar) {
        if (titleBar == null) {
            return;
        }
        // Root insets are null until titleBar is attached; in that case getStatusBarHeight falls
        // back to the resource dimension.
        titleBar.setPadding(0, getStatusBarHeight(titleBar), 0, 0);
    }

    /**
     * Pads the view's bottom by the navigation bar height, read from the view's own insets.
     */
    public static void setNavigationPadding(View view) {
        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(view);
        // With no root insets, which happens before the view is attached, the
        // navigation_bar_height resource is used instead of live insets.
        int bottom = rootInsets == null ? getNavigationBarsHeight(view.getResources())
                : rootInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        view.setPadding(0, 0, 0, bottom);
    }

    public static int getStatusBarHeight(View view) {
        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(view);
        if (rootInsets == null) {
            return getStatusBarsHeight(view.getResources());
        }
        return rootInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
    }

    /**
     * @return 状态栏高度，没有RootWindowInsets时从系统资源读取
     */
    public static int getStatusBarsHeight(Window window) {
        View contentView = WindowCompat.requireViewById(window, android.R.id.content);
        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(contentView);
        if (rootInsets == null) {
            return getStatusBarsHeight(contentView.getResources());
        }
        Insets insets = rootInsets.getInsets(WindowInsetsCompat.Type.statusBars());
        return insets.top;
    }

    public static int getNavigationBarsHeight(Window window) {
        View contentView = WindowCompat.requireViewById(window, android.R.id.content);
        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(contentView);
        if (rootInsets == null) {
            return getNavigationBarsHeight(contentView.getResources());
        }
        Insets insets = rootInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
        return insets.bottom;
    }

    private static int getStatusBarsHeight(Resources resources) {
        // getIdentifier returns 0 when no such resource exists, and that case maps to a height of
        // 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;

    }

    private static int getNavigationBarsHeight(Resources resources) {
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }
}
