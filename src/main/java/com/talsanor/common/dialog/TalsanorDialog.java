/*
 * Builds a configurable alert dialog. Callers chain setters that store the title, message,
 * buttons, list items, an input box and input filters in fields. onCreate runs when the dialog is
 * first shown; it reads those fields once to size and place the window and to reveal and fill the
 * matching parts of the dialog_alert layout. The title and input-box setters also update views
 * that already exist, but the other setters only matter if called before the first show. Button
 * and list clicks report through DialogInterface.OnClickListener with this dialog as the
 * interface, and show() pushes the stored selection into the list adapter after the layout is
 * built.
 */
package com.talsanor.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatButton;

import com.talsanor.common.adapter.DialogListAdapter;
import com.talsanor.common.utils.DimensionUtil;
import com.talsanor.common.utils.DisplayUtil;
import com.talsanor.common.utils.KeyBordUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.widget.CHListView;
import com.talsanor.smartlife.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TalsanorDialog extends Dialog {

    /**
     * Set by the first onCreate so the setup below runs only once for this instance.
     */
    private boolean isCreate = false;
    /**
     * True after setView; onCreate then still sets up the window but skips filling the built-in
     * layout.
     */
    private boolean isNewView = false;
    private View mRootView;
    /**
     * Same object as this; passed to click listeners as the DialogInterface and returned by the
     * chained setters.
     */
    private final TalsanorDialog mDialog;
    //是否可以点击任意位置消除
    private boolean canDismiss = true;
    //点击按钮是否自动消失
    private boolean autoDismiss = true;
    //窗口位置
    private int gravity = Gravity.BOTTOM;
    //动画效果
    private int animations = -1;
    //原点终点
    private int mStartY = 0;
    //弹窗标题
    private TextView title;
    private CharSequence titleStr;
    /**
     * 0 means unset. onCreate and setTitleColor apply it only when negative, which holds for any
     * ARGB int whose alpha byte is 0x80 or more, e.g. opaque black 0xFF000000 is -16777216.
     */
    private int titleColor = 0;
    /**
     * -1 keeps the layout's size; any positive value is applied in sp.
     */
    private float titleSize = -1;
    //弹窗内容
    private CharSequence msgStr;
    private int msgGravity = Gravity.CENTER;
    /**
     * Applied whenever non-zero, unlike the title and button colours, which must be negative.
     */
    private int msgColor = 0;
    private float msgSize = -1;
    //弹窗按钮
    private boolean showButtonOne = false;
    /**
     * Exclusive with showButtonOne: each show method clears the other flag.
     */
    private boolean showButtonTow = false;
    private String leftStr, rightStr;
    private Typeface rightTypeface;
    /**
     * Like titleColor, these two are applied only when negative.
     */
    private int leftColor = 0;
    private int rightColor = 0;
    private DialogInterface.OnClickListener leftListener, rightListener;
    //弹窗展示
    private int maxShowItems = 0;
    /**
     * -1 means no selection, and it also turns off row highlighting on click.
     */
    private int selectPosition = -1;
    private String[] items;
    private CharSequence functionTipStr;
    /**
     * Set by setAdapter or built in onCreate from items; when both exist, the items-based adapter
     * replaces the other.
     */
    private ListAdapter listAdapter;
    /**
     * Top padding of the list block in pixels, passed straight to setPadding.
     */
    private int listPaddingTop = (int) DimensionUtil.dp2px(10);
    private DialogInterface.OnClickListener itemListener;
    //输入框
    private final List<InputFilter> inputFilterList = new ArrayList<>();
    private EditText dialogEdit;
    /**
     * Set by every input-box setter; onCreate shows the edit area only when true.
     */
    private boolean usEdit = false;
    private String editText, editHint;
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private int editGravity = Gravity.START;

    @IntDef({Gravity.TOP,
            Gravity.BOTTOM,
            Gravity.CENTER})
    @Retention(RetentionPolicy.SOURCE)
    private @interface WinGravity {
    }


    public TalsanorDialog(Context context) {
        this(context, R.style.Common_AlertDialog);
    }

    public TalsanorDialog(Context context, int themeResId) {
        super(context, themeResId);
        mDialog = this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog calls onCreate on its first show; the flag turns any later call into a no-op
        // after super, so views and listeners are not bound twice.
        if (isCreate) {
            return;
        }
        isCreate = true;

        Objects.requireNonNull(getWindow()).setGravity(gravity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A view from setView is kept; otherwise the stock layout is inflated with no parent.
        if (mRootView == null) {
            mRootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_alert, null);
        }
        setContentView(mRootView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Non-bottom windows get a side margin: width is the screen width minus dp2px(47), e.g.
        // 1080 - 141 = 939 px if dp2px(47) returns 141. Bottom windows span the full width. An
        // animation from setAnimations overrides the default picked here.
        if (gravity != Gravity.BOTTOM) {
            if (animations == -1) {
                animations = R.style.Dialog_Anim_Center;
            }
            params.width = (int) (DisplayUtil.getScreenWidth() - DimensionUtil.dp2px(47));
        } else {
            if (animations == -1) {
                animations = R.style.Dialog_Anim_Bottom;
            }
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // y is the offset from the gravity edge, so with BOTTOM a positive mStartY lifts the
        // window.
        params.y = mStartY;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(params);

        getWindow().setWindowAnimations(animations);

        // One flag controls both back-key and outside-touch cancelling; it also gates auto-dismiss
        // on button clicks below.
        setCancelable(canDismiss);
        setCanceledOnTouchOutside(canDismiss);
        // A custom view lacks the built-in ids, so binding stops here.
        if (isNewView) {
            return;
        }
        // Each section is made visible only when its data is present. The title view is kept in
        // title so later setTitle calls can change it live.
        if (titleStr != null && !StringUtil.isEmpty(titleStr.toString())) {
            //初始化标题
            title = mRootView.findViewById(R.id.dialog_title);
            title.setVisibility(View.VISIBLE);
            title.setText(titleStr);
            if (titleColor < 0) {
                title.setTextColor(titleColor);
            }
            if (titleSize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            }
        }


        if (msgStr != null && !StringUtil.isEmpty(msgStr.toString())) {
            //初始化内容
            TextView tvMsg = mRootView.findViewById(R.id.dialog_message);
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msgStr);
            tvMsg.setGravity(msgGravity);
            if (msgColor != 0) {
                tvMsg.setTextColor(msgColor);
            }
            if (msgSize > 0) {
                tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, msgSize);
            }
        }

        //编辑框
        if (usEdit) {
            mRootView.findViewById(R.id.dialog_edit_layout).setVisibility(View.VISIBLE);
            dialogEdit = mRootView.findViewById(R.id.dialog_edit);
            dialogEdit.setGravity(editGravity);
            dialogEdit.setInputType(inputType);

            // Filters are set only when some were added, so otherwise the layout's own filters
            // remain.
            if (!inputFilterList.isEmpty()) {
                dialogEdit.setFilters(inputFilterList.toArray(new InputFilter[0]));
            }

            // The clear button empties the field, and the watcher hides it whenever the text is
            // empty and shows it otherwise.
            View clear = mRootView.findViewById(R.id.dialog_edit_clear);
            clear.setOnClickListener(v -> dialogEdit.setText(""));
            dialogEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence.length() == 0) {
                        clear.setVisibility(View.GONE);
                    } else {
                        clear.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // setText fires onTextChanged, so the clear button shows for preset text; the cursor
            // then moves to the end.
            if (!StringUtil.isEmpty(editText)) {
                dialogEdit.setText(editText);
                dialogEdit.setSelection(dialogEdit.getText().length());
            }
            if (!StringUtil.isEmpty(editHint)) {
                dialogEdit.setHint(editHint);
            }
        }

        //列表
        if (listAdapter != null || (items != null && items.length > 0)) {
            View view = mRootView.findViewById(R.id.dialog_list_layout);
            view.setVisibility(View.VISIBLE);
            view.setPadding(0, listPaddingTop, 0, 0);
            mRootView.findViewById(R.id.dialog_list_top_line).setVisibility(View.VISIBLE);
            CHListView listView = mRootView.findViewById(R.id.dialog_listview);
            // Items take priority: any adapter from setAdapter is replaced by one built with the
            // window gravity.
            if (items != null && items.length > 0) {
                listAdapter = new DialogListAdapter(getContext(), items, gravity);
            }
            listView.setMaxShowItems(maxShowItems);
            // E.g. maxShowItems 5 with 8 entries shows the bottom divider; 0 never shows it.
            if (maxShowItems > 0 && listAdapter.getCount() > maxShowItems) {
                mRootView.findViewById(R.id.dialog_list_buttom_line).setVisibility(View.VISIBLE);
            }
            listView.setAdapter(listAdapter);
            // The highlight moves to the tapped row only for a DialogListAdapter with a selection
            // set up. The listener gets this dialog and the row index, and the dialog stays open.
            listView.setOnItemClickListener((adapterView, view1, position, l) -> {
                if (selectPosition != -1) {
                    if (listAdapter instanceof DialogListAdapter) {
                        ((DialogListAdapter) listAdapter).setSelectPosition(position);
                    }
                }
                if (itemListener != null) {
                    itemListener.onClick(mDialog, position);
                }
            });
        }

        //按钮
        if (showButtonTow) {
            // leftStr, leftColor and leftListener are shared with one-button mode.
            mRootView.findViewById(R.id.dialog_button2).setVisibility(View.VISIBLE);
            //功能按钮
            AppCompatButton leftButton = mRootView.findViewById(R.id.dialog_button_left);
            AppCompatButton rightButton = mRootView.findViewById(R.id.dialog_button_right);
            TextView functionTip = mRootView.findViewById(R.id.dialog_function_tip);
            functionTip.setVisibility(View.VISIBLE);
            // Empty strings keep the layout's default labels.
            if (!StringUtil.isEmpty(leftStr)) {
                leftButton.setText(leftStr);
            }
            if (!StringUtil.isEmpty(rightStr)) {
                rightButton.setText(rightStr);
            }
            if (!TextUtils.isEmpty(functionTipStr)) {
                functionTip.setText(functionTipStr);
            }
            if (rightTypeface != null) {
                rightButton.setTypeface(rightTypeface);
            }
            if (leftColor < 0) {
                leftButton.setTextColor(leftColor);
            }
            if (rightColor < 0) {
                rightButton.setTextColor(rightColor);
            }
            // The keyboard closes first. With a listener, the dialog dismisses before the callback
            // only if both canDismiss and autoDismiss are true, so setCanDismiss(false) also keeps
            // it open on clicks. Without a listener the click always dismisses. Reports which = 0.
            leftButton.setOnClickListener(v -> {
                KeyBordUtil.close(v, getContext());
                if (leftListener != null) {
                    if (canDismiss && autoDismiss) {
                        dismiss();
                    }
                    leftListener.onClick(mDialog, 0);
                } else {
                    dismiss();
                }
            });
            // Same rules as the left button, reporting which = 1.
            rightButton.setOnClickListener(v -> {
                KeyBordUtil.close(v, getContext());
                if (rightListener != null) {
                    if (canDismiss && autoDismiss) {
                        dismiss();
                    }
                    rightListener.onClick(mDialog, 1);
                } else {
                    dismiss();
                }
            });
        }
        // The button setters keep this flag and showButtonTow exclusive, so only one button row is
        // bound.
        if (showButtonOne) {
            // 确定按钮
            TextView oneButton = mRootView.findViewById(R.id.dialog_button1);
            TextView functionTip = mRootView.findViewById(R.id.dialog_function_tip);
            oneButton.setVisibility(View.VISIBLE);
            functionTip.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(leftStr)) {
                oneButton.setText(leftStr);
            }
            if (!TextUtils.isEmpty(functionTipStr)) {
                functionTip.setText(functionTipStr);
            }
            // Same negative-int rule as the title colour. leftColor also colours the left button
            // in two-button mode.
            if (leftColor < 0) {
                oneButton.setTextColor(leftColor);
            }
            // Same dismiss rules as the left button in two-button mode, reporting which = 0.
            oneButton.setOnClickListener(v -> {
                KeyBordUtil.close(v, getContext());
                if (leftListener != null) {
                    if (canDismiss && autoDismiss) {
                        dismiss();
                    }
                    leftListener.onClick(mDialog, 0);
                } else {
                    dismiss();
                }
            });
        }
    }


    /**
     * super.show runs onCreate on the first show, and onCreate builds the DialogListAdapter from
     * items. Only after that can selectPosition be pushed into it. Each later show re-applies the
     * latest setSelectPosition value.
     */
    @Override
    public void show() {
        super.show();
        if (items != null && items.length > 0) {
            if (listAdapter instanceof DialogListAdapter) {
                ((DialogListAdapter) listAdapter).setSelectPosition(selectPosition);
            }
        }
    }


    /**
     * 自定义layout
     *
     * @param view 自定义的View
     */
    public void setView(View view) {
        // Has effect only before the first show, because onCreate reads mRootView once.
        this.mRootView = view;
        this.isNewView = true;
    }

    /**
     * 设置自定义动画效果
     *
     * @param animations 动画
     */
    public TalsanorDialog setAnimations(@StyleRes int animations) {
        this.animations = animations;
        return this;
    }

    /**
     * 点击布局空白处是否可以取消
     *
     * @param canDismiss 是否可以
     */
    public TalsanorDialog setCanDismiss(boolean canDismiss) {
        this.canDismiss = canDismiss;
        return this;
    }

    /**
     * 点击按钮自动取消
     *
     * @param autoDismiss 是否可以
     */
    public TalsanorDialog setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public TalsanorDialog setBackGroundColor(int color) {
        return mDialog;
    }

    /**
     * 设置弹窗位置
     * 目前仅支持TOP、BOTTOM、CENTER
     *
     * @param gravity 位置
     *                Gravity.TOP
     *                Gravity.BOTTOM
     *                Gravity.CENTER
     */
    public TalsanorDialog setGravity(@WinGravity int gravity) {
        // Read only in onCreate. Any value other than BOTTOM gets the narrowed width and the
        // centre animation.
        this.gravity = gravity;
        return mDialog;
    }

    /**
     * 设置原点位置
     *
     * @param startY 位置
     */
    public TalsanorDialog setStartY(int startY) {
        // Pixel offset copied into the window's y in onCreate.
        mStartY = startY;
        return mDialog;
    }

    /************弹窗标题************/

    /**
     * 设置弹窗标题
     *
     * @param resId 内容
     */
    public TalsanorDialog setTitleText(int resId) {
        setTitleText(getContext().getString(resId));
        return mDialog;
    }

    /**
     * 设置弹窗标题
     *
     * @param str 内容
     */
    public TalsanorDialog setTitleText(CharSequence str) {
        // title is bound only after onCreate found a title, so before that only the field changes.
        titleStr = str;
        if (title != null) {
            title.setText(str);
        }
        return mDialog;
    }


    /**
     * 设置弹窗标题颜色
     *
     * @param titleColor 颜色
     */
    public TalsanorDialog setTitleColor(@ColorInt int titleColor) {
        this.titleColor = titleColor;
        // Same negative-only rule as in onCreate.
        if (title != null && titleColor < 0) {
            title.setTextColor(titleColor);
        }
        return mDialog;
    }

    /**
     * 设置弹窗标题大小
     *
     * @param titleSize 大小
     */
    public TalsanorDialog setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        if (title != null && titleSize > 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        }
        return mDialog;
    }

    /********** 弹窗内容 *****************/

    /**
     * 设置内容信息
     *
     * @param resId 内容
     */
    public TalsanorDialog setMessage(int resId) {
        setMessage(getContext().getString(resId));
        return mDialog;
    }

    /**
     * 设置内容信息
     *
     * @param msgStr 内容
     */
    public TalsanorDialog setMessage(CharSequence msgStr) {
        // Stored only; onCreate reads this and the other message fields, so set them before the
        // first show.
        this.msgStr = msgStr;
        return mDialog;
    }

    /**
     * 设置内容信息
     *
     * @param gravity 内容位置
     *                Gravity.CENTER
     *                Gravity.START
     *                Gravity.END
     */
    public TalsanorDialog setMessageGravity(int gravity) {
        this.msgGravity = gravity;
        return mDialog;
    }


    /**
     * 设置内容信息
     *
     * @param color 颜色
     */
    public TalsanorDialog setMessageColor(@ColorInt int color) {
        this.msgColor = color;
        return mDialog;
    }

    /**
     * 设置内容信息
     *
     * @param size 大小
     */
    public TalsanorDialog setMessageSize(float size) {
        this.msgSize = size;
        return mDialog;
    }

    /**************   弹窗按钮   ************/

    /**
     * 显示是一个按钮
     */
    public TalsanorDialog showButtonOne() {
        // Switches to one-button mode; any later two-button setter switches back.
        showButtonOne = true;
        showButtonTow = false;
        return mDialog;
    }


    /**
     * 显示一个按钮
     *
     * @param resId 按钮名
     */
    public TalsanorDialog setButton(int resId) {
        setButton(getContext().getString(resId));
        return mDialog;
    }

    /**
     * 显示一个按钮
     *
     * @param str 按钮名
     */
    public TalsanorDialog setButton(String str) {
        // Each single-button setter forces one-button mode.
        showButtonOne();
        this.leftStr = str;
        return mDialog;
    }

    /**
     * 设置按钮颜色
     *
     * @param color 颜色
     */
    public TalsanorDialog setButtonColor(@ColorInt int color) {
        showButtonOne();
        this.leftColor = color;
        return mDialog;
    }

    /**
     * 监听
     */
    public TalsanorDialog setButtonListener(DialogInterface.OnClickListener listener) {
        showButtonOne();
        this.leftListener = listener;
        return mDialog;
    }


    /**
     * 显示是两个按钮
     */
    public TalsanorDialog showButtonTow() {
        showButtonOne = false;
        showButtonTow = true;
        return mDialog;
    }

    /**
     * 设置左按钮名字
     *
     * @param resId 按钮名
     */
    public TalsanorDialog setLeft(int resId) {
        setLeft(getContext().getString(resId));
        return mDialog;
    }

    /**
     * 设置左按钮名字
     *
     * @param str 按钮名
     */
    public TalsanorDialog setLeft(String str) {
        // Each left/right setter forces two-button mode, so when mixed with setButton the mode
        // follows whichever was called last.
        showButtonTow();
        this.leftStr = str;
        return mDialog;
    }

    /**
     * 设置左按钮颜色
     *
     * @param color 颜色
     */
    public TalsanorDialog setLeftColor(@ColorInt int color) {
        showButtonTow();
        this.leftColor = color;
        return mDialog;
    }

    /**
     * 监听
     */
    public TalsanorDialog setLeftListener(DialogInterface.OnClickListener listener) {
        showButtonTow();
        this.leftListener = listener;
        return mDialog;
    }

    /**
     * 设置右按钮名字
     *
     * @param resId 按钮名
     */
    public TalsanorDialog setRight(int resId) {
        setRight(getContext().getString(resId));
        return mDialog;
    }

    /**
     * 设置右按钮名字
     *
     * @param str 按钮名
     */
    public TalsanorDialog setRight(String str) {
        showButtonTow();
        this.rightStr = str;
        return mDialog;
    }

    /**
     * 设置右按钮颜色
     *
     * @param color 颜色
     */
    public TalsanorDialog setRightColor(@ColorInt int color) {
        showButtonTow();
        this.rightColor = color;
        return mDialog;
    }

    /**
     * Does not change the button mode; it is used only in two-button mode.
     */
    public TalsanorDialog setRightTypeface(@Nullable Typeface typeface) {
        rightTypeface = typeface;
        return mDialog;
    }

    /**
     * 监听
     */
    public TalsanorDialog setRightListener(DialogInterface.OnClickListener listener) {
        showButtonTow();
        this.rightListener = listener;
        return mDialog;
    }

    /**************   功能/提示   ************/

    /**
     * 设置功能标语
     */
    public TalsanorDialog setFunctionTip(int resId) {
        return setFunctionTip(getContext().getString(resId));
    }

    /**
     * 设置功能标语
     */
    public TalsanorDialog setFunctionTip(CharSequence str) {
        // Shown in either button mode; an empty value keeps the layout's text.
        functionTipStr = str;
        return mDialog;
    }

    /**************   展示列表   ************/

    /**
     * 可展示的选项数，0为无限展示
     */
    public TalsanorDialog setMaxShowItems(int maxShowItems) {
        this.maxShowItems = maxShowItems;
        return mDialog;
    }

    /**
     * 展示列表与标题的间隔
     */
    public TalsanorDialog setListPaddingTop(int listPaddingTop) {
        this.listPaddingTop = listPaddingTop;
        return mDialog;
    }

    /**
     * 设置列表展示
     *
     * @param itemsId  选项数组
     * @param listener 监听
     */
    public TalsanorDialog setItems(String[] itemsId, DialogInterface.OnClickListener listener) {
        // -1 means no preselected row, which also disables highlighting on tap.
        return setItems(itemsId, -1, listener);
    }

    /**
     * 设置列表展示
     *
     * @param itemsId     选项数组
     * @param selectItems 选中的选项
     * @param listener    监听
     */
    public TalsanorDialog setItems(String[] itemsId, String selectItems, DialogInterface.OnClickListener listener) {
        // First resets the selection to -1, then picks the first index whose text equals
        // selectItems. E.g. items {"A","B","C"} with "B" select 1, and an absent value stays at
        // -1. A null itemsId or null entry throws.
        if (!StringUtil.isEmpty(selectItems)) {
            setItems(itemsId, listener);
            for (int i = 0; i < itemsId.length; i++) {
                if (itemsId[i].equals(selectItems)) {
                    setItems(itemsId, i, listener);
                    break;
                }
            }
        } else {
            setItems(itemsId, listener);
        }
        return mDialog;
    }

    /**
     * 设置列表展示
     *
     * @param itemsId        选项数组
     * @param selectPosition 选中
     * @param listener       监听
     */
    public TalsanorDialog setItems(String[] itemsId, int selectPosition, DialogInterface.OnClickListener listener) {
        // The array reference is stored; it is read when onCreate builds the adapter.
        this.items = itemsId;
        this.selectPosition = selectPosition;
        itemListener = listener;
        return mDialog;
    }

    /**
     * 设置选中项
     *
     * @param selectPosition 选中
     */
    public TalsanorDialog setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        return mDialog;
    }

    /**
     * 自定义列表
     *
     * @param adapter  适配器
     * @param listener 监听
     */
    public TalsanorDialog setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        // Ignored when items are also set, since onCreate then replaces listAdapter.
        listAdapter = adapter;
        itemListener = listener;
        return mDialog;
    }

    /**************   输入框   ************/

    public TalsanorDialog setUsEdit() {
        // Only reveals the input box; every other input setter sets this flag too.
        usEdit = true;
        return mDialog;
    }

    public TalsanorDialog setEditGravity(int editGravity) {
        usEdit = true;
        this.editGravity = editGravity;
        // Applied live once onCreate has bound dialogEdit.
        if (dialogEdit != null) {
            dialogEdit.setGravity(editGravity);
        }
        return mDialog;
    }

    public TalsanorDialog setEdit(int stingId) {
        return setEdit(getContext().getString(stingId));
    }

    public TalsanorDialog setEdit(String edit) {
        usEdit = true;
        // The cursor moves to the end only for non-empty text.
        editText = edit;
        if (dialogEdit != null) {
            dialogEdit.setText(edit);
            if (!StringUtil.isEmpty(edit)) {
                dialogEdit.setSelection(dialogEdit.getText().length());
            }
        }
        return mDialog;
    }

    public TalsanorDialog setEditHint(int stingId) {
        return setEditHint(getContext().getString(stingId));
    }

    public TalsanorDialog setEditHint(String hint) {
        usEdit = true;
        editHint = hint;
        if (dialogEdit != null) {
            dialogEdit.setHint(hint);
        }
        return mDialog;
    }

    public TalsanorDialog setInputType(int inputType) {
        usEdit = true;
        this.inputType = inputType;
        if (dialogEdit != null) {
            dialogEdit.setInputType(inputType);
        }
        return mDialog;
    }

    public TalsanorDialog setEditMaxLength(int editMaxLength) {
        usEdit = true;
        // Drops earlier length limits so the newest limit applies alone.
        for (int i = 0; i < inputFilterList.size(); i++) {
            if (inputFilterList.get(i) instanceof InputFilter.LengthFilter) {
                inputFilterList.remove(inputFilterList.get(i));
            }
        }
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(editMaxLength);
        inputFilterList.add(lengthFilter);

        if (dialogEdit != null) {
            dialogEdit.setFilters(inputFilterList.toArray(new InputFilter[0]));
        }
        return mDialog;
    }

    /**
     * Returns an empty string until onCreate binds the edit view, and in every case when the input
     * box is unused.
     */
    public String getEditValue() {
        if (dialogEdit == null) {
            return "";
        }
        return dialogEdit.getText().toString();
    }

    /**
     * 开启过滤器
     *
     * @return Dialog
     */
    public TalsanorDialog openFilter() {
        // The pattern is compiled on each filter call. The whole inserted chunk is dropped
        // (returns "") if any character falls in the listed ranges; null keeps the input.
        InputFilter emojiFilter = (source, start, end, dest, dstart, dend) -> {
            String reg = "[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";  // 此处限制可能输入的表情
            Pattern emoji = Pattern.compile(reg, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);//编译正则表达式
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";//禁止输入表情
            }
            return null;
        };
        // Each openFilter call appends three more filters, and they run in list order.
        inputFilterList.add(emojiFilter);

        // The chunk is kept whole if it has at least one allowed character anywhere: "a#" is kept,
        // while "#" alone is dropped. A lone space always passes.
        InputFilter chineseFilter = (source, start, end, dest, dstart, dend) -> {
            //空格放行
            if(" ".contentEquals(source)){
                return null;
            }
            //修改的正则表达式 只输入中文、英文字母、数字@()-
            String reg = "[\\u4e00-\\u9fa5a-zA-Z0-9@()-]+";
            Pattern pattern = Pattern.compile(reg, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);//编译正则表达式
            Matcher englishMatcher = pattern.matcher(source);
            if (englishMatcher.find()) {
                return null;//英文或中文保留
            }
            return "";//表示舍弃(该文字)
        };
        inputFilterList.add(chineseFilter);

        // Drops a single space typed at the field start: " " at dstart 0 is removed, but at dstart
        // 3 it is kept.
        InputFilter spaceFilter = (source, start, end, dest, dstart, dend) -> {
            //该方法默认不过滤空格，原因是文本中间需要加入空格
            //控制输入的第一个字符不是 空格 即可
            if(dstart == 0 && " ".contentEquals(source)){
                return "";
            }
            return null;
        };
        inputFilterList.add(spaceFilter);

        if (dialogEdit != null) {
            dialogEdit.setFilters(inputFilterList.toArray(new InputFilter[0]));
        }
        return mDialog;
    }

    /**
     * 开启只允许英文字母和数字的过滤器
     *
     * @return Dialog
     */
    public TalsanorDialog setOnlyCNN() {
        // Same find-anywhere rule as openFilter, limited to ASCII letters and digits. A lone space
        // passes here, and the next filter rejects it at the start.
        InputFilter chineseFilter = (source, start, end, dest, dstart, dend) -> {
            //空格放行
            if(" ".contentEquals(source)){
                return null;
            }
            String reg = "[a-zA-Z0-9]+";
            Pattern pattern = Pattern.compile(reg, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);//编译正则表达式
            Matcher englishMatcher = pattern.matcher(source);
            if (englishMatcher.find()) {
                return null;//字母或数字保留
            }
            return "";//表示舍弃(该文字)
        };
        inputFilterList.add(chineseFilter);
        InputFilter spaceFilter = (source, start, end, dest, dstart, dend) -> {
            //该方法默认不过滤空格，原因是文本中间需要加入空格
            //控制输入的第一个字符不是 空格 即可
            if(dstart == 0 && " ".contentEquals(source)){
                return "";
            }
            return null;
        };
        inputFilterList.add(spaceFilter);


        if (dialogEdit != null) {
            dialogEdit.setFilters(inputFilterList.toArray(new InputFilter[0]));
        }
        return mDialog;
    }

    public TalsanorDialog setOnlyClassAndNumber() {
        // No space exception: a lone space has no letter or digit, so it is dropped.
        InputFilter classFilter = (source, start, end, dest, dstart, dend) -> {
            String reg = "[a-zA-Z0-9]+";
            Pattern pattern = Pattern.compile(reg);//编译正则表达式
            Matcher englishMatcher = pattern.matcher(source);
            if (englishMatcher.find()) {
                return null;//字母或数字保留
            }
            return "";//表示舍弃(该文字)
        };
        inputFilterList.add(classFilter);

        if (dialogEdit != null) {
            dialogEdit.setFilters(inputFilterList.toArray(new InputFilter[0]));
        }
        return mDialog;
    }
}
