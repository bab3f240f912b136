/*
 * Wraps a screen's content under a shared title bar. A vertical LinearLayout holds the inflated
 * title layout on top and the content view below. Each constructor builds this wrapper and then
 * makes this object the click handler for five title views. onClick routes each click by view id
 * to one of three OnTitleBarClickListener callbacks. The setters change the title views' text,
 * images, colors, visibility and layout in place, and getRootLayout returns the wrapper for the
 * caller to display.
 */
package com.talsanor.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.talsanor.common.utils.DimensionUtil;
import com.talsanor.common.utils.SystemUiUtils;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.TitleBinding;

public class TitleBar implements View.OnClickListener {

    /**
     * The wrapper that holds both the title bar and the content.
     */
    private final LinearLayout rootLayout;
    /**
     * Generated binding of the title layout. Its fields are the views that the setters change.
     */
    private final TitleBinding titleBar;
    /**
     * The single click receiver. It may be null, in which case clicks are dropped.
     */
    private OnTitleBarClickListener mListener;

    /**
     * The content layout is inflated with no parent, so its root loses the layout attributes from
     * the resource. The explicit MATCH_PARENT params replace them.
     */
    public TitleBar(Activity activity, @LayoutRes int resId) {
        rootLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(params);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(activity);
        titleBar = TitleBinding.inflate(inflater);
        rootLayout.addView(titleBar.getRoot());
        View contentView = inflater.inflate(resId, null);
        contentView.setLayoutParams(params);
        rootLayout.addView(contentView);
        initTitleBar(activity.getWindow());
    }

    /**
     * For a content view of an activity: the window comes from the view's activity.
     */
    public TitleBar(View contentView) {
        // The cast throws ClassCastException when the view's context is not an Activity, for
        // example when it is a wrapped context.
        this(((Activity) contentView.getContext()).getWindow(), contentView);
    }

