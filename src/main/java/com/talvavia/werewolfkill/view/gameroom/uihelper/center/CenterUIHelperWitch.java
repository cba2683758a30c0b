/*
 * Static helpers that switch the witch panel of the game room center among four state layouts:
 * waiting, the save (medicine live) view, the poison (medicine dead) view, and the nobody-died
 * view. Every show method first calls hideWitchStates, reveals one layout, and then sets the
 * visibility, background and text of that layout's children itself. This is needed because several
 * variants share the same child views, and those views keep whatever the last call left. Player
 * avatars are loaded with ImageLoadUtils after the view's background is set.
 */
package com.talvavia.werewolfkill.view.gameroom.uihelper.center;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.RoomGameCenterActionWitchBinding;

public class CenterUIHelperWitch {

    /** 隐藏女巫相关中间状态视图。 */
    private static void hideWitchStates(RoomGameCenterActionWitchBinding binding) {
        // The four layouts are hidden so the caller can reveal one; no child views are reset here.
        binding.layoutStateWait.setVisibility(View.GONE);
        binding.layoutStateMedicineLive.setVisibility(View.GONE);
        binding.layoutStateMedicineDead.setVisibility(View.GONE);
        binding.layoutStateNoDie.setVisibility(View.GONE);
    }

    /** 显示可使用毒药的状态。 */
    public static void showMedicineDeadActive(RoomGameCenterActionWitchBinding binding) {
        // Active poison state: the poison image, the use button and its spacer are shown, while
        // the finger and the target avatar are hidden.
        hideWitchStates(binding);
        binding.layoutStateMedicineDead.setVisibility(View.VISIBLE);
        binding.imgMedicineDead.setVisibility(View.VISIBLE);
        binding.imgMedicineDead.setBackgroundResource(R.drawable.bg_dead_poison);
        binding.imgFinger.setVisibility(View.GONE);
        binding.imgMedicineDeadPlayer.setVisibility(View.GONE);
        binding.tvPoisonMsg1.setVisibility(View.VISIBLE);
        binding.tvPoisonMsg1.setText(R.string.sure_to_poison);
        binding.tvPoisonMsg2.setVisibility(View.GONE);
        binding.layoutMedicineDeadBtn.setVisibility(View.VISIBLE);
        binding.imgMedicineDeadBtnUse.setVisibility(View.VISIBLE);
        binding.spaceMedicineDeadBtn.setVisibility(View.VISIBLE);
    }

    /** 显示女巫选择毒人的提示状态。 */
    public static void showMedicineDeadSelect(RoomGameCenterActionWitchBinding binding) {
        // Selection prompt: only the finger and the first text line stay visible; the button row,
        // its use button and the spacer all go GONE.
        hideWitchStates(binding);
        binding.layoutStateMedicineDead.setVisibility(View.VISIBLE);
        binding.imgMedicineDead.setVisibility(View.GONE);
        binding.imgFinger.setVisibility(View.VISIBLE);
        binding.imgMedicineDeadPlayer.setVisibility(View.GONE);
        binding.tvPoisonMsg1.setVisibility(View.VISIBLE);
        binding.tvPoisonMsg1.setText(R.string.choose_person_to_poison);
        binding.tvPoisonMsg2.setVisibility(View.GONE);
        binding.layoutMedicineDeadBtn.setVisibility(View.GONE);
        binding.imgMedicineDeadBtnUse.setVisibility(View.GONE);
        binding.spaceMedicineDeadBtn.setVisibility(View.GONE);
    }

    /** 显示不可再次使用毒药的状态。 */
    public static void showMedicineDeadSecondary(RoomGameCenterActionWitchBinding binding) {
        hideWitchStates(binding);
        binding.layoutStateMedicineDead.setVisibility(View.VISIBLE);
        // Of the poison variants in this class, only this one shows a second text line.
        binding.imgMedicineDead.setVisibility(View.VISIBLE);
        binding.imgMedicineDead.setBackgroundResource(R.drawable.bg_dead_no_poison);
        binding.imgFinger.setVisibility(View.GONE);
        binding.imgMedicineDeadPlayer.setVisibility(View.GONE);
        binding.tvPoisonMsg1.setVisibility(View.VISIBLE);
        binding.tvPoisonMsg1.setText(R.string.had_used_potion_cant_run);
        binding.tvPoisonMsg2.setVisibility(View.VISIBLE);
        binding.tvPoisonMsg2.setText(R.string.no_poison);
        binding.layoutMedicineDeadBtn.setVisibility(View.GONE);
    }

