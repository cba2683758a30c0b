/*
 * Handles clicks on the room notice. The host gets an editable dialog prefilled with the current
 * notice, and everyone else gets a read-only scrolling dialog. A confirmed edit with changed text
 * is sent as command 4025. The local notice is updated only after the server answers without an
 * error. Both dialogs read the notice from the first element of the engine's roomInfo, and each is
 * shown only while the activity is not finishing.
 */
package com.talvavia.werewolfkill.view.voiceroom.uahandler;

import android.view.View;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.ui.dialog.CommonEditDialog;
import com.talvavia.ui.dialog.CommonTipsDialog;
import com.talvavia.ui.dialog.base.BaseDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

/*
 * Description: 房间公告点击处理
 */
public class UAHandlerNotice extends BaseUAHandler {
    public UAHandlerNotice(VoiceRoomActivity activity) {
        super(activity);
    }

    @Override
    public void bind() {
        activity.binding.voiceRoomSetting.layoutNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host check runs on every click, so the choice of dialog follows the host
                // state at that moment.
                if (VoiceRoomEngine.instance().isHost()) {
                    showNoticeEditDialog();
                } else {
                    showNoticeTipsDialog();
                }
            }
        });
    }

    /**
     * 展示可编辑的弹窗
     */
    private void showNoticeEditDialog() {
        // The notice is read fresh each time the dialog opens, so a notice accepted earlier
        // appears here prefilled.
        String notice = VoiceRoomEngine.instance().roomInfo.getFirst().notice;
        String confirmStr = ResUtil.getString(R.string.reservation_detail_edit);

        String hint= ResUtil.getString(R.string.common_dialog_edit_text_default_hint);
        // Height is 134 dp converted to pixels, and input is limited to 500 characters.
        CommonEditDialog dialog = new CommonEditDialog.Builder().setTitle(ResUtil.getString(R.string.asc_2_1_share))
                .setCancelVisible(true)
                .setContent(notice).setHint(hint).setHeight(DimenUtil.dp2px(134.0F))
                .setMaxLength(500)
                .setCancelStr(ResUtil.getString(R.string.cancel))
                .setConfirmStr(confirmStr)
                .setFocusable(true)
                .create(activity);
        dialog.setInputListener(new CommonEditDialog.InputListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(@NonNull String content, boolean isContentChanged) {
                // Unchanged content sends nothing, so confirming without editing makes no request.
                if (isContentChanged) {
                    sendNotice(content);
                }
            }
        });

        // The dialog is built in both cases, but it is only shown while the activity is not
        // finishing.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 展示不可编辑的弹窗
     */
    private void showNoticeTipsDialog() {
        String notice = VoiceRoomEngine.instance().roomInfo.getFirst().notice;

        CommonTipsDialog.Builder builder = new CommonTipsDialog.Builder();
        // A long notice scrolls inside a box capped at 308 dp. It is not centered and has only the
        // confirm button.
        builder.setTitle(ResUtil.getString(R.string.asc_2_1_share))
                .setMessage(notice)
                .setConfirmText(ResUtil.getString(R.string.got_it))
                .setMaxHeight(DimenUtil.dp2px(308.0F))
                .setCentered(false)
                .setScrollable(true)
                .setCancelVisible(false)
                .setExtraTipsVisible(false);
        BaseDialog dialog = builder.build(activity);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Sends the new notice and writes it into the local room info only after a successful reply.
     */
    private void sendNotice(String notice) {
        CommandOut out = CmdGenerator.sendNotice4025(notice);
        SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_VOICE", new CmdListener<AbsCmdInBody>() {
            @Override
            public boolean onCommand(CommandIn cmdIn, AbsCmdInBody bodyIn, CmdInError error) {
                // On an error the toast shows errStr and the local notice keeps its old value.
                if (error != null) {
                    ToastUtil.showText(error.errStr);
                    return true;
                }

                // The captured notice parameter is assigned as a plain field. Unlike the hot reset
                // path, no notifyObservers call follows.
                VoiceRoomEngine.instance().roomInfo.getFirst().notice = notice;
                return true;
            }

            @Override
            public void onDone() {
                CmdListenerRegistry.register(this);
            }
        });
    }
}
