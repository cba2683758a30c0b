/*
 * Shows or hides the soft keyboard for an EditText through the system InputMethodManager, and
 * skips the call if that service is unavailable.
 */
package com.talvavia.lib.baseutil;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class IMMHelper {
    public static void hideKeyboard(EditText editText) {
        Context context = editText.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void showKeyboard(EditText editText) {
        Context context=editText.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first because the input method serves the focused view.
        if (!editText.isFocused()) {
            editText.requestFocus();
        }
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    public static void showKeyboardWithContext(EditText editText,Context context) {
        // Same as showKeyboard, except the service comes from the given context.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!editText.isFocused()) {
            editText.requestFocus();
        }
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }
}
