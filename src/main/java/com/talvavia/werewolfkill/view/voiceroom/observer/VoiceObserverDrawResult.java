/*
 * For each new draw round result, takes a bitmap of the finished drawing, saves and uploads it,
 * and replaces any open result dialog with a new one holding that bitmap. The bitmap comes from
 * the local drawing view if the result's uid is the current user, and from the center view's
 * cached bitmap otherwise.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import android.graphics.Bitmap;

import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3033_DrawResultInfo;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;
import com.talvavia.werewolfkill.view.voiceroom.widget.draw.DrawResultDialog;
import com.talvavia.werewolfkill.view.voiceroom.widget.draw.report.DrawReportUtil;

public class VoiceObserverDrawResult extends BaseObserver1<CMD_3033_DrawResultInfo> {
    public VoiceRoomActivity activity;

    public VoiceObserverDrawResult(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    private DrawResultDialog resultDialog;
    private CMD_3033_DrawResultInfo lastResult;

    @Override
    public void onValueChanged(CMD_3033_DrawResultInfo result) {

        // The same result instance delivered again, or a null, is ignored, which avoids uploading
        // the picture twice.
        if (result == null || result == lastResult) return;

        Bitmap bitmap;
        // The drawer's own device has its drawing in the bottom path view, and other devices keep
        // the synced copy in the center state view.
        if (result.uid == UserInfoProvider.getInstance().getUid()) {
            bitmap = activity.binding.voiceRoomBottom.drawPathView.getSnapshot();
        } else {
            bitmap = activity.binding.layoutVoiceRoomCenter.drawStateView.getCacheDrawBmp();
        }

        //持久化存储截图
        DrawReportUtil.INSTANCE.saveAndUpload(activity.disposables, VoiceRoomEngine.instance().roomId, bitmap, 2, result.key_word);

        // Only one result dialog is kept: the previous one is dismissed before its replacement is
        // created.
        if (resultDialog != null) {
            resultDialog.dismiss();
        }

        resultDialog = new DrawResultDialog(activity, result, bitmap, activity.binding.dialogLayout);
        // The result is stored after the dialog is created, for the identity check on the next
        // call.
        lastResult = result;
    }
}
