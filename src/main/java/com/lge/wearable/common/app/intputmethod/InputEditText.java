/*
 * The text field of the list input screen that the keyboard types into; an EditText inflated from
 * list_view_input_activity.
 */
package com.lge.wearable.common.app.intputmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class InputEditText extends EditText {

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
