/*
 * Renders a system tip as a single TextView: the formatted notice_tip text, with an icon span over
 * its first four characters and an orange tint over the title region.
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
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_SysTip;

/**
 * 系统提示消息
 */
public class MsgVh_SysTip extends BaseMsgVH<MsgVM_SysTip, TextView> {


    public MsgVh_SysTip(TextView view) {
        super(view);
    }


    @Override
    public void setData(MsgVM_SysTip tip) {
        super.setData(tip);

        float addSpacing = DimenUtil.dp2px(2f);
        view.setLineSpacing(addSpacing, 1);

        String text = ResUtil.getFormattedString(R.string.notice_tip, tip.title, tip.content);
        SpannableString spannableString = new SpannableString(text);

        // Any exception while loading the icon or applying the spans is caught, including span
        // indices past the end of the text, so the formatted text still shows. If the tint fails,
        // an icon span already applied stays in place.
        try {
            Drawable drawable = ResUtil.getDrawable(R.mipmap.msg_vh_sys_tip_drawable);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenterAlignImageSpan imgSpan = new CenterAlignImageSpan(drawable);
            spannableString.setSpan(imgSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            int color = 0xFFFF8827;
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            // For a title of length 3 the tint covers indices 4 up to 9, exclusive.
            spannableString.setSpan(span, 4, 4 + tip.title.length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } catch (Exception ignore) {
        }

        view.setText(spannableString);
    }
}
