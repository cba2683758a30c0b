/*
 * Maps numeric room and game mode codes to display titles and category labels, and routes a
 * room-entry request to the matching launcher. A static list holds the built-in codes. ofCode and
 * labelOf check the 2100–2299 party range first, then that list, then the modes from the two
 * config providers. If nothing matches, ofCode falls back to a custom type and labelOf to an
 * unknown label. enterRoom uses ofCode to decide whether the code in the builder's fromPage is
 * known. When the code is unknown, it asks the server with a 1067 search request and dispatches on
 * the service type in the reply.
 */
package com.talvavia.werewolfkill.view.main.social.bean;

import android.content.Context;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.TorviNoConfig;
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig;
import com.talvavia.werewolfkill.provider.BTConfigProvider;
import com.talvavia.werewolfkill.provider.PartyWolfConfigProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1067_HomeSearchRoom;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomLauncher;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomStrategy;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间类型
 */
public class RoomType {

    /**
     * 基础模式
     */
    public static final int BASIC = 1;
    /**
     * 卡牌模式
     */
    public static final int PLAIN = 2;
    /**
     * 治安官模式
     */
    public static final int PEACE = 3;
    /**
     * 警长模式
     */
    public static final int SHERIFF = 4;
    /**
     * 快速模式
     */
    public static final int FAST = 5;
    /**
     * 白词模式
     */
    public static final int EMPTY = 6;
    /**
     * tts模式
     */
    public static final int TTS = 7;
    /**
     * 卡牌对狼模式
     */
    public static final int PAIR_8 = 8;
    /**
     * 21点
     */
    public static final int POKER = 21;
    /**
     * 派对狼人杀
     */
    public static final int PARTY_WOLF_KILL = 2050;
    /**
     * 派对狼人杀创房
     */
    public static final int PARTY_WOLF_KILL_CREATE = 2051;

    /**
     * 上帝
     */
    public static final int GOD = 9;
    /**
     * 定制
     */
    public static final int CUSTOM = -1;


    public int code;
    public String title;

    /**
     * Shared lookup table, filled once by the static block below. ofCode and labelOf search it in
     * insertion order, so the first entry with a matching code wins.
     */
    private static List<RoomType> allTypes = new ArrayList<>();

    static {
        // Titles are resolved once, at class initialization. Both party wolf codes, 2050 and 2051,
        // get the same title. CUSTOM (-1) is included, so looking up -1 finds it in this list.
        allTypes.add(new RoomType(BASIC, ResUtil.getString(R.string.string_create_room_type_all)));
        allTypes.add(new RoomType(PLAIN, ResUtil.getString(R.string.string_create_room_type_card)));
        allTypes.add(new RoomType(PEACE, ResUtil.getString(R.string.string_create_room_type_peace)));
        allTypes.add(new RoomType(SHERIFF, ResUtil.getString(R.string.string_create_room_type_sheriff)));
        allTypes.add(new RoomType(FAST, ResUtil.getString(R.string.string_create_room_type_fast)));
        allTypes.add(new RoomType(EMPTY, ResUtil.getString(R.string.string_create_room_type_empty_word)));
        allTypes.add(new RoomType(TTS, ResUtil.getString(R.string.string_create_room_type_tts)));
        allTypes.add(new RoomType(PAIR_8, ResUtil.getString(R.string.string_create_room_type_pair_8)));
        allTypes.add(new RoomType(GOD, ResUtil.getString(R.string.string_create_room_type_god)));
        allTypes.add(new RoomType(POKER, ResUtil.getString(R.string.string_create_room_type_poker)));
        allTypes.add(new RoomType(PARTY_WOLF_KILL, ResUtil.getString(R.string.txt_party_wolf_kill)));
        allTypes.add(new RoomType(PARTY_WOLF_KILL_CREATE, ResUtil.getString(R.string.txt_party_wolf_kill)));
        allTypes.add(new RoomType(CUSTOM, ResUtil.getString(R.string.string_custom_desc)));
    }

