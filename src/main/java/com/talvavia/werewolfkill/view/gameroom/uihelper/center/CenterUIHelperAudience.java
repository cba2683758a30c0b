/*
 * Shows a one- or two-line status message in the audience panel of the center area.
 */
package com.talvavia.werewolfkill.view.gameroom.uihelper.center;

import android.view.View;

import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.databinding.RoomGameCenterActionAudienceBinding;

public class CenterUIHelperAudience {

    public static void showOtherDoing(RoomGameCenterActionAudienceBinding binding, String content) {
        showOtherDoingDetail(binding, content, null);
    }

    public static void showOtherDoingDetail(RoomGameCenterActionAudienceBinding binding, String content, String content2) {

        hideOtherDoing(binding);
        binding.layoutOtherDoing.setVisibility(View.VISIBLE);
        binding.tvLabelOtherDoing.setText(content);

        // When StringUtil.isEmpty reports content2 as empty, the second line is collapsed with
        // GONE, so the panel shrinks to one line. showOtherDoing passes null here to get that
        // one-line form.
        if (StringUtil.isEmpty(content2)) {
            binding.tvLabelOtherDoing2.setVisibility(View.GONE);
        } else {
            binding.tvLabelOtherDoing2.setVisibility(View.VISIBLE);
            binding.tvLabelOtherDoing2.setText(content2);
        }
    }


    private static void hideOtherDoing(RoomGameCenterActionAudienceBinding binding) {
        binding.layoutOtherDoing.setVisibility(View.GONE);
        binding.layoutOtherDoing.setVisibility(View.GONE);
    }


}
