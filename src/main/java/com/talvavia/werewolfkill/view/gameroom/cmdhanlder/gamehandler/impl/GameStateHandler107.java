/*
 * Runs the witch's poison decision at night. For players, onTrigger shows the active poison panel
 * and wires its use and give-up buttons to clickUserMedicineDead, which sends a Poison response
 * over the socket. Audience members only see that the witch is acting. onStop switches back to the
 * day theme and hides the center panels.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.RoomActivityBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.WitchResponseType;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperAudience;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperTimer;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperWitch;

@GameHandlerAnnotation
public class GameStateHandler107 extends BaseGameStateHandler {

    public GameStateHandler107(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Night;
    }

    @Override
    public void onStop(GameState nowState, GameState next) {
        super.onStop(nowState, next);
        RoomActivityBinding binding = gra.binding;
        CenterUIHelperTimer.setDayRoomTheme(binding.layoutBg, binding);

        // Hide body layouts
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
    }

    @Override
    public void onTrigger(CMD_2003_GameState cmd2003Gs, GameState lastGs, GameState nextGs) {
        super.onTrigger(cmd2003Gs, lastGs, nextGs);

        // Apply night theme background
        RoomActivityBinding binding = gra.binding;
        CenterUIHelperTimer.setNightRoomTheme(binding.layoutBg, binding);

        // Audience members get only the status line and no buttons.
        if (grp.isAudience()) {
            CenterUIHelper.showAudience(grp.gameCenterBinding);
            CenterUIHelperAudience.showOtherDoing(grp.gameCenterBinding.layoutActionAudience, ResUtil.getString(R.string.action_witch));
            return;
        }

        // Button listeners are reattached on each trigger and replace any set earlier on the same
        // views.
        CenterUIHelper.showWitch(grp.gameCenterBinding);
        CenterUIHelperWitch.showMedicineDeadActive(grp.gameCenterBinding.layoutActionWitch);
        grp.gameCenterBinding.layoutActionWitch.imgMedicineDeadBtnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickUserMedicineDead(true);
            }
        });
        grp.gameCenterBinding.layoutActionWitch.imgMedicineDeadBtnGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickUserMedicineDead(false);
            }
        });
    }

    /**
     * Sends a Poison response for the current user and room. The final flag is the inverse of
     * isUse: true when giving up and false when using, the same convention GameStateHandler105
     * uses for Save. The message does not name which player is poisoned.
     */
    private void clickUserMedicineDead(boolean isUse) {
        CommandOut out = CmdGenerator.sendUidTypeRid(UserInfoProvider.getInstance().getUid(),
                WitchResponseType.Poison.server_value, grp.getRoomId(), !isUse);
        // onCommand ignores the reply, including any error, and returns true. onDone registers the
        // listener again with CmdListenerRegistry.
        SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_GAME", new CmdListener() {
            @Override
            public boolean onCommand(CommandIn cmdIn, AbsCmdInBody bodyIn, CmdInError cmdInError) {
                return true;
            }

            @Override
            public void onDone() {
                CmdListenerRegistry.register(this);
            }
        });
    }
}
