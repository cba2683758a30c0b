/*
 * Carries the details of one gift send to its result. The dialog and the gift fields are fixed at
 * construction. When the result arrives, all of them go with the result to
 * SendGiftDialog.forwardSendResult. Errors go to DataCallbackHelper.handleError.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

import com.talvavia.lib.baseutil.interfaces.DataCallback;

import callback.util.DataCallbackHelper;

/**
 * 礼物赠送结果回调
 */
public final class SendGiftCallback implements DataCallback<SendGiftDialog.CmdCallbackData> {


    /**
     * Passed through unchanged to forwardSendResult; nothing in this class reads it.
     */
    public final boolean needRefresh;

    /**
     * 赠送的礼物个数
     */
    public final int giftCount;

    public final String extraData;
    public final long senderid;
    public final String giftid;
    public final String giftName;
    public final SendGiftDialog dialog;
    public final long targetId;

    public SendGiftCallback(SendGiftDialog dialog, boolean needRefresh, int giftCount, long targetId, long senderid, String giftid, String giftName, String extraData) {
        this.dialog = dialog;
        this.needRefresh = needRefresh;
        this.giftCount = giftCount;
        this.targetId = targetId;
        this.senderid = senderid;
        this.giftid = giftid;
        this.giftName = giftName;
        this.extraData = extraData;
    }

    @Override
    public final void onSuccess(SendGiftDialog.CmdCallbackData data) {
        // The arguments follow the constructor's order, with the result appended last, and must
        // line up with forwardSendResult's parameters.
        SendGiftDialog.forwardSendResult(dialog, needRefresh, giftCount, targetId, senderid, giftid, giftName, extraData, data);
    }

    @Override
    public void onError(Throwable t, int errorCode, String message) {
        DataCallbackHelper.handleError(this, t, errorCode, message);
    }

}
