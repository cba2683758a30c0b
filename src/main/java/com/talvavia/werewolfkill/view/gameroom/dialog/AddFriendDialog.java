/*
 * Shows a dialog for sending a friend request to another player, gated by a charm threshold that
 * the server reports. On creation it fetches the relation data for the target uid, and
 * showFriendInfo decides which of the add or send-gift buttons appears and fills the two text
 * lines. Tapping add posts the request. Tapping send-gift opens a gift dialog, closes this one,
 * and posts the request once a gift is clicked or sent. A successful request refreshes the friend
 * cache, notifies the add listener, records a stat, sends a greeting chat message, shows a toast
 * and dismisses.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.libchat.SingleMsg;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.errorhandler.exception.ServerException;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.dto.AddFriendInfo;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.databinding.AddFriendDialogBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.chat.data.SingleChatManager;
import com.talvavia.werewolfkill.view.chat.entity.SendInfo;
import com.talvavia.werewolfkill.view.friend.manager.FriendCacheManager;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.AbsSendGiftListener;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftDialog;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftSense;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.TargetType;

import io.reactivex.Observable;

import java.util.List;

public class AddFriendDialog extends BaseAppCompatDialog {

    private AddFriendDialogBinding binding;
    private DismissListener dismissListener;
    private UserInfo userInfo;
    private AddFriendListener addFriendListener;

    /**
     * source and sourceType are only handed to StatInst.trackAddFriend after a successful request.
     */
    private String source = "";
    private int sourceType = 0;

    public AddFriendDialog(Context context, UserInfo userInfo, String source, int sourceType) {
        super(context);
        this.userInfo = userInfo;
        this.source = source;
        this.sourceType = sourceType;
    }

    /**
     * One listener serves the root and all three buttons, but it is attached only in
     * showFriendInfo. Until friend info loads with non-null data, taps do nothing, including taps
     * on the root.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.imgAdd) {
                sendFriendRequest();
            } else if (v == binding.imgCancel) {
                dismiss();
            } else if (v == binding.imgSendGift) {
                // Built on the latest activity, since this dialog is dismissed right after showing
                // it. The gift listener still calls this instance's sendFriendRequest, so the
                // request uses this dialog's userInfo.
                SendGiftDialog sendGiftDialog = new SendGiftDialog(ActivityHelper.getLatestActivity(), TargetType.Player, 0, userInfo.uid, 0, true, binding.getRoot()
                        , userInfo.nickname, userInfo.avatar, SendGiftSense.Player);
                sendGiftDialog.setSendGiftListener(new AbsSendGiftListener() {
                    @Override
                    public void onGiftClick(AppConfig.GiftListBean gift) {
                        sendFriendRequest();
                    }

                    @Override
                    public void onGiftSent(AppConfig.GiftListBean gift, List<Long> selectedUids, String focusUserName) {
                        sendFriendRequest();
                    }
                });
                sendGiftDialog.show();
                // Cleared before dismiss so the dismiss listener receives false on this path.
                // Nothing sets it back to true, so later dismiss calls on this instance also pass
                // false.
                refreshOnDismiss = false;
                dismiss();
            } else if (v == binding.getRoot()) {
                dismiss();
            }
        }
    };

    /**
     * Every close goes through here, including the one after a successful request, so the dismiss
     * listener fires once per call with the current refreshOnDismiss value.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss(refreshOnDismiss);
        }
    }

    /**
     * Starts true, and only the send-gift branch clears it.
     */
    private boolean refreshOnDismiss = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before loadFriendInfo, which shows binding.loadingView
        // immediately.
        binding = inflateBinding(AddFriendDialogBinding.class);
        this.setContentView(binding.getRoot());
        loadFriendInfo();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resets SendGiftDialog's static state each time this dialog's window is detached.
        SendGiftDialog.resetState();
    }

    // 打招呼消息发送后无需处理
    private static void consumeSingleMsg(SingleMsg singleMsg) {
    }

    /**
     * Public entry that forwards to consumeSingleMsg, which does nothing with the message.
     */
    public static void dispatchSingleMsg(SingleMsg singleMsg) {
        consumeSingleMsg(singleMsg);
    }

    // 发送好友申请
    private void sendFriendRequest() {
        // The caller's sid and uid are read fresh for each request, and the target uid is sent as
        // a string.
        String sid = SidProvider.getInstance().getValue();
        String uid = UserInfoProvider.getInstance().getUidString();
        ApiHelper.request(WKNetWorkApi.getAccountService().addFriend(uid, sid, String.valueOf(userInfo.uid)),
                new BaseAutoObserver<BaseResponse<Long>>(disposables) {
                    @Override
                    public void onSuccess(BaseResponse<Long> longBaseResponse) {
                        // Only a successful response with non-null data triggers the listener,
                        // stat, greeting, toast and dismiss. A successful response with null data
                        // only refreshes the friend cache and leaves the dialog open. An
                        // unsuccessful response does nothing visible.
                        if (longBaseResponse.isSuccessful()) {
                            FriendCacheManager.INSTANCE.refreshFromServer();
                            // 好友申请响应
                            if (longBaseResponse.data != null) {
                                if (addFriendListener != null) {
                                    addFriendListener.onAddFriend();
                                }
                                StatInst.trackAddFriend(source, userInfo.uid, sourceType);
                                // 发送打招呼消息
                                sendGreetingMessage();
                                ToastUtil.showById(R.string.send_friend_request_success);
                                dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(NetworkThrowable networkThrowable) {
                        Throwable throwable = networkThrowable.throwable;
                        if (throwable instanceof ServerException) {
                            // A server error with code 608 reloads the friend info, so the buttons
                            // and texts are redrawn from fresh data and no toast appears. Any
                            // other failure shows the throwable's text.
                            if (((ServerException) throwable).code == 608) {
                                loadFriendInfo();
                                return;
                            }
                        }
                        ToastUtil.show2(networkThrowable.toString());
                    }
                });
    }

    // 填充好友信息到View.
    private void showFriendInfo(AddFriendInfo addFriendInfo) {
        // 注册相关的监听器
        binding.getRoot().setOnClickListener(clickListener);
        binding.imgCancel.setOnClickListener(clickListener);
        binding.imgAdd.setOnClickListener(clickListener);
        binding.imgSendGift.setOnClickListener(clickListener);

        // 设置初始的文字大小
        binding.tvAddMsg.setTextSize(12f);

        // 判断个人好感度资料
        if (addFriendInfo.last_time == 0) {
            if (addFriendInfo.had_sent_gift || addFriendInfo.social_status != 0) {
                if (addFriendInfo.social_status <= 0 || addFriendInfo.given_charm >= addFriendInfo.social_status) {
                    binding.imgSendGift.setVisibility(View.GONE);
                    binding.imgAdd.setVisibility(View.VISIBLE);
                } else {
                    binding.imgSendGift.setVisibility(View.VISIBLE);
                    binding.imgAdd.setVisibility(View.GONE);
                }
            } else {
                binding.imgSendGift.setVisibility(View.VISIBLE);
                binding.imgAdd.setVisibility(View.GONE);
            }
        } else {
            binding.imgSendGift.setVisibility(View.GONE);
            binding.imgAdd.setVisibility(View.VISIBLE);
        }

        // 判断个人信息数据
        if (addFriendInfo.social_status == 0 && addFriendInfo.given_charm >= 0) {
            if (addFriendInfo.last_time > 0 || addFriendInfo.had_sent_gift) {
                binding.tvMessage.setText(R.string.add_friend_can_make_friends);
            } else {
                binding.tvMessage.setText(R.string.add_friend_not_yet_make_friends);
            }
            if (addFriendInfo.last_time > 0) {
                binding.tvAddMsg.setText(ResUtil.getFormattedString(R.string.add_friend_sent_request, addFriendInfo.last_time));
            } else if (addFriendInfo.had_sent_gift) {
                binding.tvAddMsg.setText(R.string.add_friend_great_relation);
            } else {
                // Only this case shrinks the text to 11. All other cases keep the 12 set at the
                // top of the method.
                binding.tvAddMsg.setTextSize(11f);
                binding.tvAddMsg.setText(R.string.add_friend_detailed_estimate);
            }
        } else {
            if (addFriendInfo.last_time > 0) {
                binding.tvMessage.setText(R.string.add_friend_can_make_friends);
            } else if (addFriendInfo.given_charm >= addFriendInfo.social_status) {
                binding.tvMessage.setText(R.string.add_friend_can_make_friends);
            } else {
                // Shows the charm still missing, e.g. social_status 50 minus given_charm 20
                // formats 30.
                binding.tvMessage.setText(ResUtil.getFormattedString(R.string.add_friend_not_enough_charm_value,
                        addFriendInfo.social_status - addFriendInfo.given_charm));
            }

            if (addFriendInfo.last_time > 0) {
                binding.tvAddMsg.setText(ResUtil.getFormattedString(R.string.add_friend_sent_request, addFriendInfo.last_time));
            } else {
                if (addFriendInfo.given_charm >= addFriendInfo.social_status) {
                    binding.tvAddMsg.setText(ResUtil.getFormattedString(R.string.add_friend_sent_charm_value, addFriendInfo.given_charm));
                } else {
                    binding.tvAddMsg.setText(ResUtil.getFormattedString(R.string.add_friend_can_send_charm_value, addFriendInfo.social_status));
                }
            }
        }
    }

    // 加载好友数据(好感度/交个好友必须要的好感度数值)
    private void loadFriendInfo() {
        String sid = SidProvider.getInstance().getValue();
        String uid = UserInfoProvider.getInstance().getUidString();
        Observable<BaseResponse<AddFriendInfo>> responseObservable = WKNetWorkApi.getAccountService().getAddFriendInfo(uid, sid, Long.toString(userInfo.uid));
        BaseAutoObserver<BaseResponse<AddFriendInfo>> baseAutoObserver = new BaseAutoObserver<BaseResponse<AddFriendInfo>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<AddFriendInfo> addFriendInfoBaseResponse) {
                // The loading view is hidden on both outcomes. With null data the dialog stays up
                // with no click listeners wired.
                binding.loadingView.setVisibility(View.GONE);
                if (addFriendInfoBaseResponse.data != null) {
                    showFriendInfo(addFriendInfoBaseResponse.data);
                }
            }

            @Override
            public void onFailure(NetworkThrowable networkThrowable) {
                binding.loadingView.setVisibility(View.GONE);
                ToastUtil.show2(networkThrowable.toString());
            }
        };
        // Shown before the request starts, so it covers the whole wait.
        binding.loadingView.setVisibility(View.VISIBLE);
        ApiHelper.request(responseObservable, baseAutoObserver);
    }

    // 发送聊天消息
    private void sendGreetingMessage() {
        SendInfo sendInfo = new SendInfo();
        sendInfo.text = ResUtil.getString(R.string.add_friend_greeting_message);
        sendInfo.sendTime = userInfo.uid;

        SingleChatManager.instance.createAndSend(sendInfo, new AddFriendCallback());
    }

    /**
     * flag carries the current refreshOnDismiss value.
     */
    public interface DismissListener{
        void onDismiss(boolean flag);
    }

    /**
     * Called only after a successful request whose response data is non-null.
     */
    public interface AddFriendListener{
        void onAddFriend();
    }

    public void setAddFriendListener(AddFriendListener addFriendListener) {
        this.addFriendListener = addFriendListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