    /**
     * Package-private, so code outside this package gets instances only through ofCode.
     */
    RoomType(int code, String title) {
        this.code = code;
        this.title = title;
    }

    /**
     * Resolution order: a party-range code gets a new generic party-game type; otherwise the
     * static list is searched; then the TorviNo config mode; then the party wolf config mode. Both
     * config matches are titled with the same formatted string around the mode name. ofCode never
     * returns null. For an unmatched code, the result's code is CUSTOM rather than the input, and
     * isValidType depends on that.
     */
    public static RoomType ofCode(int code) {
        if (isSpecialRange(code)) {
            return new RoomType(code, ResUtil.getString(R.string.txt_party_game));
        }

        RoomType type = CollectionUtil.findFirst(allTypes, new Filter<RoomType>() {
            @Override
            public boolean accept(RoomType data) {
                return data.code == code;
            }
        });

        TorviNoConfig config = BTConfigProvider.getInstance().getValue();
        TorviNoConfig.Mode mode = null;
        if (config != null) {
            mode = config.getMode(code);
        }
        // The config is read even when the static list matched. Its mode only supplies a title
        // when no built-in type was found.
        if (type == null && config != null && mode != null) {
            type = new RoomType(code, ResUtil.getFormattedString(R.string.string_create_room_type_blood, mode.name));
        }

        PartyWolfConfig partyWolfConfig = PartyWolfConfigProvider.getInstance().getValue();
        PartyWolfConfig.Mode partyWolfMode = partyWolfConfig != null ? partyWolfConfig.getMode(code) : null;
        // The party wolf config is consulted only if both the built-in list and the TorviNo config
        // missed. So a code present in both configs takes its name from TorviNo.
        if (type == null && partyWolfMode != null) {
            type = new RoomType(code, ResUtil.getFormattedString(R.string.string_create_room_type_blood, partyWolfMode.name));
        }


        if (type == null) {
            // Example: code 500, held by neither config, yields code -1 with the custom title, not
            // a type with code 500.
            return new RoomType(CUSTOM, ResUtil.getString(R.string.string_custom_desc));
        }
        return type;
    }

    /**
     * Thin wrapper over GameRoomLauncher.launchActivity using the Create strategy. The quick-match
     * flag is always passed as false here, unlike matchRoom.
     */
    public static void createRoom(Context context, GameType gameType, String vipField, DataCallback<String> callback) {
        GameRoomLauncher.launchActivity(context, gameType, GameRoomStrategy.Create, false, vipField, callback);
    }

    /**
     * Same launcher call as createRoom, but with the Match strategy and the caller's quick-match
     * flag.
     */
    public static void matchRoom(Context context, GameType gameType, boolean isQuickMatch, String vipFields, DataCallback<String> callback) {
        GameRoomLauncher.launchActivity(context, gameType, GameRoomStrategy.Match, isQuickMatch, vipFields, callback);
    }


    /**
     * Only 2050 and 2051 count. Codes in the 2100–2299 party range do not.
     */
    public static boolean isPartyWolfType(int code) {
        return code == PARTY_WOLF_KILL || code == PARTY_WOLF_KILL_CREATE;
    }

    /**
     * Half-open range: 2100 is inside and 2300 is not. ofCode and labelOf test it before the
     * static list, so these codes never reach the config lookups.
     */
    public static boolean isSpecialRange(int code) {
        return code >= 2100 && code < 2300;
    }

    /**
     * Both bounds are exclusive, so this is true for 1000001 through 9999999.
     */
    public static boolean isInSevenDigitRange(long number) {
        return number > 1000000L && number < 10000000L;
    }

    /**
     * 炸弹猫房间使用长房间号：超过七位（10000000 及以上）的房间号。
     */
    public static boolean isLongRoomId(long rid) {
        return rid >= 10000000L;
    }

