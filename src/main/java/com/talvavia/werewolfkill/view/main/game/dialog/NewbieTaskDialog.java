/*
 * Shows a single-image dialog whose button opens the newbie task web page and then closes the
 * dialog. Every dismissal, from the button or any other route, notifies the optional listener.
 */
package com.talvavia.werewolfkill.view.main.game.dialog;

import android.content.Context;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.widget.dialog.BaseSingleImageDialog;

public class NewbieTaskDialog extends BaseSingleImageDialog {

    /**
     * Optional. When it is null, dismissal simply skips the notice.
     */
    private OnNewbieTaskListener listener;

    public NewbieTaskDialog(Context context, OnNewbieTaskListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // The listener runs after the base dismissal, so it is called with the dialog already
        // closed.
        super.dismiss();
        if (listener != null) {
            listener.onTaskDismissed();
        }
    }

    @Override
    public void initContent() {
        ImageLoadUtils.loadImage("https://images.example/wolf__FhOVXiLSoyyY87_7xlmAkK1StRSC", binding.img);
        ImageLoadUtils.loadImage("https://resources.example/resources/A7C85864-77F2-4E55-9E72-984EC8EA4E4B.png", binding.btnImgIv);
        // Shifts the button image up by 5 dp, converted to pixels for the current screen density.
        binding.btnImgIv.setTranslationY(-DimenUtil.dp2px(5.0F));
    }

    @Override
    public void onImageClick() {
        // do nothing
    }

    @Override
    public void onButtonImageClick() {
        WebViewLauncher.openNewbieTask();
        // Goes through the overridden dismiss, so the listener also hears about the button path.
        dismiss();
    }

    /**
     * Lets the host react whenever the dialog closes.
     */
    public interface OnNewbieTaskListener {
        void onTaskDismissed();
    }
}
