/*
 * Runnable form of showing the soft keyboard, so the call can be posted to run later.
 */
package com.talvavia.lib.baseutil;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable {

    /**
     * Must be assigned before run is called.
     */
    EditText editText;

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!editText.isFocused()) {
            editText.requestFocus();
        }
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }
}
