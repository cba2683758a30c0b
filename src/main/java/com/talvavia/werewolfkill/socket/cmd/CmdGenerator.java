/*
 * Builds the outgoing command objects for the game and voice-room socket protocol; nothing here
 * sends them. Each public factory fills a fresh HashMap body with snake_case keys and passes it to
 * buildCommand. buildCommand turns the map into a JSON string through GsonUtil.toJson, or leaves
 * the body null, and wraps it in a CommandOut whose header holds the command id, the current
 * user's uid from UserInfoProvider, the next packet id and a room id. The packet-id counter is
 * static state shared by every factory. Many command ids are reached from several factories that
 * differ only in a type, button or action field.
 */
package com.talvavia.werewolfkill.socket.cmd;

import android.os.Build;

import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.provider.GlobalDataProvider;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.model.ActionType;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PlayerState;
import com.talvavia.werewolfkill.socket.core.out.CmdHeaderOut;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.view.torvino.bean.DeployRoleData;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.GiftRange;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;
import com.talvavia.werewolfkill.view.voiceroom.model.AuctionAction;
import com.talvavia.werewolfkill.view.voiceroom.model.DrawOp;
import com.talvavia.werewolfkill.view.voiceroom.model.TurtleAction;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceRoomType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 命令生成器
 */
public class CmdGenerator {
    /**
     * Static, so one sequence runs across every command built in the process; each build consumes
     * a value even if the command is never sent, and by Java int arithmetic the value after
     * Integer.MAX_VALUE is Integer.MIN_VALUE.
     */
    private static int packetCounter = 1;

    private static int nextPacketId() {
        // Post-increment hands out the current value and then bumps it: the first call returns 1
        // and leaves 2, the second returns 2 and leaves 3.
        return packetCounter++;
    }

    public static CommandOut buildBareCommand(int commandId) {
        // A null body yields a header-only command with a null body, which differs from
        // buildCommand(id, new HashMap<>()), where the body is GsonUtil's serialization of an
        // empty map.
        return buildCommand(commandId, null);
    }

    public static CommandOut createRoomDefaultBlood(int gameType, String roomName, String background, String cover, String source) {
        // Passes 0 as the int that createRoomCommand stores under blood_num_mode, so rooms made
        // this way always request that mode value 0.
        return createRoomCommand(gameType, roomName, background, cover, 0, source);
    }

    public static CommandOut createRoomCommand(int gameType, String roomName, String background, String cover, int rid, String source) {
        // Every game-room creation variant ends here with command 1002; the header rid still comes
        // from GlobalDataProvider, so the header carries whatever room id is stored at build time.
        Map<String, Object> body = new HashMap<>();
        body.put("game_type", gameType);
        body.put("background", background);
        body.put("cover", cover);
        body.put("name", roomName);
        body.put("blood_num_mode", rid);
        body.put("source", source);
        return buildCommand(1002, body);
    }

    public static CommandOut createRoomWithSource(int gameType, String source) {
        // Empty strings rather than null are passed for name, background and cover, so those keys
        // are present in the body with empty values, and blood_num_mode is 0.
        return createRoomCommand(gameType, "", "", "", 0, source);
    }

    public static CommandOut createVoiceRoom(String roomName, VoiceRoomType roomType, String cover, int backgroundId, int rid, int enterType, String source) {
        // Voice-room creation uses command 4002; roomType must be non-null because its id field is
        // read before anything is built.
        Map<String, Object> body = new HashMap<>();
        body.put("name", roomName);
        body.put("room_type", roomType.id);
        body.put("cover", cover);
        body.put("background_id", backgroundId);
        body.put("rid", rid);
        body.put("enter_type", enterType);
        body.put("source", source);
        return buildCommand(4002, body);
    }

    public static CommandOut enterRoomWithPassword(final long rid, final int reason, final int enterType, final String password, int openType) {
        // The body's rid is the caller's argument, while the header rid is read separately from
        // GlobalDataProvider, so the two values need not match.
        Map<String, Object> map = new HashMap<>();
        map.put("rid", rid);
        map.put("password", reason);
        map.put("enter_type", enterType);
        map.put("source", password);
        map.put("event", openType);
        return buildCommand(4003, map);
    }

    public static CommandOut joinRoomWithPassword(final long rid, final String password, final String sid, final int enterType) {
        // The body uid is read from UserInfoProvider at build time and so equals the header uid;
        // enterType is sent under the event key.
        Map<String, Object> map = new HashMap<>();
        map.put("rid", rid);
        map.put("pwd", password);
        map.put("uid", UserInfoProvider.getInstance().getUid());
        map.put("source", sid);
        map.put("event", enterType);
        return buildCommand(1003, map);
    }

    public static CommandOut joinGameRequest(final int uid, final boolean objectVersion, final String sourceUid) {
        Map<String, Object> body = new HashMap<>();
        // Command 1001; the body uid comes from UserInfoProvider, and the boolean argument is sent
        // unchanged under is_rematch.
        body.put("uid", UserInfoProvider.getInstance().getUid());
        body.put("game_type", uid);
        body.put("is_rematch", objectVersion);
        body.put("source", sourceUid);
        return buildCommand(1001, body);
    }

    public static CommandOut buildCommand(int commandId, Map<String, Object> bodyData) {
        // A null map skips serialization entirely, so the command goes out with a null body; this
        // is the path buildBareCommand relies on.
        if (bodyData == null) {
            return buildCommandWithGlobalRid(commandId, null);
        } else {
            // The whole map is serialized here, before the CommandOut exists, so later changes to
            // a caller's list or map placed inside it do not alter this body.
            String json = GsonUtil.toJson(bodyData);
            return buildCommandWithGlobalRid(commandId, json);
        }
    }

