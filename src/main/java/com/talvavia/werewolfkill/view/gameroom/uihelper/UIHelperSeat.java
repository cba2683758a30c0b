/*
 * Static helpers that change one seat view in the game room through its RoomSeatItemBinding,
 * toggling overlay icons, backgrounds, status badges, the speaking indicator and the game-action
 * overlay. Every method works only on the child views of the binding it is given, so callers
 * choose which helpers to combine for a seat. Seat style is kept in the number view's
 * tag_seat_status tag: resetSeatBackground writes 3, updateSeatStyle writes 2 or 1 from the
 * tag_seat_player_id tag, and getSeatStyle reads it back. layoutSeatLeft and layoutSeatRight
 * mirror each other, placing the badges and the speaking indicator on one side of the avatar,
 * while clearSeat, showEmptySeat and showLockedSeat handle vacant seats.
 */
package com.talvavia.werewolfkill.view.gameroom.uihelper;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.RoomSeatItemBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;
import com.talvavia.werewolfkill.socket.cmd.bean.model.IdentityEnum;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.WidgetUtil;
import com.talvavia.werewolfkill.view.gameroom.model.GameAction;

public class UIHelperSeat {

    /**
     * Shows the raised-hand icon in a disabled state; showHandEnabled differs only in the enabled
     * flag, and hideHand takes the icon out of layout with GONE.
     */
    public static void showHandDisabled(RoomSeatItemBinding roomSeatItemBinding) {
        roomSeatItemBinding.imgHand.setVisibility(View.VISIBLE);
        roomSeatItemBinding.imgHand.setEnabled(false);
    }
    public static void showHandEnabled(RoomSeatItemBinding roomSeatItemBinding) {
        roomSeatItemBinding.imgHand.setVisibility(View.VISIBLE);
        roomSeatItemBinding.imgHand.setEnabled(true);
    }

    /**
     * Only makes the shield visible; hideSheriffShield and resetSeatState hide it again.
     */
    public static void showSheriffShield(RoomSeatItemBinding roomSeatItemBinding) {
        roomSeatItemBinding.imgSheriffShield.setVisibility(View.VISIBLE);
    }

    /**
     * Setting the outline provider to null on the nickname and number views gives them no outline,
     * so they cast no outline-based shadow.
     */
    public static void clearOutlines(RoomSeatItemBinding roomSeatItemBinding) {
        roomSeatItemBinding.tvNickname.setOutlineProvider(null);
        roomSeatItemBinding.tvNo.setOutlineProvider(null);
    }

    /**
     * The only helper here that accepts a null binding, returning without any change. It restores
     * the default nickname and grey number backgrounds and records style 3, which getSeatStyle
     * later reports.
     */
    public static void resetSeatBackground(RoomSeatItemBinding roomSeatItemBinding) {
        if (roomSeatItemBinding == null) {
            return;
        }
        roomSeatItemBinding.tvNickname.setBackgroundResource(R.drawable.selector_room_seat_nick);
        roomSeatItemBinding.tvNo.setBackgroundResource(R.drawable.btn_gary_circle_selector);
        roomSeatItemBinding.tvNo.setTag(R.id.tag_seat_status, 3);
    }

    /**
     * Marks the seat as active. The nickname gets the activated background, and the number view
     * turns yellow with style 2 when the seat belongs to the logged-in user, or gets the normal
     * number selector with style 1 otherwise.
     */
    public static void updateSeatStyle(RoomSeatItemBinding roomSeatItemBinding) {
        roomSeatItemBinding.tvNickname.setBackgroundResource(R.drawable.seat_nick_activated);

        // The tag_seat_player_id tag must already hold a Long; if it is absent, the cast unboxes
        // null and throws NullPointerException.
        long playerId = (long) roomSeatItemBinding.tvNo.getTag(R.id.tag_seat_player_id);
        if (UserInfoProvider.getInstance().isCurrentUser(playerId)) {
            roomSeatItemBinding.tvNo.setBackgroundResource(R.drawable.btn_yellow_circle_selector);
            roomSeatItemBinding.tvNo.setTag(R.id.tag_seat_status, 2);
        } else {
            roomSeatItemBinding.tvNo.setBackgroundResource(R.drawable.selector_room_seat_no);
            roomSeatItemBinding.tvNo.setTag(R.id.tag_seat_status, 1);
        }
    }

