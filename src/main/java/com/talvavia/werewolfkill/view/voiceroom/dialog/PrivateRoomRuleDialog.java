/*
 * Shows a rule image in a dialog whose panel is 303dp wide and whose image is 468dp tall. The
 * image URL comes from roomHotBean in the configuration held by ConfigProvider, and tapping the
 * image closes the dialog.
 */
package com.talvavia.werewolfkill.view.voiceroom.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.widget.dialog.BaseSingleImageDialog;

public class PrivateRoomRuleDialog extends BaseSingleImageDialog {

    public PrivateRoomRuleDialog(Context context) {
        super(context, false);
    }

    @Override
    public void initContent() {
        ViewUtil.setViewWidth(binding.contentPanel, DimenUtil.dpToPx(303));
        AppConfig.RoomHotBean roomHotBean = ConfigProvider.getInstance().getValue().extra.roomHotBean;
        ViewUtil.setViewHeight(binding.img, DimenUtil.dpToPx(468));

        // TextUtils.isEmpty is true for both null and an empty string, so either one falls back to
        // the bundled house_rule_img drawable; the 12dp corner rounding is set only for a loaded
        // remote image.
        if (TextUtils.isEmpty(roomHotBean.imgUrl)) {
            binding.img.setImageResource(R.drawable.house_rule_img);
        } else {
            binding.img.setRound(DimenUtil.dpToPx(12));
            ImageLoadUtils.loadImage(roomHotBean.imgUrl, binding.img);
        }
    }

    @Override
    public void onImageClick() {
        this.dismiss();
    }
}
