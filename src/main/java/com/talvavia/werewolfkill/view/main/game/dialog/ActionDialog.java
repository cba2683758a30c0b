/*
 * Shows the configured activity popups one after another inside a single image dialog. dismiss is
 * overridden to move index forward and redraw, so each close steps to the next entry and only the
 * last one really closes. initContent loads the current entry's artwork and plays a pop-in
 * animation. The button swaps to its pressed image while touched and opens the entry's app link
 * or, if that is empty, its H5 page.
 */
package com.talvavia.werewolfkill.view.main.game.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.webprotocol.helper.JumpHelper;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.widget.dialog.BaseSingleImageDialog;

import java.util.List;

public class ActionDialog extends BaseSingleImageDialog {

    private int index = 0;
    /**
     * Read once when the dialog is built; later config changes do not reach an open dialog, and
     * the list may be null or empty.
     */
    private List<AppConfig.ActivityBean> activities = ConfigProvider.getInstance().getValue().activity;

    public ActionDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        // Example with three entries: closes at index 0 and 1 advance to 1 and 2, and at index 2
        // the test 2 < 2 fails, so the dialog really closes.
        if (index < CollectionUtil.listSize(activities) - 1) {
            index++;
            initContent();
        } else {
            super.dismiss();

        }
    }

    @Override
    public void initContent() {
        // A missing entry calls dismiss, which either skips to the next index and re-enters here
        // or closes when none remain.
        if (CollectionUtil.isEmpty(activities) || CollectionUtil.getAt(activities, index) == null) {
            dismiss();
            return;
        }
        ImageLoadUtils.loadImage(activities.get(index).alert_image, binding.img);
        ImageLoadUtils.loadImage(activities.get(index).button_url, binding.btnImgIv);
        // A negative translation lifts the button by btn_margin_bottom dp above its layout
        // position.
        binding.btnImgIv.setTranslationY(-DimenUtil.dp2px(activities.get(index).btn_margin_bottom));

        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1.0f);
        // The scale overshoots from 0.3 to 1.1 and settles at 1.0 while alpha fades in, all over
        // 300 ms.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.3f, 1.1f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.3f, 1.1f, 1.0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.img, alpha, scaleX, scaleY);
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    @Override
    public void onButtonImageClick() {
        AppConfig.ActivityBean info = activities.get(index);
        // The app link wins over the H5 page; when both are empty the tap does nothing and the
        // dialog stays open.
        if (StringUtil.isNotEmpty(info.app_link)) {
            JumpHelper.openUrl(getContext(), info.app_link);
            closeDialog();

        } else if (StringUtil.isNotEmpty(info.h5)) {
            WebViewLauncher.openUrlFromApp(info.h5);
            closeDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.btnImgIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        ImageLoadUtils.loadImage(activities.get(index).button_click_url, binding.btnImgIv);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ImageLoadUtils.loadImage(activities.get(index).button_url, binding.btnImgIv);
                        break;
                }
                // Returning false leaves the touch unconsumed, so the view's normal click handling
                // still runs after the image swap.
                return false;
            }
        });

    }

    /**
     * Taps on the main image are ignored; only the button acts.
     */
    @Override
    public void onImageClick() {}
}
