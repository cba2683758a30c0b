/*
 * Handles the state where the sheriff race opens. On entry it plays the opening audio and shows
 * the center panel. Audience members get a waiting message. Other users get a "want" button and a
 * "give up" button, wired on each trigger. Tapping "want" sends the run-for-sheriff command over
 * the socket and moves the panel to its no-result view. Tapping "give up" moves the panel to its
 * result view. On exit every center layout is hidden.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.audio.AudioPlayerInst;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperAudience;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperSheriff;

/**
 * 游戏状态处理器
 * 上警开始
 */
@GameHandlerAnnotation
public class GameStateHandler127 extends BaseGameStateHandler {

    public GameStateHandler127(GameRoomActivity gra, GameRoomPresenter grp) {
        super(gra, grp);
    }

    @Override
    protected GameTime gameTime() {
        // Reports this state as a daytime state.
        return GameTime.Day;
    }

    @Override
    public void onStop(GameState oldState, GameState newState) {
        // The base cleanup runs before the center layouts are hidden.
        super.onStop(oldState, newState);

        //隐藏中控
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
    }

    @Override
    public void onTrigger(final CMD_2003_GameState msg, GameState oldState, GameState newState) {
        super.onTrigger(msg, oldState, newState);

        AudioPlayerInst.getInstance().playPoliceBegin();

        //显示中控
        if (grp.isAudience()) {
            // The audience branch wires no buttons, so audience members only see the "others are
            // acting" text for this phase.
            CenterUIHelper.showAudience(grp.gameCenterBinding);
            CenterUIHelperAudience.showOtherDoing(grp.gameCenterBinding.layoutActionAudience, ResUtil.getString(R.string.other_doing_speech));
        } else {
            // Non-audience users start in the ask view, where the two buttons below are active.
            CenterUIHelper.showSheriff(grp.gameCenterBinding);
            CenterUIHelperSheriff.showAskForSheriff(grp.gameCenterBinding.layoutActionSheriff);

            //上警
            grp.gameCenterBinding.layoutActionSheriff.imgSheriffWant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The command is sent first, and then the panel changes without waiting for a
                    // reply, because sendCommand takes no callback here.
                    clickWant();
                    CenterUIHelperSheriff.showAskCompeteNoResult(grp.gameCenterBinding.layoutActionSheriff);
                }
            });
            //不上警
            grp.gameCenterBinding.layoutActionSheriff.imgSheriffGiveUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike "want", this path sends nothing over the socket before the panel
                    // switches to the result view.
                    clickGiveUp();
                    CenterUIHelperSheriff.showAskCompeteResult(grp.gameCenterBinding.layoutActionSheriff);
                }
            });
        }
    }


    //放弃上警按钮
    private void clickGiveUp() {
    }

    //上警按钮
    private void clickWant() {
        // The command is sent fire-and-forget, with no response listener, unlike the vote requests
        // that report errors.
        CommandOut cmd = CmdGenerator.sendRunForSheriff();
        SocketInstance.getInstance().sendCommand(cmd);
    }


}
