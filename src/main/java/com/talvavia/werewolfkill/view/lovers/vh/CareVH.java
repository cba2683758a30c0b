/*
 * Binds one CareVM to a care-list row: the avatar, the trimmed nickname with its noble level, and
 * a charm line whose number is drawn in a different color. One listener, created per holder and
 * shared by the avatar and the say-love button, sends avatar taps to the user's profile. Button
 * taps open the inherited ring chooser, using the activity passed to the constructor.
 */
package com.talvavia.werewolfkill.view.lovers.vh;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.LoversActivityCareBinding;
import com.talvavia.werewolfkill.view.lovers.LoversActivity;
import com.talvavia.werewolfkill.view.lovers.vm.CareVM;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

public class CareVH extends LoversUIVH<CareVM> {
    private final LoversActivityCareBinding binding;
    private final LoversActivity activity;

    public CareVH(LoversActivity activity, LoversActivityCareBinding binding) {
        super(binding.getRoot());
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void bind(CareVM data) {
        super.bind(data);
        binding.avatarView.setAvatar(data.user.avatar, data.user.current_avatar);
        binding.avatarView.setOnClickListener(clickListener);

        // Expects data.user and its nickname to be non-null; trim strips surrounding whitespace
        // before display.
        binding.tvName.setText(data.user.nickname.trim());
        binding.tvName.setNobleLevel(data.user.noble_level);

        int charm = data.user.charm;
        String prefix = ResUtil.getString(R.string.lib_share_rank_charm);
        String suffix = ResUtil.getString(R.string.lib_share_unit_point);
        SpannableString charmStr = new SpannableString(prefix + charm + suffix);
        // The span starts at StringUtil.length2(prefix) and covers String.valueOf(charm).length()
        // characters, so only the number is colored; with a start of 3 and charm 125 it covers
        // indices 3 up to 6, end excluded, and a negative charm also takes in its minus sign.
        charmStr.setSpan(new ForegroundColorSpan(0xFFFF6F8C), StringUtil.length2(prefix)
                , StringUtil.length2(prefix) + String.valueOf(charm).length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvCharm.setText(charmStr);

        binding.tvSayLove.setOnClickListener(clickListener);
    }

    /**
     * Reads model when the click happens rather than capturing the bound data, so it acts on
     * whatever model holds at that moment.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.avatarView) {
                UserProfileActivity.start(v.getContext(), model.user.uid);
            } else if (v == binding.tvSayLove) {
                // Passes the second element of the model's cpPair and the listed user's uid to the
                // ring chooser.
                showRingChooser(activity, model.cpPair.second, model.user.uid);
            }
        }
    };

}
