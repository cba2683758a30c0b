/*
 * Hides the soft keyboard for the window that a given view belongs to.
 */
package com.talvavia.werewolfkill.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class SoftInputUtil {

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window comes from the view's token, which the view only has while attached to a
            // window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
