/*
 * Shows the spec_auction image in a panel 303 dp wide with an image 416 dp tall. Tapping the image
 * closes the dialog.
 */
package com.talvavia.werewolfkill.view.voiceroom.dialog;

import android.content.Context;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.widget.dialog.BaseSingleImageDialog;

public class AuctionSpecDialog extends BaseSingleImageDialog {
    public AuctionSpecDialog(Context context) {
        super(context, false);
    }

    @Override
    public void initContent() {
        ViewUtil.setWidth(binding.contentPanel, DimenUtil.dp2px(303));
        ViewUtil.setHeight(binding.img, DimenUtil.dp2px(416));
        binding.img.setImageResource(R.mipmap.spec_auction);
    }

    @Override
    public void onImageClick() {
        dismiss();
    }
}