    public static CommandOut buildCommandWithBody(int commandId, long rid, Map<String, Object> bodyData) {
        // Same null-or-serialize split as buildCommand, but it routes to buildRawCommand, so the
        // header rid is the caller's rid instead of the globally stored room id.
        if (bodyData == null) {
            return buildRawCommand(commandId, rid, null);
        } else {
            String json = GsonUtil.toJson(bodyData);
            return buildRawCommand(commandId, rid, json);
        }
    }

    public static CommandOut buildCommandWithGlobalRid(int commandId, String json) {
        // A new header is created per call, and uid and rid are read at that moment, so a command
        // built before the stored room id changes keeps the old rid.
        CommandOut out = new CommandOut();
        out.header = new CmdHeaderOut();
        out.header.command_id = commandId;
        out.header.uid = UserInfoProvider.getInstance().getUid();
        // Exactly one packet id is taken per command built; ids follow build order, not send
        // order.
        out.header.packet_id = nextPacketId();
        out.header.rid = GlobalDataProvider.INSTANCE.getRoomId();
        // The body string is stored as given and may be null; the builders in this class perform
        // no other checks.
        out.body = json;
        return out;
    }

    public static CommandOut buildRawCommand(int commandId, long roomId, String json) {
        // Mirrors buildCommandWithGlobalRid line for line except for where rid comes from; any new
        // header field must be added to both builders.
        CommandOut out = new CommandOut();
        out.header = new CmdHeaderOut();
        out.header.command_id = commandId;
        out.header.uid = UserInfoProvider.getInstance().getUid();
        out.header.packet_id = nextPacketId();
        out.header.rid = roomId;
        out.body = json;
        return out;
    }

    /**
     * 通知申请当前用户加入此房间
     */
    public static CommandOut sendCommand1006() {
        // Header only, with no body at all.
        return buildBareCommand(1006);
    }

    /**
     * 取消本次申请
     */
    public static CommandOut sendCommand1007() {
        // Also header only; it pairs with command 1006 as the withdrawal of that request.
        return buildBareCommand(1007);
    }

    /**
     * 设置用户的私密类型
     *
     * @param uid  用户ID
     * @param type true 为私密(2)，false 为公开(1)
     * @return CommandOut
     */
    public static CommandOut setPrivateType(long uid, boolean type) {
        Map<String, Object> body = new HashMap<>();
        body.put("uid", uid);
        // The boolean maps to a numeric code: setPrivateType(42, true) sends uid 42 with
        // private_type 2, and false sends 1.
        body.put("private_type", type ? 2 : 1);
        return buildCommand(1008, body);
    }

    public static CommandOut sendCommand1009() {
        // Uses an empty map rather than null, so the body is the serialization of an empty map
        // instead of being absent.
        return buildCommand(1009, new HashMap<>());
    }

    /**
     * 设置玩家状态
     *
     * @param isOpen 玩家状态
     * @return CommandOut
     */
    public static CommandOut setPlayerState(PlayerState isOpen) {
        Map<String, Object> body = new HashMap<>();
        // isOpen must be non-null; only its server_state_value is sent, under the state key, with
        // command 1022.
        body.put("state", isOpen.server_state_value);
        return buildCommand(1022, body);
    }


    /**
     * 分发角色，携带内容
     *
     * @param role 角色Id
     * @return CommandOut
     */
    public static CommandOut sendRole1024(int role) {
        Map<String, Object> body = new HashMap<>();
        // The role id is passed through unchanged under role with command 1024.
        body.put("role", role);
        return buildCommand(1024, body);
    }

    /**
     * 退出竞选
     *
     * @return CommandOut
     */
    public static CommandOut sendQuitElection() {
        Map<String, Object> body = new HashMap<>();
        // Command 1028 is shared with sendRunForSheriff; the two bodies differ only in the
        // ActionType value under type.
        body.put("type", ActionType.QuitElection.server_value);
        return buildCommand(1028, body);
    }

    /**
     * 竞选警长
     *
     * @return CommandOut
     */
    public static CommandOut sendRunForSheriff() {
        Map<String, Object> body = new HashMap<>();
        // Same command 1028 as sendQuitElection, with the RunForSheriff server value under type.
        body.put("type", ActionType.RunForSheriff.server_value);
        return buildCommand(1028, body);
    }

    /**
     * 设置发言方向
     */
    public static CommandOut sendAscOrder(boolean asc) {
        Map<String, Object> body = new HashMap<>();
        // Command 1029 carries only the direction flag under asc.
        body.put("asc", asc);
        return buildCommand(1029, body);
    }

    /**
     * 当前指向指向的人的座位号
     */
    public static CommandOut sendSeatUid(int toSeat) {
        Map<String, Object> body = new HashMap<>();
        body.put("seat", toSeat);
        // The body uid is always the current user's uid from UserInfoProvider, whatever seat is
        // targeted.
        body.put("uid", UserInfoProvider.getInstance().getUid());
        return buildCommand(1026, body);
    }

    /**
     * 遗言结束操作
     *
     * @return CommandOut
     */
    public static CommandOut sendCommand1030() {
        // Empty-map body with command 1030, not a bare header.
        return buildCommand(1030, new HashMap<>());
    }

    /**
     * 转让房主
     *
     * @param toUid 房主指定转让的人
     * @return CommandOut
     */
    public static CommandOut transferOwner(long toUid, boolean isOwnerGiveUp) {
        Map<String, Object> body = new HashMap<>();
        // Both the target uid and the give-up flag are always sent with command 1031, whichever
        // value the flag has.
        body.put("transfer_uid", toUid);
        body.put("give_up", isOwnerGiveUp);
        return buildCommand(1031, body);
    }

    /**
     * 投票操作
     *
     * @param uid       用户ID
     * @param giveUpUid 投票对象的用户ID
     * @param chatType  类型
     * @param giveUp    是否弃票
     * @param roomId    rid
     * @return CommandOut
     */
    public static CommandOut sendVoteGiveUp(long uid, long giveUpUid, int chatType, boolean giveUp, long roomId) {
        Map<String, Object> body = new HashMap<>();
        // All five arguments go into the 1011 body as given; the body rid is independent of the
        // header rid taken from GlobalDataProvider.
        body.put("uid", uid);
        body.put("give_up", giveUp);
        body.put("vote_uid", giveUpUid);
        body.put("type", chatType);
        body.put("rid", roomId);
        return buildCommand(1011, body);
    }

