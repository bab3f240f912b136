/*
 * Shows a one-based "index/count" label with the index digits enlarged and tinted red, and no text
 * when there are fewer than two items. Text size comes from the view height, so onSizeChanged
 * rebuilds the label once the real size is known.
 */
package com.talsanor.smartlife.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.talsanor.smartlife.R;

public class IndexNumView extends AppCompatTextView {
    private int count = 0;
    private int index = 1;
    private float textSize;

    public IndexNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IndexNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexNumView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A third of the height, e.g. h 90 gives 30 px text and 45 px index digits.
        textSize = h / 3f;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setTextColor(ContextCompat.getColor(getContext(), R.color.black_80));
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        updateIndex();
    }

    public void setIndexCounts(int count) {
        this.count = count;
        updateIndex();
    }

    public void setIndex(int index) {
        // Converts a zero-based position to the displayed number: setIndex(0) shows "1".
        this.index = index + 1;
        updateIndex();
    }

    private void updateIndex() {
        if (count >= 2) {
            // The spans cover only the index digits, e.g. "12/15" styles the first two characters.
            int size = String.valueOf(index).length();
            SpannableString ss = new SpannableString(index + "/" + count);
            ForegroundColorSpan red = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.talsanor_red));
            ss.setSpan(red, 0, size, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // textSize is 0 until the first onSizeChanged, so the index digits stay unsized until
            // then.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) (textSize * 1.5));
            ss.setSpan(sizeSpan, 0, size, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            setText(ss);
        } else {
            // A count of 0 or 1 clears the label.
            setText(null);
        }
    }
}