    /** 显示没有可用药物的状态。 */
    public static void showMedicineDeadEmpty(RoomGameCenterActionWitchBinding binding) {
        hideWitchStates(binding);
        binding.layoutStateMedicineDead.setVisibility(View.VISIBLE);
        // Neither an image nor the button row is shown; the first text line alone explains the
        // state.
        binding.imgMedicineDead.setVisibility(View.GONE);
        binding.imgFinger.setVisibility(View.GONE);
        binding.imgMedicineDeadPlayer.setVisibility(View.GONE);
        binding.tvPoisonMsg1.setVisibility(View.VISIBLE);
        binding.tvPoisonMsg1.setText(R.string.no_poison_to_use);
        binding.tvPoisonMsg2.setVisibility(View.GONE);
        binding.layoutMedicineDeadBtn.setVisibility(View.GONE);
    }

    /** 显示已选择毒药目标的状态。 */
    public static void showMedicineDeadPlayer(RoomGameCenterActionWitchBinding binding, int playerId, String avatar) {
        hideWitchStates(binding);
        binding.layoutStateMedicineDead.setVisibility(View.VISIBLE);
        binding.imgMedicineDead.setVisibility(View.GONE);
        binding.imgFinger.setVisibility(View.GONE);
        binding.imgMedicineDeadPlayer.setVisibility(View.VISIBLE);
        // The frame background is set first, then the avatar is loaded into the same view, with
        // the same arguments the save views use.
        binding.imgMedicineDeadPlayer.setBackgroundResource(R.drawable.bg_dead_other_player);
        ImageLoadUtils.loadRoundedImageWithLoading(avatar, binding.imgMedicineDeadPlayer,
                4, 0);
        binding.tvPoisonMsg1.setVisibility(View.VISIBLE);
        // The chosen player's id is the format argument of the first text line.
        binding.tvPoisonMsg1.setText(ResUtil.getFormattedString(R.string.poison_who, playerId));
        binding.tvPoisonMsg2.setVisibility(View.GONE);
        binding.layoutMedicineDeadBtn.setVisibility(View.GONE);
    }

    /** 显示没有有效药水的提示。 */
    public static void showMedicineDeadNotice(RoomGameCenterActionWitchBinding binding) {
        hideWitchStates(binding);
        binding.layoutStateMedicineDead.setVisibility(View.VISIBLE);
        binding.imgMedicineDead.setVisibility(View.VISIBLE);
        // Uses its own background, distinct from the poison and no-poison images of the other
        // variants.
        binding.imgMedicineDead.setBackgroundResource(R.drawable.bg_dead_no_medicine);
        binding.imgFinger.setVisibility(View.GONE);
        binding.imgMedicineDeadPlayer.setVisibility(View.GONE);
        binding.tvPoisonMsg1.setVisibility(View.VISIBLE);
        binding.tvPoisonMsg1.setText(R.string.no_valid_potion);
        binding.tvPoisonMsg2.setVisibility(View.GONE);
        binding.layoutMedicineDeadBtn.setVisibility(View.GONE);
    }

    /** 显示女巫等待阶段状态。 */
    public static void showWitchWait(RoomGameCenterActionWitchBinding binding) {
        hideWitchStates(binding);
        // Only the wait layout is revealed; its contents are left unchanged.
        binding.layoutStateWait.setVisibility(View.VISIBLE);
    }

    /** 显示死亡玩家和救人提示状态。 */
    public static void showMedicineLivePlayer(
            RoomGameCenterActionWitchBinding binding,
            String deadText,
            String avatar,
            boolean isVisibleMsg2
    ) {
        hideWitchStates(binding);
        binding.layoutStateMedicineLive.setVisibility(View.VISIBLE);
        binding.imgDeadPlayer.setVisibility(View.VISIBLE);

        ImageLoadUtils.loadRoundedImageWithLoading(avatar, binding.imgDeadPlayer,
                4, 0);

        binding.imgMedicineLiveEmpty.setVisibility(View.GONE);
        binding.tvMedicineLiveMsg1.setVisibility(View.VISIBLE);
        // deadText arrives already built by the caller and is shown as it is.
        binding.tvMedicineLiveMsg1.setText(deadText);
        binding.tvMedicineLiveMsg2.setVisibility(View.VISIBLE);
        // When true, the save prompt is shown with the button row visible. When false, the
        // nobody-died text is shown and the row is set INVISIBLE, which keeps its space so the
        // layout does not shift.
        if(isVisibleMsg2){
            binding.tvMedicineLiveMsg2.setText(R.string.sure_to_save);
            binding.layoutMedicineLiveBtn.setVisibility(View.VISIBLE);
        }else{
            binding.tvMedicineLiveMsg2.setText(R.string.nobody_died);
            binding.layoutMedicineLiveBtn.setVisibility(View.INVISIBLE);
        }
    }