    public static CommandOut sendCheckUid(long uid, long checkUid, long rid) {
        // Command 1012 uses the same three keys as sendCheckUidRid, which sends them with command
        // 1064.
        Map<String, Object> body = new HashMap<>();
        body.put("uid", uid);
        body.put("check_uid", checkUid);
        body.put("rid", rid);
        return buildCommand(1012, body);
    }

    /**
     * 当前被毒或者救的人的uid
     */
    public static CommandOut sendPoisonUid(long type, long uid, long rid) {
        Map<String, Object> body = new HashMap<>();
        // The three longs go into the 1014 body under poison_uid, uid and rid, in parameter order.
        body.put("poison_uid", type);
        body.put("uid", uid);
        body.put("rid", rid);
        return buildCommand(1014, body);
    }

    /**
     * 被猎人的uid
     */
    public static CommandOut sendHuntingUid(long type, long uid, boolean giveUp, int rid) {
        Map<String, Object> body = new HashMap<>();
        body.put("give_up", giveUp);
        body.put("rid", type);
        body.put("hunting_uid", uid);
        body.put("type", rid);
        return buildCommand(1017, body);
    }

    /**
     * kill_uid 为 0 时视为放弃
     */
    public static CommandOut sendKillGiveUp(long killUid, long rid) {
        Map<String, Object> body = new HashMap<>();
        body.put("kill_uid", killUid);
        // give_up is derived, not passed: sendKillGiveUp(0, 7) sends kill_uid 0, give_up true and
        // rid 7, while any nonzero killUid, negative included, gives give_up false.
        body.put("give_up", killUid == 0);
        body.put("rid", rid);
        return buildCommand(1015, body);
    }

    public static CommandOut sendKillUid(long killUid, long rid, boolean killGiveUp) {
        // Command 1044 takes give_up straight from the boolean argument rather than deriving it
        // from the uid.
        Map<String, Object> body = new HashMap<>();
        body.put("rid", killUid);
        body.put("kill_uid", rid);
        body.put("give_up", killGiveUp);
        return buildCommand(1044, body);
    }

    public static CommandOut sendLoginInfo() {
        Map<String, Object> body = new HashMap<>();
        // uid and sid are whatever UserInfoProvider and SidProvider hold when this runs; both go
        // into the 1019 body.
        body.put("uid", UserInfoProvider.getInstance().getUid());
        body.put("sid", SidProvider.getInstance().getValue());
        // Brand and model are joined with a single space, so brand B and model M are sent as "B
        // M".
        body.put("device", Build.BRAND + " " + Build.MODEL);

        return buildCommand(1019, body);
    }

    public static CommandOut sendStateCode1021(int stateCode) {
        Map<String, Object> body = new HashMap<>();
        // The state code passes through unchanged to command 1021.
        body.put("state", stateCode);
        return buildCommand(1021, body);
    }


    public static CommandOut sendRid1067(long roomId) {
        Map<String, Object> body = new HashMap<>();
        // Sends only the given room id under rid with command 1067.
        body.put("rid", roomId);
        return buildCommand(1067, body);
    }


    public static CommandOut sendCheckUidRid(long uid, long checkUid, long rid) {
        Map<String, Object> body = new HashMap<>();
        // Same keys as sendCheckUid, but sent with command 1064.
        body.put("uid", uid);
        body.put("check_uid", checkUid);
        body.put("rid", rid);
        return buildCommand(1064, body);
    }

    public static CommandOut sendGiveUpRidUidType(long giveUp, long rid, boolean uid, int type) {
        Map<String, Object> body = new HashMap<>();
        body.put("give_up", uid);
        body.put("rid", giveUp);
        body.put("uid", rid);
        body.put("type", type);
        return buildCommand(1016, body);
    }


    /**
     * 放弃操作
     */
    public static CommandOut sendGiveUpRid(long roomId) {
        Map<String, Object> body = new HashMap<>();
        // Shares command 1015 with sendKillGiveUp, but give_up is fixed at true and no kill_uid
        // key is included.
        body.put("give_up", true);
        body.put("rid", roomId);
        return buildCommand(1015, body);
    }

    public static CommandOut sendCommand1035() {
        // Empty-map body with command 1035.
        return buildCommand(1035, new HashMap<>());
    }

    /**
     * 设置游戏模式
     *
     * @param gameType 模式
     * @return CommandOut
     */
    public static CommandOut setModeOnly(int gameType) {
        Map<String, Object> body = new HashMap<>();
        // Command 1036 is shared with setGameMode; this variant sends only mode, while setGameMode
        // also sends game_type.
        body.put("mode", gameType);
        return buildCommand(1036, body);
    }

    public static CommandOut sendMatchType(int gameType) {
        Map<String, Object> body = new HashMap<>();
        // Command 4044 carries only match_type.
        body.put("match_type", gameType);
        return buildCommand(4044, body);
    }

    /**
     * 请求房间列表
     */
    public static CommandOut requestRoomList(int newState, int gameType, int roomType) {
        Map<String, Object> body = new HashMap<>();
        body.put("page", newState);
        body.put("game_type", gameType);
        body.put("state", roomType);
        return buildCommand(1055, body);
    }

    /**
     * 请求推荐房间列表
     */
    public static CommandOut requestRecommendRooms(int state, int page, int requestNum) {
        Map<String, Object> body = new HashMap<>();
        body.put("room_state", state);
        body.put("offset", page);
        body.put("recommend_type", requestNum);
        return buildCommand(1039, body);
    }

    public static CommandOut sendCommand1040() {
        // Empty-map body with command 1040.
        return buildCommand(1040, new HashMap<>());
    }

