/*
 * Handles the voice room's bottom gift and emoticon buttons. The gift button picks a recipient uid
 * and resolves it to a UserInfoMini from the engine's seat cache, then its audience cache. Only
 * when both miss does it fetch the user from the account service, and then it opens the activity's
 * send-gift dialog. The emoticon button opens VoiceBottomEmojiDialog.
 */
package com.talvavia.werewolfkill.view.voiceroom.uahandler;

import android.view.View;

import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.dialog.VoiceBottomEmojiDialog;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

/**
 * 语音房 - 响应事件代理类 - 发送礼物
 */
public class UAHandlerSendGift extends BaseUAHandler {
    public UAHandlerSendGift(VoiceRoomActivity activity) {
        super(activity);
    }

    @Override
    public void bind() {
        activity.binding.voiceRoomBottom.imgSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The engine's lastReportTime field serves as the default recipient uid; a value
                // of 0 or less falls back to the host uid.
                long lastReportUid = VoiceRoomEngine.instance().lastReportTime;
                if (lastReportUid <= 0) {
                    lastReportUid = VoiceRoomEngine.instance().getHostUid();
                }
                // A uid that is not on a seat is replaced by the first seated uid. For example, a
                // stored value of 0 with the host off seat ends at the first seat's occupant.
                if (!VoiceRoomEngine.instance().isOnSeat(lastReportUid)) {
                    lastReportUid = VoiceRoomEngine.instance().getFirstSeatUid();
                }
                UserInfoMini userInfo = VoiceRoomEngine.instance().getUserInfo(lastReportUid);
                if (userInfo == null) {
                    userInfo = VoiceRoomEngine.instance().getAudienceUserInfo(lastReportUid);
                    if (userInfo == null) {
                        // 数据都没缓存，通过接口获取
                        fetchUserInfo(lastReportUid);
                        return;
                    }
                }
                showUserCard(userInfo);
            }
        });

        activity.binding.voiceRoomBottom.imgEmoticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceBottomEmojiDialog emojiDialog = new VoiceBottomEmojiDialog(activity);
                emojiDialog.show();
            }
        });
    }

    /** 弹出 SendGiftDialog */
    private void showUserCard(UserInfoMini userInfo) {
        activity.showSendGiftDialog(userInfo, true);
    }

    /** 通过接口获取用户信息 */
    private void fetchUserInfo(long uid) {
        // Requests one uid with 0 as the second argument and shows the first entry's user_info. On
        // failure nothing is shown, so the tap has no visible result. Each call creates its own
        // DisposableBundle.
        ApiHelper.request(WKNetWorkApi.getAccountService().getMultiUserSimpleInfo(String.valueOf(uid), 0)
                , new BaseAutoObserver<BaseResponse<MultiUserSimpleInfo>>(new DisposableBundle()) {
                    @Override
                    public void onSuccess(BaseResponse<MultiUserSimpleInfo> baseResponse) {
                        showUserCard(baseResponse.data.entries.get(0).user_info);
                    }

                    @Override
                    public void onFailure(NetworkThrowable throwable) {
                    }
                });
    }
}
