/*
 * Holds the client-side state of one werewolf game room and answers questions about it for the
 * room screen and its user-action handlers. The constructor caches the center and seat-panel
 * bindings, shows the normal center panel and calls bindGameType. bindGameType picks the seat
 * slots for the game type and creates and initialises the user-action handlers, each of which is
 * given this presenter. roomInfo holds the latest room info (1-based seats, owner, game type) and
 * gameStateCmd the latest game state (roles, alive flags, speaker); most queries join the two by
 * uid, and the seat index used here is the seat minus one. resetGame clears per-game state between
 * rounds and redraws the room, while release destroys the handlers and disposes the subscriptions
 * and timer.
 */
package com.talvavia.werewolfkill.view.gameroom.activity;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.lib.baseutil.lang.SingleLiveData;
import com.talvavia.lib.baseutil.lang.Triple;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.bean.PrivateRoom;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.bean.dto.UserSprite;
import com.talvavia.werewolfkill.common.trtc.TrtcInstGame;
import com.talvavia.werewolfkill.databinding.RoomActivityBinding;
import com.talvavia.werewolfkill.databinding.RoomGameCenterBinding;
import com.talvavia.werewolfkill.databinding.RoomGameCenterNormalBinding;
import com.talvavia.werewolfkill.databinding.RoomSeatItemBinding;
import com.talvavia.werewolfkill.databinding.RoomUserSeatPanelBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2001_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2010_CompeteSheriff;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Action;
import com.talvavia.werewolfkill.socket.cmd.bean.model.ActionType;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.IdentityEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.util.WidgetUtil;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.CmdHandler2001;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler104;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler142;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler144;
import com.talvavia.werewolfkill.view.gameroom.model.AddTimeRecord;
import com.talvavia.werewolfkill.view.gameroom.model.GameTimer;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;
import com.talvavia.werewolfkill.view.gameroom.model.VoteRecord;
import com.talvavia.werewolfkill.view.gameroom.model.WolfBongRecord;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperSeat;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelper;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperSheriff;
import com.talvavia.werewolfkill.view.gameroom.useraction.AbsBaseUAHandler;
import com.talvavia.werewolfkill.view.gameroom.useraction.impl.UAHandlerAddTime;
import com.talvavia.werewolfkill.view.gameroom.useraction.impl.UAHandlerBongExit;
import com.talvavia.werewolfkill.view.gameroom.useraction.impl.UAHandlerGameOver;
import com.talvavia.werewolfkill.view.gameroom.useraction.impl.UAHandlerIdentity;
import com.talvavia.werewolfkill.view.gameroom.useraction.impl.UAHandlerInvite;
import com.talvavia.werewolfkill.view.gameroom.useraction.impl.UAHandlerMixMic;
import com.talvavia.werewolfkill.view.gameroom.useraction.impl.UAHandlerReadyBtn;
import com.talvavia.werewolfkill.view.gameroom.useraction.impl.UAHandlerSeat;
import com.talvavia.werewolfkill.view.gameroom.useraction.impl.UAHandlerSendGift;
import com.talvavia.werewolfkill.view.gameroom.useraction.impl.UAHandlerSpeakBtn;
import com.talvavia.werewolfkill.view.gameroom.useraction.impl.UAHandlerVoteRecord;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GameRoomPresenter {

    private GameRoomActivity activity;
    public RoomActivityBinding binding;
    /**
     * Game phase; Wait, NotStart and Unknown count as not running in isGameRunning, and resetGame
     * sets it back to Wait.
     */
    public GameState currentState = GameState.Wait;
    private GameType gameType;
    /**
     * The local user's role in the current game; Audience marks a watcher for isAudience, and
     * resetGame returns it to Unknown.
     */
    public GameRole myRole = GameRole.Unknown;
    /**
     * Actions held for the current game; getKillTargetUid scans them for the current user's kill,
     * and resetGame empties the list.
     */
    public LinkedList<Action> pendingActions = new LinkedList<>();
    public boolean isLocked = false;
    public boolean isDisabled = false;
    /**
     * Player list searched by isSelfInPlayers and isSeatInPlayers, kept apart from the player
     * lists inside roomInfo and gameStateCmd; resetGame empties it.
     */
    public List<Player> players = new ArrayList<>();
    /**
     * Roles keyed by seat; hasSeatRole only tests whether a seat has an entry.
     */
    public Map<Integer, GameRole> roleBySeat = new HashMap<>();
    /**
     * Sheriff candidates, matched by uid in isSheriffCandidateSeat; sheriffVotes below is matched
     * the same way in isSheriffVoterSeat.
     */
    public LinkedList<CMD_2010_CompeteSheriff> sheriffCandidates = new LinkedList<>();
    public LinkedList<CMD_2010_CompeteSheriff> sheriffVotes = new LinkedList<>();
    public LinkedList<WolfBongRecord> wolfBongRecords = new LinkedList<>();
    public List<VoteRecord> voteRecords = new ArrayList<>();
    public List<AddTimeRecord> addTimeRecords = new ArrayList<>();
    public Triple<GameState, Integer, Long> lastStateKey = new Triple<>();
    /**
     * Seats whose role has been revealed; isSeatRevealed only tests for the key.
     */
    public Map<Integer, GameRole> revealedSeats = new HashMap<>();
    /**
     * Disposed in release.
     */
    public Disposable disposable;
    public PrivateRoom privateRoom;
    public GameStateHandler104.GuardRecord guardRecord;
    public GameStateHandler104.ProphetRecord prophetRecord;
    public Disposable prophetResultDisposable;
    public GameStateHandler142.GraveKeeperRecord graveKeeperRecord;
    public GameStateHandler142.GargoyleRecord gargoyleRecord;
    public GameStateHandler144.WolfBeautyRecord wolfBeautyRecord;
    /**
     * One slot per player, sized from the game type's people_count in bindGameType and from
     * getPeopleCount in resetGame.
     */
    public IdentityEnum[] identities;
    public Player selfPlayer;

    private long roomId;

    /**
     * Filled by initUAHandlers; findUAHandler looks handlers up by exact class and release calls
     * onDestroy on each.
     */
    public List<AbsBaseUAHandler> uaHandlers = new LinkedList<>();
    public GameTimer gameTimer = new GameTimer();
    public MultiUserSimpleInfo multiUserInfo;

    /**
     * Holds the users' sprites, which getDressId reads; resetGame clears its observers.
     */
    public SingleLiveData<UserSprite[]> spritesLiveData;
    public GameRoomPresenter(GameRoomActivity activity, RoomActivityBinding binding, GameType gameType, long roomId) {
        this.activity = activity;
        this.binding = binding;
        this.gameType = gameType;
        this.roomId = roomId;
        spritesLiveData = new SingleLiveData<>(activity);

        // The bindings are cached before bindGameType runs, because bindGameType writes to
        // centerNormalBinding and initSeatBindings reads seatPanelBinding.
        gameCenterBinding = binding.gameCenter;
        centerNormalBinding = gameCenterBinding.layoutCenterNormal;

        seatPanelBinding = binding.userSeatPanel;

        CenterUIHelper.showNormal(gameCenterBinding);
        CenterUIHelperSheriff.flashCompeteTitle(gameCenterBinding.layoutActionSheriff);
        bindGameType(gameType);
    }

    public long getRoomId() {
        return roomId;
    }

    /**
     * The server's value of this room's game type; 0 once the type is released.
     */
    public int getGameId() {
        return gameType != null ? gameType.server_type_value : 0;
    }

    /**
     * The stay-duration stat of this room is reported under the game type's name, with its server
     * type as the value; both are empty once the type is released.
     */
    public String getDurationStatType() {
        return gameType != null ? gameType.type_name : "";
    }

    public String getDurationStatValue() {
        return gameType != null ? String.valueOf(gameType.server_type_value) : "";
    }

    /**
     * Whether the mixed-mic switch in the center panel is on (UAHandlerMixMic keeps it in the
     * switch's selected state).
     */
    public boolean isMixMicActive() {
        return gameCenterBinding.layoutCenterMixMic.imgMixMic.isSelected();
    }

    /**
     * Latest game state with roles, alive flags, dead reasons and the speaker; while it is null
     * the role and life queries below return false, -1 or null.
     */
    public CMD_2003_GameState gameStateCmd;

    /**
     * Latest room info with 1-based seats, owner, game type and ready countdown; seat lookups
     * return -1, null or false while it is null.
     */
    public CMD_2001_RoomInfo roomInfo;

    /**
     * Time in milliseconds of the current state; resetGame subtracts it from the clock to work out
     * how much of the game-over countdown has passed.
     */
    public long stateTimestamp;

    public RoomGameCenterBinding gameCenterBinding;
    public RoomGameCenterNormalBinding centerNormalBinding;
    public RoomUserSeatPanelBinding seatPanelBinding;
    /**
     * The slots of the twelve that the current game type uses, in seat-number order; every
     * per-seat loop and index below works on this array.
     */
    public RoomSeatItemBinding[] activeSeatBindings;

    /**
     * Stores the type and, when it is non-null, shows its name and camp image and allocates
     * identities; a null type still lays out the seats, using all twelve slots. Handlers are
     * appended to uaHandlers, which this method does not clear.
     */
    public void bindGameType(GameType gameType) {
        this.gameType = gameType;
        if (gameType != null) {
            centerNormalBinding.tvGameType.setText(gameType.type_name);
            centerNormalBinding.imgGameCamp.setImageResource(gameType.campRedId);
            identities = new IdentityEnum[gameType.people_count];
        }

        initSeatBindings();
        initUAHandlers();
    }

    /**
     * All twelve slot bindings in panel order.
     */
    private RoomSeatItemBinding[] seatBindings;

    private void initSeatBindings() {
        seatBindings = new RoomSeatItemBinding[12];
        seatBindings[0] = seatPanelBinding.user1;
        seatBindings[1] = seatPanelBinding.user2;
        seatBindings[2] = seatPanelBinding.user3;
        seatBindings[3] = seatPanelBinding.user4;
        seatBindings[4] = seatPanelBinding.user5;
        seatBindings[5] = seatPanelBinding.user6;
        seatBindings[6] = seatPanelBinding.user7;
        seatBindings[7] = seatPanelBinding.user8;
        seatBindings[8] = seatPanelBinding.user9;
        seatBindings[9] = seatPanelBinding.user10;
        seatBindings[10] = seatPanelBinding.user11;
        seatBindings[11] = seatPanelBinding.user12;

        for (int i = 0; i < seatBindings.length; i++) {
            seatBindings[i].getRoot().setVisibility(View.GONE);
            seatBindings[i].imgSpeakingAnim.setVisibility(View.INVISIBLE);
            // Half of 12 is 6, so slots 0-5 take the left layout and slots 6-11 the right.
            if (i < seatBindings.length / 2) {
                UIHelperSeat.layoutSeatLeft(seatBindings[i]);
            } else {
                UIHelperSeat.layoutSeatRight(seatBindings[i]);
            }
            UIHelperSeat.clearOutlines(seatBindings[i]);
        }

        // Each type takes slots from the top of both columns; NEW_6 takes three from each, so seat
        // numbers 1-3 sit on the left and 4-6 on the right in slots 6-8.
        if (gameType == GameType.NEW_6) {
            activeSeatBindings = new RoomSeatItemBinding[]{
                    seatBindings[0], seatBindings[1], seatBindings[2],
                    seatBindings[6], seatBindings[7], seatBindings[8]
            };
        } else if (gameType == GameType.NEW_9_MIX_MIC || gameType == GameType.NORMAL_9) {
            // Nine seats: five on the left (slots 0-4) and four on the right (slots 6-9), leaving
            // slot 10 for the placeholder below.
            activeSeatBindings = new RoomSeatItemBinding[]{
                    seatBindings[0], seatBindings[1], seatBindings[2], seatBindings[3],
                    seatBindings[4],
                    seatBindings[6], seatBindings[7], seatBindings[8],
                    seatBindings[9]
            };
        } else if (gameType == GameType.SHERIFF_10) {
            // Ten seats: slots 0-4 on the left and slots 6-10 on the right, so slot 10 shows seat
            // 10.
            activeSeatBindings = new RoomSeatItemBinding[]{
                    seatBindings[0], seatBindings[1], seatBindings[2], seatBindings[3],
                    seatBindings[4],
                    seatBindings[6], seatBindings[7], seatBindings[8],
                    seatBindings[9], seatBindings[10]
            };
        } else if (gameType == GameType.GUARD_12) {
            activeSeatBindings = new RoomSeatItemBinding[]{
                    seatBindings[0], seatBindings[1], seatBindings[2],
                    seatBindings[3], seatBindings[4], seatBindings[5],
                    seatBindings[6], seatBindings[7], seatBindings[8],
                    seatBindings[9], seatBindings[10], seatBindings[11]
            };
        } else {
            // Any other type, including a null one, uses all twelve slots in panel order.
            activeSeatBindings = seatBindings;
        }

        // Numbers run from 1 in activeSeatBindings order; in the nine-seat layout slot 6 shows 6
        // and slot 9 shows 9.
        int seatNumber = 1;
        for (RoomSeatItemBinding b : activeSeatBindings) {
            b.getRoot().setVisibility(View.VISIBLE);
            b.tvNo.setText(String.valueOf(seatNumber));
            WidgetUtil.applyCustomTypeface(b.tvNo);
            seatNumber++;
        }

        // The eleventh slot is reused as a placeholder seat for these game types
        if (gameType == GameType.NEW_9_MIX_MIC || gameType == GameType.NORMAL_9) {
            seatBindings[10].getRoot().setVisibility(View.VISIBLE);
            seatBindings[10].getRoot().setBackgroundResource(0);
            UIHelperSeat.showLockedSeat(seatBindings[10]);
        } else if (gameType == GameType.SHERIFF_10
                || gameType == GameType.GUARD_12
                || gameType == GameType.KNIGHT_12
                || gameType == GameType.NORMAL_12
                || gameType == GameType.GARGOYLE_12) {
            // For these types slot 10 is already an active seat, so this runs after the numbering
            // loop and gives that seat the empty-seat look with its background cleared.
            seatBindings[10].getRoot().setVisibility(View.VISIBLE);
            seatBindings[10].getRoot().setBackgroundResource(0);
            UIHelperSeat.showEmptySeat(seatBindings[10]);
        }
    }

    /**
     * init2 runs only after all eleven handlers are in the list, so while any init2 runs every
     * handler made by this call can be found with findUAHandler.
     */
    private void initUAHandlers() {
        uaHandlers.add(new UAHandlerReadyBtn(activity, this));
        uaHandlers.add(new UAHandlerSeat(activity, this));
        uaHandlers.add(new UAHandlerSpeakBtn(activity, this));
        uaHandlers.add(new UAHandlerVoteRecord(activity, this));
        uaHandlers.add(new UAHandlerIdentity(activity, this));
        uaHandlers.add(new UAHandlerBongExit(activity, this));
        uaHandlers.add(new UAHandlerAddTime(activity, this));
        uaHandlers.add(new UAHandlerMixMic(activity, this));
        uaHandlers.add(new UAHandlerGameOver(activity, this));
        uaHandlers.add(new UAHandlerInvite(activity, this));
        uaHandlers.add(new UAHandlerSendGift(activity, this));

        for (int i = 0; i < CollectionUtil.listSize(uaHandlers); i++) {
            uaHandlers.get(i).init2();
        }

    }

    /**
     * Finds the uid in the game state and compares its role with Idiot's server value; false when
     * there is no game state or no such player.
     */
    public boolean isIdiot(long uid) {
        if (gameStateCmd == null) {
            return false;
        }
        Player p = CollectionUtil.findFirst(gameStateCmd.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player player) {
                return player.uid == uid;
            }
        });
        return p != null && p.role == GameRole.Idiot.server_value;
    }

    public boolean isBongGameType() {
        // False once release has nulled gameType.
        if (gameType != null) {
            return gameType.isGameTypeBong();
        }
        return false;
    }

    public boolean isKnightGame() {
        return gameType == GameType.KNIGHT_12;
    }

    public boolean isMixMicGameType() {
        if (gameType != null) {
            return gameType.isGameTypeMixMic();
        }
        return false;
    }

    public boolean isWolfBeautyGame() {
        return gameType == GameType.WOLFBEAUTY_12;
    }

    /**
     * Hides the PK marker and the action overlay on every active seat.
     */
    public void resetSeatsUi() {
        for (RoomSeatItemBinding seat : activeSeatBindings) {
            UIHelperSeat.setPkVisible(seat, false);
            UIHelperSeat.hideSeatAction(seat);
        }
    }

    /**
     * Counts the players with the alive flag in the game state; 0 when there is none.
     */
    public int getAliveCount() {
        int alive = 0;
        if (gameStateCmd == null) {
            return 0;
        }
        for (int i = 0; i < CollectionUtil.listSize(gameStateCmd.player_list); i++) {
            Player player = gameStateCmd.player_list.get(i);
            if (player.alive) {
                alive++;
            }
        }
        return alive;
    }

    /**
     * Names the type from roomInfo.game_type rather than the bound gameType; empty when roomInfo
     * is missing or the value matches no GameType.
     */
    public String getGameTypeName() {
        if (roomInfo != null) {
            GameType gameType2 = GameType.find(roomInfo.game_type);
            if (gameType2 != null) {
                return gameType2.type_name;
            }
        }
        return "";
    }

    /**
     * Maps the 0-based seat index to a room player (seat + 1, so index 0 finds seat 1), then finds
     * that player's uid in the game state; false if either lookup fails or the player is not
     * alive.
     */
    public boolean isSeatAlive(final int seat) {
        if (roomInfo == null) {
            return false;
        }
        Player roomPlayer = CollectionUtil.findFirst(roomInfo.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player player) {
                return player.seat == seat + 1;
            }
        });
        if (roomPlayer == null || gameStateCmd == null) {
            return false;
        }
        Player statePlayer = CollectionUtil.findFirst(gameStateCmd.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player player) {
                return roomPlayer.uid == player.uid;
            }
        });
        return (statePlayer == null || !statePlayer.alive) ? false : true;
    }

    public void setRoomId(long roomId2) {
        roomId = roomId2;
    }

    /**
     * Finds the current user in the game state; a user absent from it reads as not alive, and
     * isSelfDead is the negation.
     */
    public boolean isSelfAlive() {
        if (gameStateCmd == null) {
            return false;
        }
        Player player = CollectionUtil.findFirst(gameStateCmd.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player player) {
                return UserInfoProvider.getInstance().isCurrentUser(player.uid);
            }
        });
        return (player == null || !player.alive) ? false : true;
    }

    public boolean isAudience() {
        return myRole == GameRole.Audience;
    }

    public boolean isRoomOwner() {
        if (roomInfo != null) {
            // True only when roomInfo is present and its owner is the current user.
            return UserInfoProvider.getInstance().isCurrentUser(roomInfo.owner);
        }
        return false;
    }

    /**
     * Returns 0 without roomInfo.
     */
    public int getCharteredRoomType() {
        if (roomInfo != null) {
            return roomInfo.chartered_room_type;
        }
        return 0;
    }

    /**
     * Same seat-to-uid join as isSeatAlive; true only for a player who is alive and whose
     * dead_reason is 9, the same value getIdiotUid and isIdiotExiled test.
     */
    public boolean isSeatExiled(final int seat) {
        if (roomInfo == null) {
            return false;
        }
        Player roomPlayer = CollectionUtil.findFirst(roomInfo.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player player) {
                return player.seat == seat + 1;
            }
        });
        if (gameStateCmd == null) {
            return false;
        }
        Player statePlayer = CollectionUtil.findFirst(gameStateCmd.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player player) {
                return roomPlayer.uid == player.uid;
            }
        });
        return (statePlayer == null || !statePlayer.alive || statePlayer.dead_reason != 9) ? false : true;
    }

    /**
     * Falls back to GUARD_12's player count when no type is bound, as after release; resetGame
     * sizes identities with it.
     */
    public int getPeopleCount() {
        if (gameType == null) {
            return GameType.GUARD_12.people_count;
        }
        return gameType.people_count;
    }

    /**
     * Same seat-to-uid join; true when the matched state player's role is WolfBeauty's server
     * value.
     */
    public boolean isSeatWolfBeauty(final int seat) {
        if (roomInfo == null) {
            return false;
        }
        Player roomPlayer = CollectionUtil.findFirst(roomInfo.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player player2) {
                return player2.seat == seat + 1;
            }
        });
        if (gameStateCmd == null) {
            return false;
        }
        Player statePlayer = CollectionUtil.findFirst(gameStateCmd.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player player2) {
                return roomPlayer.uid == player2.uid;
            }
        });
        return (statePlayer == null || statePlayer.role != GameRole.WolfBeauty.server_value) ? false : true;
    }

    public boolean isSeatRevealed(int seatIndex) {
        return revealedSeats.containsKey(seatIndex);
    }

    public boolean hasSeatRole(int seatIndex) {
        return roleBySeat.containsKey(seatIndex);
    }

    public boolean isNotAudience() {
        return !isAudience();
    }

    public boolean isSelfDead() {
        return !isSelfAlive();
    }

    /**
     * Counts Gargoyle as a wolf role.
     */
    public boolean isWolfRole() {
        return myRole == GameRole.Wolf || myRole == GameRole.WhiteWolf || myRole == GameRole.Gargoyle || myRole == GameRole.WolfBeauty;
    }

    /**
     * False with no game state; otherwise compares the state's speaker uid with the current user's
     * uid.
     */
    public boolean isSelfSpeaking() {
        return gameStateCmd != null && gameStateCmd.speaker == UserInfoProvider.getInstance().getUid();
    }

    public boolean isNotInGame() {
        return !isGameRunning();
    }

    public boolean isAddTimeExpired() {
        return !CollectionUtil.containsMatch(addTimeRecords, gameStateCmd, new Comparator2<AddTimeRecord, CMD_2003_GameState>() {
            @Override
            public int compare(AddTimeRecord addTimeRecord, CMD_2003_GameState cMD_2003_GameState) {
                if (addTimeRecord.addSeconds != cMD_2003_GameState.turn || addTimeRecord.addCount != cMD_2003_GameState.state) {
                    return 1;
                }
                return 0;
            }
        });
    }

    public boolean isKnightRole() {
        return myRole == GameRole.Knight;
    }

    public boolean isHunterRole() {
        return myRole == GameRole.Hunter;
    }

    /**
     * seatIndex is a 0-based seat index. Returns false for an empty seat or missing roomInfo. The
     * comparator returns 0 for equal uids.
     */
    public boolean isSheriffCandidateSeat(int seatIndex) {
        long uidBySeat = getUidBySeat(seatIndex);
        if (uidBySeat == -1) {
            return false;
        }
        return CollectionUtil.containsMatch(sheriffCandidates, uidBySeat, new Comparator2<CMD_2010_CompeteSheriff, Long>() {
            @Override
            public int compare(CMD_2010_CompeteSheriff sheriff, Long uid) {
                return (int) (sheriff.uid - uid.longValue());
            }
        });
    }

    /**
     * Same seat-to-uid lookup as isSheriffCandidateSeat, matched against sheriffVotes instead of
     * the candidates.
     */
    public boolean isSheriffVoterSeat(int seatIndex) {
        long uidBySeat = getUidBySeat(seatIndex);
        if (uidBySeat == -1) {
            return false;
        }
        return CollectionUtil.containsMatch(sheriffVotes, uidBySeat, new Comparator2<CMD_2010_CompeteSheriff, Long>() {
            @Override
            public int compare(CMD_2010_CompeteSheriff sheriff, Long uid) {
                return (int) (sheriff.uid - uid.longValue());
            }
        });
    }

    /**
     * Returns the uid of the first Idiot in the game state whose dead_reason is 9, whether alive
     * or not; -1 when there is none or no game state.
     */
    public long getIdiotUid() {
        if (gameStateCmd == null) {
            return -1;
        }
        Player player = CollectionUtil.findFirst(gameStateCmd.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player player) {
                return player.role == GameRole.Idiot.server_value && player.dead_reason == 9;
            }
        });
        if (player != null) {
            return player.uid;
        }
        return -1;
    }

    public boolean isGraveKeeperRole() {
        return myRole == GameRole.GraveKeeper;
    }

    /**
     * Unlike isWolfRole, Gargoyle is not included.
     */
    public boolean isWolfSideRole() {
        return myRole == GameRole.Wolf || myRole == GameRole.WhiteWolf || myRole == GameRole.WolfBeauty;
    }

    /**
     * Matches the current uid against players with Long.compare, where 0 means equal uids.
     */
    public boolean isSelfInPlayers() {
        final long uid = UserInfoProvider.getInstance().getUid();
        return CollectionUtil.containsMatch(players, uid, new Comparator2<Player, Long>() {
            @Override
            public int compare(Player player, Long uid) {
                return Long.compare(player.uid, uid.longValue());
            }
        });
    }

    /**
     * Resolves the 0-based seat index to a uid through roomInfo, then looks for it in players; -1
     * from getUidBySeat means an empty seat and gives false.
     */
    public boolean isSeatInPlayers(int seatIndex) {
        long uidBySeat = getUidBySeat(seatIndex);
        if (uidBySeat == -1) {
            return false;
        }
        return CollectionUtil.containsMatch(players, uidBySeat, new Comparator2<Player, Long>() {
            @Override
            public int compare(Player player, Long uid) {
                return Long.compare(player.uid, uid.longValue());
            }
        });
    }

    /**
     * True only when the current user is in the game state with the Gargoyle role and that
     * player's gargoyle_can_kill flag is set.
     */
    public boolean canGargoyleKill() {
        if (gameStateCmd == null) {
            return false;
        }
        Player player = CollectionUtil.findFirst(gameStateCmd.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player player) {
                return player.uid == UserInfoProvider.getInstance().getUid() && player.role == GameRole.Gargoyle.server_value;
            }
        });
        return (player == null || !player.gargoyle_can_kill) ? false : true;
    }

    public boolean isGargoyleRole() {
        return myRole == GameRole.Gargoyle;
    }

    public boolean isWhiteWolfRole() {
        return myRole == GameRole.WhiteWolf;
    }

    public boolean isWolfBeautyRole() {
        return myRole == GameRole.WolfBeauty;
    }

    /**
     * Like isIdiot, but for the WolfBeauty role.
     */
    public boolean isWolfBeautyUid(long uid) {
        if (gameStateCmd == null) {
            return false;
        }
        Player p = CollectionUtil.findFirst(gameStateCmd.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player player) {
                return player.uid == uid;
            }
        });
        return p != null && p.role == GameRole.WolfBeauty.server_value;
    }

    /**
     * Requires the uid, the Idiot role, the alive flag and dead_reason 9 together; getIdiotUid
     * does not check alive.
     */
    public boolean isIdiotExiled(final long uid) {
        if (gameStateCmd == null) {
            return false;
        }
        Player player = CollectionUtil.findFirst(gameStateCmd.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player player) {
                return player.uid == uid && player.role == GameRole.Idiot.server_value;
            }
        });
        return (player == null || !player.alive || player.dead_reason != 9) ? false : true;
    }

    /**
     * Hides the hand mark on every active seat.
     */
    public void clearSeatMarks() {
        for (RoomSeatItemBinding seatBinding : activeSeatBindings) {
            UIHelperSeat.hideHand(seatBinding);
        }
    }

    public void updateSeatStates() {
        for (RoomSeatItemBinding seatBinding : activeSeatBindings) {
            UIHelperSeat.hideSeatAction(seatBinding);
        }
    }

    /**
     * seat is a 0-based index into activeSeatBindings; unhighlightSeat below uses the same index.
     */
    public void highlightSeat(int seat) {
        UIHelperSeat.hideSeatActionRaised(CollectionUtil.getElement(activeSeatBindings, seat));
    }

    public void unhighlightSeat(int seat) {
        UIHelperSeat.clearSeatAction(CollectionUtil.getElement(activeSeatBindings, seat));
    }

    public void updateSeatIcons() {
        for (int i = 0; i < CollectionUtil.arraySize(activeSeatBindings); i++) {
            UIHelperSeat.updateSeatStyle(activeSeatBindings[i]);
        }
    }

    /**
     * Any state other than Wait, NotStart and Unknown counts as running; isNotInGame is the
     * negation.
     */
    public boolean isGameRunning() {
        return currentState != GameState.Wait && currentState != GameState.NotStart && currentState != GameState.Unknown;
    }

    /**
     * 1-based seat of the current user from roomInfo, or -1; resetGame treats a value above 0 as
     * seated.
     */
    public int getSelfSeat() {
        return getSeatOfUid(UserInfoProvider.getInstance().getUid());
    }

    public int getSelfSeatIndex() {
        return getSeatIndexOfUid(UserInfoProvider.getInstance().getUid());
    }

    public void setGameType(GameType gameType2) {
        gameType = gameType2;
    }

    public GameType getGameType() {
        return gameType;
    }

    /**
     * Looks in gameStateCmd; null without a game state or a match. getRoomPlayer below does the
     * same in roomInfo's list, which carries the seats.
     */
    public Player getStatePlayer(final long uid) {
        if (gameStateCmd == null) {
            return null;
        }
        return CollectionUtil.findFirst(gameStateCmd.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player player) {
                return player.uid == uid;
            }
        });
    }

    public Player getRoomPlayer(final long uid) {
        if (roomInfo == null) {
            return null;
        }
        return CollectionUtil.findFirst(roomInfo.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player player) {
                return player.uid == uid;
            }
        });
    }

    /**
     * This and the next two lookups scan multiUserInfo.entries in order, skipping null entries and
     * entries without user_info, and return the first match's field; 0 or null when nothing
     * matches or no info is held.
     */
    public int getCurrentMic(final long uid) {
        if (multiUserInfo == null) {
            return 0;
        }
        for (int i = 0; i < CollectionUtil.listSize(multiUserInfo.entries); i++) {
            MultiUserSimpleInfo.Entry v = multiUserInfo.entries.get(i);
            if (v != null && v.user_info != null && v.user_info.uid == uid) {
                return v.user_info.current_mic;
            }
        }

        return 0;
    }

    public String getAvatarUrl(final long uid) {
        if (multiUserInfo == null) {
            return null;
        }
        for (int i = 0; i < CollectionUtil.listSize(multiUserInfo.entries); i++) {
            MultiUserSimpleInfo.Entry v = multiUserInfo.entries.get(i);
            if (v != null && v.user_info != null && v.user_info.uid == uid) {
                return v.user_info.avatar;
            }
        }

        return null;
    }

    public String getNickname(final long uid) {
        if (multiUserInfo == null) {
            return null;
        }
        for (int i = 0; i < CollectionUtil.listSize(multiUserInfo.entries); i++) {
            MultiUserSimpleInfo.Entry v = multiUserInfo.entries.get(i);
            if (v != null && v.user_info != null && v.user_info.uid == uid) {
                return v.user_info.nickname;
            }
        }

        return null;
    }

    /**
     * Searches the sprites currently held by spritesLiveData; 0 when none matches, otherwise
     * current_dress_id cast to int.
     */
    public int getDressId(final long uid) {
        UserSprite u = CollectionUtil.findArrayFiltered(spritesLiveData.getValue(), new Filter<UserSprite>() {
            @Override
            public boolean accept(UserSprite userSprite) {
                return userSprite.uid == uid;
            }
        });
        if (u == null) {
            return 0;
        }
        return (int) u.current_dress_id;
    }

    /**
     * Returns the player's 1-based seat from roomInfo, or -1 when roomInfo is missing or the uid
     * has no seat there.
     */
    public int getSeatOfUid(final long uid) {
        if (roomInfo == null) {
            return -1;
        }
        Player player = CollectionUtil.findFirst(roomInfo.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player player) {
                return player.uid == uid;
            }
        });
        if (player != null) {
            return player.seat;
        }
        return -1;
    }

    /**
     * Example: seat 3 gives index 2, while a uid with no seat gives -1 - 1 = -2, not -1.
     */
    public int getSeatIndexOfUid(long uid) {
        return getSeatOfUid(uid) - 1;
    }

    /**
     * Returns the target of the first pending Kill action whose source is the current user, or
     * GlobalConfig.DEFAULT_UID when there is none.
     */
    public long getKillTargetUid() {
        Action a = CollectionUtil.findFirst(pendingActions, new Filter<Action>() {
            @Override
            public boolean accept(Action action) {
                return UserInfoProvider.getInstance().isCurrentUser(action.source) && action.action_type == ActionType.Kill.server_value;
            }
        });
        if (a == null) {
            return GlobalConfig.DEFAULT_UID;
        }
        return a.target;
    }

    /**
     * Compares exact classes, so a subclass instance does not match; returns the first handler of
     * that class, or null.
     */
    public <T extends AbsBaseUAHandler> T findUAHandler(Class<T> clazz) {
        for (int i = 0; i < CollectionUtil.listSize(uaHandlers); i++) {
            AbsBaseUAHandler h = uaHandlers.get(i);
            if (h.getClass() == clazz) {
                return (T) h;
            }
        }
        return null;
    }

    /**
     * Converts a 0-based index to a 1-based seat: index 0 returns the player in seat 1.
     */
    public Player getPlayerBySeatIndex(int seat) {
        return getPlayerBySeat(seat + 1);
    }

    /**
     * seat is 1-based here, unlike getUidBySeat.
     */
    public Player getPlayerBySeat(final int seat) {
        if (roomInfo == null) {
            return null;
        }

        return CollectionUtil.findFirst(roomInfo.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player player) {
                return player.seat == seat;
            }
        });
    }


    /**
     * Takes a 0-based seat index and matches seat + 1, returning the uid, or -1 when roomInfo is
     * missing or the seat is empty.
     */
    public long getUidBySeat(final int seat) {
        if (roomInfo == null) {
            return -1;
        }
        Player player = CollectionUtil.findFirst(roomInfo.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player player2) {
                return player2.seat == seat + 1;
            }
        });
        if (player == null) {
            return -1;
        }
        return player.uid;
    }

    /**
     * Handlers get onDestroy first; gameType is then nulled, so getGameId returns 0, the stat
     * getters return empty strings and getPeopleCount falls back to GUARD_12.
     */
    public void release() {
        for (int i = 0; i < CollectionUtil.listSize(uaHandlers); i++) {
            uaHandlers.get(i).onDestroy();
        }
        gameType = null;
        FreeUtil.dispose(disposable);
        gameTimer.dispose();
    }

    /**
     * Reapplies the listener kept in each avatar's tag_room_seat_listener tag. A seat without that
     * tag gets a null listener, which removes its click handling.
     */
    public void restoreSeatClickListeners() {
        for (int i = 0; i < activeSeatBindings.length; i++) {
            View.OnClickListener listener = (View.OnClickListener) activeSeatBindings[i].avatarView.getTag(R.id.tag_room_seat_listener);
            activeSeatBindings[i].avatarView.setOnClickListener(listener);
        }
    }

    /**
     * Keeps roomInfo and the seat layout but clears all per-game state, then redraws the room from
     * roomInfo.
     */
    public void resetGame() {
        // Carry the remaining ready countdown over from the finished game
        if (currentState == GameState.GameOver && gameStateCmd.left_time > 0) {
            // Example: left_time 10 with 3,500 ms since stateTimestamp gives 3500 / 1000 = 3, so
            // ready_remain becomes 7; this must run before gameStateCmd is nulled below.
            long subTs = System.currentTimeMillis() - stateTimestamp;
            roomInfo.ready_remain = (int) (gameStateCmd.left_time - (subTs / 1000L));
        } else {
            roomInfo.ready_remain = 0;
        }

        currentState = GameState.Wait;
        myRole = GameRole.Unknown;
        spritesLiveData.clearObserver();

        gameStateCmd = null;
        pendingActions.clear();
        isLocked = false;
        isDisabled = false;
        players.clear();
        roleBySeat.clear();
        revealedSeats.clear();
        guardRecord = null;

        prophetRecord = null;
        graveKeeperRecord = null;
        gargoyleRecord = null;
        sheriffCandidates.clear();
        sheriffVotes.clear();
        wolfBongRecords.clear();
        voteRecords.clear();
        // Rebuilt from getPeopleCount so the array matches the bound type.
        identities = new IdentityEnum[getPeopleCount()];
        addTimeRecords.clear();
        wolfBeautyRecord = null;

        CenterUIHelper.showNormal(gameCenterBinding);

        // Returns every active seat to its starting state.
        for (RoomSeatItemBinding b : activeSeatBindings) {
            UIHelperSeat.resetSeatState(b);
        }

        binding.layoutBottom.imgIdentity.setVisibility(View.INVISIBLE);
        binding.layoutBottom.imgVoteRecord.setVisibility(View.INVISIBLE);
        binding.layoutBottom.imgInvite.setVisibility(View.VISIBLE);
        binding.layoutBottom.imgIdentity.setImageResource(R.drawable.room_identity_open);
        // A seated user has the speak button reset unless they are speaking; others get the
        // barrage view.
        if (getSelfSeat() > 0) {
            binding.layoutBottom.btnSpeak.resetIfNotSpeaking();
        } else {
            binding.layoutBottom.btnSpeak.showBarrage();
        }

        // Runs the stored room info through the 2001 command handler so the seats and room view
        // reflect the reset state.
        CmdHandler2001 cmdHandler = (CmdHandler2001) activity.getCmdHandler(2001);
        cmdHandler.handleBody(null, roomInfo);

        // Turns all remote audio back on through the TRTC game instance.
        TrtcInstGame.getInstance().openAllRemoteAudio();
    }

}
