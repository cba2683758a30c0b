/*
 * Shows a magic emoji on a seat until its server end time and announces it with a room
 * notification. handleBody checks the command against the receiver's current seat, records it in
 * the room info keyed by seat number, and calls showMagicEmoji. showMagicEmoji plays the animation
 * and starts a main-thread timer for the remaining time. Each seat index holds at most one timer
 * in emojiTimers, and clearMagicEmoji disposes that timer and hides the icon.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import android.text.TextUtils;
import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;
import com.talvavia.werewolfkill.databinding.RoomSeatItemBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2027_MagicEmoji;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.handler.GameBaseCmdHandler;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.model.RoomMagicEmojiInfo;
import com.talvavia.werewolfkill.view.gameroom.model.RoomNotifyBean;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperGIftNotify;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class CmdHandler2027 extends GameBaseCmdHandler<CMD_2027_MagicEmoji> {

    /**
     * 各座位的定时器（下标从0开始）
     */
    private HashMap<Integer, Disposable> emojiTimers = new HashMap<>();

    public CmdHandler2027(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    /**
     * Takes a zero-based index. A missing seat binding still lets the timer for that index be
     * removed and disposed.
     */
    public void clearMagicEmoji(int index) {
        RoomSeatItemBinding seatBinding = CollectionUtil.getElement(presenter.activeSeatBindings, index);
        if (seatBinding != null) {
            seatBinding.magicEmojiIcon.stopAnimation(true);
            seatBinding.magicEmojiIcon.setVisibility(View.GONE);
        }
        FreeUtil.dispose(emojiTimers.remove(index));
    }

    @Override
    public void handleBody(CommandIn commandIn, CMD_2027_MagicEmoji body) {
        int seat = presenter.getSeatOfUid(body.to_uid);
        // A command whose seat no longer matches the receiver's current seat is ignored, so
        // nothing is recorded, shown or announced.
        if (seat != body.seat) {
            return;
        }
        RoomMagicEmojiInfo info = new RoomMagicEmojiInfo(
                body.magic_emoji_id, body.to_uid, body.end_time);
        // The map is created on first use and keyed by the one-based seat. A later emoji on the
        // same seat overwrites the earlier entry.
        if (presenter.roomInfo.magic_emoji_info == null) {
            presenter.roomInfo.magic_emoji_info = new HashMap<>();
        }
        presenter.roomInfo.magic_emoji_info.put(seat, info);
        AppConfig.MagicEmojiBean magicEmojiBean = ConfigProvider.getInstance().getMagicEmoji(body.magic_emoji_id);
        showMagicEmoji(body.seat, magicEmojiBean, body.end_time);
        // The banner uses the emoji's store image with a count of 1.
        UIHelperGIftNotify.showRoomGiftNotify(new RoomNotifyBean(
                body.from_avatar,
                body.from_nickname,
                body.to_nickname,
                magicEmojiBean.store_image,
                1, false),
                activity.binding.getRoot());
    }

    public void showMagicEmoji(final int seat, AppConfig.MagicEmojiBean bean, long endTime) {
        // Seats are one-based while bindings and timers are zero-based, so seat 3 uses index 2.
        final int index = seat - 1;
        RoomSeatItemBinding seatBinding = CollectionUtil.getElement(presenter.activeSeatBindings, index);
        // Remaining time is the end time minus the value TimeUtil returns. For example, an end of
        // 50000 against 47000 leaves 3000 ms, while an end already passed returns without showing
        // anything.
        long leftTime = endTime - TimeUtil.getElapsedSinceServerTime();
        if (leftTime <= 0) {
            return;
        }
        if (seatBinding == null) {
            return;
        }
        // These early returns leave any running timer and icon for the seat untouched.
        if (TextUtils.isEmpty(bean.image_client)) {
            return;
        }
        // 替换当前的定时器
        FreeUtil.dispose(emojiTimers.get(index));
        seatBinding.magicEmojiIcon.setVisibility(View.VISIBLE);
        ImageLoadUtilsX.loadSvgaCacheable(false, bean.image_client, seatBinding.magicEmojiIcon);
        // The timer fires on the main thread once the remaining time has passed and clears this
        // seat through clearMagicEmoji.
        Disposable disposable = Observable.timer(leftTime, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()).subscribe(// time out so hide the magic emoji
                new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        clearMagicEmoji(index);
                    }
                });
        emojiTimers.put(index, disposable);
    }
}
