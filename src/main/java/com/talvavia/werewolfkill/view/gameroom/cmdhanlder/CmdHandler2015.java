/*
 * Updates the extra-experience panel in the game centre from the remaining count in the command.
 * Counts from 0 to 4 show the panel with a label built from the count and 5, plus a help icon that
 * opens an explanatory dialog. Any other count hides the panel.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2015_AwardWidthNewer;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.handler.GameBaseCmdHandler;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;

public class CmdHandler2015 extends GameBaseCmdHandler<CMD_2015_AwardWidthNewer> {

    public CmdHandler2015(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public void handleBody(CommandIn commandIn, CMD_2015_AwardWidthNewer body) {
        final int leftTime = body.extra_xp_time;
        // The accepted range is 0 to 4. For example, 3 shows the panel and formats the label with
        // 3 and 5, while 5 or -1 hide it.
        if(leftTime < 5 && leftTime >= 0){
            activity.binding.gameCenter.layoutCenterNormal.layoutExtraExp.setVisibility(View.VISIBLE);
            String countText = ResUtil.getFormatString(R.string.remain_exp_count, leftTime, 5);
            activity.binding.gameCenter.layoutCenterNormal.tvExtraCount.setText(countText);
            // The listener is set anew on every command, replacing the previous one. The dialog is
            // built with cancelable off and a single confirm text.
            activity.binding.gameCenter.layoutCenterNormal.imgExtraQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialog.Config dialogConfig = new MessageDialog.Config();
                    dialogConfig.cancelable = false;
                    dialogConfig.title = ResUtil.getString(R.string.extra_exp_tip);
                    dialogConfig.message = ResUtil.getString(R.string.extra_exp_ex);
                    dialogConfig.confirmText = ResUtil.getString(R.string.ok);

                    new MessageDialog(activity, dialogConfig).show();
                }
            });
        }else{
            // INVISIBLE keeps the panel's space in the layout, unlike GONE.
            activity.binding.gameCenter.layoutCenterNormal.layoutExtraExp.setVisibility(View.INVISIBLE);
        }
    }
}
