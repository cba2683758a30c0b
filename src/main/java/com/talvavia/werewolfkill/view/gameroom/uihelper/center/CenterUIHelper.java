/*
 * Switches the game room's center area between scenes and toggles the buttons layered around it,
 * all through the generated view binding passed to each static method. Each of the fourteen scene
 * show methods first runs hideAllCenterLayouts and then makes its own layout visible, so at most
 * one scene layout is left showing. The send-gift, exit, bong, mix-mic and battle controls sit
 * outside that reset and are toggled on their own, so switching scenes does not change them. The
 * class keeps no state of its own; the binding's views hold all of it, and calls must come on the
 * thread that owns those views.
 */
package com.talvavia.werewolfkill.view.gameroom.uihelper.center;

import android.view.View;

import com.talvavia.werewolfkill.databinding.RoomGameCenterBinding;

public class CenterUIHelper {


    /**
     * Uses GONE rather than INVISIBLE so hidden scenes take no room in the parent; a new scene
     * layout must also be added here, or it will stay on screen when another scene is shown.
     */
    public static void hideAllCenterLayouts(RoomGameCenterBinding binding) {
        // 隐藏所有场景
        binding.layoutCenterNormal.getRoot().setVisibility(View.GONE);
        // 隐藏所有action
        binding.layoutActionAudience.getRoot().setVisibility(View.GONE);
        binding.layoutActionWolf.getRoot().setVisibility(View.GONE);
        binding.layoutActionWolfbeauty.getRoot().setVisibility(View.GONE);
        binding.layoutActionProphet.getRoot().setVisibility(View.GONE);
        binding.layoutActionWitch.getRoot().setVisibility(View.GONE);
        binding.layoutActionHunter.getRoot().setVisibility(View.GONE);
        binding.layoutActionKnight.getRoot().setVisibility(View.GONE);
        binding.layoutActionGuard.getRoot().setVisibility(View.GONE);

        binding.layoutActionCitizen.getRoot().setVisibility(View.GONE);
        binding.layoutActionDeadResult.getRoot().setVisibility(View.GONE);
        binding.layoutActionSpeaker.getRoot().setVisibility(View.GONE);
        binding.layoutActionVote.getRoot().setVisibility(View.GONE);
        binding.layoutActionSheriff.getRoot().setVisibility(View.GONE);
    }

    public static void showAudience(RoomGameCenterBinding binding) {
        hideAllCenterLayouts(binding);
        binding.layoutActionAudience.getRoot().setVisibility(View.VISIBLE);
    }

    public static void showCitizen(RoomGameCenterBinding binding) {
        hideAllCenterLayouts(binding);
        binding.layoutActionCitizen.getRoot().setVisibility(View.VISIBLE);
    }

    public static void showDeadResult(RoomGameCenterBinding binding) {
        hideAllCenterLayouts(binding);
        binding.layoutActionDeadResult.getRoot().setVisibility(View.VISIBLE);
    }

    public static void showGuard(RoomGameCenterBinding binding) {
        hideAllCenterLayouts(binding);
        binding.layoutActionGuard.getRoot().setVisibility(View.VISIBLE);
    }

    public static void showHunter(RoomGameCenterBinding binding) {
        hideAllCenterLayouts(binding);
        binding.layoutActionHunter.getRoot().setVisibility(View.VISIBLE);
    }

    public static void showKnight(RoomGameCenterBinding binding) {
        hideAllCenterLayouts(binding);
        binding.layoutActionKnight.getRoot().setVisibility(View.VISIBLE);
    }

    public static void showNormal(RoomGameCenterBinding binding) {
        hideAllCenterLayouts(binding);
        binding.layoutCenterNormal.getRoot().setVisibility(View.VISIBLE);
    }

    public static void showProphet(RoomGameCenterBinding binding) {
        hideAllCenterLayouts(binding);
        binding.layoutActionProphet.getRoot().setVisibility(View.VISIBLE);
    }

    public static void showSheriff(RoomGameCenterBinding binding) {
        hideAllCenterLayouts(binding);
        binding.layoutActionSheriff.getRoot().setVisibility(View.VISIBLE);

    }

    public static void showSpeaker(RoomGameCenterBinding binding) {
        hideAllCenterLayouts(binding);
        binding.layoutActionSpeaker.getRoot().setVisibility(View.VISIBLE);

    }

    public static void showVote(RoomGameCenterBinding binding) {
        hideAllCenterLayouts(binding);
        binding.layoutActionVote.getRoot().setVisibility(View.VISIBLE);
    }

