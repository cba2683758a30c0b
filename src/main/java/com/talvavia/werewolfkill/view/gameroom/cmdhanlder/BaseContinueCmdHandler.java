/*
 * Rebuilds a game room's state and history from a server action log that holds one entry per day.
 * buildActionRecords first clears every record the shared presenter keeps. It then walks each
 * day's actions in order, sending sheriff candidacy and wolf kills to the 2010, 2005 and 2006
 * handlers it looks up on the activity, and adding history entries to presenter.voteRecords.
 * Vote-type actions are grouped per day and become one record per vote type once that day's loop
 * ends. Subclasses supply the uid-to-seat lookup, and the class also fetches players' profile info
 * and sprites and passes them to the presenter.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Picker;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.bean.dto.UserSprite;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2006_WolfKillResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2010_CompeteSheriff;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Action;
import com.talvavia.werewolfkill.socket.cmd.bean.model.ActionDay;
import com.talvavia.werewolfkill.socket.cmd.bean.model.ActionType;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DeadInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DeadReasonEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.handler.GameBaseCmdHandler;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler104;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler142;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler144;
import com.talvavia.werewolfkill.view.gameroom.model.AddTimeRecord;
import com.talvavia.werewolfkill.view.gameroom.model.GameTime;
import com.talvavia.werewolfkill.view.gameroom.model.VoteRecord;
import com.talvavia.werewolfkill.view.gameroom.model.WolfBongRecord;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperTimer;
import com.talvavia.werewolfkill.widget.voteresult.VoteResultHelper;
import com.talvavia.werewolfkill.widget.voteresult.VoteResultView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must provide getSeatNoFinder, which every grouped vote record built in
 * buildActionRecords uses.
 */
