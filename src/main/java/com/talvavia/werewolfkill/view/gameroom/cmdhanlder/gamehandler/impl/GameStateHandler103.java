/*
 * Handles the game start when identities are dealt. It finds the local user in the command's
 * player list, plays the see-identity sound and shows the vote-record button. An audience member
 * gets the audience centre view with a prompt to see their identity. A seated player has their
 * role stored on the presenter, shown as the bottom icon and shown in an identity dialog, which
 * onStop dismisses when the state ends.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.audio.AudioPlayerInst;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.dialog.IdentityDialog;
import com.talvavia.werewolfkill.view.gameroom.dialog.VoteRecordDialog;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperAudience;

/**
 * 准备阶段
 * 游戏开始
 * 发身份
 */
@GameHandlerAnnotation
public class GameStateHandler103 extends BaseGameStateHandler {

    /**
     * Created in onTrigger only for a seated player and stays null for the audience, which is why
     * onStop checks for null.
     */
    private IdentityDialog identityDialog;
    private VoteRecordDialog voteRecordDialog;

    public GameStateHandler103(GameRoomActivity activity,
                               GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    protected GameTime gameTime() {
        return GameTime.Null;
    }


    @Override
    public void onStop(GameState old_game_state, GameState new_game_state) {
        super.onStop(old_game_state, new_game_state);
        if (identityDialog != null) {
            identityDialog.dismiss();
        }
    }

    @Override
    public void onTrigger(CMD_2003_GameState cmd, GameState old_game_state, GameState new_game_state) {
        super.onTrigger(cmd, old_game_state, new_game_state);

        // Takes the first player whose uid is the logged-in user. The result is used only on the
        // seated-player branch, which depends on such a match existing.
        Player currentPlayer = CollectionUtil.findFirst(cmd.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player player) {
                return UserInfoProvider.getInstance().isSelf(player.uid);
            }
        });

        AudioPlayerInst.getInstance().playSeeIdentity();
        gra.binding.layoutBottom.imgVoteRecord.setVisibility(View.VISIBLE);
        gra.binding.layoutBottom.imgInvite.setVisibility(View.INVISIBLE);

        // Audience members have no role, so they see what others are doing instead of an identity.
        if (grp.isAudience()) {//观众头像不显示身份
            CenterUIHelper.showAudience(grp.gameCenterBinding);
            CenterUIHelperAudience.showOtherDoing(grp.gameCenterBinding.layoutActionAudience,
                    ResUtil.getString(R.string.action_see_identity_please));
        } else {
            // Stores the role on the presenter and uses its bottomResId for the bottom icon below.
            grp.myRole = GameRole.find(currentPlayer.role);
            gra.binding.layoutBottom.imgIdentity.setVisibility(View.VISIBLE);
            gra.binding.layoutBottom.imgIdentity.setImageResource(grp.myRole.bottomResId);

            identityDialog = new IdentityDialog(gra, currentPlayer.role, false);
            identityDialog.show();
        }
    }
}
