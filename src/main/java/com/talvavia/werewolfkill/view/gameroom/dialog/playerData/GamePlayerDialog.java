/*
 * Shows another player's profile inside a game room. It reads room state from GameRoomPresenter
 * (seat, room owner, audience, whether a game is running) to decide which controls are visible,
 * and it sends kick and stand-up requests over the socket. When a game is under way and the viewed
 * player is seated and is not the current user, it also shows a grid where the viewer marks a
 * guessed identity for that seat. The mark is written into the presenter's shared identities
 * array, indexed by seat, and is pushed to the seat view, so it outlasts the dialog.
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
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration;
import com.talvavia.werewolfkill.common.stat.StatConstant;
import com.talvavia.werewolfkill.databinding.MarkIdentityItemBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.IdentityEnum;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperSeat;
import com.talvavia.werewolfkill.widget.magic_emoji.MagicEmojiDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * <p>
 * 游戏中查看具体用户数据的Dialog，
 */
public class GamePlayerDialog extends PlayerDialog {

    /**
     * Used to open the magic emoji and gift dialogs, which need the game room as their host.
     */
    private final GameRoomActivity activity;

    private final GameRoomPresenter presenter;

    /**
     * Created only when the identity panel is set up; it stays null in every other case.
     */
    private IdentityAdapter identityAdapter;

    public GamePlayerDialog(GameRoomActivity activity, GameRoomPresenter presenter, long userId) {
        super(activity, userId);
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    protected int getFlirtStatus() {
        return presenter.getSeatOfUid(userId);
    }

    @Override
    protected void flirt() {
        // Both the profile and its user_info must have loaded; before that, tapping does nothing.
        if (userData != null && userData.user_info != null) {
            UserInfo userInfo = userData.user_info;
            new MagicEmojiDialog(activity, presenter.getRoomId(), userId, userInfo.nickname, userInfo.avatar, 2).show();
        }
    }

    @Override
    protected String getFromSource() {
        return StatConstant.FROM_GAME_ROOM;
    }

    @Override
    protected int getStatPosition() {
        return StatConstant.POSITION_GAME_ROOM;
    }

    @Override
    protected boolean canKickOut() {
        // Ownership also decides whether the voice-permission panel appears and how a private room
        // treats standing up.
        return presenter.isRoomOwner();
    }

    @Override
    protected void bindGameStats(UserInfoDTO data) {
        if (data != null) {
            binding.tvGameCount.setText(String.valueOf(data.user_info.total));
            // stripTrailingZeros followed by toPlainString trims the rate without switching to
            // exponent form: 50.0 becomes "50", not "5E+1", and 12.50 becomes "12.5".
            String rateText = new BigDecimal(data.user_info.win_rate).stripTrailingZeros().toPlainString();
            binding.tvGameWinRate.setText(ResUtil.getFormattedString(R.string.game_win_rate,rateText));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, because the panel setup reads views from binding.
        setupIdentityPanel();
        // 以下是设置 语音权限 管理的 显示内容
        if (canKickOut() && !UserInfoProvider.getInstance().isCurrentUser(userId)) {
            binding.layoutVoicePermission.setVisibility(View.VISIBLE);
            binding.tvMuteMic.setVisibility(View.GONE);
            binding.tvStandUpForce.setVisibility(View.GONE);
            binding.tvKickOutRoom.setVisibility(View.VISIBLE);  // 要显示移出房间功能
            binding.tvTransferOwner.setVisibility(View.GONE);
        } else {
            binding.layoutVoicePermission.setVisibility(View.GONE);
        }
        // This runs after the owner block, so for audience members or during a running game it
        // hides stand-up, the voice panel and kick-out even for the owner.
        if (presenter.isAudience() || presenter.isGameRunning()) {
            binding.tvStandUp.setVisibility(View.GONE);   // 如果游戏中，操作当前用户隐藏
            binding.layoutVoicePermission.setVisibility(View.GONE);  // 如果游戏中，操作隐藏
            binding.tvKickOutRoom.setVisibility(View.GONE);  // 如果游戏中，操作隐藏
        }
        binding.tvSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a tap before the profile has loaded, since the gift dialog needs
                // the nickname and avatar.
                if (userData == null || activity == null) {
                    return;
                }
                activity.showSendGiftDialog(userId,userData.user_info.nickname,userData.user_info.avatar);
                dismiss();
            }
        });