    /**
     * contentView must not already have a parent, because addView throws IllegalStateException for
     * a child attached elsewhere.
     */
    public TitleBar(Window window, View contentView) {
        rootLayout = new LinearLayout(contentView.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(params);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        titleBar = TitleBinding.inflate(LayoutInflater.from(contentView.getContext()));
        rootLayout.addView(titleBar.getRoot());
        contentView.setLayoutParams(params);
        rootLayout.addView(contentView);
        initTitleBar(window);
    }

    private void initTitleBar(Window window) {
        // The window and the title root go to SystemUiUtils.setTitleBarPadding. The five views
        // registered below are the only ones onClick recognises.
        SystemUiUtils.setTitleBarPadding(window, titleBar.getRoot());
        titleBar.titleBack.setOnClickListener(this);
        titleBar.titleEnd.setOnClickListener(this);
        titleBar.titleStartTv.setOnClickListener(this);
        titleBar.titleEndTv.setOnClickListener(this);
        titleBar.titleEndSecond.setOnClickListener(this);
    }

    /**
     * true gives the title, subtitle and both side texts black-based color resources and tints the
     * back icon black; false uses the white-based ones. The icon drawable is mutated first so its
     * tint does not spread to other views sharing the same drawable.
     */
    public void enableDarkMode(boolean isDarkMode) {
        Context context = titleBar.titleMain.getContext();
        if (context == null) {
            return;
        }
        if (isDarkMode) {
            titleBar.titleMain.setTextColor(ContextCompat.getColor(context, R.color.black_90));
            titleBar.titleSubtitle.setTextColor(ContextCompat.getColor(context, R.color.black_50));
            titleBar.titleStartTv.setTextColor(ContextCompat.getColor(context, R.color.black_80));
            titleBar.titleEndTv.setTextColor(ContextCompat.getColor(context, R.color.black_80));

            titleBar.titleBack.getDrawable().mutate().setTint(Color.BLACK);
        } else {
            titleBar.titleMain.setTextColor(ContextCompat.getColor(context, R.color.white_90));
            titleBar.titleSubtitle.setTextColor(ContextCompat.getColor(context, R.color.white_50));
            titleBar.titleStartTv.setTextColor(ContextCompat.getColor(context, R.color.white_80));
            titleBar.titleEndTv.setTextColor(ContextCompat.getColor(context, R.color.white_80));

            titleBar.titleBack.getDrawable().mutate().setTint(Color.WHITE);
        }
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Paints the wrapper, so it shows behind both the bar and the content wherever they are
     * transparent. setTitleBackground paints only the bar.
     */
    public void setBackground(int resid) {
        if (rootLayout != null) {
            rootLayout.setBackgroundResource(resid);
        }
    }

    public void setBackgroundColor(int color) {
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(color);
        }
    }

    /**
     * Affects only the title bar's root view, not the content below it.
     */
    public void setTitleBackgroundColor(@ColorInt int color) {
        titleBar.getRoot().setBackgroundColor(color);
    }

    public void setTitleBackground(int resid) {
        titleBar.getRoot().setBackgroundResource(resid);
    }

    public void setTitleMain(int resid) {
        titleBar.titleMain.setText(resid);
    }

    public void setTitleMain(String text) {
        titleBar.titleMain.setText(text);
    }

    public void setTitleMainColor(@ColorInt int color) {
        titleBar.titleMain.setTextColor(color);
    }

    public void setTitleSubtitle(int resid) {
        titleBar.titleSubtitle.setText(resid);
    }

    public void setTitleSubtitle(String text) {
        titleBar.titleSubtitle.setText(text);
    }

    public void setTitleSubtitleColor(@ColorInt int color) {
        titleBar.titleSubtitle.setTextColor(color);
    }

    /**
     * Changes only the back icon. The start text is controlled by the setStartTV methods.
     */
    public void setStartImg(int resid) {
        titleBar.titleBack.setImageResource(resid);
        setContentDescription(titleBar.titleBack, resid);
    }

    /**
     * Hides or shows only the back icon. setStartTVVisibility handles the start text.
     */
    public void setStartVisibility(int visibility) {
        titleBar.titleBack.setVisibility(visibility);
    }

    /**
     * Both start-text setters make the view visible first, so setting text is enough to show it.
     */
    public void setStartTV(int resid) {
        titleBar.titleStartTv.setVisibility(View.VISIBLE);
        titleBar.titleStartTv.setText(resid);
    }

    public void setStartTV(String text) {
        titleBar.titleStartTv.setVisibility(View.VISIBLE);
        titleBar.titleStartTv.setText(text);
    }

    public void setStartTVVisibility(int visibility) {
        titleBar.titleStartTv.setVisibility(visibility);
    }

    public void setStartTVTEXTColor(int color) {
        titleBar.titleStartTv.setTextColor(color);
    }

    public void setStartTVBackground(int resid) {
        titleBar.titleStartTv.setBackgroundResource(resid);
    }

    /**
     * Replaces the start text's layout params entirely: the given width, a 27dp height, a 13.33dp
     * left margin, aligned to the parent's start and centred vertically. Any rules from the layout
     * file are lost.
     */
    public void setStartTVWidth(int width) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, ((int) DimensionUtil.dp2px(27)));
        params.setMargins((int) DimensionUtil.dp2px(13.33f), 0, 0, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBar.titleStartTv.setLayoutParams(params);
    }

    /**
     * Unlike setEndImg, this does not make the second icon visible; use setEndSecondVisibility for
     * that.
     */
    public void setEndImgSecond(int resid) {
        titleBar.titleEndSecond.setImageResource(resid);
        setContentDescription(titleBar.titleEndSecond, resid);
    }

    /**
     * Fades only the end icon; the end text and second icon keep their alpha.
     */
    public void setEndImgAlpha(float alpha) {
        titleBar.titleEnd.setAlpha(alpha);
    }

