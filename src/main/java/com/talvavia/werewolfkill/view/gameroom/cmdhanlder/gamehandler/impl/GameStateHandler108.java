/*
 * Lets the witch pick a poison target at night. For players, onTrigger marks every other living
 * seat with the Poison action and shows the target-select panel. It also attaches avatar click
 * listeners that map the clicked seat index to a player and send a poison command for that
 * player's uid. Audience members only see that the witch is acting. onStop restores the day theme,
 * hides the center panels, and asks the presenter to refresh seat states and restore seat
 * listeners after this state changed them.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.GameHandlerAnnotation;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.RoomActivityBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core.BaseGameStateHandler;
import com.talvavia.werewolfkill.view.gameroom.model.GameAction;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperSeat;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperAudience;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperTimer;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperWitch;

@GameHandlerAnnotation
public class GameStateHandler108 extends BaseGameStateHandler {

    public GameStateHandler108(GameRoomActivity activity, GameRoomPresenter presenter) {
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

        // onTrigger changed the seat markers and avatar listeners, so the presenter's seat refresh
        // and listener restore run when this state ends.
        grp.updateSeatStates();
        grp.restoreSeatClickListeners();
    }

    @Override
    public void onTrigger(CMD_2003_GameState cmd2003Gs, GameState lastGs, GameState nextGs) {
        super.onTrigger(cmd2003Gs, lastGs, nextGs);
        RoomActivityBinding binding = gra.binding;
        CenterUIHelperTimer.setNightRoomTheme(binding.layoutBg, binding);

        if (grp.isAudience()) {
            CenterUIHelper.showAudience(grp.gameCenterBinding);
            CenterUIHelperAudience.showOtherDoing(grp.gameCenterBinding.layoutActionAudience, ResUtil.getString(R.string.action_witch));
            return;
        }
        // Seat indexes are 0-based over activeSeatBindings. The current user's seat and dead seats
        // get their action hidden, and every other living seat shows the Poison marker.
        for (int i = 0; i < grp.activeSeatBindings.length; i++) {
            final int seatNo = i;
            if (grp.getSelfSeatIndex() == seatNo) {
                // Hide self seat
                UIHelperSeat.hideSeatAction(grp.activeSeatBindings[seatNo]);
            } else if (grp.isSeatAlive(seatNo)) {
                UIHelperSeat.showSeatAction(grp.activeSeatBindings[seatNo], GameAction.Poison);
            } else {
                UIHelperSeat.hideSeatAction(grp.activeSeatBindings[seatNo]);
            }
        }

        CenterUIHelper.showWitch(grp.gameCenterBinding);
        CenterUIHelperWitch.showMedicineDeadSelect(grp.gameCenterBinding.layoutActionWitch);
        // Listeners are attached after the panel is shown. For a Witch, they follow the same self
        // and alive checks as the markers above.
        initPoisonClickListener();
    }

    /**
     * For a Witch, the self seat and dead seats are skipped by breaking out of the switch, and
     * only other living seats fall through to get a listener. For any other role, the default
     * branch attaches a listener to every seat. sendAction acts only for Witch, so those clicks
     * send nothing.
     */
    private void initPoisonClickListener() {
        int mySeatIndex = grp.getSelfSeatIndex();
        for (int i = 0; i < grp.activeSeatBindings.length; i++) {
            final int seatNumber = i;

            switch (grp.myRole) {
                case Witch:
                    if (grp.getSelfSeatIndex() == seatNumber) {
                        break;
                    }
                    if (!grp.isSeatAlive(i)) {
                        break;
                    }
                    // other living seats fall through to get a poison click listener
                default:
                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final Player player = CollectionUtil.findFirst(grp.roomInfo.player_list, new Filter<Player>() {
                                @Override
                                public boolean accept(Player player) {
                                    // player_list seats are 1-based while the loop index is
                                    // 0-based, so index 2 matches seat 3. A click on a seat with
                                    // no matching player does nothing.
                                    return player.seat == seatNumber + 1;
                                }
                            });
                            if (player != null) {
                                sendAction(player);
                            }
                        }
                    };
                    // The listener is kept in the avatar view's tag under tagOnClickListener as
                    // well as being set as its click handler.
                    grp.activeSeatBindings[i].avatarView.setTag(R.id.tagOnClickListener, clickListener);
                    grp.activeSeatBindings[i].avatarView.setOnClickListener(clickListener);
                    break;
            }
        }
    }

    /**
     * Builds a poison command from the target's uid, the current user's uid and the room id. Only
     * the Witch role sends anything; other roles fall out of the switch.
     */
    private void sendAction(final Player player) {
        switch (grp.myRole) {
            case Witch:
                long poisonToTargetUid = player.uid;
                long selfUid = UserInfoProvider.getInstance().getUid();
                long rid = grp.getRoomId();
                CommandOut out = CmdGenerator.sendPoisonUid(poisonToTargetUid, selfUid, rid);

                // The reply is ignored and onCommand returns true. onDone registers the listener
                // again with CmdListenerRegistry.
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
                break;

        }
    }
}
