/*
 * Specialises the shared player-profile dialog for an Avalon room, reading seat, owner and game
 * state from the hosting AvalonRoomActivity to decide which actions to show. While a game is
 * running and the target is another seated player, a five-column grid lets the viewer mark one
 * suspected role, reading and writing the marks through an IdentityCallBack supplied by the host.
 * Owner actions such as force stand-up, kick-out and blocking go out as socket commands, and the
 * dialog closes once they are sent or confirmed. Win rate is derived from the Avalon counters in
 * the loaded user data.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.playerData;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ScreenUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.ui.dialog.WKBottomSheetDialog;
import com.talvavia.ui.dialog.listener.OnItemClickListener;
import com.talvavia.ui.dialog.module.SheetItem;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration;
import com.talvavia.werewolfkill.common.stat.StatConstant;
import com.talvavia.werewolfkill.databinding.MarkIdentityItemBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.AvalonIdentityEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity;
import com.talvavia.werewolfkill.view.avalon.bean.AvalonRoomInfo;
import com.talvavia.werewolfkill.view.avalon.uahandler.DialogUAHandler;
import com.talvavia.werewolfkill.widget.magic_emoji.MagicEmojiDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class AvalonPlayerDialog extends PlayerDialog {
    /**
     * Kept with its concrete type so room info, view model and UI handlers are reachable without
     * casting the context held by the base dialog.
     */
    private final AvalonRoomActivity roomActivity;
    /**
     * Must be set through setIdentityCallBack before onCreate runs, because setupIdentityMark
     * hands it to the adapter constructor, which immediately calls getIdentities on it.
     */
    IdentityCallBack identityCallBack;

    public AvalonPlayerDialog(AvalonRoomActivity activity, long userId) {
        super(activity, userId);
        this.roomActivity = activity;
    }

    /**
     * Only created when the identity grid is shown; stays null otherwise.
     */
    private AvalonIdentityAdapter identityAdapter;

    /**
     * Shows one chip per role available for the current player count and supports single
     * selection. Only element 0 of the selected list is read or written, so at most one mark is
     * held for a player.
     */
    private static class AvalonIdentityAdapter extends RecyclerView.Adapter<AvalonIdentityVH> {
        //标记id
        public long playerUid;
        //选择的身份
        public List<Integer> selectedIdentities;

        //身份列表
        private AvalonIdentityEnum[] roles;
        private IdentityCallBack callBack;

        public AvalonIdentityAdapter(AvalonRoomActivity activity, long playerUid, IdentityCallBack callBack) {
            this.playerUid = playerUid;
            this.selectedIdentities = callBack.getIdentities();
            // The role set depends on how many players are in the game, so the grid size follows
            // getPlayerList().size().
            this.roles = AvalonIdentityEnum.getRoleByPlayerList(activity.getGameInfo().getPlayerList().size());
            this.callBack = callBack;
        }

        @Override
        public void onBindViewHolder(@NonNull AvalonIdentityVH holder, int position) {
            // With no mark, every chip uses the default style; otherwise only the chip whose role
            // matches the stored identity value gets the highlighted text colour and background.
            if (selectedIdentities == null || selectedIdentities.size() == 0) {
                holder.binding.tvIdentity.setText(roles[position].res_text);
                holder.binding.tvIdentity.setTextColor(Color.parseColor("#FFFFFF"));
                holder.binding.tvIdentity.setBackgroundResource(R.drawable.rect_151414_corner360);
            } else {
                AvalonIdentityEnum selectedRole = AvalonIdentityEnum.findIdentity(selectedIdentities.get(0));
                AvalonIdentityEnum role = roles[position];
                if (selectedRole == role) {
                    holder.binding.tvIdentity.setText(role.res_text);
                    holder.binding.tvIdentity.setTextColor(Color.parseColor("#9966FF"));
                    holder.binding.tvIdentity.setBackgroundResource(R.drawable.rect_ffffff_corner360);
                } else {
                    holder.binding.tvIdentity.setText(role.res_text);
                    holder.binding.tvIdentity.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.binding.tvIdentity.setBackgroundResource(R.drawable.rect_151414_corner360);
                }
            }
            // A new listener is attached on every bind and captures this position, so the click
            // always refers to the role currently drawn in that cell.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the marked role again clears the mark. Tapping any role when nothing
                    // is marked adds it at index 0, and tapping a different role replaces index 0.
                    // For example, with roles A, B, C and mark B, tapping B leaves the list empty
                    // and tapping C stores C's identity value.
                    if (selectedIdentities.size() != 0 && AvalonIdentityEnum.findIdentity(selectedIdentities.get(0)) == AvalonIdentityAdapter.this.roles[position])
                        selectedIdentities.clear();
                    else
                        if (selectedIdentities.size() == 0)
                        selectedIdentities.add(0, roles[position].identityValue);
                    else
                        selectedIdentities.set(0, AvalonIdentityAdapter.this.roles[position].identityValue);
                    // A full refresh is needed because changing the mark also changes the style of
                    // the previously highlighted chip, not just the tapped one.
                    notifyDataSetChanged();
                    if (callBack != null) {
                        // The same list obtained from getIdentities is edited in place and passed
                        // back, together with the marked player's uid.
                        callBack.onIdentityChanged(playerUid, selectedIdentities);
                    }
                }
            });
        }

        @NonNull
        @Override
        public AvalonIdentityVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MarkIdentityItemBinding markIdentityItemBinding = MarkIdentityItemBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new AvalonIdentityVH(markIdentityItemBinding);
        }

        @Override
        public int getItemCount() {
            return roles.length;
        }
    }

    public void setIdentityCallBack(IdentityCallBack callBack) {
        this.identityCallBack = callBack;
    }


    /**
     * Implemented by the host to keep marks across dialog instances: getIdentities supplies the
     * current marks for this player and onIdentityChanged receives each edit.
     */
    public interface IdentityCallBack {
        void onIdentityChanged(long playerUid, List<Integer> selectedIdentity);

        List<Integer> getIdentities();
    }


    /**
     * Returns the target player's seat from room info, or -1 when room info or the player is not
     * found.
     */
    @Override
    protected int getFlirtStatus() {
        AvalonRoomInfo roomInfo = roomActivity.getRoomInfo();
        if (roomInfo == null) return -1;
        Player playerInfo = roomInfo.findPlayerByUid(userId);
        if (playerInfo == null) return -1;
        return playerInfo.seat;
    }

    @Override
    protected void flirt() {
        // Skips opening the emoji dialog until profile data, including user_info, has loaded,
        // since its nickname and avatar are passed along.
        if (userData == null || userData.user_info == null) return;
        MagicEmojiDialog magicEmojiDialog = new MagicEmojiDialog(
                roomActivity, roomActivity.getRoomInfo().getRid(), userId,
                userData.user_info.nickname, userData.user_info.avatar, 4
        );
        magicEmojiDialog.show();
    }

    @Override
    protected String getFromSource() {
        return StatConstant.FROM_AVALON_ROOM;
    }

    @Override
    protected int getStatPosition() {
        return StatConstant.POSITION_AVALON_ROOM;
    }

    /**
     * Only the room owner may kick; this also gates the second visibility branch in onCreate.
     */
    @Override
    protected boolean canKickOut() {
        return roomActivity.getViewModel().isRoomOwner();
    }

    @Override
    protected void bindGameStats(UserInfoDTO userData) {
        if (userData == null) return;
        // Worked example: 7 wins out of 9 games gives 0.7777..., times 100 is 77.777..., rounded
        // HALF_UP to 77.78. When the total is 0 the rate stays 0 and the text shows 0.
        int avalonTotalCount = userData.user_info.avalon_total_times;
        int win = userData.user_info.avalon_win_times;
        double rate = 0;
        if (avalonTotalCount != 0) {
            rate = (double) win / avalonTotalCount;
        }
        // 小数点保留两位
        BigDecimal decimal = new BigDecimal(rate * 100).setScale(2, RoundingMode.HALF_UP);
        binding.tvGameCount.setText(String.valueOf(userData.user_info.avalon_total_times));
        // 字符串去除后面的0
        binding.tvGameWinRate.setText(ResUtil.getFormattedString(R.string.d_user_data_game_winrate, decimal.stripTrailingZeros().toPlainString()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the binding exists before the identity grid and scroll
        // height are configured.
        setupIdentityMark();
        // Case 1: the owner is viewing another seated player who is not the owner. This shows
        // kick-out, hides normal stand-up, mute and transfer, and offers force stand-up only while
        // no game is running.
        if (roomActivity.getViewModel().isRoomOwner()
                && !roomActivity.getRoomInfo().isRoomOwner(userId)
                && roomActivity.getRoomInfo().isUserSitDown(userId)) {
            binding.layoutVoicePermission.setVisibility(View.VISIBLE);
            binding.tvStandUp.setVisibility(View.GONE);
            if (roomActivity.getRoomInfo().isGaming())
                binding.tvStandUpForce.setVisibility(View.GONE);
            else
                binding.tvStandUpForce.setVisibility(View.VISIBLE);
            binding.tvKickOutRoom.setVisibility(View.VISIBLE);
            binding.tvMuteMic.setVisibility(View.GONE);
            binding.tvTransferOwner.setVisibility(View.GONE);

        } else if (canKickOut() && !UserInfoProvider.getInstance().isSelf(userId)) {
            //可踢出房间
            binding.layoutVoicePermission.setVisibility(View.VISIBLE);
            binding.tvMuteMic.setVisibility(View.GONE);
            binding.tvStandUpForce.setVisibility(View.GONE);
            binding.tvKickOutRoom.setVisibility(View.VISIBLE);
            binding.tvTransferOwner.setVisibility(View.GONE);
        } else {
            // Case 3: any other viewer, for whom owner actions are hidden and the stand-up button
            // is also hidden during a game or when the target is the room owner.
            binding.layoutVoicePermission.setVisibility(View.GONE);
            if (roomActivity.getRoomInfo().isGaming()
                    || roomActivity.getRoomInfo().isRoomOwner(userId))
                binding.tvStandUp.setVisibility(View.GONE);
        }

        //游戏内，坐下的玩家，右侧功能按钮不显示
        if (roomActivity.getRoomInfo().isGaming() && roomActivity.getRoomInfo().isUserSitDown(userId)) {
            binding.tvStandUp.setVisibility(View.GONE);
            binding.layoutVoicePermission.setVisibility(View.GONE);
            binding.tvKickOutRoom.setVisibility(View.GONE);
        }

        binding.tvSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift dialog is opened through the activity's DialogUAHandler, when one is
                // registered, and this dialog closes either way.
                if (null == userData || null == roomActivity) {
                    return;
                }
                DialogUAHandler dialogUAHandler = roomActivity.findByClass(DialogUAHandler.class);
                if (null != dialogUAHandler) {
                    dialogUAHandler.showSendGiftDialog(userData.user_info, false);
                }
                dismiss();
            }
        });

        binding.layoutIdentityMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Force stand-up reuses the seat kick path rather than the room kick-out sheet.
        binding.tvStandUpForce.setOnClickListener(this::onKickOutClick);
    }

    private void setupIdentityMark() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.layoutScroll.getLayoutParams();
        //游戏中，已坐下且不是自己的玩家才显示标记身份
        if (!roomActivity.getRoomInfo().isGaming() || roomActivity.getRoomInfo().findSeatIndexByUid(userId) < 0 || UserInfoProvider.getInstance().isSelf(userId)) {
            binding.tvMark.setVisibility(View.GONE);
            binding.layoutIdentityMark.setVisibility(View.GONE);
            // The scroll area is capped at three quarters of the display height minus fixed
            // chrome. With a 2400 px display at 3 px per dp, this is 1800 - 618 = 1182 px, and
            // with the grid shown, 1800 - 978 = 822 px, leaving 120 dp more for the grid.
            layoutParams.matchConstraintMaxHeight = (int) (ScreenUtil.getDisplayHeight(getContext()) * 3 / 4f) - DimenUtil.dp2px(206);
            binding.layoutScroll.setLayoutParams(layoutParams);
        } else {
            layoutParams.matchConstraintMaxHeight = (int) (ScreenUtil.getDisplayHeight(getContext()) * 3 / 4f) - DimenUtil.dp2px(326);
            binding.layoutScroll.setLayoutParams(layoutParams);
            identityAdapter = new AvalonIdentityAdapter(roomActivity, userId, identityCallBack);
            binding.identityRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
            // Five columns with 12 dp horizontal and vertical spacing, matching the span count of
            // the layout manager above.
            binding.identityRecycler.addItemDecoration(new GridSpaceItemDecoration(5, DimenUtil.dp2px(12), DimenUtil.dp2px(12)));
            binding.identityRecycler.setAdapter(identityAdapter);
            ((DefaultItemAnimator) binding.identityRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    private void onKickOutClick(View view) {
        kickOutPlayer(userId);
    }

    /**
     * Forces the target out of their seat (kick type 0), then closes the dialog. A failure is
     * shown as a toast.
     */
    private void kickOutPlayer(Long userId) {
        // The request is sent with its own toast handling and the dialog closes at once, without
        // waiting for the server reply.
        SocketInstance.getInstance().sendWithToast(CmdGenerator.kickUser(userId, 0), "REQUEST_TAG_AVALON");
        dismiss();
    }

    @Override
    protected boolean canStandUp() {
        // Refuses to stand up when the room's player list has one entry or fewer, showing a toast
        // instead.
        if (CollectionUtil.listSize(roomActivity.getRoomInfo().getPlayerList()) <= 1) {
            ToastUtil.showById(R.string.d_user_data_tips_standup_forbid);
            return false;
        }
        return true;
    }

    @Override
    protected void kickOutFromRoom() {
        WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
        config.items = new ArrayList<>();
        config.dimAmount = 0.8f;
        //踢出房间
        config.items.add(new SheetItem(ResUtil.getString(R.string.d_user_data_kickout_item), 0));
        //加入黑名单
        config.items.add(new SheetItem(ResUtil.getString(R.string.d_user_data_block_user_item), 1));
        config.listener = new OnItemClickListener() {
            @Override
            public void onItemClick(SheetItem item, int position) {
                //操作类型 0-踢出房间, 1-加入黑名单
                SocketInstance.getInstance().sendRequest(CmdGenerator.kickUser(userId, (Integer) item.value), "REQUEST_TAG_GAME", new CmdListener<AbsCmdInBody>() {
                    @Override
                    public boolean onCommand(CommandIn commandIn, AbsCmdInBody body, CmdInError error) {
                        if (error != null) {
                            ToastUtil.show2(error.errStr);
                        } else {
                            // Only a successful reply closes the dialog and notifies
                            // kickOutListener; an error leaves the dialog open and shows the
                            // server's message.
                            dismiss();
                            if (kickOutListener != null)
                                kickOutListener.onKickOut();
                        }
                        return false;
                    }
                });
            }
        };
        new WKBottomSheetDialog(getContext(), config).show();
    }

    @Override
    protected void standUp() {
        SocketInstance.getInstance().sendRequest(CmdGenerator.sendCommand1025(),
                "REQUEST_TAG_GAME", new CmdListener<AbsCmdInBody>() {
                    @Override
                    public boolean onCommand(CommandIn commandIn, AbsCmdInBody body, CmdInError error) {
                        if (error != null) {
                            ToastUtil.show2(error.errStr);
                        } else {
                            // The stand-up time is recorded in GlobalConfig only after the server
                            // accepts the request.
                            GlobalConfig.lastStandUpTime = System.currentTimeMillis();
                            dismiss();
                        }
                        return false;
                    }
                });
    }

    @Override
    protected int getSeatIndex() {
        AvalonRoomInfo roomInfo = roomActivity.getRoomInfo();
        if (roomInfo == null) return -1;
        Player player = roomInfo.findPlayerByUid(UserInfoProvider.getInstance().getUid());
        if (player == null) return -1;
        return player.seat;
    }

    private static class AvalonIdentityVH extends RecyclerView.ViewHolder {
        public MarkIdentityItemBinding binding;

        public AvalonIdentityVH(MarkIdentityItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    protected boolean canShowFamily() {
        return true;
    }
}
