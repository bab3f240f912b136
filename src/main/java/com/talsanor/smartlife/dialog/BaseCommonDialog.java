/*
 * A configurable dialog activity that builds a title, message, custom view, text field, item list
 * and one or two buttons from fields filled by setters. onCreateView calls initConfig first so
 * that a subclass's setter calls land in the fields, then shows only the sections that were
 * configured and anchors the card at the top, centre or bottom according to gravity. Clicks are
 * routed to onLeftClick, onRightClick and onItemClick. The first onResume plays the enter
 * animation, and dismiss plays the matching exit before finishOutAlpha runs. Most setters only
 * store values, so they take effect only if called before onCreateView; the title and edit setters
 * also update live views.
 */
package com.talsanor.smartlife.dialog;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsanor.common.adapter.DialogListAdapter;
import com.talsanor.common.utils.AnimationUtils;
import com.talsanor.common.utils.DimensionUtil;
import com.talsanor.common.utils.DisplayUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.SystemUiUtils;
import com.talsanor.common.widget.CHListView;
import com.talsanor.smartlife.R;

public abstract class BaseCommonDialog extends BaseDialog {
    private TextView title;
    private CharSequence titleStr;
    /**
     * Ensures the enter animation plays only on the first onResume, not when the activity returns
     * from another screen.
     */
    private boolean isFirst = true;
    private int gravity = Gravity.BOTTOM;
    private int mBackgroundColor = Color.parseColor("#ffffff");
    /**
     * 0 means unset. Colors are applied only when negative, which holds for any ARGB int whose
     * alpha is 0x80 or more, e.g. 0xFF333333.
     */
    private int titleColor = 0;
    /**
     * -1 means unset; sizes are applied, in sp, only when positive.
     */
    private float titleSize = -1;

    private int msgGravity = Gravity.CENTER;
    private int msgColor = 0;
    private float msgSize = -1;
    private String msgStr;
    private View msgView;

    private boolean showButtonOne = false;
    private boolean showButtonTow = false;
    private String leftStr;
    private String rightStr;
    private int leftColor = 0;
    private int rightColor = 0;

    /**
     * 0 skips the overflow check; a positive value is passed to the list, and a bottom divider
     * appears when the adapter holds more items than this.
     */
    private int maxShowItems = 0;
    private String[] items;
    private ListAdapter listAdapter;
    /**
     * -1 means no selected item; only when it is not -1 do list clicks move the adapter's
     * selection.
     */
    private int selectPosition = -1;
    /**
     * Top padding in px given to the list layout for CENTER and BOTTOM; TOP shows the close header
     * instead.
     */
    private int listPaddingTop = (int) DimensionUtil.dp2px(10);

    private EditText dialogEdit;
    // Rejects a space typed at the start of the text
    private final InputFilter inhibitInputFilter = (source, start, end, dest, dstart, dend) -> {
        // Only an insertion at offset 0 whose text is exactly one space is dropped; a pasted " a"
        // or a space after other text passes. Returning null keeps the input unchanged.
        if (dstart == 0 && " ".contentEquals(source)) {
            return "";
        }
        return null;
    };
    /**
     * Set by every edit setter, so configuring the field also reveals it.
     */
    private boolean usEdit = false;
    private int inputType = InputType.TYPE_CLASS_TEXT;
    /**
     * 0 means no length limit.
     */
    private int editMaxLength = 0;
    private int editGravity = Gravity.START;
    private String editText,editHint;

    @Override
    protected void onCreateView() {
        // Must run first: subclasses call the setters here, and everything below reads the fields
        // they fill.
        initConfig();

        findViewById(R.id.dialog_window).setBackgroundResource(R.color.black_50);
        dialogBg.setBackgroundColor(mBackgroundColor);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dialogBg.getLayoutParams();
        // Gravity values other than these three add no layout rule.
        switch (gravity){
            case Gravity.CENTER:
                SystemUiUtils.enableDarkMode(getWindow(),false);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                DisplayUtil.setDisplaySize(this);
                // Width of the centered card is the screen width minus 47dp. For example, 1080px
                // at 3x density gives 1080 - 141 = 939px.
                params.width = (int) (DisplayUtil.getScreenWidth() - DimensionUtil.dp2px(47));
                break;
            case Gravity.TOP:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                SystemUiUtils.setTitleBarPadding(getWindow(),dialogBg);
                break;
            case Gravity.BOTTOM:
                SystemUiUtils.enableDarkMode(getWindow(),false);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
        }
        dialogBg.requestLayout();

        // The title view is bound only here, so setTitleText and setTitleSize update it live only
        // after a non-empty title was shown.
        if (titleStr != null && !StringUtil.isEmpty(titleStr.toString())) {
            title = (TextView) findViewById(R.id.dialog_title);
            title.setVisibility(View.VISIBLE);
            title.setText(titleStr);
            if (titleColor < 0) {
                title.setTextColor(titleColor);
            }
            if (titleSize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP,titleSize);
            }
        }