    /**
     * Returns the last style stored by resetSeatBackground or updateSeatStyle (3, 2 or 1), or -1
     * when the tag has never been set on this view.
     */
    public static int getSeatStyle(RoomSeatItemBinding roomSeatItemBinding) {
        Object tag = roomSeatItemBinding.tvNo.getTag(R.id.tag_seat_status);
        if (tag != null) {
            return (int) tag;
        } else {
            return -1;
        }
    }

    /**
     * Resets the speaking indicator; setSpeakingState calls this for its not-speaking case.
     */
    public static void stopSpeakingAnim(RoomSeatItemBinding roomSeatItemBinding) {
        roomSeatItemBinding.imgSpeakingAnim.reset();
    }

    /**
     * 隐藏座位动作
     */
    public static void hideSeatAction(RoomSeatItemBinding roomSeatItemBinding) {
        // Logs the full call stack under the charm category with code 10001, so each hide of the
        // action overlay can be traced back to its caller.
        WSLogUtil.recordLog("charm", 10001, "hideSeatAction:" + Log.getStackTraceString(new Throwable()));
        roomSeatItemBinding.imgGameAction.hide();
        // Sets the colour offset back to 0, the value clearSeatAction uses, which undoes the -80
        // applied by hideSeatActionRaised.
        WidgetUtil.setColorOffsetFilter(roomSeatItemBinding.imgGameAction, 0);
        // The nickname comes back because showSeatAction and the other show variants make it
        // INVISIBLE while the action overlay is up.
        roomSeatItemBinding.tvNickname.setVisibility(View.VISIBLE);
    }
    /**
     * 隐藏举手图标
     */
    public static void hideHand(RoomSeatItemBinding roomSeatItemBinding) {
        roomSeatItemBinding.imgHand.setVisibility(View.GONE);
    }
    /**
     * 隐藏警徽
     */
    public static void hideSheriffShield(RoomSeatItemBinding roomSeatItemBinding) {
        roomSeatItemBinding.imgSheriffShield.setVisibility(View.GONE);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden icon takes no space; showEnchanted is the
     * one-way visible form.
     */
    public static void setEnchantedVisible(RoomSeatItemBinding roomSeatItemBinding, boolean visible) {
        if (visible) {
            roomSeatItemBinding.imgEnchanted.setVisibility(View.VISIBLE);
        } else {
            roomSeatItemBinding.imgEnchanted.setVisibility(View.GONE);
        }
    }

    /**
     * 玩家状态控件动画设置
     */
    public static void setPlayerStatusActive(RoomSeatItemBinding roomSeatItemBinding, boolean active) {
        // When active is true, the dead look is cleared from the avatar's status view; when false,
        // it is applied.
        if (active) {
            roomSeatItemBinding.avatarView.binding.imgPlayerStatus.clearDead();
        } else {
            roomSeatItemBinding.avatarView.binding.imgPlayerStatus.setDead();
        }
    }
    /**
     * When pulse is true, the avatar's status view switches to its offline state; when false, that
     * state is cleared.
     */
    public static void setPlayerStatusPulse(RoomSeatItemBinding roomSeatItemBinding, boolean pulse) {
        if (pulse) {
            roomSeatItemBinding.avatarView.binding.imgPlayerStatus.setOffline();
        } else {
            roomSeatItemBinding.avatarView.binding.imgPlayerStatus.clearOffline();
        }
    }
    /**
     * 身份标记
     */
    public static void setMarkIdentity(RoomSeatItemBinding roomSeatItemBinding, IdentityEnum selectIdentity) {
        // A null identity means no mark, so the icon is hidden; otherwise the enum's
        // res_id_selected image is shown.
        if (selectIdentity == null) {
            roomSeatItemBinding.imgMark.setVisibility(View.GONE);
        } else {
            roomSeatItemBinding.imgMark.setVisibility(View.VISIBLE);
            roomSeatItemBinding.imgMark.setImageResource(selectIdentity.res_id_selected);
        }
    }
    /**
     * PK标识
     */
    public static void setPkVisible(RoomSeatItemBinding roomSeatItemBinding, boolean visible) {
        roomSeatItemBinding.imgPk.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns a reused seat to a neutral in-game look: alive, no action overlay, nickname visible
     * with the activated background, and the hand, shield, flag, enchanted, mark and pk icons
     * hidden. It leaves the offline state, nickname text, avatar and number background as they
     * are; clearSeat builds on it to reset those.
     */
    public static void resetSeatState(RoomSeatItemBinding roomSeatItemBinding) {
        roomSeatItemBinding.avatarView.binding.imgPlayerStatus.clearDead();
        roomSeatItemBinding.imgGameAction.hide();
        roomSeatItemBinding.tvNickname.setVisibility(View.VISIBLE);
        roomSeatItemBinding.imgIdentityFlag.setVisibility(View.GONE);
        roomSeatItemBinding.imgEnchanted.setVisibility(View.GONE);
        roomSeatItemBinding.tvNickname.setBackgroundResource(R.drawable.seat_nick_activated);
        roomSeatItemBinding.imgHand.setVisibility(View.GONE);
        roomSeatItemBinding.imgSheriffShield.setVisibility(View.GONE);
        roomSeatItemBinding.imgSheriffShield.setVisibility(View.GONE);
        roomSeatItemBinding.imgMark.setVisibility(View.GONE);
        roomSeatItemBinding.imgPk.setVisibility(View.GONE);
    }

    /**
     * Only the sign matters. Zero or a negative value picks the elevation_1/elevation_4 pair that
     * clearSeat also restores, and any positive value picks the elevation_11/elevation_9 pair. For
     * example, 0 and -3 give the same result, and so do 1 and 20.
     */
    public static void setSeatElevation(RoomSeatItemBinding roomSeatItemBinding, int elevation) {
        if (elevation <= 0) {
            roomSeatItemBinding.imgPk.setTranslationZ(ResUtil.getDimenPixelSize(R.dimen.elevation_1));
            roomSeatItemBinding.avatarView.setTranslationZ(ResUtil.getDimenPixelSize(R.dimen.elevation_4));
        } else {
            roomSeatItemBinding.imgPk.setTranslationZ(ResUtil.getDimenPixelSize(R.dimen.elevation_11));
            roomSeatItemBinding.avatarView.setTranslationZ(ResUtil.getDimenPixelSize(R.dimen.elevation_9));
        }
    }

    /**
     * 清除座位
     */
    public static void clearSeat(RoomSeatItemBinding roomSeatItemBinding) {
        // Runs the in-game reset first, then also wipes what belonged to the former occupant:
        // status, nickname text, avatar, owner and ready icons.
        resetSeatState(roomSeatItemBinding);

        // clearStatus is called on top of the clearDead that resetSeatState already did.
        roomSeatItemBinding.avatarView.binding.imgPlayerStatus.clearStatus();

        roomSeatItemBinding.tvNickname.setText("");
        roomSeatItemBinding.avatarView.reset();

        // The add/lock view is made visible for the vacant seat; its background is set separately
        // by showEmptySeat or showLockedSeat.
        roomSeatItemBinding.addLockView.setVisibility(View.VISIBLE);

        roomSeatItemBinding.imgOwner.setVisibility(View.GONE);
        roomSeatItemBinding.imgReady.setVisibility(View.GONE);

        // The number background returns to the plain selector used for other players' seats, but
        // tag_seat_status is not updated here, so getSeatStyle keeps reporting its earlier value.
        roomSeatItemBinding.tvNo.setBackgroundResource(R.drawable.selector_room_seat_no);
        roomSeatItemBinding.imgSpeakingAnim.setVisibility(View.INVISIBLE);

        // These z values repeat setSeatElevation's non-positive branch for the pk icon and the
        // avatar, and also set the status view to elevation_16.
        roomSeatItemBinding.avatarView.binding.imgPlayerStatus
                .setTranslationZ(ResUtil.getDimenPixelSize(R.dimen.elevation_16));
        roomSeatItemBinding.imgPk
                .setTranslationZ(ResUtil.getDimenPixelSize(R.dimen.elevation_1));
        roomSeatItemBinding.avatarView
                .setTranslationZ(ResUtil.getDimenPixelSize(R.dimen.elevation_4));
    }

    /**
     * Arranges a seat whose avatar sits on the left with the speaking indicator to its right.
     * Owner and mark icons sit 2dp past the avatar's start edge, ready and identity flags 2dp past
     * its end, and the hand and sheriff shield 5dp past its end.
     */
    public static void layoutSeatLeft(RoomSeatItemBinding roomSeatItemBinding) {
        int m2_dp = DimenUtil.dp2px(2f);
        int m5_dp = DimenUtil.dp2px(5f);

        roomSeatItemBinding.imgSpeakingAnim.setFacingRight();

        // Each cast assumes the seat views are direct children of a ConstraintLayout; any other
        // parent would make getLayoutParams return another type and throw ClassCastException.
        ConstraintLayout.LayoutParams clpOwner =
                (ConstraintLayout.LayoutParams) roomSeatItemBinding.imgOwner.getLayoutParams();
        ConstraintLayout.LayoutParams clpMark =
                (ConstraintLayout.LayoutParams) roomSeatItemBinding.imgMark.getLayoutParams();
        ConstraintLayout.LayoutParams clpStatusFlag =
                (ConstraintLayout.LayoutParams) roomSeatItemBinding.imgReady.getLayoutParams();
        ConstraintLayout.LayoutParams clpIdentityFlag =
                (ConstraintLayout.LayoutParams) roomSeatItemBinding.imgIdentityFlag.getLayoutParams();
        ConstraintLayout.LayoutParams clpLeft =
                (ConstraintLayout.LayoutParams) roomSeatItemBinding.imgHand.getLayoutParams();
        ConstraintLayout.LayoutParams clpMiddle =
                (ConstraintLayout.LayoutParams) roomSeatItemBinding.imgSheriffShield.getLayoutParams();
        ConstraintLayout.LayoutParams clpIcon =
                (ConstraintLayout.LayoutParams) roomSeatItemBinding.avatarView.getLayoutParams();
        ConstraintLayout.LayoutParams clpRight =
                (ConstraintLayout.LayoutParams) roomSeatItemBinding.imgSpeakingAnim.getLayoutParams();

        // The params objects are edited in place, so the opposite anchor must be set to UNSET. If
        // an anchor were left over from a previous right-hand layout, both edges would be
        // constrained and the icon would centre on the avatar instead of hugging one side.
        clpOwner.startToStart = roomSeatItemBinding.avatarView.getId();
        clpOwner.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        // setLayoutParams is called again after the edit so the view requests a new layout pass
        // with the changed constraints.
        roomSeatItemBinding.imgOwner.setLayoutParams(clpOwner);
        roomSeatItemBinding.imgOwner.setTranslationX(-m2_dp);

        clpMark.startToStart = roomSeatItemBinding.avatarView.getId();
        clpMark.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        roomSeatItemBinding.imgMark.setLayoutParams(clpMark);
        roomSeatItemBinding.imgMark.setTranslationX(-m2_dp);

        clpStatusFlag.endToEnd = roomSeatItemBinding.avatarView.getId();
        clpStatusFlag.startToStart = ConstraintLayout.LayoutParams.UNSET;
        roomSeatItemBinding.imgReady.setLayoutParams(clpStatusFlag);
        roomSeatItemBinding.imgReady.setTranslationX(m2_dp);

        clpIdentityFlag.endToEnd = roomSeatItemBinding.avatarView.getId();
        clpIdentityFlag.startToStart = ConstraintLayout.LayoutParams.UNSET;
        roomSeatItemBinding.imgIdentityFlag.setLayoutParams(clpIdentityFlag);
        roomSeatItemBinding.imgIdentityFlag.setTranslationX(m2_dp);

        clpLeft.endToEnd = roomSeatItemBinding.avatarView.getId();
        clpLeft.startToStart = ConstraintLayout.LayoutParams.UNSET;
        roomSeatItemBinding.imgHand.setLayoutParams(clpLeft);
        roomSeatItemBinding.imgHand.setTranslationX(m5_dp);

        clpMiddle.endToEnd = roomSeatItemBinding.avatarView.getId();
        clpMiddle.startToStart = ConstraintLayout.LayoutParams.UNSET;
        roomSeatItemBinding.imgSheriffShield.setLayoutParams(clpMiddle);
        roomSeatItemBinding.imgSheriffShield.setTranslationX(m5_dp);

        // The avatar and the speaking indicator are chained: the avatar runs from the parent's
        // start to the indicator's start, and the indicator runs from the avatar's end to the
        // parent's end, with a 4dp gap on the left only.
        clpIcon.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        clpIcon.endToStart = roomSeatItemBinding.imgSpeakingAnim.getId();
        clpIcon.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        clpIcon.startToEnd = ConstraintLayout.LayoutParams.UNSET;
        clpIcon.leftMargin = DimenUtil.dp2px(4f);
        clpIcon.rightMargin = 0;
        roomSeatItemBinding.avatarView.setLayoutParams(clpIcon);

        clpRight.startToEnd = roomSeatItemBinding.avatarView.getId();
        clpRight.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        clpRight.endToStart = ConstraintLayout.LayoutParams.UNSET;
        clpRight.startToStart = ConstraintLayout.LayoutParams.UNSET;
        roomSeatItemBinding.imgSpeakingAnim.setLayoutParams(clpRight);
    }

    /**
     * Shows a locked seat: the add/lock view gets the lock icon, and the number, nickname,
     * speaking indicator, owner and ready icons become INVISIBLE, so they keep their space in the
     * layout.
     */
    public static void showLockedSeat(RoomSeatItemBinding roomSeatItemBinding) {
        roomSeatItemBinding.addLockView.setBackgroundResource(R.mipmap.ico_lock);
        roomSeatItemBinding.tvNo.setVisibility(View.INVISIBLE);
        roomSeatItemBinding.tvNickname.setVisibility(View.INVISIBLE);
        roomSeatItemBinding.imgSpeakingAnim.setVisibility(View.INVISIBLE);
        roomSeatItemBinding.imgOwner.setVisibility(View.INVISIBLE);
        roomSeatItemBinding.imgReady.setVisibility(View.INVISIBLE);
    }

    /**
     * Mirror of layoutSeatLeft for seats on the right. The speaking indicator faces left and sits
     * before the avatar, and each icon's anchor edge and translation sign are swapped; for
     * example, the owner icon moves +2dp from the avatar's end instead of -2dp from its start.
     */
    public static void layoutSeatRight(RoomSeatItemBinding roomSeatItemBinding) {
        int m2_dp = DimenUtil.dp2px(2f);
        int m5_dp = DimenUtil.dp2px(5f);

        roomSeatItemBinding.imgSpeakingAnim.setFacingLeft();

        ConstraintLayout.LayoutParams clpOwner =
                (ConstraintLayout.LayoutParams) roomSeatItemBinding.imgOwner.getLayoutParams();
        ConstraintLayout.LayoutParams clpMark =
                (ConstraintLayout.LayoutParams) roomSeatItemBinding.imgMark.getLayoutParams();
        ConstraintLayout.LayoutParams clpStatusFlag =
                (ConstraintLayout.LayoutParams) roomSeatItemBinding.imgReady.getLayoutParams();
        ConstraintLayout.LayoutParams clpIdentityFlag =
                (ConstraintLayout.LayoutParams) roomSeatItemBinding.imgIdentityFlag.getLayoutParams();
        ConstraintLayout.LayoutParams clpLeft =
                (ConstraintLayout.LayoutParams) roomSeatItemBinding.imgHand.getLayoutParams();
        ConstraintLayout.LayoutParams clpMiddle =
                (ConstraintLayout.LayoutParams) roomSeatItemBinding.imgSheriffShield.getLayoutParams();
        ConstraintLayout.LayoutParams clpIcon =
                (ConstraintLayout.LayoutParams) roomSeatItemBinding.avatarView.getLayoutParams();
        ConstraintLayout.LayoutParams clpRight =
                (ConstraintLayout.LayoutParams) roomSeatItemBinding.imgSpeakingAnim.getLayoutParams();

        clpOwner.endToEnd = roomSeatItemBinding.avatarView.getId();
        clpOwner.startToStart = ConstraintLayout.LayoutParams.UNSET;
        roomSeatItemBinding.imgOwner.setLayoutParams(clpOwner);
        roomSeatItemBinding.imgOwner.setTranslationX(m2_dp);

        clpMark.endToEnd = roomSeatItemBinding.avatarView.getId();
        clpMark.startToStart = ConstraintLayout.LayoutParams.UNSET;
        roomSeatItemBinding.imgMark.setLayoutParams(clpMark);
        roomSeatItemBinding.imgMark.setTranslationX(m2_dp);

        clpStatusFlag.startToStart = roomSeatItemBinding.avatarView.getId();
        clpStatusFlag.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        roomSeatItemBinding.imgReady.setLayoutParams(clpStatusFlag);
        roomSeatItemBinding.imgReady.setTranslationX(-m2_dp);

        clpIdentityFlag.startToStart = roomSeatItemBinding.avatarView.getId();
        clpIdentityFlag.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        roomSeatItemBinding.imgIdentityFlag.setLayoutParams(clpIdentityFlag);
        roomSeatItemBinding.imgIdentityFlag.setTranslationX(-m2_dp);

        clpLeft.startToStart = roomSeatItemBinding.avatarView.getId();
        clpLeft.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        roomSeatItemBinding.imgHand.setLayoutParams(clpLeft);
        roomSeatItemBinding.imgHand.setTranslationX(-m5_dp);

        clpMiddle.startToStart = roomSeatItemBinding.avatarView.getId();
        clpMiddle.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        roomSeatItemBinding.imgSheriffShield.setLayoutParams(clpMiddle);
        roomSeatItemBinding.imgSheriffShield.setTranslationX(-m5_dp);


        // The avatar now hugs the parent's end with a 4dp right margin; the left margin is zeroed
        // so that a value left over from layoutSeatLeft does not push it.
        clpIcon.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        clpIcon.startToEnd = roomSeatItemBinding.imgSpeakingAnim.getId();
        clpIcon.startToStart = ConstraintLayout.LayoutParams.UNSET;
        clpIcon.endToStart = ConstraintLayout.LayoutParams.UNSET;
        clpIcon.leftMargin = 0;
        clpIcon.rightMargin = DimenUtil.dp2px(4f);
        roomSeatItemBinding.avatarView.setLayoutParams(clpIcon);

        clpRight.endToStart = roomSeatItemBinding.avatarView.getId();
        clpRight.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        clpRight.startToEnd = ConstraintLayout.LayoutParams.UNSET;
        clpRight.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        roomSeatItemBinding.imgSpeakingAnim.setLayoutParams(clpRight);
    }

    /**
     * Unlike showLockedSeat, the number and nickname stay visible (the nickname text is emptied),
     * and the add/lock view shows the circle outline instead of the lock.
     */
    public static void showEmptySeat(RoomSeatItemBinding roomSeatItemBinding) {
        roomSeatItemBinding.addLockView.setBackgroundResource(R.mipmap.btn_black_circle_stroke_selector);
        roomSeatItemBinding.tvNo.setVisibility(View.VISIBLE);
        roomSeatItemBinding.tvNickname.setVisibility(View.VISIBLE);
        roomSeatItemBinding.tvNickname.setText("");
        roomSeatItemBinding.imgSpeakingAnim.setVisibility(View.INVISIBLE);
        roomSeatItemBinding.imgOwner.setVisibility(View.INVISIBLE);
        roomSeatItemBinding.imgReady.setVisibility(View.INVISIBLE);
    }

    public static void showEnchanted(RoomSeatItemBinding roomSeatItemBinding) {
        roomSeatItemBinding.imgEnchanted.setVisibility(View.VISIBLE);
    }

    /**
     * 设置玩家正在发言的状态
     */
    public static void setSpeakingState(RoomSeatItemBinding roomSeatItemBinding,
                                        boolean isSpeaking,
                                        int startDelayTime) {
        if (isSpeaking) {
            // The indicator is made visible before setMicId, which receives startDelayTime
            // unchanged.
            roomSeatItemBinding.imgSpeakingAnim.setVisibility(View.VISIBLE);
            roomSeatItemBinding.imgSpeakingAnim.setMicId(startDelayTime);
        } else {
            // Stopping resets the mic view, which hides it until the seat speaks again.
            stopSpeakingAnim(roomSeatItemBinding);
        }
    }

    /**
     * role must be non-null; its flagResId image is set before the flag becomes visible, so the
     * flag never appears with an old image.
     */
    public static void showRoleFlag(RoomSeatItemBinding roomSeatItemBinding, GameRole role) {
        roomSeatItemBinding.imgIdentityFlag.setImageResource(role.flagResId);
        roomSeatItemBinding.imgIdentityFlag.setVisibility(View.VISIBLE);
    }

    /**
     * 显示座位动作
     */
    public static void showSeatAction(RoomSeatItemBinding roomSeatItemBinding, GameAction action) {
        // Uses the same stack-trace logging as hideSeatAction, so shows and hides can be matched
        // up in the log.
        WSLogUtil.recordLog("charm", 10001, "showSeatAction:" + Log.getStackTraceString(new Throwable()));
        roomSeatItemBinding.imgGameAction.setGameAction(action);
        // The nickname becomes INVISIBLE rather than GONE, so the seat keeps its layout while the
        // action is displayed.
        roomSeatItemBinding.tvNickname.setVisibility(View.INVISIBLE);
    }

    /**
     * Despite the name, this shows the action overlay, drawn with colour offset -80 instead of the
     * 0 used by clearSeatAction; like showSeatAction, both of them hide the nickname.
     */
    public static void hideSeatActionRaised(RoomSeatItemBinding roomSeatItemBinding) {
        roomSeatItemBinding.imgGameAction.show();
        WidgetUtil.setColorOffsetFilter(roomSeatItemBinding.imgGameAction, -80);
        roomSeatItemBinding.tvNickname.setVisibility(View.INVISIBLE);
    }

    public static void clearSeatAction(RoomSeatItemBinding roomSeatItemBinding) {
        roomSeatItemBinding.imgGameAction.show();
        WidgetUtil.setColorOffsetFilter(roomSeatItemBinding.imgGameAction, 0);
        roomSeatItemBinding.tvNickname.setVisibility(View.INVISIBLE);
    }

}