    /** 显示无人死亡状态。 */
    public static void showWitchNoDie(RoomGameCenterActionWitchBinding binding) {
        hideWitchStates(binding);
        binding.layoutStateNoDie.setVisibility(View.VISIBLE);
    }

    /** 显示目标未被救的状态。 */
    public static void showMedicineLiveEmpty(
            RoomGameCenterActionWitchBinding binding,
            int deadPlayerId,
            String avatar,
            boolean isMySelf
    ) {
        hideWitchStates(binding);
        binding.layoutStateMedicineLive.setVisibility(View.VISIBLE);
        // The empty image, with its own background, replaces the dead player's avatar view here.
        binding.imgDeadPlayer.setVisibility(View.GONE);

        binding.imgMedicineLiveEmpty.setVisibility(View.VISIBLE);
        binding.imgMedicineLiveEmpty.setBackgroundResource(R.drawable.bg_dead_no_med_2_live);

        binding.tvMedicineLiveMsg1.setVisibility(View.VISIBLE);
        // For the local player, a text with no player number is used; otherwise deadPlayerId is
        // formatted into the text.
        if(isMySelf){
            binding.tvMedicineLiveMsg1.setText(ResUtil.getString(R.string.no_save_yourself));
        }else{
            binding.tvMedicineLiveMsg1.setText(ResUtil.getFormattedString(R.string.no_save_player, deadPlayerId));
        }

        binding.tvMedicineLiveMsg2.setVisibility(View.GONE);
        binding.layoutMedicineLiveBtn.setVisibility(View.GONE);
    }

    /** 显示目标被救活的状态。 */
    public static void showMedicineLiveRevived(
            RoomGameCenterActionWitchBinding binding,
            int deadPlayerId,
            String avatar,
            boolean isMySelf
    ) {
        hideWitchStates(binding);
        binding.layoutStateMedicineLive.setVisibility(View.VISIBLE);

        // The frame background depends on whether the revived player is the local one, and it is
        // set before the avatar loads.
        binding.imgDeadPlayer.setBackgroundResource(isMySelf ? R.drawable.bg_dead_is_myself : R.drawable.bg_dead_other_player);
        binding.imgDeadPlayer.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadRoundedImageWithLoading(avatar, binding.imgDeadPlayer,
                4, 0);
        binding.imgMedicineLiveEmpty.setVisibility(View.GONE);

        binding.tvMedicineLiveMsg1.setVisibility(View.VISIBLE);
        if(isMySelf){
            binding.tvMedicineLiveMsg1.setText(ResUtil.getString(R.string.be_save_yourself));
        }else{
            binding.tvMedicineLiveMsg1.setText(ResUtil.getFormattedString(R.string.be_save_player, deadPlayerId));
        }

        binding.tvMedicineLiveMsg2.setVisibility(View.GONE);
        binding.layoutMedicineLiveBtn.setVisibility(View.GONE);
    }

    /** 显示救人药已用完的状态。 */
    public static void showMedicineLiveEmptyPrompt(RoomGameCenterActionWitchBinding h) {
        hideWitchStates(h);
        h.layoutStateMedicineLive.setVisibility(View.VISIBLE);
        h.imgDeadPlayer.setVisibility(View.GONE);

        // The empty image is shown without setting its background here, so it keeps the one it
        // already has. In this class, only showMedicineLiveEmpty sets that background.
        h.imgMedicineLiveEmpty.setVisibility(View.VISIBLE);
        h.tvMedicineLiveMsg1.setVisibility(View.VISIBLE);
        h.tvMedicineLiveMsg2.setVisibility(View.VISIBLE);
        // Both lines are used: the first says every potion is used up, the second carries the
        // follow-up suggestion.
        h.tvMedicineLiveMsg1.setText(R.string.use_all_potion);
        h.tvMedicineLiveMsg2.setText(R.string.make_suggestion);
        h.layoutMedicineLiveBtn.setVisibility(View.GONE);
    }



}
