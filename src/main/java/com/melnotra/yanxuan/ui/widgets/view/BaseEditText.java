/*
 * Only the layout-inflation constructor is declared, so code cannot create it from a context
 * alone.
 */
package com.melnotra.yanxuan.ui.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 布局中使用的输入框，行为与EditText相同。
 */
public class BaseEditText extends EditText {

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