    /**
     * VISIBLE sets 95dp side margins on both title and subtitle. Any other value, INVISIBLE
     * included, sets 60dp. The params are changed in place, so requestLayout is needed for the new
     * margins to take effect.
     */
    public void setEndSecondVisibility(int visibility) {
        // This cast requires the title to sit in a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBar.titleMain.getLayoutParams();
        if (visibility == View.VISIBLE) {
            params.setMargins((int) DimensionUtil.dp2px(95), 0, (int) DimensionUtil.dp2px(95), 0);
            titleBar.titleMain.requestLayout();
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) titleBar.titleSubtitle.getLayoutParams();
            params2.setMargins((int) DimensionUtil.dp2px(95), 0, (int) DimensionUtil.dp2px(95), 0);
        } else {
            params.setMargins((int) DimensionUtil.dp2px(60), 0, (int) DimensionUtil.dp2px(60), 0);
            titleBar.titleMain.requestLayout();
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) titleBar.titleSubtitle.getLayoutParams();
            params3.setMargins((int) DimensionUtil.dp2px(60), 0, (int) DimensionUtil.dp2px(60), 0);
        }
        titleBar.titleSubtitle.requestLayout();
        titleBar.titleEndSecond.setVisibility(visibility);
    }

    /**
     * Shows the end icon as well as setting its image.
     */
    public void setEndImg(int resId) {
        titleBar.titleEnd.setVisibility(View.VISIBLE);
        titleBar.titleEnd.setImageResource(resId);
        setContentDescription(titleBar.titleEnd, resId);
    }

    /**
     * This overload takes the description text directly and puts it on the end icon.
     */
    public void setEndImg(int resId, CharSequence contentDescription) {
        titleBar.titleEnd.setVisibility(View.VISIBLE);
        titleBar.titleEnd.setImageResource(resId);
        titleBar.titleEnd.setContentDescription(contentDescription);
    }

    /**
     * A single-color tint list applies to every state and replaces any tint from the layout.
     */
    public void setEndImgColor(@ColorInt int color) {
        titleBar.titleEnd.setImageTintList(ColorStateList.valueOf(color));
    }

    public void setEndVisibility(int visibility) {
        titleBar.titleEnd.setVisibility(visibility);
    }

    /**
     * Both end-text setters make the view visible first, like their start-side counterparts.
     */
    public void setEndTV(int resid) {
        titleBar.titleEndTv.setVisibility(View.VISIBLE);
        titleBar.titleEndTv.setText(resid);
    }

    public void setEndTV(CharSequence text) {
        titleBar.titleEndTv.setVisibility(View.VISIBLE);
        titleBar.titleEndTv.setText(text);
    }

    public void setEndTVVisibility(int visibility) {
        titleBar.titleEndTv.setVisibility(visibility);
    }

    public void setEndTVTextColor(int color) {
        titleBar.titleEndTv.setTextColor(color);
    }

    public void setEndTVBackground(int resid) {
        titleBar.titleEndTv.setBackgroundResource(resid);
    }

    /**
     * Mirror of setStartTVWidth for the end text: a 13.33dp right margin, aligned to the parent's
     * end and centred vertically.
     */
    public void setEndTVWidth(int width) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, ((int) DimensionUtil.dp2px(27)));
        params.setMargins(0, 0, ((int) DimensionUtil.dp2px(13.33f)), 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBar.titleEndTv.setLayoutParams(params);
    }

    /**
     * Only one listener is kept. A new call replaces the old one, and null stops the callbacks.
     */
    public void setOnTitleBarClickListener(OnTitleBarClickListener onTitleBarClickListener) {
        mListener = onTitleBarClickListener;
    }

    @Override
    public void onClick(View view) {
        // The back icon and the start text both map to onStartClick, the end icon and end text to
        // onEndClick, and the second end icon to onEndSecondClick. Other ids are ignored.
        if (view.getId() == R.id.title_back
                || view.getId() == R.id.title_start_tv) {
            if (mListener != null) {
                mListener.onStartClick();
            }
        } else if (view.getId() == R.id.title_end
                || view.getId() == R.id.title_end_tv) {
            if (mListener != null) {
                mListener.onEndClick();
            }
        } else if (view.getId() == R.id.title_end_second) {
            if (mListener != null) {
                mListener.onEndSecondClick();
            }
        }
    }

    private void setContentDescription(View view, int resId) {
    }

    /**
     * Callbacks for the three click targets. Each one fires only while a listener is set.
     */
    public interface OnTitleBarClickListener {
        void onStartClick();

        void onEndClick();

        void onEndSecondClick();
    }
}