    public static CommandOut sendCommand1041() {
        // Empty-map body with command 1041.
        return buildCommand(1041, new HashMap<>());
    }

    public static CommandOut sendCommand1047() {
        // Bare 1047; sendAssignRole sends the same command id with an assign_role flag in the
        // body.
        return buildBareCommand(1047);
    }

    public static CommandOut sendAssignRole() {
        Map<String, Object> body = new HashMap<>();
        // Boolean.TRUE is the boxed constant, equivalent to the autoboxed literal true.
        body.put("assign_role", Boolean.TRUE);
        return buildCommand(1047, body);
    }

    public static CommandOut sendCommand1059() {
        // Header-only command 1059.
        return buildBareCommand(1059);
    }

    /**
     * 房主设置房间名
     */
    public static CommandOut setRoomName(String name) {
        Map<String, Object> body = new HashMap<>();
        // The name is sent exactly as given under name, with command 1038.
        body.put("name", name);
        return buildCommand(1038, body);
    }

    /**
     * 房主设置房间封面
     */
    public static CommandOut setRoomCover(String roomName) {
        Map<String, Object> body = new HashMap<>();
        // The string is sent under cover with command 1054.
        body.put("cover", roomName);
        return buildCommand(1054, body);
    }

    public static CommandOut setAccountOpenOne(boolean isOpen) {
        Map<String, Object> body = new HashMap<>();
        // Command 1057 is shared by three setters that differ only in acc_type: One sends 1, Two
        // sends 2, Three sends 3, although Three sits between One and Two here.
        body.put("acc_type", 1);
        body.put("is_open", isOpen);
        return buildCommand(1057, body);
    }

    public static CommandOut setAccountOpenThree(boolean isOpen) {
        Map<String, Object> body = new HashMap<>();
        body.put("acc_type", 3);
        body.put("is_open", isOpen);
        return buildCommand(1057, body);
    }

    public static CommandOut setAccountOpenTwo(boolean isOpen) {
        Map<String, Object> body = new HashMap<>();
        body.put("acc_type", 2);
        body.put("is_open", isOpen);
        return buildCommand(1057, body);
    }

    /**
     * 设置游戏类型
     */
    public static CommandOut setGameMode(int gameType, GameType gameMode) {
        Map<String, Object> body = new HashMap<>();
        body.put("mode", gameType);
        // gameMode must be non-null, since its server_type_value is read for game_type.
        body.put("game_type", gameMode.server_type_value);
        return buildCommand(1036, body);
    }

    public static CommandOut setSeatOpen(int seat, boolean isOpen) {
        Map<String, Object> body = new HashMap<>();
        // Command 1052 and setSeatOpen1051 build identical seat and is_open bodies; only the
        // command id differs.
        body.put("seat", seat);
        body.put("is_open", isOpen);
        return buildCommand(1052, body);
    }

    public static CommandOut setSeatOpen1051(int seat, boolean isOpen) {
        Map<String, Object> body = new HashMap<>();
        body.put("seat", seat);
        body.put("is_open", isOpen);
        return buildCommand(1051, body);
    }

    public static CommandOut setRuleList(List<Integer> rules) {
        Map<String, Object> body = new HashMap<>();
        // The list is serialized inside buildCommand before this returns, so edits to it
        // afterwards do not affect the command.
        body.put("rules", rules);
        return buildCommand(1061, body);
    }

    public static CommandOut setForbidFlag(boolean isForbid) {
        Map<String, Object> body = new HashMap<>();
        body.put("forbid", isForbid);
        // Command 1033 carries only the forbid flag.
        return buildCommand(1033, body);
    }

    public static CommandOut requestBattle(long rid, long battleUid) {
        Map<String, Object> body = new HashMap<>();
        // Command 1045 puts both the room and the opponent uid in the body; the header rid is
        // still the stored room id.
        body.put("rid", rid);
        body.put("battle_uid", battleUid);
        return buildCommand(1045, body);
    }

    public static CommandOut sendTargetUid1042(long targetUid) {
        // Commands 1042, 1049 and 1050 all build the same single target_uid body.
        Map<String, Object> body = new HashMap<>();
        body.put("target_uid", targetUid);
        return buildCommand(1042, body);
    }

    public static CommandOut sendTargetUid1049(long targetUid) {
        Map<String, Object> body = new HashMap<>();
        body.put("target_uid", targetUid);
        return buildCommand(1049, body);
    }

    public static CommandOut sendTargetUid1050(long targetUid) {
        Map<String, Object> body = new HashMap<>();
        body.put("target_uid", targetUid);
        return buildCommand(1050, body);
    }

    /**
     * 发送各类游戏内通知
     */
    public static CommandOut sendNotice1062(String notice) {
        Map<String, Object> body = new HashMap<>();
        // The notice text goes out unchanged with command 1062; sendNotice4025 uses the same key
        // with command 4025.
        body.put("notice", notice);
        return buildCommand(1062, body);
    }

    public static CommandOut sendEmojiResult(int emojiValue, int eventTime) {
        Map<String, Object> body = new HashMap<>();
        body.put("emoji_id", emojiValue);
        body.put("result", eventTime);
        return buildCommand(1063, body);
    }

    public static CommandOut sendPage1066(int onLineCount) {
        Map<String, Object> body = new HashMap<>();
        body.put("page", onLineCount);
        return buildCommand(1066, body);
    }


    /**
     * 馈赠魔法表情
     *
     * @param emojiId emojiId
     * @param toUid   toUid
     */
    public static CommandOut sendMagicEmoji1069(long emojiId, long toUid) {
        Map<String, Object> body = new HashMap<>();
        // Same two keys as sendMagicEmoji4046, but with command 1069.
        body.put("magic_emoji_id", emojiId);
        body.put("target_uid", toUid);
        return buildCommand(1069, body);
    }

    /**
     * 设置血量模式
     */
    public static CommandOut setBloodNumMode(int onLineCount) {
        Map<String, Object> body = new HashMap<>();
        // Command 1068 sends just the numeric mode under blood_num_mode.
        body.put("blood_num_mode", onLineCount);
        return buildCommand(1068, body);
    }


