/*
 * Gives dialogs a shared window setup and guards show and dismiss against an Activity that is
 * finishing or destroyed. Subclasses override getDimAmount, getGravity, getWidthRatio and
 * getHeightRatio. show calls super.show and then applyWindowLayout, which copies those values into
 * the window attributes. setContentView clears the window background and sets the enter and exit
 * animation style, and onCreate drops the title bar.
 */
package com.talvavia.ui.dialog.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.talvavia.ui.R;

public class BaseDialog extends AppCompatDialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        // Any exception from the check or the dismissal is printed and swallowed, so callers never
        // see a failure here.
        try {
            if (!isActivityGone()) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected float getDimAmount() {
        return 0.4f;
    }

    public boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected boolean isActivityGone() {
        // Only an Activity context can be checked; any other Context type is treated as not gone.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    public boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Window width as a fraction of the screen width; 0 keeps the full width.
     */
    protected float getWidthRatio() {
        return 0;
    }

    /**
     * Window height as a fraction of the screen height; 0 keeps the content's own height.
     */
    protected float getHeightRatio() {
        return 0;
    }

    protected void applyWindowLayout() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (getWidthRatio() > 0) {
            // For example, a 1080 px wide screen with a ratio of 0.8 gives 864 px, with any
            // fraction dropped by the int cast.
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * getWidthRatio());
        }
        // With a ratio of 0, lp.height keeps whatever value the window attributes already held.
        if (getHeightRatio() > 0) {
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * getHeightRatio());
        }
        lp.dimAmount = getDimAmount();
        lp.gravity = getGravity();
        getWindow().setAttributes(lp);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, which holds because
        // subclasses call setContentView after super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setWindowAnimations(R.style.DialogWindowAnim);
    }

    @Override
    public void show() {
        try {
            if (!isActivityGone()) {
                super.show();
                // Runs only after a successful super.show, so these attributes apply to the window
                // that is now showing; nothing runs once the Activity is gone.
                applyWindowLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
