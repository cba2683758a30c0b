/*
 * Renders a notice row as a single TextView. The formatted notice text gets an icon image over its
 * first four characters and an orange tint over the title region.
 */
package com.talvavia.werewolfkill.view.voiceroom.message.vh;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.CenterAlignImageSpan;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_NoticeTip;

/**
 * Description:通知提示
 */
public class MsgVh_NoticeTip extends BaseMsgVH<MsgVM_NoticeTip, TextView> {

    public MsgVh_NoticeTip(TextView view) {
        super(view);
    }

    @Override
    public void setData(MsgVM_NoticeTip tip) {
        super.setData(tip);

        float addSpacing = DimenUtil.dp2px(2f);
        view.setLineSpacing(addSpacing, 1);

        Drawable drawable = ResUtil.getDrawable(R.mipmap.msg_vh_notice_tip_drawable);
        // Bounds are set to the drawable's minimum size so the image span has a size to draw at.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenterAlignImageSpan imgSpan = new CenterAlignImageSpan(drawable);
        String text = ResUtil.getFormattedString(R.string.notice_tip, tip.title, tip.content);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(imgSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        int color = 0xFFFF8827;
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // The tint starts at index 4 and runs for the title length plus two; for example, a
        // 5-character title tints indices 4 to 10, with the end at 11 exclusive.
        spannableString.setSpan(span, 4, 4 + tip.title.length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        view.setText(spannableString);
    }

}