    public static CommandOut sendButtonTwo() {
        Map<String, Object> body = new HashMap<>();
        // Command 4008 is shared by sendButtonOne through sendButtonSix, which send button_type 1
        // to 6 in order.
        body.put("button_type", 2);
        return buildCommand(4008, body);
    }

    public static CommandOut sendButtonThree() {
        Map<String, Object> body = new HashMap<>();
        body.put("button_type", 3);
        return buildCommand(4008, body);
    }

    public static CommandOut sendButtonFour() {
        Map<String, Object> body = new HashMap<>();
        body.put("button_type", 4);
        return buildCommand(4008, body);
    }

    public static CommandOut sendButtonFive() {
        Map<String, Object> body = new HashMap<>();
        body.put("button_type", 5);
        return buildCommand(4008, body);
    }

    public static CommandOut sendButtonSix() {
        Map<String, Object> body = new HashMap<>();
        body.put("button_type", 6);
        return buildCommand(4008, body);
    }

    /**
     * 下发被踢的uid以及类型
     *
     * @param kickUid   用户ID
     * @param closeType 类型
     */
    public static CommandOut sendKickUid4021(long kickUid, int closeType) {
        Map<String, Object> body = new HashMap<>();
        // Command 4021 sends only the target and the type, whereas kickUser's command 1004 also
        // adds the current user's uid.
        body.put("kick_uid", kickUid);
        body.put("kick_type", closeType);
        return buildCommand(4021, body);
    }

    public static CommandOut setState4019(int roomHidden) {
        Map<String, Object> body = new HashMap<>();
        // Command 4019 carries only the state value.
        body.put("state", roomHidden);
        return buildCommand(4019, body);
    }

    /**
     * 上麦操作
     */
    public static CommandOut sendSeat4011(int downSeat) {
        Map<String, Object> body = new HashMap<>();
        // Command 4011 and sendSeat4013 send the same seat key; only the command id tells them
        // apart.
        body.put("seat", downSeat);
        return buildCommand(4011, body);
    }

    /**
     * 下麦操作
     */
    public static CommandOut sendSeat4013(int downSeat) {
        Map<String, Object> body = new HashMap<>();
        // The body has the same shape as 4011, under a different command id.
        body.put("seat", downSeat);
        return buildCommand(4013, body);
    }

    public static CommandOut sendUidListGiveUp(int uidState, List<Long> uidList, boolean isRiding) {
        Map<String, Object> body = new HashMap<>();
        // Command 6501 carries the list under uid_list together with a type and a give-up flag.
        body.put("type", uidState);
        body.put("uid_list", uidList);
        body.put("is_give_up", isRiding);
        return buildCommand(6501, body);
    }

    /**
     * 设置房间类型
     */
    public static CommandOut sendRoomTypeOnly(int roomType) {
        Map<String, Object> body = new HashMap<>();
        // Command 4010 sends only room_type, whereas setVoiceRoomName's command 4012 also sends a
        // name.
        body.put("room_type", roomType);
        return buildCommand(4010, body);
    }

    public static CommandOut sendGameTypeOnly(int isHidden) {
        Map<String, Object> body = new HashMap<>();
        // Command 1056 sends the single int under game_type.
        body.put("game_type", isHidden);
        return buildCommand(1056, body);
    }

    /**
     * 赠送礼物
     *
     * @param badgeGraphic 命令号
     */
    public static CommandOut sendGiftCommand(int badgeGraphic, String fromNickName, String currentHeadImg, long coinBalance,
                                             long giftCount, String giftName, String giftLevel, long giftEffect, long badgeIcon, int static_level, int level_up, GiftRange selectedRichLevel) {
        // The command id is the first argument, not a constant, so this one builder can produce
        // gift commands for different ids.
        Map<String, Object> body = new HashMap<>();
        body.put("from_nickname", fromNickName);
        body.put("from_avatar", currentHeadImg);
        body.put("from_uid", coinBalance);
        body.put("to_uid", giftCount);
        body.put("to_nickname", giftName);
        body.put("word", giftLevel);
        body.put("gift_id", giftEffect);
        // rid is added only when that argument is positive; zero or a negative value leaves the
        // rid key out of the body entirely.
        if (badgeIcon > 0) {
            body.put("rid", badgeIcon);
        }
        body.put("num", static_level);
        body.put("send_type", level_up);
        // selectedRichLevel must be non-null, since its code is read for receiver_type.
        body.put("receiver_type", selectedRichLevel.code);
        return buildCommand(badgeGraphic, body);
    }

    public static CommandOut sendEmojiSeatResult(int emojiType, int seat, int giftCount) {
        Map<String, Object> body = new HashMap<>();
        // Command 4020 sends three ints: emoji id, seat and result.
        body.put("emoji_id", emojiType);
        body.put("seat", seat);
        body.put("result", giftCount);
        return buildCommand(4020, body);
    }

    public static CommandOut sendWord4009(String word) {
        Map<String, Object> body = new HashMap<>();
        // Command 4009 sends the word unchanged.
        body.put("word", word);
        return buildCommand(4009, body);
    }

    public static CommandOut sendBackgroundId(int backgroundId) {
        Map<String, Object> body = new HashMap<>();
        // Command 4030 carries only background_id.
        body.put("background_id", backgroundId);
        return buildCommand(4030, body);
    }

    public static CommandOut sendCover4029(String cover) {
        Map<String, Object> body = new HashMap<>();
        // Command 4029 carries only the cover string.
        body.put("cover", cover);
        return buildCommand(4029, body);
    }

    public static CommandOut sendAuctionAction(AuctionAction auctionAction) {
        Map<String, Object> body = new HashMap<>();
        // auctionAction must be non-null; only its code is sent, under type.
        body.put("type", auctionAction.code);
        return buildCommand(4034, body);
    }

