/*
 * Keeps the seat row in step with the room's seated users. Each change first updates the voice
 * mute exemption list, then redraws every seat view from the engine's state on the UI thread.
 * refreshSeats walks the activity's seat views by index and draws each seat as locked, empty or
 * occupied, with its magic emoji, family role and any auction bid popup. It then notifies speaking
 * volume observers and the activity's player update provider. The refreshing and refreshPending
 * flags fold a burst of changes into one posted task that runs at most two passes.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.common.trtc.VoiceMuteManager;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.model.AuctionInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.AuctionResult;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.view.gameroom.model.RoomMagicEmojiInfo;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.dialog.AuctionUserBidPopup;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;
import com.talvavia.werewolfkill.view.voiceroom.widget.VoiceSeatView;

/**
 * 房间坐下的用户
 */
public class VoiceObserverSeatUser extends BaseObserver1<MultiUserSimpleInfo> {

    /** 避免频繁执行 */
    private boolean refreshing = false;
    /**
     * Set when a change arrives while a refresh task is already posted; that task then runs one
     * extra pass and clears this flag.
     */
    private boolean refreshPending = false;

    /**
     * Supplies the seat views, the root view used for posting and the context for bid popups.
     */
    public VoiceRoomActivity activity;

    public VoiceObserverSeatUser(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the seat's magic emoji only when its target uid is the player now on that seat. In every
     * other case the emoji is hidden, so one left from a previous occupant does not stay.
     */
    private void updateMagicEmoji(int seat, VoiceSeatView seatView, Player player){
        RoomMagicEmojiInfo emojiInfo = null;
        boolean hasSkill = false;

        //魔法表情
        if(VoiceRoomEngine.instance().roomInfo.getFirst() != null &&
                VoiceRoomEngine.instance().roomInfo.getFirst().magic_emoji_info != null){
            // magic_emoji_info is keyed by seat index, so the emoji belongs to the seat; the uid
            // check below ties it to whoever sits there now.
            emojiInfo = VoiceRoomEngine.instance().roomInfo.getFirst().magic_emoji_info.get(seat);
            if(emojiInfo != null && emojiInfo.getTarget_uid() == player.uid){
                hasSkill = true;
                seatView.showMagicEmoji(ConfigProvider.getInstance().getMagicEmoji(emojiInfo.getMagic_emoji_id()),
                        emojiInfo.getEnd_time());
            }
        }

        if(!hasSkill){
            seatView.clearMagicEmoji();
        }
    }

    private void refreshSeats(MultiUserSimpleInfo info) {
        // The loop index is the shared key for lockedSeats, magic emoji info and the static bid
        // popup map, so all three must use the same seat numbering.
        for (int i = 0; i < CollectionUtil.arraySize(activity.seatViews); i++) {
            VoiceSeatView seatView = activity.seatViews[i];

            Player player = VoiceRoomEngine.instance().findPlayerBySeat(i);
            if (player == null) {
                //查dict，是否上锁
                if (VoiceRoomEngine.instance().lockedSeats.getValue().containsKey(i)) {
                    seatView.setLock();
                } else {
                    seatView.setEmpty();
                }
                // An empty seat keeps no bid popup: any popup stored for this index has dismiss() called
                // and is removed from the shared static map.
                AuctionUserBidPopup bidPopup = VoiceRoomActivity.auctionBidPopups.get(i);
                if (bidPopup != null){
                    bidPopup.dismiss();
                    VoiceRoomActivity.auctionBidPopups.remove(i);
                }
            } else {
                UserInfoMini userInfo = VoiceRoomEngine.instance().getUserInfo(player.uid);
                seatView.setUser(userInfo);
                updateMagicEmoji(i, seatView, player);
                // Copied into a final local so the posted Runnable keys the popup map by this
                // seat.
                final int seatIndex = i;
                //竞拍逻辑
                seatView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (userInfo != null){
                            AuctionInfo info = VoiceRoomEngine.instance().auctionInfo.getValue();
                            AuctionResult result = VoiceRoomEngine.instance().auctionResult.getValue();
                            // This check runs later on the seat view's queue, after the current
                            // pass has finished. A popup appears only while the auction has no
                            // result and bid_list holds this player's uid. Each seat creates its
                            // popup once, and later bids only update the price. E.g. bid_list {42:
                            // 100} with player 42 on seat 3 shows a popup for 100 at seat 3, and a
                            // later bid of 150 calls updateBidPrice(150).
                            if (result == null && info != null && CollectionUtil.isMapNotEmpty(info.bid_list)){
                                Integer price = info.bid_list.get(player.uid);
                                if (price != null){
                                    AuctionUserBidPopup bidPopup = VoiceRoomActivity.auctionBidPopups.get(seatIndex);
                                    if (bidPopup == null){
                                        AppConfig.GiftListBean gift = ConfigProvider.getInstance().getGiftList(info.gift_id);
                                        bidPopup = new AuctionUserBidPopup(activity);
                                        bidPopup.show(seatView, gift, price);
                                        VoiceRoomActivity.auctionBidPopups.put(seatIndex, bidPopup);
                                    } else {
                                        bidPopup.updateBidPrice(price);
                                    }
                                }
                            }
                        }
                    }
                });
            }

            // Runs for empty seats too, passing a null player.
            seatView.setFamilyRole(player);
        }

        // Re-notifies speaking volume observers so they redraw against the new seating.
        VoiceRoomEngine.instance().speakingVolumes.notifyObservers();
        if(activity != null && activity.getPlayerUpdateProvider() != null){
            activity.getPlayerUpdateProvider().onPlayersUpdated();
        }
    }

    @Override
    public void onValueChanged(MultiUserSimpleInfo info) {
        // Exemptions are applied on every call, including calls that are folded into a pending
        // refresh.
        VoiceMuteManager.setExemptUsers(info.getCanSpeackList());

        // While a posted task has not finished, further changes only mark a pending pass instead
        // of posting another task.
        if (refreshing) {
            refreshPending = true;
            return;
        }
        refreshing = true;
        activity.binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                refreshSeats(info);
                if (refreshPending) {
                    refreshPending = false;
                    refreshSeats(info);
                }
                // Cleared only after both passes, so the next change posts a fresh task.
                refreshing = false;
            }
        });
    }
}