public abstract class BaseContinueCmdHandler<T extends AbsCmdInBody> extends GameBaseCmdHandler<T> {
    public BaseContinueCmdHandler(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    /**
     * Entry i of actionDays describes day i + 1. A null or empty list leaves every record cleared.
     * The presenter's currentState and gameStateCmd should already hold the new values before this
     * is called, because the Kill, FinalKill and DelayCard branches read them.
     */
    public void buildActionRecords(List<ActionDay> actionDays) {
        // Clearing first means the rebuilt records come from this log alone and are not appended
        // to records from an earlier call.
        presenter.sheriffCandidates.clear();
        presenter.sheriffVotes.clear();

        presenter.wolfBongRecords.clear();
        presenter.guardRecord = null;
        presenter.prophetRecord = null;
        presenter.graveKeeperRecord = null;
        presenter.gargoyleRecord = null;
        // Only a Cure action with a real target sets this back to true.
        presenter.isLocked = false;

        presenter.addTimeRecords.clear();

        presenter.voteRecords.clear();
        presenter.wolfBeautyRecord = null;

        int actionDayIndex = 0;
        while (actionDayIndex < CollectionUtil.listSize(actionDays)) {
            // actionDayIndex is incremented before the day is read, so day is 1-based. For
            // example, the second entry gives day 2 and is read from index 1. Because the
            // increment comes before the null check, a skipped day still uses up its number.
            int day = ++actionDayIndex;
            // The map is new for each day, so votes from different days are never merged into one
            // record.
            Map<ActionType, List<Action>> voteActionMap = new HashMap<>();

            ActionDay actionDay = actionDays.get(actionDayIndex - 1);
            // A null day or a day with no actions adds nothing, but later days keep their numbers.
            if (actionDay == null || CollectionUtil.isEmpty(actionDay.actions)) {
                continue;
            }

            int actionIndex = 0;
            while (actionIndex < CollectionUtil.listSize(actionDay.actions)) {
                // The index is advanced inside the getAt call, before the null check, so a null
                // action is skipped and the loop does not stall on it.
                Action action = CollectionUtil.getAt(actionDay.actions, actionIndex++);
                if (action == null) {
                    continue;
                }

                // An action_type that ActionType.find cannot map gives null and is ignored.
                ActionType actionType = ActionType.find(action.action_type);
                if (actionType == null) {
                    continue;
                }

                // Action types with no case below fall through the switch with no effect.
                switch (actionType) {
                    case RunForSheriff:
                        // A candidacy with an EMPTY_UID target is ignored. Otherwise a 2010 body
                        // marked give_up = false is built, and the 2010 handler's own addCandidate
                        // logic applies it. The cast throws ClassCastException if the activity
                        // registers a different handler for 2010.
                        if (action.target != GlobalConfig.EMPTY_UID) {
                            CMD_2010_CompeteSheriff competeSheriff = new CMD_2010_CompeteSheriff();
                            competeSheriff.rid = presenter.getRoomId();
                            competeSheriff.action_type = ActionType.RunForSheriff.server_value;
                            competeSheriff.uid = action.source;
                            competeSheriff.give_up = false;
                            CmdHandler2010 cmdHandler = (CmdHandler2010) activity.getCmdHandler(2010);
                            cmdHandler.addCandidate(competeSheriff);
                        }
                        break;
                    case QuitElection:
                        // A withdrawal is replayed whatever its target, and give_up is left at its
                        // default.
                        CMD_2010_CompeteSheriff competeSheriff = new CMD_2010_CompeteSheriff();
                        competeSheriff.rid = presenter.getRoomId();
                        competeSheriff.action_type = ActionType.QuitElection.server_value;
                        competeSheriff.uid = action.source;
                        CmdHandler2010 cmdHandler = (CmdHandler2010) activity.getCmdHandler(2010);
                        cmdHandler.removeCandidate(competeSheriff);
                        break;
                    case Kill:
                        if (presenter != null) {
                            CMD_2003_GameState gameStateCMD = presenter.gameStateCmd;
                            // A wolf vote is redrawn only when the stored game state is on the
                            // same turn as this day, the room is at Night, and the local player is
                            // on the wolf side. For example, at turn 3 during Night, only kills
                            // from actionDays[2] reach the 2005 handler.
                            if (gameStateCMD != null &&
                                    gameStateCMD.turn == day &&
                                    presenter.currentState == GameState.Night &&
                                    presenter.isWolfSideRole()) {
                                CmdHandler2005 wolfKillHandler = (CmdHandler2005) activity.getCmdHandler(2005);
                                wolfKillHandler.applyWolfKill(action.source, action.target);
                            }
                        }

                        break;
                    case FinalKill:
                        if (presenter != null) {
                            CMD_2003_GameState gameStateCMD = presenter.gameStateCmd;
                            // Uses the same three conditions as Kill, so only tonight's final kill
                            // is replayed.
                            if (gameStateCMD != null &&
                                    gameStateCMD.turn == day &&
                                    presenter.currentState == GameState.Night &&
                                    presenter.isWolfSideRole()) {
                                CmdHandler2006 wolfKillResultHandler = (CmdHandler2006) activity.getCmdHandler(2006);
                                // The synthesized 2006 body carries only kill_uid, and it is
                                // passed with a null CommandIn, so only the body drives that
                                // handler here.
                                CMD_2006_WolfKillResult wolfKillResultCMD = new CMD_2006_WolfKillResult();
                                wolfKillResultCMD.kill_uid = action.target;
                                wolfKillResultHandler.handleBody(null, wolfKillResultCMD);
                            }
                        }

                        break;
                    case WolfSuicide:

                        // Self-destruct records add up across days, one per action, with the dead
                        // reason fixed to WolfBong. Guard and prophet records differ: each keeps
                        // only one value.
                        WolfBongRecord wolfBongRecord = new WolfBongRecord();
                        wolfBongRecord.deadInfo = new DeadInfo();
                        wolfBongRecord.deadInfo.dead_uid = action.source;
                        wolfBongRecord.deadInfo.dead_reason = DeadReasonEnum.WolfBong.server_value;
                        wolfBongRecord.seatNo = day;
                        presenter.wolfBongRecords.add(wolfBongRecord);
                        break;
                    case GuardSave:
                        // Each guard action replaces the previous one, so only the last guard
                        // action in the log survives, with its day.
                        presenter.guardRecord = new GameStateHandler104.GuardRecord();
                        presenter.guardRecord.targetUid = action.target;
                        presenter.guardRecord.turn = day;
                        break;
                    case Prophet:
                        // Like the guard record, only the last prophet check in the log is kept.
                        presenter.prophetRecord = new GameStateHandler104.ProphetRecord();
                        presenter.prophetRecord.targetUid = action.target;
                        presenter.prophetRecord.turn = day;
                        break;
                    case Cure:
                        // Once any cure with a target sets isLocked, nothing in the loop clears it
                        // again.
                        if (action.target != GlobalConfig.EMPTY_UID) {
                            presenter.isLocked = true;
                        }
                        break;
                    case Hunt:
                        // A shot is stored as a one-entry vote map. The key is the target, the
                        // value is a one-element list holding the shooter, and both are tagged
                        // HuntDay. The title combines the turn name with the Day time's name.
                        VoteRecord huntRecord = new VoteRecord();
                        huntRecord.votesByTarget = VoteResultHelper.newVoteMap();
                        VoteResultView.VoteItem targetItem = new VoteResultView.VoteItem();
                        targetItem.uid = action.target;
                        targetItem.voteEnum = VoteResultView.VoteEnum.HuntDay;

                        List<VoteResultView.VoteItem> huntList = new ArrayList<>();
                        VoteResultView.VoteItem voteItem = new VoteResultView.VoteItem();
                        voteItem.uid = action.source;
                        voteItem.voteEnum = targetItem.voteEnum;
                        huntList.add(voteItem);
                        huntRecord.votesByTarget.put(targetItem, huntList);
                        huntRecord.recordType = VoteRecord.RecordTypeEnum.HuntDay;
                        huntRecord.day = day;
                        huntRecord.time = GameTime.Day;
                        huntRecord.title = ResUtil.getFormattedString(R.string.war_history_day_title, UIHelperTimer.getTurnName(day), huntRecord.time.name);
                        huntRecord.content = ResUtil.getString(R.string.war_history_hunt_day);
                        presenter.voteRecords.add(huntRecord);
                        break;
                    case KnightBattle:
                        // A knight battle also sets isDisabled and records the duel in the same
                        // one-entry shape as Hunt, tagged Battle.
                        presenter.isDisabled = true;
                        VoteRecord battleRecord = new VoteRecord();
                        battleRecord.votesByTarget = VoteResultHelper.newVoteMap();
                        VoteResultView.VoteItem targetItemBattle = new VoteResultView.VoteItem();
                        targetItemBattle.uid = action.target;
                        targetItemBattle.voteEnum = VoteResultView.VoteEnum.Battle;

                        List<VoteResultView.VoteItem> battleList = new ArrayList<>();
                        VoteResultView.VoteItem baLisVoteItem = new VoteResultView.VoteItem();
                        baLisVoteItem.uid = action.source;
                        baLisVoteItem.voteEnum = targetItemBattle.voteEnum;
                        battleList.add(baLisVoteItem);
                        battleRecord.votesByTarget.put(targetItemBattle, battleList);
                        battleRecord.recordType = VoteRecord.RecordTypeEnum.Battle;
                        battleRecord.day = day;
                        battleRecord.time = GameTime.Day;
                        battleRecord.title = ResUtil.getFormattedString(R.string.war_history_day_title, UIHelperTimer.getTurnName(day), battleRecord.time.name);
                        battleRecord.content = ResUtil.getString(R.string.war_history_knight_battle);
                        presenter.voteRecords.add(battleRecord);
                        break;
                    case DelayCard:
                        // Each DelayCard action adds one record. Its two fields are filled from
                        // the day number and the current state's server value.
                        AddTimeRecord addTimeRecord = new AddTimeRecord();
                        addTimeRecord.addSeconds = day;

                        addTimeRecord.addCount = presenter.currentState.server_value;
                        presenter.addTimeRecords.add(addTimeRecord);
                        break;
                    // 投票类先按类型收集, 在当天的动作处理完后统一生成记录
                    case Vote:
                    case TieVote:
                    case VoteSheriff:
                    case TieVoteSheriff:
                        // Each vote type's list is created on first use and keeps the actions in
                        // log order until the per-day loop below turns them into records.
                        if (!voteActionMap.containsKey(actionType)) {
                            voteActionMap.put(actionType, new ArrayList<Action>());
                        }
                        voteActionMap.get(actionType).add(action);
                        break;
                    case WhiteWolfKill:
                        // The white wolf's carry uses the same one-entry map shape as Hunt, tagged
                        // Carry, and is filed under the day time.
                        VoteRecord carryRecord = new VoteRecord();
                        carryRecord.votesByTarget = VoteResultHelper.newVoteMap();
                        VoteResultView.VoteItem carryVoteItem = new VoteResultView.VoteItem();
                        carryVoteItem.uid = action.target;
                        carryVoteItem.voteEnum = VoteResultView.VoteEnum.Carry;

                        List<VoteResultView.VoteItem> carryList = new ArrayList<>();
                        VoteResultView.VoteItem carryItem = new VoteResultView.VoteItem();
                        carryItem.uid = action.source;
                        carryItem.voteEnum = carryVoteItem.voteEnum;
                        carryList.add(carryItem);
                        carryRecord.votesByTarget.put(carryVoteItem, carryList);
                        carryRecord.recordType = VoteRecord.RecordTypeEnum.WhiteWolfCarry;
                        carryRecord.day = day;
                        carryRecord.time = GameTime.Day;
                        carryRecord.title = ResUtil.getFormattedString(R.string.war_history_day_title, UIHelperTimer.getTurnName(day), carryRecord.time.name);
                        carryRecord.content = ResUtil.getString(R.string.war_history_white_wolf_carry);
                        presenter.voteRecords.add(carryRecord);
                        break;
                    case Gargoyle:
                        // The presenter keeps only the latest gargoyle check. A history entry is
                        // added only when the target is found among the state players, and it
                        // shows the target's seat and exact role name.
                        presenter.gargoyleRecord = new GameStateHandler142.GargoyleRecord();
                        presenter.gargoyleRecord.setTargetUid(action.target);
                        presenter.gargoyleRecord.setTurn(day);

                        Player player = presenter.getStatePlayer(action.target);
                        if (player != null) {
                            int seatNo = presenter.getSeatOfUid(action.target);
                            GameRole gameRole = GameRole.find(player.role);
                            VoteRecord gargoyleRecord = new VoteRecord();
                            gargoyleRecord.day = day;
                            gargoyleRecord.time = GameTime.Night;
                            gargoyleRecord.votesByTarget = VoteResultHelper.newVoteMap();
                            gargoyleRecord.recordType = VoteRecord.RecordTypeEnum.GargoyleCheck;
                            gargoyleRecord.title = ResUtil.getFormattedString(R.string.war_history_day_title, UIHelperTimer.getTurnName(day), gargoyleRecord.time.name);
                            gargoyleRecord.targetName = ResUtil.getFormattedString(R.string.war_history_gargoyle_res, seatNo, gameRole.role_name);
                            presenter.voteRecords.add(gargoyleRecord);
                        }

                        break;
                    case GraveKeeper:
                        // Like the gargoyle, only the latest check is kept on the presenter, but
                        // the history text shows just Good or Wolf, chosen by gameRole.isGood(),
                        // not the exact role.
                        presenter.graveKeeperRecord = new GameStateHandler142.GraveKeeperRecord();
                        presenter.graveKeeperRecord.setTargetUid(action.target);
                        presenter.graveKeeperRecord.setTurn(day);

                        Player qbPlayer = presenter.getStatePlayer(action.target);
                        if (qbPlayer != null) {
                            int seatNo = presenter.getSeatOfUid(action.target);
                            GameRole gameRole = GameRole.find(qbPlayer.role);
                            VoteRecord qbRecord = new VoteRecord();
                            qbRecord.day = day;
                            qbRecord.time = GameTime.Night;
                            qbRecord.votesByTarget = VoteResultHelper.newVoteMap();
                            qbRecord.recordType = VoteRecord.RecordTypeEnum.GraveKeeperCheck;
                            qbRecord.title = ResUtil.getFormattedString(R.string.war_history_day_title, UIHelperTimer.getTurnName(day), qbRecord.time.name);
                            qbRecord.targetName = ResUtil.getFormattedString(R.string.war_history_gravekeeper_res, seatNo, (gameRole.isGood() ? GameRole.Good.role_name : GameRole.Wolf.role_name));
                            presenter.voteRecords.add(qbRecord);
                        }

                        break;
                    case WolfBeauty:
                        // Unlike the gargoyle and grave keeper, this record is added without
                        // checking that the target is a known player. The seat comes straight from
                        // getSeatOfUid.
                        presenter.wolfBeautyRecord = new GameStateHandler144.WolfBeautyRecord();
                        presenter.wolfBeautyRecord.setTargetUid(action.target);
                        presenter.wolfBeautyRecord.setTurn(day);
                        VoteRecord wolfBeautyRecord = new VoteRecord();
                        wolfBeautyRecord.votesByTarget = VoteResultHelper.newVoteMap();
                        wolfBeautyRecord.recordType = VoteRecord.RecordTypeEnum.WolfBeautyEnchant;
                        wolfBeautyRecord.day = day;
                        wolfBeautyRecord.time = GameTime.Night;
                        wolfBeautyRecord.title = ResUtil.getFormattedString(R.string.war_history_day_title, UIHelperTimer.getTurnName(day), wolfBeautyRecord.time.name);
                        wolfBeautyRecord.targetName = ResUtil.getFormattedString(R.string.war_history_wolf_beauty, presenter.getSeatOfUid(action.target));
                        presenter.voteRecords.add(wolfBeautyRecord);
                        break;
                    case WolfBeautyVoted:
                        VoteRecord recordVoted = new VoteRecord();
                        recordVoted.votesByTarget = VoteResultHelper.newVoteMap();
                        recordVoted.recordType = VoteRecord.RecordTypeEnum.WolfBeautyVoted;
                        recordVoted.day = day;
                        recordVoted.time = GameTime.Day;

                        // The wolf's seat is shown in both message variants.
                        int wolfSeat = presenter.getSeatOfUid(action.source);
                        if (action.target == 0) {
                            // 0表示没有目标
                            recordVoted.operatorName = ResUtil.getFormattedString(R.string.war_history_wolf_beauty_vote_empty, wolfSeat);
                        } else {
                            // When there is a target, both the wolf's seat and the target's seat
                            // go into the message.
                            int killTargetSeat = presenter.getSeatOfUid(action.target);
                            recordVoted.operatorName = ResUtil.getFormattedString(R.string.war_history_wolf_beauty_vote, wolfSeat, killTargetSeat);
                        }
                        presenter.voteRecords.add(recordVoted);
                        break;
                }
            }

            // This array is paired by index with recordTypeArray. Their order also sets the order
            // in which a day's grouped records are added: sheriff vote, sheriff tie vote, player
            // vote, player tie vote, whatever order the log had. Reordering one array without the
            // other mislabels the records.
            ActionType[] voteTypeArray = new ActionType[]{
                    ActionType.VoteSheriff,
                    ActionType.TieVoteSheriff,
                    ActionType.Vote,
                    ActionType.TieVote
            };
            VoteRecord.RecordTypeEnum[] recordTypeArray = new VoteRecord.RecordTypeEnum[]{
                    VoteRecord.RecordTypeEnum.CompeteVote,
                    VoteRecord.RecordTypeEnum.CompetePKVote,
                    VoteRecord.RecordTypeEnum.PlayerVote,
                    VoteRecord.RecordTypeEnum.PlayerPKVote
            };

            // Only types that occurred that day produce a record. For example, a day whose only
            // votes are Vote actions gives a single PlayerVote record.
            for (int i = 0; i < voteTypeArray.length; i++) {
                ActionType actionType = voteTypeArray[i];
                if (voteActionMap.containsKey(actionType)) {
                    List<Action> actionList = voteActionMap.get(actionType);
                    VoteRecord record = new VoteRecord();
                    // The vote map is built from all grouped actions, with the subclass's seat
                    // finder and the shared avatar finder resolving each uid.
                    record.votesByTarget = VoteResultHelper.buildVoteMap(actionList, getSeatNoFinder(), avatarFinder);
                    record.day = day;
                    record.time = GameTime.Day;
                    record.recordType = recordTypeArray[i];
                    record.title = ResUtil.getFormattedString(R.string.war_history_day_title, UIHelperTimer.getTurnName(day), record.time.name);

                    // The content string is chosen by record type so that each of the four grouped
                    // kinds gets its own history text.
                    if (record.recordType == VoteRecord.RecordTypeEnum.PlayerVote) {
                        record.content = ResUtil.getString(R.string.war_history_vote);
                    } else if (record.recordType == VoteRecord.RecordTypeEnum.PlayerPKVote) {
                        record.content = ResUtil.getString(R.string.war_history_tie_vote);
                    } else if (record.recordType == VoteRecord.RecordTypeEnum.CompeteVote) {
                        record.content = ResUtil.getString(R.string.war_history_vote_sheriff);
                    } else if (record.recordType == VoteRecord.RecordTypeEnum.CompetePKVote) {
                        record.content = ResUtil.getString(R.string.war_history_tie_vote_sheriff);
                    } else if (record.recordType == VoteRecord.RecordTypeEnum.CompeteHand) {
                        record.content = ResUtil.getString(R.string.hand_vote);
                    }
                    presenter.voteRecords.add(record);
                }
            }
        }
    }

    /**
     * Maps a uid to a seat number for vote maps. It is called once for each grouped vote record
     * built.
     */
    protected abstract VoteResultHelper.IFindSeatNoByUid getSeatNoFinder();

    /**
     * Reads presenter when findAvatar is called, not when the field is created, so it always uses
     * the handler's current presenter.
     */
    private VoteResultHelper.IFindAvatarByUid avatarFinder = new VoteResultHelper.IFindAvatarByUid() {
        @Override
        public String findAvatar(long uid) {
            return presenter.getAvatarUrl(uid);
        }
    };

    /**
     * 当前不在警长阶段时清理座位标记
     */
    protected void checkCaptainPhase() {
        // The check is identity membership among the eight sheriff-election states. Marks stay
        // during those states and are cleared in every other state.
        if (!CollectionUtil.containsIdentity(new GameState[]{
                GameState.CaptainAsk,
                GameState.CaptainTurnSpeak,
                GameState.CaptainVote,
                GameState.CaptainVoteResult,
                GameState.CaptainTieSpeak,
                GameState.CaptainTieVote,
                GameState.CaptainTieVoteResult,
                GameState.CaptainShow
        }, presenter.currentState)) {
            presenter.clearSeatMarks();
        }
    }

    /**
     * Applies the info to global config first, then stores it on the presenter for later reads.
     */
    public void applyUserSimpleInfo(MultiUserSimpleInfo multiUserSimpleInfo) {
        GlobalConfig.applyUserInfo(multiUserSimpleInfo, presenter);
        presenter.multiUserInfo = multiUserSimpleInfo;
    }

    protected void requestUserSimpleInfo(List<Player> roomPlayerList) {
        // Player uids are turned into a single string with CollectionUtil.joinMapped, the form the
        // account service call takes here.
        String uidArray = CollectionUtil.joinMapped(roomPlayerList, new Picker<Player, String>() {
            @Override
            public String pick(Player player) {
                return "" + player.uid;
            }
        });

        ApiHelper.request(WKNetWorkApi.getAccountService().getMultiUserSimpleInfo(uidArray, 0), new BaseActivityObserver<BaseResponse<MultiUserSimpleInfo>>(activity) {
            @Override
            public void onSuccess(BaseResponse<MultiUserSimpleInfo> response) {
                // response.data is passed on unchanged.
                applyUserSimpleInfo(response.data);
            }

            // Failures are ignored, so the presenter keeps whatever multiUserInfo it held before.
            @Override
            public void onFailure(NetworkThrowable reason) {

            }
        });
    }

    protected void requestUserSprites(List<Player> roomPlayerList) {
        // Uses the same uid string as the profile request.
        String uidArray = CollectionUtil.joinMapped(roomPlayerList, new Picker<Player, String>() {
            @Override
            public String pick(Player player) {
                return "" + player.uid;
            }
        });
        //精灵图集需要同时拉取一下
        ApiHelper.request(WKNetWorkApi.getAccountService().getMultiUserDress(9, uidArray), new BaseActivityObserver<BaseResponse<UserSprite[]>>(activity) {
            @Override
            public void onSuccess(BaseResponse<UserSprite[]> response) {
                // setValue is LiveData's main-thread setter, so this relies on the observer
                // calling back on the main thread.
                presenter.spritesLiveData.setValue(response.data);
            }

            // On failure the sprites LiveData keeps its previous value.
            @Override
            public void onFailure(NetworkThrowable reason) {
            }
        });
    }
}