    public static CommandOut sendMagicEmoji4046(long id, long toUid) {
        Map<String, Object> body = new HashMap<>();
        // Same keys as sendMagicEmoji1069, with command 4046.
        body.put("magic_emoji_id", id);
        body.put("target_uid", toUid);
        return buildCommand(4046, body);
    }

    public static CommandOut sendKeyWord(String word) {
        Map<String, Object> body = new HashMap<>();
        // Command 4038 sends the text under key_word.
        body.put("key_word", word);
        return buildCommand(4038, body);
    }

    public static CommandOut sendTargetUid4027(long toUid) {
        Map<String, Object> body = new HashMap<>();
        body.put("target_uid", toUid);
        // Command 4027 carries only target_uid.
        return buildCommand(4027, body);
    }

    public static CommandOut sendCommand4023() {
        // Empty-map body with command 4023.
        return buildCommand(4023, new HashMap<>());
    }

    public static CommandOut sendNum4036(int num) {
        Map<String, Object> body = new HashMap<>();
        // Command 4036 carries only num.
        body.put("num", num);
        return buildCommand(4036, body);
    }

    public static CommandOut sendCancel4028(boolean isWorkOut) {
        Map<String, Object> body = new HashMap<>();
        // Command 4028 carries only the cancel flag.
        body.put("cancel", isWorkOut);
        return buildCommand(4028, body);
    }

    public static CommandOut sendRawString4039(String type) {
        // The string becomes the body verbatim and skips GsonUtil, so it must already be in the
        // wire form; null produces a bodiless command.
        return buildCommandWithGlobalRid(4039, type);
    }

    public static CommandOut sendClassify4041(int id) {
        Map<String, Object> body = new HashMap<>();
        // Command 4041 carries only classify_id.
        body.put("classify_id", id);
        return buildCommand(4041, body);
    }

    public static CommandOut sendGiftMessage(String typeString, String timeText, AppConfig.GiftListBean giftListBean) {
        Map<String, Object> body = new HashMap<>();
        // giftListBean must be non-null; gift_name is filled from its desc field.
        body.put("content", typeString);
        body.put("time", timeText);
        body.put("gift_id", giftListBean.gift_id);
        body.put("gift_name", giftListBean.desc);

        return buildCommand(4035, body);
    }

    public static CommandOut sendOpenIdList(List<String> ids) {
        Map<String, Object> body = new HashMap<>();
        // Command 4047 sends the string list under openid_list; it is serialized before this
        // returns.
        body.put("openid_list", ids);
        return buildCommand(4047, body);
    }

    public static CommandOut sendWinCamp(int winCampId) {
        Map<String, Object> body = new HashMap<>();
        // Command 6006 carries only win_camp.
        body.put("win_camp", winCampId);
        return buildCommand(6006, body);
    }

    public static CommandOut sendDeployRoles(List<DeployRoleData> dataList) {
        Map<String, Object> body = new HashMap<>();
        // The DeployRoleData objects are serialized by GsonUtil into role_list with command 6007.
        body.put("role_list", dataList);
        return buildCommand(6007, body);
    }

    public static CommandOut sendCommand6010() {
        // Empty-map body for 6010, whereas 6011 just below is bare.
        return buildCommand(6010, new HashMap<>());
    }

    public static CommandOut sendCommand6011() {
        // Header-only command 6011.
        return buildBareCommand(6011);
    }

    public static CommandOut sendTicketType(long toUid, int ticket) {
        Map<String, Object> body = new HashMap<>();
        // Command 6009 sends the target uid and the ticket type.
        body.put("target_uid", toUid);
        body.put("ticket_type", ticket);
        return buildCommand(6009, body);
    }

    public static CommandOut sendTargetUid6008(long uid) {
        Map<String, Object> body = new HashMap<>();
        // Command 6008 carries only target_uid.
        body.put("target_uid", uid);
        return buildCommand(6008, body);
    }

    public static CommandOut sendTargetUid4006(long targetUid) {
        // Command 4006 with a target; sendCommand4006 sends the same id with an empty body.
        Map<String, Object> body = new HashMap<>();
        body.put("target_uid", targetUid);
        return buildCommand(4006, body);
    }

    public static CommandOut sendCommand4006() {
        // Same command id 4006 as sendTargetUid4006, but with no target_uid key.
        return buildCommand(4006, new HashMap<>());
    }

    public static CommandOut sendSeq4040(int queueId) {
        Map<String, Object> body = new HashMap<>();
        // Command 4040 carries only seq.
        body.put("seq", queueId);
        return buildCommand(4040, body);
    }

    public static CommandOut sendTurtleAction(TurtleAction action, long id, int seq) {
        Map<String, Object> body = new HashMap<>();
        // op_type is always sent, and action must be non-null; SoupComplete adds soup_id from id,
        // PublishClue adds clue_seq from seq, and any other action sends op_type alone, so
        // PublishClue with seq 3 ignores id.
        body.put("op_type", action.code);
        if (action == TurtleAction.SoupComplete) {
            body.put("soup_id", id);
        }
        if (action == TurtleAction.PublishClue) {
            body.put("clue_seq", seq);
        }
        return buildCommand(4043, body);
    }

    public static CommandOut sendCommand6500() {
        // Header-only command 6500.
        return buildBareCommand(6500);
    }

    public static CommandOut sendDelayType(int position, int delayTime) {
        Map<String, Object> body = new HashMap<>();
        body.put("type", position);
        body.put("delay_type", delayTime);
        return buildCommand(6504, body);
    }

    public static CommandOut sendTypeTarget(int type, long targetUid) {
        Map<String, Object> body = new HashMap<>();
        // Command 6503 sends type and target_uid.
        body.put("type", type);
        body.put("target_uid", targetUid);
        return buildCommand(6503, body);
    }

    public static CommandOut sendProcessTypeOne(int songId, int songType, long curr, long total, long leftTimes, long isPlaying) {
        // The four longs are packed into process in the order curr, total, leftTimes, isPlaying,
        // and the int ids widen to long.
        return sendProcess1060(1, songId, songType, new long[]{curr, total, leftTimes, isPlaying});
    }