        if (!StringUtil.isEmpty(msgStr)) {
            TextView message = (TextView) findViewById(R.id.dialog_message);
            message.setVisibility(View.VISIBLE);
            message.setText(msgStr);
            message.setGravity(msgGravity);
            if (msgColor < 0) {
                message.setTextColor(msgColor);
            }
            if (msgSize > 0) {
                message.setTextSize(TypedValue.COMPLEX_UNIT_SP,msgSize);
            }
        }

        if (msgView != null) {
            // The message text and this custom view can both be visible at once.
            FrameLayout messageView = (FrameLayout) findViewById(R.id.dialog_view);
            messageView.setVisibility(View.VISIBLE);
            messageView.addView(msgView);
        }

        if (usEdit){
            findViewById(R.id.dialog_edit_layout).setVisibility(View.VISIBLE);
            dialogEdit = (EditText) findViewById(R.id.dialog_edit);
            dialogEdit.setGravity(editGravity);
            dialogEdit.setInputType(inputType);
            if (editMaxLength>0){
                // setFilters replaces the whole array, so the leading-space filter is passed again
                // alongside the length limit.
                dialogEdit.setFilters(new InputFilter[]{inhibitInputFilter, new InputFilter.LengthFilter(editMaxLength)});
            } else {
                dialogEdit.setFilters(new InputFilter[]{inhibitInputFilter});
            }
            View dialogClear = findViewById(R.id.dialog_edit_clear);
            dialogClear.setOnClickListener(v -> dialogEdit.setText(""));
            // From here on, the clear button follows the text: hidden when the text is empty,
            // shown otherwise.
            dialogEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() == 0) {
                        dialogClear.setVisibility(View.GONE);
                    } else {
                        dialogClear.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });
            if (!StringUtil.isEmpty(editText)){
                dialogEdit.setText(editText);
                // Places the cursor at the end of the prefilled text.
                dialogEdit.setSelection(dialogEdit.getText().length());
            }
            if (!StringUtil.isEmpty(editHint)){
                dialogEdit.setHint(editHint);
            }
        }

        // The list is shown if either an adapter or a non-empty items array was given.
        if (listAdapter != null || (items != null && items.length > 0)) {
            View listLayout = findViewById(R.id.dialog_list_layout);
            listLayout.setVisibility(View.VISIBLE);
            switch (gravity){
                case Gravity.CENTER:
                    listLayout.setPadding(0,listPaddingTop,0,0);
                    findViewById(R.id.dialog_list_top_line).setVisibility(View.VISIBLE);
                    break;
                case Gravity.TOP:
                    findViewById(R.id.dialog_list_top).setVisibility(View.VISIBLE);
                    // The close header is wired to onClick only in TOP mode.
                    findViewById(R.id.dialog_menu_close).setOnClickListener(this);
                    break;
                case Gravity.BOTTOM:
                    listLayout.setPadding(0,listPaddingTop,0,0);
                    findViewById(R.id.dialog_list_top_line).setVisibility(View.VISIBLE);
                    break;
            }
            CHListView listView = (CHListView) findViewById(R.id.dialog_listview);
            if (items != null && items.length > 0){
                // A non-empty items array replaces any adapter passed to setAdapter.
                listAdapter = new DialogListAdapter(this,items,gravity);
            }
            listView.setMaxShowItems(maxShowItems);
            // Example: with maxShowItems 3 and 5 items the bottom divider is shown; with 0 the
            // check is skipped.
            if (maxShowItems > 0 && listAdapter.getCount() > maxShowItems){
                findViewById(R.id.dialog_list_buttom_line).setVisibility(View.VISIBLE);
            }
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                // The highlight follows a click only when the list was opened with a selection;
                // the subclass is told in every case.
                if (selectPosition != -1 && listAdapter instanceof DialogListAdapter){
                    ((DialogListAdapter) listAdapter).setSelectPosition(position);
                }
                onItemClick(position);
            });
        }

        if (showButtonTow) {
            findViewById(R.id.dialog_button2).setVisibility(View.VISIBLE);
            TextView leftBtn = (TextView) findViewById(R.id.dialog_button_left);
            TextView rightBtn = (TextView) findViewById(R.id.dialog_button_right);
            if (!StringUtil.isEmpty(leftStr)) {
                leftBtn.setText(leftStr);
            }
            if (!StringUtil.isEmpty(rightStr)) {
                rightBtn.setText(rightStr);
            }
            if (leftColor < 0) {
                leftBtn.setTextColor(leftColor);
            }
            if (rightColor < 0) {
                rightBtn.setTextColor(rightColor);
            }
            leftBtn.setOnClickListener(this);
            rightBtn.setOnClickListener(this);
        }

        if (showButtonOne) {
            // The single button reuses leftStr and leftColor.
            TextView btn = (TextView) findViewById(R.id.dialog_button1);
            btn.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(leftStr)) {
                btn.setText(leftStr);
            }
            if (leftColor < 0) {
                btn.setTextColor(leftColor);
            }
            btn.setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // dialog_menu_close is wired only for TOP lists, and it closes the dialog regardless of
        // canDismiss.
        if (id == R.id.dialog_menu_close) {
            dismiss();
        } else if (id == R.id.dialog_button_left) {
            onLeftClick();
            if (canDismiss && autoDismiss) {
                dismiss();
            }
        } else if (id == R.id.dialog_button1 || id == R.id.dialog_button_right) {
            onRightClick();
            if (canDismiss && autoDismiss) {
                dismiss();
            }
        }
    }

    private void show() {
        Animation animation;
        // TOP and BOTTOM use Y-translation animations with opposite signs; CENTER and any other
        // gravity fade alpha from 0 to 1.
        switch (gravity) {
            case Gravity.TOP:
                animation = AnimationUtils.createTranslateInY(-1, 200, 0);
                break;
            case Gravity.CENTER:
            default:
                animation = AnimationUtils.createAlpha(0.0f, 1.0f, 200, 0);
                break;
            case Gravity.BOTTOM:
                animation = AnimationUtils.createTranslateInY(1, 200, 0);
                break;
        }
        dialogBg.startAnimation(animation);
    }

    @Override
    protected void dismiss() {
        Animation animation;
        switch (gravity) {
            case Gravity.TOP:
                animation = AnimationUtils.createTranslateOutY(-1, 200, 0);
                break;
            case Gravity.CENTER:
            default:
                animation = AnimationUtils.createAlpha(1.0f, 0.0f, 200, 0);
                break;
            case Gravity.BOTTOM:
                animation = AnimationUtils.createTranslateOutY(1, 200, 0);
                break;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The activity finishes only once the exit animation ends.
                finishOutAlpha();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        dialogBg.startAnimation(animation);
        dialogBg.setVisibility(View.GONE);
    }

    protected abstract void initConfig();
    protected abstract void onLeftClick();
    protected abstract void onRightClick();
    protected abstract void onItemClick(int position);

    public void setGravity(int gravity){
        this.gravity = gravity;
    }

    public void setBackGroundColor(int color) {
        this.mBackgroundColor = color;
    }

    public void setTitleText(int titleId) {
        setTitleText(getString(titleId));
    }

    /**
     * Stores the title for onCreateView and, if the title view is already bound, updates it.
     */
    public void setTitleText(CharSequence title) {
        this.titleStr = title;
        if (this.title != null) {
            this.title.setText(title);
        }
    }

    public void setTitleSize(float size) {
        this.titleSize = size;
        if (this.title != null) {
            if (this.titleSize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
            }
        }
    }

    public void setMessage(int msgId) {
        setMessage(getString(msgId));
    }

    /**
     * Read only in onCreateView, so calls made after it do not change the shown message.
     */
    public void setMessage(String msg) {
        this.msgStr = msg;
    }

    public void setMessageGravity(int gravity){
        this.msgGravity = gravity;
    }

    public void setMessageColor(int color){
        this.msgColor = color;
    }

    public void setMessageSize(float size){
        this.msgSize = size;

    }

    public void setMsgView(View view) {
        this.msgView = view;
    }

    /**
     * The one-button and two-button modes exclude each other; the last mode setter called decides
     * which one is shown.
     */
    public void showButtonOne(){
        this.showButtonOne = true;
        this.showButtonTow = false;
    }

    public void setButton(int btnTxt) {
        setButton(getString(btnTxt));
    }


    public void setButton(String btnTxt) {
        showButtonOne();
        // Shares leftStr with the left button of the two-button mode.
        this.leftStr = btnTxt;
    }

    public void setButtonColor(int color) {
        showButtonOne();
        this.leftColor = color;
    }

    public void showButtonTow(){
        this.showButtonOne = false;
        this.showButtonTow = true;
    }

    public void setLeft(int leftId){
        setLeft(getString(leftId));
    }

    public void setLeft(String leftStr){
        showButtonTow();
        this.leftStr = leftStr;
    }

    public void setLeftColor(int color){
        showButtonTow();
        this.leftColor = color;
    }

    public void setRight(int rightId){
        setRight(getString(rightId));
    }

    public void setRight(String rightStr) {
        showButtonTow();
        this.rightStr = rightStr;
    }

    public void setRightColor(int color) {
        showButtonTow();
        this.rightColor = color;
    }

    public void setMaxShowItems(int maxShowItems){
        this.maxShowItems = maxShowItems;
    }
    public void setListPaddingTop(int listPaddingTop){
        this.listPaddingTop = listPaddingTop;
    }
    public void setItems(String[] items){
        setItems(items,-1);
    }
    /**
     * Items are stored only when one of them equals selectItem; if none matches, neither the items
     * nor a selection is set.
     */
    public void setItems(String[] items,String selectItem){
        for (int i=0;i<items.length;i++){
            if (items[i].equals(selectItem)){
                setItems(items,i);
                break;
            }
        }
    }
    public void setItems(String[] items,int selectPosition){
        this.items = items;
        this.selectPosition = selectPosition;
    }

    public void setSelectPosition(int selectPosition){
        this.selectPosition = selectPosition;
    }
    /**
     * Has an effect only once the adapter exists, which for items happens in onCreateView, and
     * casts the adapter to DialogListAdapter.
     */
    public void setTipPosition(int position) {
        if (listAdapter != null){
            ((DialogListAdapter)listAdapter).setTipPosition(position);
        }
    }
    public void setAdapter(ListAdapter listAdapter){
        this.listAdapter = listAdapter;
    }
    public void setUsEdit() {
        this.usEdit = true;
    }
    /**
     * Each edit setter stores its value for onCreateView and, once the field exists, applies it at
     * once.
     */
    public void setEditGravity(int editGravity){
        this.usEdit = true;
        this.editGravity = editGravity;
        if (dialogEdit != null){
            dialogEdit.setGravity(editGravity);
        }
    }
    public void setEdit(int editId){
        setEdit(getString(editId));
    }
    public void setEdit(String editText){
        this.usEdit = true;
        this.editText = editText;
        if (dialogEdit != null){
            dialogEdit.setText(editText);
            if (!StringUtil.isEmpty(editText)) {
                dialogEdit.setSelection(dialogEdit.getText().length());
            }
        }
    }
    public void setEditHint(int editId){
        setEditHint(getString(editId));
    }
    public void setEditHint(String editHint){
        this.usEdit = true;
        this.editHint = editHint;
        if (dialogEdit != null){
            dialogEdit.setHint(editHint);
        }
    }
    public void setInputType(int inputType) {
        this.usEdit = true;
        this.inputType = inputType;
        if (dialogEdit != null){
            dialogEdit.setInputType(inputType);
        }
    }
    public void setEditMaxLength(int editMaxLength) {
        this.usEdit = true;
        this.editMaxLength = editMaxLength;
        if (dialogEdit != null){
            if (editMaxLength>0){
                // The leading-space filter is repeated here for the same reason as in
                // onCreateView.
                dialogEdit.setFilters(new InputFilter[]{inhibitInputFilter, new InputFilter.LengthFilter(editMaxLength)});
            } else {
                dialogEdit.setFilters(new InputFilter[]{inhibitInputFilter});
            }
        }
    }
    /**
     * Returns an empty string until the edit field has been created.
     */
    public String getEditValue(){
        if (dialogEdit == null) {
            return "";
        }
        return dialogEdit.getText().toString();
    }
}
