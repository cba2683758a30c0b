/*
 * Shows a single-image popup: the content panel is sized to 307 dp wide and the image to 451 dp
 * tall, a fixed remote image is loaded into it, tapping the image dismisses the dialog, and the
 * background is dimmed at 0.4.
 */
package com.talvavia.werewolfkill.view.voiceroom.dialog;

import android.content.Context;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.widget.dialog.BaseSingleImageDialog;

public class WeddingHotDialog extends BaseSingleImageDialog{

    public WeddingHotDialog(Context context) {
        super(context, false);
    }

    @Override
    public void initContent() {
        ViewUtil.setViewWidth(binding.contentPanel, DimenUtil.dp2px(307));
        ViewUtil.setViewHeight(binding.img, DimenUtil.dp2px(451));
        ImageLoadUtils.loadImage("https://cdn.example/wolf__Fr-KVwAaoXZ4nge6Kwdt5Vt9uW0x", binding.img);
    }

    @Override
    public void onImageClick() {
        dismiss();
    }

    @Override
    protected float getDimAmount() {
        return 0.4f;
    }
}