    public static CommandOut sendProcessTypeTwo(int type, int songType) {
        // new long[4] is all zeros, so type 2 sends a four-zero process array along with the song
        // and order values.
        return sendProcess1060(2, type, songType, new long[4]);
    }

    public static CommandOut sendProcess1060(int type, long songId, long orderId, long[] process) {
        // All 1060 builders end here; song_id, order_id and process are always present, even when
        // zero, and type selects their meaning.
        Map<String, Object> body = new HashMap<>();
        body.put("type", type);
        body.put("song_id", songId);
        body.put("order_id", orderId);
        body.put("process", process);
        return buildCommand(1060, body);
    }

    public static CommandOut sendSongOrderType1058(int type, int songId, int orderId) {
        // Command 1058 sends type, song and order, with no process array.
        Map<String, Object> body = new HashMap<>();
        body.put("type", type);
        body.put("song_id", songId);
        body.put("order_id", orderId);
        return buildCommand(1058, body);
    }

    public static CommandOut sendProcessTypeThree() {
        // Type 3 zeroes everything else: song_id 0, order_id 0 and process [0, 0, 0, 0].
        return sendProcess1060(3, 0, 0, new long[4]);
    }

    public static CommandOut sendProcessTypeFour(int type, int songType) {
        // Like type 2, type 4 sends a zero-filled process array.
        return sendProcess1060(4, type, songType, new long[4]);
    }

    public static CommandOut sendCommand6002() {
        // Header-only command 6002.
        return buildBareCommand(6002);
    }

    public static CommandOut sendSongTypeOne(int songId) {
        Map<String, Object> body = new HashMap<>();
        // Command 4015 with type fixed at 1 and only song_id beside it.
        body.put("type", 1);
        body.put("song_id", songId);
        return buildCommand(4015, body);
    }

    public static CommandOut sendSongOrderTypeTwo(int type, int songId) {
        Map<String, Object> body = new HashMap<>();
        // type is the constant 2 for command 4015, whatever the int arguments are.
        body.put("type", 2);
        body.put("song_id", type);
        body.put("order_id", songId);
        return buildCommand(4015, body);
    }

    public static CommandOut sendPlayProcessTypeOne(int songId, int orderId, long process0, long process1, long process2, long process3) {
        Map<String, Object> body = new HashMap<>();
        // Command 4018 mirrors the 1060 family: type 1 carries a four-value process array, types 2
        // and 4 carry song and order, and type 3 carries nothing else.
        body.put("type", 1);
        body.put("song_id", songId);
        body.put("order_id", orderId);
        body.put("process", new long[]{process0, process1, process2, process3});
        return buildCommand(4018, body);
    }

    public static CommandOut sendPlayOrderTypeTwo(int songId, int orderId) {
        Map<String, Object> body = new HashMap<>();
        // Type 2 sends song_id and order_id with no process key.
        body.put("type", 2);
        body.put("song_id", songId);
        body.put("order_id", orderId);
        return buildCommand(4018, body);
    }

    public static CommandOut sendSongTypeThree() {
        Map<String, Object> body = new HashMap<>();
        // Type 3 sends no song, order or process keys, unlike sendProcessTypeThree, which sends
        // them as zeros.
        body.put("type", 3);
        return buildCommand(4018, body);
    }

    public static CommandOut sendSoundId(int soundId) {
        Map<String, Object> body = new HashMap<>();
        body.put("sound_id", soundId);
        // Command 4016 carries only sound_id.
        return buildCommand(4016, body);
    }

    public static CommandOut sendSeat4007(int seat) {
        Map<String, Object> body = new HashMap<>();
        body.put("seat", seat);
        // Command 4007 carries only seat.
        return buildCommand(4007, body);
    }

    public static CommandOut sendButtonOne() {
        Map<String, Object> body = new HashMap<>();
        // button_type 1 completes the 4008 family started by sendButtonTwo.
        body.put("button_type", 1);
        return buildCommand(4008, body);
    }

    public static CommandOut sendCommand6001() {
        // Header-only command 6001.
        return buildBareCommand(6001);
    }

    public static CommandOut sendSeat4032(int oldSeat) {
        Map<String, Object> body = new HashMap<>();
        // Command 4032 carries only seat.
        body.put("seat", oldSeat);
        return buildCommand(4032, body);
    }


    public static CommandOut sendCommand6005(long rid, List<Integer> tagList) {
        Map<String, Object> body = new HashMap<>();
        body.put("tag_list", tagList);
        body.put("target_uid", rid);
        return buildCommand(6005, body);
    }

    public static CommandOut sendChatMessage(long uid, String message, int toSeat, int msgType, String versionName) {
        Map<String, Object> body = new HashMap<>();
        // Command 1048 builds the same five keys as sendChatContent.
        body.put("target_uid", uid);
        body.put("content", message);
        body.put("chat_type", toSeat);
        body.put("msg_type", msgType);
        body.put("extra", versionName);
        return buildCommand(1048, body);
    }

    public static CommandOut sendChatContent(long targetUid, String content, int chatType, int msgType, String extra) {
        Map<String, Object> body = new HashMap<>();
        // The body construction is the same as sendChatMessage, with names matching the keys.
        body.put("target_uid", targetUid);
        body.put("content", content);
        body.put("chat_type", chatType);
        body.put("msg_type", msgType);
        body.put("extra", extra);
        return buildCommand(1048, body);
    }

    public static CommandOut sendCommand1020() {
        // Header-only command 1020.
        return buildBareCommand(1020);
    }

    public static CommandOut sendRidType(long roomId, int type) {
        Map<String, Object> body = new HashMap<>();
        // Command 1018 sends a room id and a type in the body.
        body.put("rid", roomId);
        body.put("type", type);
        return buildCommand(1018, body);
    }

