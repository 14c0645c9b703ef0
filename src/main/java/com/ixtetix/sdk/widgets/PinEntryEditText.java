/*
 * Draws a fixed row of input slots in place of a normal text field. The constructor sets the slot
 * count from maxLength and caps input to it, onDraw paints one underline per slot with each typed
 * character centred above it, and onTextChanged reports the code once the last slot fills.
 * super.onDraw is never called, so the EditText's own text and cursor are not drawn.
 */
package com.ixtetix.sdk.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 验证码输入框：按 android:maxLength（默认 4）画出等宽的格子，每格一个字符；
 * 全部填满时回调 OnPinEnteredListener。
 */
public class PinEntryEditText extends EditText {
    private static final String KAndroidNs = "http://schemas.android.com/apk/res/android";
    private static final int KLineColor = 0xff999999;
    private static final int KLineColorFocus = 0xffff6633;

    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }

    private int mMaxLength;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPinEnteredListener mListener;

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads maxLength straight from the android namespace, and falls back to 4 when the
        // attribute or the AttributeSet is missing.
        mMaxLength = attrs == null ? 4 : attrs.getAttributeIntValue(KAndroidNs, "maxLength", 4);
        // This replaces any other input filters, and it keeps the text from ever exceeding the
        // slot count.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        mLinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 构造期间 mListener 还是 null
        if (mListener != null && text.length() == mMaxLength && lengthAfter > lengthBefore) {
            // Fires only when the text grows to full length: typing the fourth of 4 characters
            // gives length 4 with lengthAfter 1 > lengthBefore 0, while replacing a character in a
            // full field does not fire.
            mListener.onPinEntered(text);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        // Example: a width of 400 with 20 padding on each side and 4 slots gives 90 per slot, and
        // each underline is inset 13.5 at both ends.
        float slot = (getWidth() - left - getPaddingRight()) / (float) mMaxLength;
        float space = slot * 0.15f;
        float bottom = getHeight() - getPaddingBottom() - mLinePaint.getStrokeWidth();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting half their sum centres the
        // glyphs vertically.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        CharSequence text = getText();
        for (int i = 0; i < mMaxLength; i++) {
            float x = left + slot * i;
            // 下一个要输入的格子高亮
            mLinePaint.setColor(i == text.length() && hasFocus() ? KLineColorFocus : KLineColor);
            canvas.drawLine(x + space, bottom, x + slot - space, bottom, mLinePaint);
            if (i < text.length()) {
                String c = String.valueOf(text.charAt(i));
                canvas.drawText(c, x + (slot - textPaint.measureText(c)) / 2, baseline, textPaint);
            }
        }
    }
}