    /**
     * Returns a mode category label rather than the type's title. Built-in codes give the
     * twenty-one label for POKER, the party wolf label for 2050 and 2051, and the werewolf label
     * for every other entry. Unlike ofCode, the party wolf config is checked before the TorviNo
     * config here. A code found only in the party wolf config gets the werewolf label. A code
     * found only in the TorviNo config returns the mode's raw name, without the formatting ofCode
     * applies.
     */
    public static String labelOf(int code) {
        if (isSpecialRange(code)) {
            return ResUtil.getString(R.string.string_party_game_mode);
        }
        RoomType type = CollectionUtil.findFirst(allTypes, new Filter<RoomType>() {
            @Override
            public boolean accept(RoomType data) {
                return data.code == code;
            }
        });

        // -1 is skipped here even though it is in the list. It continues to the config lookups and
        // ends at the unknown label unless a config holds a mode for -1.
        if (type != null && type.code != CUSTOM) {
            if (type.code == POKER) {
                return ResUtil.getString(R.string.string_twenty_one_mode);
            }
            if (isPartyWolfType(type.code)) {
                return ResUtil.getString(R.string.string_party_wolf_mode);
            }
            return ResUtil.getString(R.string.string_werewolf_mode);
        }

        PartyWolfConfig partyWolfConfig = PartyWolfConfigProvider.getInstance().getValue();
        PartyWolfConfig.Mode partyWolfMode = partyWolfConfig != null ? partyWolfConfig.getMode(code) : null;
        if (type == null && partyWolfMode != null) {
            return ResUtil.getString(R.string.string_werewolf_mode);
        }

        TorviNoConfig config = BTConfigProvider.getInstance().getValue();
        TorviNoConfig.Mode mode = null;
        if (config != null) {
            mode = config.getMode(code);
        }
        if (type == null && mode != null) {
            return mode.name;
        }


        return ResUtil.getString(R.string.string_unknown_mode);
    }

    /**
     * True for built-in codes other than -1, for party-range codes, and for codes found in either
     * config. It relies on ofCode reporting a miss as CUSTOM, so -1 itself counts as invalid.
     */
    public static boolean isValidType(int code) {
        RoomType type = ofCode(code);
        return type.code != CUSTOM;
    }

    /**
     * fromPage is treated as the room's mode code here. The checks run in order: the room id, then
     * unknown codes go to a server search, then POKER goes to the voice room, then party-range
     * codes try a join before launching. Every other known code enters without a password.
     */
    public static void enterRoom(EnterRoomBuilder builder) {
        if (builder.getRoomId() <= 0) {
            ToastUtil.showById(R.string.string_home_room_not_exist);
            return;
        }

        // searchAndEnter repeats the room id check and takes the room type from the server reply
        // instead of this code.
        if (!isValidType(builder.getFromPage())) {
            RoomType.searchAndEnter(builder);

            return;
        }

        if (isLegacyMode(builder.getFromPage())) {
            VoiceRoomLauncher.joinVoiceRoom(builder);
            return;
        }

        if (isSpecialRange(builder.getFromPage())) {// 派对房类型为大于等于2100，小于2300
            // The launch is left to the success callback when tryJoinRoom returns true. When it
            // returns false, the room is launched directly below.
            boolean isTryingJoin = GameRoomLauncher.tryJoinRoom(builder.getContext(), builder.getRoomId(), builder.getFromPage(), "", builder.getSource(),
                    builder.getSourceUid(), new DataCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            GameRoomLauncher.launchBombCatRoomWithType(builder.getContext(), builder.getRoomId(), builder.getSource(), builder.getSourceUid(), builder.getFromPage());
                        }
                    });