    public static CommandOut sendVoteResult(int type, int voteResult) {
        Map<String, Object> body = new HashMap<>();
        // Command 6502 sends type and vote_result.
        body.put("type", type);
        body.put("vote_result", voteResult);
        return buildCommand(6502, body);
    }

    public static CommandOut sendCommand6003() {
        // Header-only command 6003.
        return buildBareCommand(6003);
    }

    public static CommandOut sendNotice4025(String message) {
        Map<String, Object> body = new HashMap<>();
        // The notice text is sent with command 4025.
        body.put("notice", message);
        return buildCommand(4025, body);
    }

    public static CommandOut sendUidTypeRid(long uid, int type, long targetUid, boolean giveUp) {
        Map<String, Object> body = new HashMap<>();
        // Command 1013 sends four keys: uid, type, rid and give_up.
        body.put("uid", uid);
        body.put("type", type);
        body.put("rid", targetUid);
        body.put("give_up", giveUp);
        return buildCommand(1013, body);
    }

    public static CommandOut sendSongOrderTypeFour(int songId, int songType) {
        Map<String, Object> body = new HashMap<>();
        // type 4 for command 4018, with song_id and order_id beside it.
        body.put("type", 4);
        body.put("song_id", songId);
        body.put("order_id", songType);
        return buildCommand(4018, body);
    }

    public static CommandOut sendDrawOp(DrawOp drawOp, long uid) {
        Map<String, Object> body = new HashMap<>();
        // drawOp must be non-null; target_uid is added only for SET_OVER, and every other
        // operation ignores uid.
        body.put("type", drawOp.code);
        if (drawOp == DrawOp.SET_OVER) {
            body.put("target_uid", uid);
        }
        return buildCommand(4037, body);
    }

    public static CommandOut sendPkInfo(long[] uidList, int pkType, int pkTimeType) {
        Map<String, Object> body = new HashMap<>();
        // The uid array goes under pk_uids together with two int settings, for command 4026.
        body.put("pk_uids", uidList);
        body.put("pk_type", pkType);
        body.put("pk_time_type", pkTimeType);
        return buildCommand(4026, body);
    }

    public static CommandOut sendCommand6505() {
        // Header-only command 6505.
        return buildBareCommand(6505);
    }

    public static CommandOut sendCommand6506() {
        // Header-only command 6506.
        return buildBareCommand(6506);
    }

    public static CommandOut sendCommand4042() {
        // Header-only command 4042.
        return buildBareCommand(4042);
    }

    public static CommandOut sendCommand1025() {
        // Empty-map body with command 1025.
        return buildCommand(1025, new HashMap<>());
    }

    public static CommandOut sendSeat4033(long targetUid) {
        // Command 4033 sends a uid, not a seat, under target_uid.
        Map<String, Object> body = new HashMap<>();
        body.put("target_uid", targetUid);
        return buildCommand(4033, body);
    }

    public static CommandOut sendCommand4014() {
        // Empty-map body with command 4014.
        return buildCommand(4014, new HashMap<>());
    }

    public static CommandOut sendCommand4001() {
        // Empty-map body with command 4001.
        return buildCommand(4001, new HashMap<>());
    }

    public static CommandOut sendInviteSeat(long uid, int seat) {
        Map<String, Object> body = new HashMap<>();
        // Command 4031 sends the invited uid and the seat.
        body.put("invite_uid", uid);
        body.put("seat", seat);
        return buildCommand(4031, body);
    }

    public static CommandOut sendTargetRid(long targetUid, long toRid) {
        Map<String, Object> body = new HashMap<>();
        // The rid in this 1065 body is the caller's room argument; the header keeps the stored
        // room id.
        body.put("target_uid", targetUid);
        body.put("rid", toRid);
        return buildCommand(1065, body);
    }

    public static CommandOut sendCommand4050() {
        return buildCommand(4050, new HashMap<>());
    }

    public static CommandOut requestRoomPage(int toPage, int fromPage, boolean refreshType) {
        Map<String, Object> body = new HashMap<>();
        body.put("room_type", toPage);
        body.put("page", fromPage);
        body.put("is_follow", refreshType);
        return buildCommand(4045, body);
    }

    public static CommandOut sendRedPacket(int redPacketTimes, int redPacketType) {
        Map<String, Object> body = new HashMap<>();
        // Command 4024 sends the two red-packet settings.
        body.put("red_packet_times", redPacketTimes);
        body.put("red_packet_type", redPacketType);
        return buildCommand(4024, body);
    }

    public static CommandOut setVoiceRoomName(String name, int roomType) {
        Map<String, Object> body = new HashMap<>();
        // Command 4012 sends the name together with room_type.
        body.put("name", name);
        body.put("room_type", roomType);
        return buildCommand(4012, body);
    }

    public static CommandOut sendSeatWord(String nickname, String word, int seat, long rid) {
        // Command 1027, carrying nickname, word, seat and rid.
        Map<String, Object> body = new HashMap<>();
        body.put("nickname", nickname);
        body.put("word", word);
        body.put("seat", seat);
        body.put("rid", rid);
        return buildCommand(1027, body);
    }

    /**
     * 游戏房弹幕：与 sendSeatWord 同为 1027，带发送者 uid 和游戏类型
     */
    public static CommandOut createBarrageCmd(long uid, String word, long rid, int gameId) {
        Map<String, Object> body = new HashMap<>();
        body.put("uid", uid);
        body.put("word", word);
        body.put("rid", rid);
        body.put("game_id", gameId);
        return buildCommand(1027, body);
    }

    /**
     * 踢出用户，附带当前用户的uid
     */
    public static CommandOut kickUser(long kickUid, int kickType) {
        Map<String, Object> body = new HashMap<>();
        // The current user's uid is read at build time and sent beside the target and the kick
        // type.
        body.put("kick_uid", kickUid);
        body.put("uid", UserInfoProvider.getInstance().getUid());
        body.put("kick_type", kickType);
        return buildCommand(1004, body);
    }
}