    public static void showWitch(RoomGameCenterBinding binding) {
        hideAllCenterLayouts(binding);
        binding.layoutActionWitch.getRoot().setVisibility(View.VISIBLE);
    }

    public static void showWolf(RoomGameCenterBinding binding) {
        hideAllCenterLayouts(binding);
        binding.layoutActionWolf.getRoot().setVisibility(View.VISIBLE);
    }

    public static void showWolfBeauty(RoomGameCenterBinding binding) {
        hideAllCenterLayouts(binding);
        binding.layoutActionWolfbeauty.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Moves the send-gift entry between two places: while speaking, it is inside the speaker and
     * sheriff layouts; otherwise, it is in the role-button bar. Only visibility changes here, so
     * which one the user actually sees still depends on the scene that is showing.
     */
    public static void updateQuickSendGift(RoomGameCenterBinding binding, boolean isSpeaking) {

        if (isSpeaking) {
            // 说话时的送礼物在各自layout上
            binding.layoutActionSpeaker.layoutQuickSendGiftSpeaker.getRoot().setVisibility(View.VISIBLE);
            binding.layoutActionSheriff.layoutQuickSendGiftSheriff.getRoot().setVisibility(View.VISIBLE);
            // 隐藏默认
            binding.layoutCenterRoleBtn.imgSendGift.setVisibility(View.INVISIBLE);
        } else {

            // 隐藏快捷
            binding.layoutActionSpeaker.layoutQuickSendGiftSpeaker.getRoot().setVisibility(View.INVISIBLE);
            binding.layoutActionSheriff.layoutQuickSendGiftSheriff.getRoot().setVisibility(View.INVISIBLE);
            // 非说话阶段,送礼物在默认菜单
            binding.layoutCenterRoleBtn.getRoot().setVisibility(View.VISIBLE);
            binding.layoutCenterRoleBtn.imgSendGift.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides every send-gift entry point at once, but leaves the role-button bar itself visible, so
     * its other buttons are unaffected.
     */
    public static void hideQuickSendGift(RoomGameCenterBinding binding) {
        // 隐藏快捷
        binding.layoutActionSpeaker.layoutQuickSendGiftSpeaker.getRoot().setVisibility(View.INVISIBLE);
        binding.layoutActionSheriff.layoutQuickSendGiftSheriff.getRoot().setVisibility(View.INVISIBLE);
        // 隐藏默认
        binding.layoutCenterRoleBtn.imgSendGift.setVisibility(View.INVISIBLE);
    }

    public static void hideMixMic(RoomGameCenterBinding binding) {
        binding.layoutCenterMixMic.getRoot().setVisibility(View.INVISIBLE);
    }

    public static void showMixMic(RoomGameCenterBinding binding) {
        binding.layoutCenterMixMic.getRoot().setVisibility(View.VISIBLE);
        // Sets the selected flag every time the panel appears; hideMixMic leaves that flag as it
        // is.
        binding.layoutCenterMixMic.imgMixMic.setSelected(true);

    }

    public static void hideExitWater(RoomGameCenterBinding binding) {
        binding.layoutCenterRoleBtn.imgExitWater.setVisibility(View.INVISIBLE);
    }


    /**
     * Like showBongButton, it opens the parent bar before the icon, while the matching hide method
     * only hides the icon and leaves the bar and its other buttons alone.
     */
    public static void showExitWater(RoomGameCenterBinding binding) {
        binding.layoutCenterRoleBtn.getRoot().setVisibility(View.VISIBLE);
        binding.layoutCenterRoleBtn.imgExitWater.setVisibility(View.VISIBLE);
    }

    public static void hideBongButton(RoomGameCenterBinding binding) {
        binding.layoutCenterRoleBtn.imgBongButton.setVisibility(View.INVISIBLE);
    }

    public static void showBongButton(RoomGameCenterBinding binding) {
        binding.layoutCenterRoleBtn.getRoot().setVisibility(View.VISIBLE);
        binding.layoutCenterRoleBtn.imgBongButton.setVisibility(View.VISIBLE);
    }

    /**
     * The battle button sits directly on the center binding, outside both the scene layouts and
     * the role-button bar, and is removed with GONE rather than INVISIBLE.
     */
    public static void hideBattleButton(RoomGameCenterBinding binding) {
        binding.imgBattleButton.setVisibility(View.GONE);
    }

    public static void showBattleButton(RoomGameCenterBinding binding) {
        binding.imgBattleButton.setVisibility(View.VISIBLE);
    }
}