        binding.layoutIdentityMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    private void setupIdentityPanel() {

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.layoutScroll.getLayoutParams();
        // All three must hold: a game is in progress, the viewed user has a seat index of 0 or
        // more, and that user is not the viewer.
        if (!presenter.isNotInGame() && presenter.getSeatIndexOfUid(userId) >= 0 && !UserInfoProvider.getInstance().isCurrentUser(userId)) {
            // 滚动区域高度：屏幕高度的3/4减去其余内容的高度
            layoutParams.matchConstraintMaxHeight = (int) (ScreenUtil.getDisplayHeight(getContext()) * 3 / 4.0f) - DimenUtil.dp2px(326);
            binding.layoutScroll.setLayoutParams(layoutParams);
            // Receives presenter.identities itself, so a tap in the grid changes the presenter's
            // marks directly.
            identityAdapter = new IdentityAdapter(presenter, presenter.getSeatIndexOfUid(userId), presenter.identities);
            binding.identityRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
            binding.identityRecycler.addItemDecoration(
                    new GridSpaceItemDecoration(5, DimenUtil.dp2px(12), DimenUtil.dp2px(12)));
            binding.identityRecycler.setAdapter(identityAdapter);
            ((DefaultItemAnimator) binding.identityRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        } else {
            binding.tvMark.setVisibility(View.GONE);
            binding.layoutIdentityMark.setVisibility(View.GONE);

            // 没有身份标记区域时，滚动区域可以更高
            layoutParams.matchConstraintMaxHeight = (int) (ScreenUtil.getDisplayHeight(getContext()) * 3 / 4.0f) - DimenUtil.dp2px(206);
            binding.layoutScroll.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected boolean canStandUp() {
        // In a private room, only the owner is blocked, with the disassemble hint. In any other
        // room, standing up is refused while the player list holds one entry or fewer.
        if (presenter.privateRoom != null) {  // 私人房
            if (canKickOut()) { // 如果自己是房主
                ToastUtil.showById(R.string.disassemble_room);
                return false;
            }
        } else if (CollectionUtil.listSize(presenter.roomInfo.player_list) <= 1) {
            ToastUtil.showById(R.string.room_single_tip);
            return false;
        }
        return true;
    }

    @Override
    protected void kickOutFromRoom() {
        WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
        config.items = new ArrayList<>();
        config.dimAmount = 0.8f;

        // The second argument comes back as sheetItem.data and is sent as the kick mode: 0 for
        // immediate removal, 1 for removal before the next round.
        config.items.add(new SheetItem(ResUtil.getString(R.string.kick_out_immediately), 0));
        config.items.add(new SheetItem(ResUtil.getString(R.string.before_next_round), 1));
        config.listener = new OnItemClickListener() {
            @Override
            public void onItemClick(SheetItem sheetItem, int position) {
                SocketInstance.getInstance().sendRequest(CmdGenerator.kickUser(userId, (Integer) sheetItem.data),
                        "REQUEST_TAG_GAME", new CmdListener<AbsCmdInBody>() {
                            @Override
                            public boolean onCommand(CommandIn cmdIn, AbsCmdInBody inBody, CmdInError error) {
                                if (error != null) {
                                    // On failure, the error text is shown and the dialog stays
                                    // open.
                                    ToastUtil.show2(error.errStr);
                                } else {
                                    dismiss();
                                    // The listener is optional; the dialog is dismissed either way
                                    // once the kick succeeds.
                                    if (kickOutListener != null) {
                                        kickOutListener.onKickOut();
                                    }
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
        SocketInstance.getInstance().sendRequest(CmdGenerator.sendCommand1025(), "REQUEST_TAG_GAME", new CmdListener<AbsCmdInBody>() {
            @Override
            public boolean onCommand(CommandIn cmdIn, AbsCmdInBody inBody, CmdInError error) {
                if (error != null) {
                    ToastUtil.show2(error.errStr);
                } else {
                    // The stand-up time is recorded only after the server confirms success.
                    GlobalConfig.lastStandUpTime = System.currentTimeMillis();
                    dismiss();
                }
                return false;
            }
        });
    }

    @Override
    protected int getSeatIndex() {
        // Returns the viewer's own seat, not the seat of the user being shown.
        return presenter.getSelfSeat();
    }

    @Override
    protected boolean canShowFamily() {
        return true;
    }


    private static class IdentityVH extends RecyclerView.ViewHolder {
        public MarkIdentityItemBinding binding;

        public IdentityVH(@NonNull MarkIdentityItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    /**
     * Holds one cell per role of the current game type. Every cell reflects the mark on a single
     * seat, so at most one cell is highlighted.
     */
    private static class IdentityAdapter extends RecyclerView.Adapter<IdentityVH> {
        private GameRoomPresenter presenter;

        /**
         * Fixed from the game type at construction, so the number and order of cells do not change
         * while the dialog is open.
         */
        private IdentityEnum[] roles;

        public int seatIndex;

        /**
         * Shared with the presenter and indexed by seat; a null entry means that seat has no mark.
         */
        public IdentityEnum[] identities;

        public IdentityAdapter(GameRoomPresenter presenter, int seatIndex, IdentityEnum[] identities) {
            this.presenter = presenter;
            this.seatIndex = seatIndex;
            this.identities = identities;

            roles = IdentityEnum.getRoleByGameType(presenter.getGameType());
        }

        @Override
        public void onBindViewHolder(@NonNull IdentityVH holder, final int position) {
            // Every cell reads the same seat's mark. If the mark is the role at position 2, only
            // cell 2 gets the purple text and identity background. A null mark, or any other role,
            // leaves the cell white on black.
            IdentityEnum identity = identities[seatIndex];
            if (identity == null) {
                holder.binding.tvIdentity.setText(roles[position].res_text);
                holder.binding.tvIdentity.setTextColor(Color.parseColor("#FFFFFF"));
                holder.binding.tvIdentity.setBackgroundResource(R.drawable.shape_base_black_btn);
            } else if (identity == roles[position]) {
                holder.binding.tvIdentity.setText(roles[position].res_text);
                holder.binding.tvIdentity.setTextColor(Color.parseColor("#9966FF"));
                holder.binding.tvIdentity.setBackgroundResource(R.drawable.shape_identity_btn);
            } else {
                holder.binding.tvIdentity.setText(roles[position].res_text);
                holder.binding.tvIdentity.setTextColor(Color.parseColor("#FFFFFF"));
                holder.binding.tvIdentity.setBackgroundResource(R.drawable.shape_base_black_btn);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the marked role clears the mark, and tapping any other role replaces
                    // it. With role A marked, tapping A sets null, while tapping B sets B.
                    if (identities[seatIndex] == roles[position]) {
                        identities[seatIndex] = null;
                    } else {
                        identities[seatIndex] = roles[position];
                    }

                    // A full refresh is needed because the cell that lost its highlight also has
                    // to be rebound. The seat view is then updated with the new mark, or with
                    // null.
                    notifyDataSetChanged();
                    // 添加标记后，更新座位上的标记
                    UIHelperSeat.setMarkIdentity(presenter.activeSeatBindings[seatIndex], identities[seatIndex]);
                }
            });
        }

        @NonNull
        @Override
        public IdentityVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the cell uses the layout's own sizing rather than the
            // RecyclerView's parameters.
            MarkIdentityItemBinding binding = MarkIdentityItemBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new IdentityVH(binding);
        }

        @Override
        public int getItemCount() {
            // One cell per role of the game type, whatever the seat count.
            return roles.length;
        }
    }

}
