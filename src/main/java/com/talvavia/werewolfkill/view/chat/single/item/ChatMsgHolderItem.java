/*
 * Binds one chat message row: an avatar, an optional time label, a send-status icon, a pluggable
 * content view and a bubble, placed in one of two mirrored constraint layouts chosen by isSelf.
 * bindMessage stores the message and isSelf, lays out the row, hands the message to the content
 * view, clears the sender views and asks an IUserProvider for the sender. A fetched user goes
 * through onUserInfo into bindUserInfo, which paints the avatar, bubble, text color and sender
 * details. Tapping the status icon resends a failed message, tapping the avatar opens a profile,
 * and a long press passes the sender seq to IChatMsgHandler.
 */
package com.talvavia.werewolfkill.view.chat.single.item;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvavia.lib.baseutil.ContextHolder;
import com.talvavia.lib.libchat.IChatMsg;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.value_enum.FamilyRoleEnum;
import com.talvavia.werewolfkill.common.manager.IUserProvider;
import com.talvavia.werewolfkill.databinding.ChatMsgItemBaseBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ColorUtil;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.chat.bean.IUser;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;
import com.talvavia.werewolfkill.widget.send.IChatMsgHandler;

public class ChatMsgHolderItem extends ChatMsgBaseHolderItem implements View.OnClickListener {
    /**
     * Message currently bound; it is null until the first bindMessage, and the click handlers
     * check for that.
     */
    protected IChatMsg msg;
    protected boolean isSelf = true;
    protected int position;
    /**
     * Side the constraints were last set for. Because it starts true, a first bind with isSelf
     * true keeps the inflated constraints as they are.
     */
    private boolean lastIsSelf = true;
    /**
     * Bubble text color for the sender, or 0 meaning the content view uses its own default color;
     * it is reset on every bind.
     */
    protected int textColor;
    private boolean showNickname;
    /**
     * Kept so that a later status change or rebind can stop the spinning sending icon.
     */
    private ObjectAnimator statusAnimator;
    private ChatMsgItemContentView contentView;
    private final ChatMsgItemBaseBinding binding;

