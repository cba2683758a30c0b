/*
 * Applies a full room snapshot from command 2001 to the game room screen and starts follow-up
 * lookups. handleBody closes the room when the player list is empty; otherwise it refreshes the
 * voice seat detector and the mute exemptions, then passes the snapshot to applyRoomInfo.
 * applyRoomInfo stores the snapshot on the presenter, redraws the top bar and every seat, and
 * fires two asynchronous requests. The callbacks of those requests later fill in seat nicknames
 * and avatars and the private-room badges. Finally it picks the bottom bar and ready panel layout
 * from the current game state and from whether the local user is seated, and drives a one-second
 * ready countdown held in readyCountdown.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.lib.baseutil.lang.Executor;
import com.talvavia.lib.baseutil.lang.Picker;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.bean.PrivateRoom;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomOwnerType;
import com.talvavia.werewolfkill.common.audio.AudioPlayerInst;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.trtc.GameMuteManager;
import com.talvavia.werewolfkill.common.trtc.TrtcInstGame;
import com.talvavia.werewolfkill.databinding.RoomSeatItemBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2001_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRoomModeEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PlayerState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PrivateTypeEnum;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.handler.GameBaseCmdHandler;
import com.talvavia.werewolfkill.util.WidgetUtil;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;
import com.talvavia.werewolfkill.view.gameroom.model.RoomMagicEmojiInfo;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperSeat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

public class CmdHandler2001 extends GameBaseCmdHandler<CMD_2001_RoomInfo> {

    /**
     * Subscription of the ready countdown ticker. Each startReadyCountdown call replaces it, and
     * stopReadyCountdown and onDestroy dispose it. Because start always stops first, at most one
     * ticker updates the label.
     */
    private Disposable readyCountdown;

    public CmdHandler2001(GameRoomActivity context, GameRoomPresenter presenter) {
        super(context, presenter);
    }

    /**
     * Stores each seat's player uid as a tag on that seat's number view, indexed by the zero-based
     * seat position. The tag takes whatever uid the presenter returns, including for empty seats.
     */
    private void refreshSeatNumberTags() {
        for (int a = 0; a < CollectionUtil.arraySize(presenter.activeSeatBindings); a++) {
            long uid = presenter.getUidBySeat(a);
            presenter.activeSeatBindings[a].tvNo.setTag(R.id.tag_seat_player_id, uid);
        }
    }

    /**
     * Magic emoji entries are keyed by one-based seat number, so index a reads key a + 1. An emoji
     * is shown only while its target uid still matches the player now on that seat; otherwise the
     * emoji for index a is cleared. clearMagicEmoji receives the zero-based index, while
     * showMagicEmoji receives the one-based seat. Nothing happens when no 2027 handler is
     * registered.
     */
    private void refreshSeatMagicEmoji(int a, Player player) {
        if (player == null) return;
        if (presenter.roomInfo == null || presenter.roomInfo.magic_emoji_info == null) return;
        int seat = a + 1;
        RoomMagicEmojiInfo infoItem = presenter.roomInfo.magic_emoji_info.get(seat);
        if (activity.getCmdHandler(2027) != null) {
            CmdHandler2027 handler2027 = (CmdHandler2027) activity.getCmdHandler(2027);
            if (infoItem != null && infoItem.getTarget_uid() == player.uid) {
                handler2027.showMagicEmoji(seat, ConfigProvider.getInstance().getMagicEmoji(infoItem.getMagic_emoji_id()), infoItem.getEnd_time());
            } else {
                handler2027.clearMagicEmoji(a);
            }
        }
    }

    /**
     * Predicate used by applyRoomInfo to count the players whose ready flag is set.
     */
    private static boolean isPlayerReady(Player it) { return it.ready; }

    /**
     * Redraws the seat number frames in two passes. Seats whose style is 3 keep their current
     * background in both passes.
     */
    private void refreshSeatBackgrounds() {
        // reset seat number backgrounds, except seats in style 3
        for (int a = 0; a < CollectionUtil.arraySize(presenter.activeSeatBindings); a++) {
            if (UIHelperSeat.getSeatStyle(presenter.activeSeatBindings[a]) != 3) {
                presenter.activeSeatBindings[a].tvNo.setBackgroundResource(R.drawable.seat_frame_normal);
            }
        }
        // self seat
        int selfSeatIndex = presenter.getSelfSeatIndex();
        // Runs after the reset loop so the self frame is not overwritten by the normal frame. If
        // getElement returns null for the self index, no seat is highlighted.
        RoomSeatItemBinding selfSeatBinding = CollectionUtil.getElement(presenter.activeSeatBindings, selfSeatIndex);
        if (selfSeatBinding != null && UIHelperSeat.getSeatStyle(selfSeatBinding) != 3) {
            selfSeatBinding.tvNo.setBackgroundResource(R.drawable.seat_frame_self);
            // The record-state tag is set to 2 only on the self seat. Other seats keep whatever
            // value the tag already had.
            selfSeatBinding.tvNo.setTag(R.id.tag_record_state, 2);
        }
    }

    /**
     * Callback target of requestPrivateRoomInfo. A null response body is ignored. Otherwise the
     * room is cached on the presenter, and the top bar shows the owner-type icon and the followed
     * or unfollowed icon based on is_follower.
     */
    private void refreshRoomOwnerBadges(PrivateRoom roomDetail) {
        if (roomDetail == null)return;
        presenter.privateRoom = roomDetail;

        //房主标签
        PrivateRoomOwnerType ownerType=PrivateRoomOwnerType.fromId(roomDetail.room_info.owner_type);
        activity.binding.layoutTop.tvRoomOwnerType.setImageResource(ownerType.iconRes);
        activity.binding.layoutTop.tvRoomOwnerType.setVisibility(VISIBLE);
        activity.binding.layoutTop.iconFavor.setImageResource(roomDetail.room_info.is_follower ? R.mipmap.ic_private_room_followed_small : R.mipmap.ic_private_room_unfollow_small);
        activity.binding.layoutTop.iconFavor.setVisibility(VISIBLE);

    }

    /**
     * Hides the owner icon on every seat, then shows it only on the seat of body.owner, and only
     * while the game is Unknown, Wait, Ready or NotStart. If no binding is found for the owner's
     * seat index, no owner icon is shown.
     */
    private void refreshSeatOwnerIcon() {
        CollectionUtil.forEachArrayItem(presenter.activeSeatBindings, new Executor<RoomSeatItemBinding>() {
            @Override
            public void execute(RoomSeatItemBinding value) {
                value.imgOwner.setVisibility(GONE);
            }
        });
        int newSeatIndex = presenter.getSeatIndexOfUid(body.owner);
        RoomSeatItemBinding newOwnerSeatBinding = CollectionUtil.getElement(presenter.activeSeatBindings, newSeatIndex);
        if (newOwnerSeatBinding != null) {
            if (presenter.currentState == GameState.Unknown || presenter.currentState == GameState.Wait || presenter.currentState == GameState.Ready || presenter.currentState == GameState.NotStart){
                newOwnerSeatBinding.imgOwner.setVisibility(VISIBLE);
            }else {
                newOwnerSeatBinding.imgOwner.setVisibility(GONE);
            }
        }
    }

    /**
     * Reads the inherited body field rather than presenter.roomInfo to fill the room name, room
     * id, onlooker count and private-type label.
     */
    private void refreshTopRoomInfo() {
        // room name
        activity.binding.layoutTop.tvRoomName.setText(body.name);
        // room id
        activity.binding.layoutTop.tvRoomId.setText(String.valueOf(body.rid));
        // room viewer count
        activity.binding.layoutTop.tvViewerCount.setText(String.valueOf(body.num_onlookers));
        // room private
        activity.binding.layoutTop.tvRoomPrivate.setText(PrivateTypeEnum.showName(body.private_type));
    }

    private void refreshSeatReadyStates() {
        // Ready icons appear only in Wait, Ready and NotStart. Unlike the owner icon, Unknown is
        // excluded here.
        boolean showSelfStatus = presenter.currentState == GameState.Wait || presenter.currentState == GameState.Ready || presenter.currentState == GameState.NotStart;
        for (int a = 0; a < CollectionUtil.arraySize(presenter.activeSeatBindings); a++) {
            RoomSeatItemBinding seatItemViewHolder = presenter.activeSeatBindings[a];

            Player player = presenter.getPlayerBySeatIndex(a);
            if (player == null) {
                // An empty seat is wiped, and the activity notifies the 2027 handling with the
                // zero-based index.
                UIHelperSeat.clearSeat(seatItemViewHolder);
                activity.notifyHandler2027(a);
            } else {

                // ready
                if (showSelfStatus && player.ready) {
                    presenter.activeSeatBindings[a].imgReady.setVisibility(VISIBLE);
                } else {
                    presenter.activeSeatBindings[a].imgReady.setVisibility(GONE);
                }

                // setPlayerStatusPulse runs for every occupied seat with true or false. This means
                // a player who returns from leaving also has the pulse reset.
                boolean bReason = PlayerState.isLeave(player.state);
                UIHelperSeat.setPlayerStatusPulse(presenter.activeSeatBindings[a], bReason);

            }

            // Runs for empty seats too; refreshSeatMagicEmoji returns at once when the player is
            // null.
            refreshSeatMagicEmoji(a, player); //刷新互动表情
        }
    }

    /**
     * Joins every player's uid through joinMapped and asks the account service for their simple
     * user info. On success bindSeatUserInfo redraws the seats. On failure nothing changes, so
     * seats keep whatever was last drawn.
     */
    private void requestPlayerUserInfo(CMD_2001_RoomInfo input) {
        String uids = CollectionUtil.joinMapped(input.player_list, new Picker<Player, String>() {
            @Override
            public String pick(Player player) {
                return "" + player.uid;
            }
        });

        ApiHelper.request(WKNetWorkApi.getAccountService().getMultiUserSimpleInfo(uids, 0), new BaseActivityObserver<BaseResponse<MultiUserSimpleInfo>>(activity) {
            @Override
            public void onSuccess(BaseResponse<MultiUserSimpleInfo> response) {
                bindSeatUserInfo(response.data);
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
            }
        });
    }

    /**
     * Only a chartered room, meaning a positive chartered_room_type and a positive rid, triggers
     * the lookup by room id and owner id. A failure leaves the top badges unchanged.
     */
    private void requestPrivateRoomInfo(CMD_2001_RoomInfo input) {
        //不是私人房，return
        if (input.chartered_room_type <= 0 || input.rid <= 0) {
            return;
        }
        //请求房主类型
        ApiHelper.request(WKNetWorkApi.getRoomService().getCharteredRoomInfo(input.rid, input.getRoomOwnerId()),new BaseActivityObserver<BaseResponse<PrivateRoom>>(activity){
            @Override
            public void onSuccess(BaseResponse<PrivateRoom> response) {
                refreshRoomOwnerBadges(response.data);
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
            }
        });


    }

    /**
     * Always stops any running ticker first, even in NoKickOut mode, where it then returns with
     * the time panel hidden. Zero or negative seconds also just hide the panel. With seconds = 5,
     * intervalRange emits 0 to 4 at one-second steps starting immediately, so the label reads 5,
     * 4, 3, 2, 1. After the ticker completes, the label keeps showing 1 and the panel stays
     * visible.
     */
    private void startReadyCountdown(final int seconds) {
        stopReadyCountdown();
        if (body.mode == GameRoomModeEnum.NoKickOut.server_value) return;

        if (seconds <= 0) {
            presenter.centerNormalBinding.layoutReadyLeftTime.setVisibility(INVISIBLE);
        } else {
            presenter.centerNormalBinding.layoutReadyLeftTime.setVisibility(VISIBLE);
            readyCountdown = Observable
                    .intervalRange(0L, seconds, 0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long it) throws Exception {
                            int seconds2 = (int) (seconds - it);
                            presenter.centerNormalBinding.tvReadyLeftTime.setText(ResUtil.getFormattedString(R.string.ready_left_time, seconds2));
                        }
                    });
        }
    }
    /**
     * Disposes the current ticker and hides the ready time panel. Runs before every new countdown
     * and whenever the ready panel should disappear.
     */
    private void stopReadyCountdown() {
        FreeUtil.dispose(readyCountdown);
        presenter.centerNormalBinding.layoutReadyLeftTime.setVisibility(INVISIBLE);
    }

    @Override
    public void handleBody(CommandIn cmdIn, CMD_2001_RoomInfo input) {
        if (input == null)
            return;

        // An empty player list is handled by showing the timeout toast and closing the activity,
        // without applying the snapshot.
        if (CollectionUtil.isEmpty(input.player_list)) {
            ToastUtil.showById(R.string.game_kick_for_time_out);
            activity.finish();
            return;
        }

        // Collects the uids of listed players who are not muted locally. The same list goes to the
        // seat detector for this room and becomes the mute manager's exemption list, before the UI
        // is updated.
        List<String> listUids = new ArrayList<>();
        for (Player player : input.player_list) {
            String userId = String.valueOf(player.uid);
            if (!GameMuteManager.isMuted(userId)) {
                listUids.add(userId);
            }
        }
        TrtcInstGame.getInstance().updateSeatDetector(input.rid, listUids);
        GameMuteManager.setExemptUids(listUids);

        applyRoomInfo(input);
    }

    /**
     * 绑定头像和名称
     */
    public void bindSeatUserInfo(MultiUserSimpleInfo infos) {
        // Called from the user-info request callback, so it reads presenter.roomInfo as it is when
        // the response arrives. That may be a newer snapshot than the one that sent the request.
        // Seat position a looks for the player whose seat equals a + 1; for example, index 0 finds
        // seat 1.
        GlobalConfig.updateUserInfo(infos, presenter);
        presenter.multiUserInfo = infos;
        for (int a = 0; a < CollectionUtil.arraySize(presenter.activeSeatBindings); a++) {
            RoomSeatItemBinding seatItemViewHolder = presenter.activeSeatBindings[a];
            Player player = CollectionUtil.findMatch(presenter.roomInfo.player_list, a + 1, new Comparator2<Player, Integer>() {
                @Override
                public int compare(Player player, Integer uid) {
                    return player.seat - uid;
                }
            });
            if (player == null) {
                UIHelperSeat.clearSeat(seatItemViewHolder);
                activity.notifyHandler2027(a);
            } else {
                // Entries without user_info never match, because compare returns -1 for them.
                // Otherwise the uid difference is cast to int, and zero means a match.
                MultiUserSimpleInfo.Entry entry = CollectionUtil.findMatch(infos.entries, player, new Comparator2<MultiUserSimpleInfo.Entry, Player>() {
                    @Override
                    public int compare(MultiUserSimpleInfo.Entry entry, Player player) {
                        if (entry.user_info == null) return -1;
                        return (int) (entry.user_info.uid - player.uid);
                    }
                });
                // The seat has a player but no usable info: the nickname is blanked, the avatar is
                // reset, the lock overlay is shown and the elevation is 0.
                if (entry==null||entry.user_info == null) {
                    seatItemViewHolder.tvNickname.setText("");
                    seatItemViewHolder.avatarView.reset();
                    seatItemViewHolder.addLockView.setVisibility(VISIBLE);
                    UIHelperSeat.setSeatElevation(seatItemViewHolder, 0);
                } else {
                    UserInfoMini simpleInfo = entry.user_info;
                    // The nickname is trimmed before display, and the seat elevation follows the
                    // current_avatar value.
                    seatItemViewHolder.tvNickname.setText(simpleInfo.nickname.trim());
                    seatItemViewHolder.avatarView.setAvatar(simpleInfo.avatar, simpleInfo.current_avatar);
                    seatItemViewHolder.addLockView.setVisibility(View.GONE);
                    UIHelperSeat.setSeatElevation(seatItemViewHolder, simpleInfo.current_avatar);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the ticker so its callbacks stop writing to the ready label once the handler is
        // destroyed.
        FreeUtil.dispose(readyCountdown);
    }

    /**
     * Unlike handleBody, this method makes no empty-list check and no voice updates before
     * redrawing.
     */
    public void applyRoomInfo(CMD_2001_RoomInfo roomInfo) {

        // Stored first because refreshSeatMagicEmoji, bindSeatUserInfo, the seat lookups and the
        // checks below read presenter.roomInfo.
        presenter.roomInfo = roomInfo;

        // game type
        GameType newGameType = GameType.find(roomInfo.game_type);
        // The game type is rebound only when none is set yet or the server reports a different
        // one. Repeated snapshots of the same type therefore skip bindGameType.
        if (presenter.getGameType() == null) {
            presenter.setGameType(newGameType);
            presenter.bindGameType(presenter.getGameType());
        } else if (presenter.getGameType() != newGameType) {
            presenter.setGameType(newGameType);
            presenter.bindGameType(presenter.getGameType());
        }

        // room top
        refreshTopRoomInfo();

        // Seat tags, the owner icon, ready states and backgrounds are all drawn before the two
        // requests go out. Their callbacks later update seat names and the top badges
        // independently.
        refreshSeatNumberTags();

        refreshSeatOwnerIcon();

        // seat
        refreshSeatReadyStates();

        refreshSeatBackgrounds();

        //房间类型
        requestPrivateRoomInfo(roomInfo);

        requestPlayerUserInfo(roomInfo);

        // Finds the local user's entry by uid. When it is null, the branches below treat the user
        // as audience.
        presenter.selfPlayer = CollectionUtil.findMatch(presenter.roomInfo.player_list, UserInfoProvider.getInstance().getUid(), new Comparator2<Player, Long>() {
            @Override
            public int compare(Player it, Long entityId) {
                return (int) (it.uid - entityId);
            }
        });
        // Treats every state other than Unknown, NotStart and Wait as in progress, Ready included.
        // In these states the ready countdown is stopped.
        if (presenter.currentState != GameState.Unknown && presenter.currentState != GameState.NotStart && presenter.currentState != GameState.Wait) {

            if (presenter.selfPlayer == null) {
                presenter.myRole = GameRole.Audience;

                activity.binding.layoutBottom.imgIdentity.setVisibility(VISIBLE);
                activity.binding.layoutBottom.imgIdentity.setImageResource(R.mipmap.ic_audienceinfo);

                activity.binding.layoutBottom.imgVoteRecord.setVisibility(View.VISIBLE);
                activity.binding.layoutBottom.imgInvite.setVisibility(View.INVISIBLE);
            } else {
                activity.binding.layoutBottom.tvWitness.setVisibility(View.GONE);

                activity.binding.layoutBottom.imgIdentity.setVisibility(VISIBLE);
                // A seated player's myRole is left as it is; only its bottom icon is shown.
                activity.binding.layoutBottom.imgIdentity.setImageResource(presenter.myRole.bottomResId);

                activity.binding.layoutBottom.imgVoteRecord.setVisibility(VISIBLE);
                activity.binding.layoutBottom.imgInvite.setVisibility(INVISIBLE);
            }

            stopReadyCountdown();

        } else {

            // Before the game, an unseated user gets the Audience role and a seated user gets
            // Unknown. In both cases the invite button is visible and the vote record is hidden.
            if (presenter.selfPlayer == null) {
                presenter.myRole = GameRole.Audience;

                activity.binding.layoutBottom.imgIdentity.setVisibility(VISIBLE);
                activity.binding.layoutBottom.imgIdentity.setImageResource(R.mipmap.ic_audienceinfo);

                activity.binding.layoutBottom.imgVoteRecord.setVisibility(View.INVISIBLE);
                activity.binding.layoutBottom.imgInvite.setVisibility(View.VISIBLE);
            } else {
                presenter.myRole = GameRole.Unknown;
                activity.binding.layoutBottom.tvWitness.setVisibility(View.GONE);
                activity.binding.layoutBottom.imgIdentity.setVisibility(View.INVISIBLE);
                activity.binding.layoutBottom.imgVoteRecord.setVisibility(View.INVISIBLE);
                activity.binding.layoutBottom.imgInvite.setVisibility(View.VISIBLE);
            }

            // presenter.isAudience is checked after myRole has been set just above.
            if (presenter.isAudience()) {
                activity.binding.layoutBottom.btnSpeak.showBarrage();
            } else {
                activity.binding.layoutBottom.btnSpeak.resetIfNotSpeaking();
            }

            // Fewer listed players than the presenter's head count means the room is still
            // filling. The waiting GIF replaces the ready controls and the countdown stops. For
            // example, 7 players in a 9-player game shows the GIF.
            if (CollectionUtil.listSize(presenter.roomInfo.player_list) < presenter.getPeopleCount()) {
                presenter.centerNormalBinding.imgPlayerIncoming.setVisibility(VISIBLE);
                ImageLoadUtils.loadGifImage(presenter.centerNormalBinding.imgPlayerIncoming, R.mipmap.gif_waiting_player);
                presenter.centerNormalBinding.layoutReadyCount.setVisibility(INVISIBLE);
                presenter.centerNormalBinding.imgReadyButton.setVisibility(GONE);
                presenter.centerNormalBinding.layoutReadyButton.setVisibility(INVISIBLE);

                stopReadyCountdown();
            } else {
                // The please-ready prompt plays on every full-room snapshot whose state is
                // NotStart, not only the first one.
                if (roomInfo.state== GameState.NotStart.server_value){
                    AudioPlayerInst.getInstance().playPleaseReady();
                }
                presenter.centerNormalBinding.imgPlayerIncoming.setVisibility(INVISIBLE);

                // Audience users see the ready panel without a button. A ready player sees the
                // button disabled and grayed. An unready player gets it enabled, with the gray
                // filter cleared.
                if (presenter.isAudience()) {
                    presenter.centerNormalBinding.layoutReadyButton.setVisibility(View.VISIBLE);
                    presenter.centerNormalBinding.imgReadyButton.setVisibility(View.GONE);
                } else if (presenter.selfPlayer.ready) {
                    presenter.centerNormalBinding.layoutReadyButton.setVisibility(View.VISIBLE);
                    presenter.centerNormalBinding.imgReadyButton.setVisibility(View.VISIBLE);
                    presenter.centerNormalBinding.imgReadyButton.setEnabled(false);
                    WidgetUtil.setGrayFilter(presenter.centerNormalBinding.imgReadyButton);
                } else {
                    presenter.centerNormalBinding.layoutReadyButton.setVisibility(View.VISIBLE);
                    presenter.centerNormalBinding.imgReadyButton.setVisibility(View.VISIBLE);
                    presenter.centerNormalBinding.imgReadyButton.setEnabled(true);
                    WidgetUtil.clearGrayFilter(presenter.centerNormalBinding.imgReadyButton);
                }

                // With 9 seats and 6 ready players the label reads 6/9. The denominator is the
                // presenter's head count, not the player list size.
                final int hasReadyCount = CollectionUtil.listSize(CollectionUtil.filterList(presenter.roomInfo.player_list, it -> CmdHandler2001.isPlayerReady(it)));
                int seatCount = presenter.getPeopleCount();
                presenter.centerNormalBinding.tvHasReadyCount.setText(StringUtil.format("%d/%d", hasReadyCount, seatCount));
                presenter.centerNormalBinding.layoutReadyCount.setVisibility(View.VISIBLE);
                // The countdown restarts from the server's ready_remain on each snapshot that
                // reaches this branch.
                startReadyCountdown(roomInfo.ready_remain);
            }

        }

    }
}