            if (!isTryingJoin) {
                GameRoomLauncher.launchBombCatRoomWithType(builder.getContext(), builder.getRoomId(), builder.getSource(), builder.getSourceUid(), builder.getFromPage());
            }
        } else {
            GameRoomLauncher.enterRoomWithoutPassword(builder.getContext(), builder.getRoomId(), builder.getSource(), builder.getSourceType());
        }
    }

    /**
     * Sends command 1067 with the room id and routes on the reply's service_type. Types 1, 2, 3
     * and 6 enter a game room without a password. Type 4 joins a voice room. Type 5 goes through
     * try-join and launch using the server's roomType. Any other type shows a toast.
     */
    public static void searchAndEnter(final EnterRoomBuilder builder) {
        if (builder.getRoomId() <= 0) {
            ToastUtil.showById(R.string.string_home_room_not_exist);
            return;
        }

        CommandOut cmd = CmdGenerator.sendRid1067(builder.getRoomId());
        //search RoomSeriveType then join.
        SocketInstance.getInstance().sendRequest(cmd, null, new CmdListener<CMD_1067_HomeSearchRoom>() {
            @Override
            public boolean onCommand(CommandIn cmdIn, CMD_1067_HomeSearchRoom data, CmdInError error) {
                // Errors and empty replies show a toast and return false. Every reply that reaches
                // the switch returns true, including the default case.
                if (error != null) {
                    ToastUtil.show2(error.errStr);
                    return false;
                }

                if (data == null) {
                    ToastUtil.showById(R.string.string_game_fail);
                    return false;
                }

                switch (data.service_type) {
                    case 1:
                    case 2:
                    case 3:
                    case 6:
                        GameRoomLauncher.enterRoomWithoutPassword(builder.getContext(), builder.getRoomId(), builder.getSource(), builder.getSourceType());
                        break;
                    case 4:
                        // This new builder carries only the context, room id and source. The
                        // original's sourceUid, sourceType and extra are not passed on.
                        VoiceRoomLauncher.joinVoiceRoom(EnterRoomBuilder.create(builder.getContext()).withRoomId(builder.getRoomId()).withSource(builder.getSource()));
                        break;
                    case 5:
                        boolean isTryingJoin = GameRoomLauncher.tryJoinRoom(builder.getContext(), builder.getRoomId(), data.roomType, "", builder.getSource(),
                                builder.getSourceUid(), new DataCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // When the builder has extra data, launchBombCat uses that
                                        // extra instead of the server's room type.
                                        if (!builder.hasExtra()) {
                                            GameRoomLauncher.launchBombCatRoomWithType(builder.getContext(), builder.getRoomId(), builder.getSource(), builder.getSourceUid(), data.roomType);
                                        } else {
                                            GameRoomLauncher.launchBombCat(builder.getContext(), builder.getRoomId(), builder.getSource(), builder.getSourceUid(), builder.getExtra());
                                        }
                                    }
                                });

                        // Mirrors the callback branch for when no join attempt was started, so
                        // both paths choose between room type and extra the same way.
                        if (!isTryingJoin) {
                            if (!builder.hasExtra()) {
                                GameRoomLauncher.launchBombCatRoomWithType(builder.getContext(), builder.getRoomId(), builder.getSource(), builder.getSourceUid(), data.roomType);
                            } else {
                                GameRoomLauncher.launchBombCat(builder.getContext(), builder.getRoomId(), builder.getSource(), builder.getSourceUid(), builder.getExtra());
                            }
                        }
                        break;
                    default:
                        ToastUtil.showById(R.string.string_actor_not_exist);
                        break;
                }

                return true;
            }
        });
    }

    /**
     * Only POKER (21) counts. enterRoom sends such codes to the voice room launcher.
     */
    public static boolean isLegacyMode(int modeType) {
        return modeType == POKER;
    }

    /**
     * 1-9 基础模式
     */
    public static boolean isBasicType(int modeType) {
        // Both bounds are inclusive and cover PAIR_8 and GOD. POKER (21) and the party codes fall
        // outside.
        return modeType >= BASIC && modeType <= GOD;
    }

}