    public ChatMsgHolderItem(@NonNull ChatMsgItemBaseBinding binding, boolean showNickname) {
        super(binding.getRoot());
        this.binding = binding;
        binding.ivStatus.setOnClickListener(this);
        binding.avatarView.setOnClickListener(this);
        // Returning true consumes the long press, so the avatar's click listener does not also
        // open the profile.
        binding.avatarView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onAvatarLongClick(v);
                return true;
            }
        });
        this.showNickname = showNickname;
    }

    private void onAvatarLongClick(View v) {
        // Only messages with a positive seq are passed on; the handler is looked up from the
        // view's context.
        if (msg != null && msg.getSeq() > 0) {
            IChatMsgHandler handler = ContextHolder.get(v.getContext(), IChatMsgHandler.class);
            handler.onRoomSelected(msg.getSeq());
        }
    }

    private void refreshLayout() {
        // Constraints are rewritten only when the side flips, so rebinding rows on the same side
        // does no layout work.
        if (lastIsSelf == isSelf) return;
        if (isSelf) {
            layoutAsSelf();
        } else {
            layoutAsOther();
        }
        lastIsSelf = isSelf;
    }

    private void ensureContent() {
        // Attaches the content view once. It is skipped if the container already has a child or no
        // view was set, so setContentView must come before the first bind.
        if (binding.contentLay.getChildCount() != 0 || contentView == null)
            return;
        binding.contentLay.removeAllViews();
        binding.contentLay.addView(contentView);
    }

    private void applyUser(IUser user) {
        bindUserInfo(user);
    }

    private void resetSenderViews() {
        binding.avatarView.reset();
        binding.tvSenderNickName.setText("");
        binding.tvSenderNickName.setNobleLevel(0);
        binding.senderCharmView.setCharm(0);
        binding.senderNoble.setLevel(0);
        binding.senderFamilyRank.setVisibility(View.GONE);
    }

    private void layoutAsSelf() {
        // In ConstraintLayout, 0 is the parent id and -1 is unset. Here the avatar is pinned to
        // the parent's start, the content follows the avatar and the status icon follows the
        // content; the params are edited in place.
        ConstraintLayout.LayoutParams avatarParams = (ConstraintLayout.LayoutParams) binding.avatarView.getLayoutParams();
        avatarParams.startToStart = 0;
        avatarParams.endToEnd = -1;
        ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) binding.contentLay.getLayoutParams();
        contentParams.startToEnd = binding.avatarView.getId();
        contentParams.endToStart = -1;
        ConstraintLayout.LayoutParams statusParams = (ConstraintLayout.LayoutParams) binding.ivStatus.getLayoutParams();
        statusParams.startToEnd = binding.contentLay.getId();
        statusParams.endToStart = -1;
    }

    private void layoutAsOther() {
        // Mirror of layoutAsSelf: the avatar is pinned to the parent's end, the content sits
        // before it and the status icon before the content.
        ConstraintLayout.LayoutParams avatarParams = (ConstraintLayout.LayoutParams) binding.avatarView.getLayoutParams();
        avatarParams.startToStart = -1;
        avatarParams.endToEnd = 0;
        ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) binding.contentLay.getLayoutParams();
        contentParams.startToEnd = -1;
        contentParams.endToStart = binding.avatarView.getId();
        ConstraintLayout.LayoutParams statusParams = (ConstraintLayout.LayoutParams) binding.ivStatus.getLayoutParams();
        statusParams.startToEnd = -1;
        statusParams.endToStart = binding.contentLay.getId();
    }

    private void updateStatusIcon(int statusType) {
        // A recycled row may still be spinning from an earlier sending state, so the animation is
        // cancelled and the rotation reset first.
        if (statusAnimator != null && statusAnimator.isRunning()) {
            statusAnimator.cancel();
            binding.ivStatus.setRotation(0);
        }

        if (statusType == IChatMsg.DEFAULT_SUBTYPE) {
            binding.ivStatus.setVisibility(View.GONE);
        } else if (statusType == IChatMsg.STATUS_SENDING) {
            binding.ivStatus.setImageResource(R.drawable.chat_msg_sending);
            // Sending state: the icon turns a full 360 degrees every 1500 ms at constant speed
            // until it is cancelled above.
            statusAnimator = ObjectAnimator.ofFloat(binding.ivStatus, "rotation", 0, 360);
            statusAnimator.setDuration(1500);
            statusAnimator.setRepeatCount(ValueAnimator.INFINITE);
            statusAnimator.setInterpolator(new LinearInterpolator());
            statusAnimator.start();
            binding.ivStatus.setVisibility(View.VISIBLE);
        } else if (statusType == IChatMsg.STATUS_FAILED) {
            binding.ivStatus.setImageResource(R.drawable.chat_msg_send_failed);
            binding.ivStatus.setVisibility(View.VISIBLE);
        } else {
            // The default subtype and any unknown status both hide the icon.
            binding.ivStatus.setVisibility(View.GONE);
        }
    }

    private void bindUserInfo(IUser user) {
        if (user == null) return;
        // The fetch can answer after the row has been rebound to another message, so a user whose
        // uid differs from the bound seq is ignored.
        if (user.getUid() != msg.getSeq()) return;
        binding.avatarView.showAvatar(user.getAvatar(), user.getCurrentAvatar());
        AppConfig.BubbleBean bubbleBean = ConfigProvider.getInstance().getBubble(user.getCurrentBubble());
        if (bubbleBean != null) {
            // A color that fails to parse falls back to 0, which sends the content view to its
            // default color below.
            textColor = ColorUtil.parseColor(bubbleBean.text_color, 0);
            // With a configured bubble, the bubble view is flipped horizontally on the isSelf
            // side; without one it is never flipped.
            binding.bubbleView.setScaleX(isSelf ? -1 : 1);
        } else {
            binding.bubbleView.setScaleX(1);
        }
        binding.bubbleView.setBubble(bubbleBean, !isSelf);
        // The content view was bound with color 0 in bindMessage, so its colors are applied again
        // once the bubble color is known.
        if (this.contentView != null) {
            if (textColor == 0) {
                contentView.applyDefaultTextColor();
            } else {
                contentView.applyTextColor(textColor);
            }
        }
        //发送者信息
        if (showNickname && isSelf) {
            String nickname = user.getNickname();
            if (user instanceof UserInfoMini) {
                // A non-empty remark on a UserInfoMini replaces the nickname.
                if (!TextUtils.isEmpty(((UserInfoMini) user).remark)) {
                    nickname = ((UserInfoMini) user).remark;
                }
            }
            binding.tvSenderNickName.setText(nickname);
            binding.tvSenderNickName.setNobleLevel(user.getNobleLevel());
            binding.senderCharmView.setCharm(user.getCharm());
            binding.senderNoble.setLevel(user.getNobleLevel());
            binding.tvSenderNickName.setVisibility(View.VISIBLE);

            if (user instanceof UserInfoMini) {
                FamilyRoleEnum role = FamilyRoleEnum.fromId(((UserInfoMini) user).role);
                // The rank label appears only for a known role above Role_1's level; for users
                // that are not UserInfoMini it stays hidden from resetSenderViews.
                if (role != null && ((UserInfoMini) user).role > FamilyRoleEnum.Role_1.level) {
                    binding.senderFamilyRank.setText(role.description);
                    binding.senderFamilyRank.setVisibility(View.VISIBLE);
                } else {
                    binding.senderFamilyRank.setVisibility(View.GONE);
                }
            }
        } else {
            binding.tvSenderNickName.setVisibility(View.GONE);
            binding.senderCharmView.setVisibility(View.GONE);
            binding.senderNoble.setVisibility(View.GONE);
            binding.senderFamilyRank.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindMessage(IChatMsg msg, int pos, boolean showTime) {
        this.msg = msg;
        this.position = pos;

        isSelf = ((msg.getSeq() - UserInfoProvider.getInstance().getUid()) != 0L);

        // Starting from 0 keeps a recycled row from using the previous sender's bubble color until
        // bindUserInfo sets it again.
        textColor = 0;
        ensureContent();

        //时间
        if (showTime) {
            binding.timeTv.setVisibility(View.VISIBLE);
            binding.timeTv.setText(TimeUtil.formatChatTime(msg.getUid()));
        } else {
            binding.timeTv.setVisibility(View.GONE);
        }

        //重发icon状态
        updateStatusIcon(msg.getSubType());

        //重新布局
        refreshLayout();

        //消息内容
        if (contentView != null) {
            // textColor is always still 0 at this point, so the content view lays out for the
            // side, applies its default color and fills its payload.
            contentView.bindContent(msg, pos, isSelf, textColor);
        }

        //气泡
        if (msg.getType() == IChatMsg.TYPE_IMAGE || msg.getType() == IChatMsg.TYPE_VIDEO) {
            // Image and video messages are drawn without a bubble.
            binding.bubbleView.setVisibility(View.GONE);
        } else {
            binding.bubbleView.setVisibility(View.VISIBLE);
        }

        // The sender views are cleared before the asynchronous fetch, so the previous sender is
        // not shown while the new one loads.
        resetSenderViews();
        IUserProvider provider = ContextHolder.get(itemView.getContext(), IUserProvider.class);
        provider.fetchUser(msg.getSeq(), new UserDataCallback(this));
    }

    @Override
    public void updateStatus(IChatMsg msg) {
        // Changes only msg and the status icon; the layout, content and sender info from the last
        // bindMessage stay as they are.
        this.msg = msg;
        //重发icon状态
        updateStatusIcon(msg.getSubType());
    }

    public void setContentView(ChatMsgItemContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(View v) {
        if (msg == null) return;
        if (v == binding.ivStatus) {
            // Only a failed message is resent. getBindingAdapterPosition can be
            // RecyclerView.NO_POSITION when the row is no longer bound.
            if (msg.getSubType() == IChatMsg.STATUS_FAILED) {
                IChatMsgHandler handler = ContextHolder.get(v.getContext(), IChatMsgHandler.class);
                handler.sendChatMsg(msg, getBindingAdapterPosition());
            }
        } else if (v == binding.avatarView) {
            //用户详情页面
            UserProfileActivity.start(v.getContext(), msg.getSeq());
        }
    }

    /**
     * Static entry point that applies a fetched user to the given holder through bindUserInfo.
     */
    public static void onUserInfo(ChatMsgHolderItem holder, IUser user) {
        holder.applyUser(user);
    }
}
