/*
 * Drives the witch's save-medicine step at night. On entry it switches the room to the night
 * theme. Audience members are then told the witch is acting. Players instead see the first player
 * reported dead in the incoming game state, with a use and a give-up choice. Whether the save is
 * offered comes from canWitchCurePlayer, which depends on the game type and turn. Both buttons
 * send a Save response through the socket. Using the medicine also sets the presenter's shared
 * isLocked flag, which GameStateHandler106 reads later.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.common.audio.AudioPlayerInst;
import com.talvavia.werewolfkill.databinding.RoomActivityBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DeadInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.cmd.bean.model.WitchResponseType;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperAudience;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperTimer;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperWitch;

@GameHandlerAnnotation
public class GameStateHandler105 extends BaseGameStateHandler {
    public GameStateHandler105(GameRoomActivity activity, GameRoomPresenter presenter) {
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
        // Leaving this state restores the day theme and clears every center panel, so the next
        // state's handler starts from an empty center area.
        CenterUIHelperTimer.setDayRoomTheme(binding.layoutBg, binding);

        // Hide body layouts
        CenterUIHelper.hideAllCenterLayouts(grp.gameCenterBinding);
    }

    @Override
    public void onTrigger(CMD_2003_GameState cmd2003Gs, GameState lastGs, GameState nextGs) {
        super.onTrigger(cmd2003Gs, lastGs, nextGs);
        RoomActivityBinding binding = gra.binding;
        CenterUIHelperTimer.setNightRoomTheme(binding.layoutBg, binding);

        // Audience members get only a status line naming the witch action. Nothing below,
        // including the button listeners, is set up for them.
        if (grp.isAudience()) {
            CenterUIHelper.showAudience(grp.gameCenterBinding);
            CenterUIHelperAudience.showOtherDoing(grp.gameCenterBinding.layoutActionAudience, ResUtil.getString(R.string.action_witch));
            return;
        }

        // Only the first dead entry is used. With no entry, or one carrying INVALID_UID, the
        // method returns after the theme change and never shows the witch panel.
        final DeadInfo firstDeadInfo = CollectionUtil.getFirst(cmd2003Gs.dead_infos);
        if (firstDeadInfo == null || firstDeadInfo.dead_uid == GlobalConfig.INVALID_UID) {
            return;
        }

        boolean canCure = canWitchCurePlayer(firstDeadInfo);
        boolean isMe = UserInfoProvider.getInstance().isCurrentUser(firstDeadInfo.dead_uid);

        // The label is the self-specific string when the victim is the current user. Otherwise it
        // is the formatted string with the victim's seat from roomInfo.player_list. If the uid
        // matches no player, the label stays empty.
        String displayName = "";
        if (isMe) {
            displayName = ResUtil.getString(R.string.game_skip_self);
        } else {
            Player firstPlayerOfUid = CollectionUtil.findFirst(grp.roomInfo.player_list, new Filter<Player>() {
                @Override
                public boolean accept(Player p) {
                    return firstDeadInfo.dead_uid == p.uid;
                }
            });
            if (firstPlayerOfUid != null) {
                displayName = ResUtil.getFormattedString(R.string.game_skip_other, firstPlayerOfUid.seat);
            }
        }

        // The avatar comes from a separate user-info list. Entries without user_info are skipped
        // by the filter, and an unmatched uid leaves the avatar empty.
        String avatar = "";
        MultiUserSimpleInfo.Entry firstEntryOfDead = CollectionUtil.findFirst(grp.multiUserInfo.entries, new Filter<MultiUserSimpleInfo.Entry>() {
            @Override
            public boolean accept(MultiUserSimpleInfo.Entry t) {
                return t.user_info != null && t.user_info.uid == firstDeadInfo.dead_uid;
            }
        });
        if (firstEntryOfDead != null) {
            avatar = firstEntryOfDead.user_info.avatar;
        }

        // The witch audio starts here, which is why both button handlers below call stopAll before
        // sending.
        AudioPlayerInst.getInstance().playWitchOpenEye();
        CenterUIHelper.showWitch(grp.gameCenterBinding);
        CenterUIHelperWitch.showMedicineLivePlayer(grp.gameCenterBinding.layoutActionWitch, displayName, avatar, canCure);

        // Listeners are reattached on each trigger and replace any set earlier on the same views.
        grp.gameCenterBinding.layoutActionWitch.imgMedicineLiveBtnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlayerInst.getInstance().stopAll();
                medicineLiveUse();
            }
        });

        grp.gameCenterBinding.layoutActionWitch.imgMedicineLiveBtnGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlayerInst.getInstance().stopAll();
                medicineLiveGiveUp();
            }
        });
    }

    /**
     * Decides whether the save may target this victim. In the four listed 12-player types, a
     * victim who is the current user can never be saved. In SHERIFF_10, self-save is barred only
     * after the first turn: turn 1 gives true and turn 2 gives false. Any other type, or a victim
     * who is not the current user, gives true. The turn is read from the inherited
     * cmd2003GameState field, not from a parameter.
     */
    private boolean canWitchCurePlayer(DeadInfo deadInfo) {
        if (grp.getGameType() == GameType.GUARD_12 || grp.getGameType() == GameType.KNIGHT_12
                || grp.getGameType() == GameType.NORMAL_12
                || grp.getGameType() == GameType.GARGOYLE_12) {
            boolean isMe = UserInfoProvider.getInstance().isCurrentUser(deadInfo.dead_uid);
            return !isMe;
        }

        if (grp.getGameType() == GameType.SHERIFF_10) {
            boolean isMe = UserInfoProvider.getInstance().isCurrentUser(deadInfo.dead_uid);
            if (isMe && cmd2003GameState.turn > 1) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Declines the save by sending a Save response for this user and room with the final flag set
     * to true. This matches GameStateHandler107, which passes true when giving up. It is sent as a
     * one-way command with no reply listener.
     */
    private void medicineLiveGiveUp() {
        CommandOut out = CmdGenerator.sendUidTypeRid(UserInfoProvider.getInstance().getUid(),
                WitchResponseType.Save.server_value, grp.getRoomId(), true);
        SocketInstance.getInstance().sendCommand(out);
    }

    private void medicineLiveUse() {
        // isLocked is set before sending. GameStateHandler106 later uses it to show its
        // empty-medicine prompt instead of the no-death view when its previous state was not
        // WitchCureAsk.
        grp.isLocked = true;
        CommandOut out = CmdGenerator.sendUidTypeRid(UserInfoProvider.getInstance().getUid(),
                WitchResponseType.Save.server_value, grp.getRoomId(), false);
        // Sent as a tagged request. A reply error is only logged, onCommand returns false, and
        // onDone registers the same listener again with CmdListenerRegistry.
        SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_GAME", new CmdListener() {
            @Override
            public boolean onCommand(CommandIn cmdIn, AbsCmdInBody bodyIn, CmdInError cmdInError) {
                if (cmdInError != null) {
                    WSLogUtil.logError(cmdInError.toString());
                }

                return false;
            }

            @Override
            public void onDone() {
                CmdListenerRegistry.register(this);
            }
        });
    }
}
