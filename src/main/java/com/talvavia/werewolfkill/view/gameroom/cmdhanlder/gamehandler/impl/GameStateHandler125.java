/*
 * Handles the role-snatch state. On trigger it first clears the waiting-room marks, hiding every
 * seat's ready icon and the owner's icon, once the presenter's current state is neither Wait nor
 * Ready. Audience members then see the center panel with a waiting message. A seated player whose
 * entry in the incoming command carries snatch cards gets a role-snatch dialog instead. That
 * dialog is kept on the activity so that later states can drive and close it.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Executor;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.RoomSeatItemBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.dialog.RoleSnatchDialog;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperAudience;

/**
 * 抢身份阶段 展示抢身份弹窗
 */
@GameHandlerAnnotation
public class GameStateHandler125 extends BaseGameStateHandler {

    public GameStateHandler125(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        // Snatching is reported under no day or night period.
        return GameTime.Null;
    }

    @Override
    public void onTrigger(CMD_2003_GameState gameStateCmd, GameState currentState, GameState lastState) {
        super.onTrigger(gameStateCmd, currentState, lastState);

        //已不在等待/准备阶段时, 去除所有人的准备状态和房主标识
        GameState cState = grp.currentState;
        // This reads the presenter's state, not the currentState argument. With that state at Wait
        // or Ready the marks stay visible; any other state removes them.
        if (cState != GameState.Wait && cState != GameState.Ready) {

            CollectionUtil.forEachArrayItem(grp.activeSeatBindings, new Executor<RoomSeatItemBinding>() {
                @Override
                public void execute(RoomSeatItemBinding data) {
                    data.imgReady.setVisibility(View.GONE);
                }
            });

            // The owner is located by uid, and only that seat's owner icon is hidden.
            int index = grp.getSeatIndexOfUid(grp.roomInfo.owner);
            RoomSeatItemBinding self = CollectionUtil.getElement(grp.activeSeatBindings, index);
            self.imgOwner.setVisibility(View.GONE);
        }

        //展示区域相关 UI
        if (grp.isAudience()) {
            CenterUIHelper.showAudience(grp.gameCenterBinding);
            CenterUIHelperAudience.showOtherDoing(grp.gameCenterBinding.layoutActionAudience, ResUtil.getString(R.string.error_without_police_not_robbed));
        } else {

            // Finds the local player's own entry in this command's player list by uid; the result
            // is null when there is none.
            Player self = CollectionUtil.findFirst(gameStateCmd.player_list, new Filter<Player>() {
                @Override
                public boolean accept(Player data) {
                    return UserInfoProvider.getInstance().isCurrentUser(data.uid);
                }
            });

            // No dialog opens unless the entry exists and holds at least one snatch card; in that
            // case roleSnatchDialog keeps whatever value it had.
            if (self != null && !CollectionUtil.isEmpty(self.snatch_cards)) {
                // The command's remaining time is handed to the dialog, and the dialog is stored
                // on the activity for the following states.
                gra.roleSnatchDialog = new RoleSnatchDialog(gra, self.snatch_cards, gameStateCmd.left_time, false);
                gra.roleSnatchDialog.show();
            }
        }
    }
}
