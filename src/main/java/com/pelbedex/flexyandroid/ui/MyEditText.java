/*
 * An EditText whose toString gives the typed text; the two constructors serve code and XML
 * inflation.
 */
package com.pelbedex.flexyandroid.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The entered text: forms read it as `field + ""`.
     */
    @Override
    public String toString() {
        return getText().toString();
    }
}
