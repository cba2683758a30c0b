/*
 * Switches the citizen panel between a waiting message and a voting view; every public method
 * first collapses both panels through hideOtherPanels, so exactly one is visible afterwards.
 */
package com.talvavia.werewolfkill.view.gameroom.uihelper.center;

import android.view.View;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.RoomGameCenterActionCitizenBinding;

public class CenterUIHelperCitizen {


    /**
     * showOtherDoing and showOtherDoingAlt reuse the same panel and label and differ only in the
     * string resource they set.
     */
    public static void showOtherDoing(RoomGameCenterActionCitizenBinding binding) {

        hideOtherPanels(binding);
        binding.layoutOtherDoing.setVisibility(View.VISIBLE);
        binding.tvLabelOtherDoing.setText(R.string.other_doing_night);

    }

    public static void showOtherDoingAlt(RoomGameCenterActionCitizenBinding binding) {

        hideOtherPanels(binding);
        binding.layoutOtherDoing.setVisibility(View.VISIBLE);
        binding.tvLabelOtherDoing.setText(R.string.other_doing_wait);

    }

    public static void showOtherVoting(RoomGameCenterActionCitizenBinding binding) {

        hideOtherPanels(binding);
        binding.layoutOtherVoting.setVisibility(View.VISIBLE);
    }

    private static void hideOtherPanels(RoomGameCenterActionCitizenBinding binding) {
        binding.layoutOtherDoing.setVisibility(View.GONE);
        binding.layoutOtherVoting.setVisibility(View.GONE);
    }
}
