/*
 * Registry that turns a command name plus its JSON arguments into a fresh command object. The
 * static block builds one throwaway instance of each command type only to read its name and class.
 * Later, convert looks up the class by that name and has Gson fill a new instance from the JSON.
 */
package org.cocos2dx.javascript.jsb.core;

import java.util.HashMap;

import org.cocos2dx.javascript.jsb.commandin.appversion.GetAppInfoCommandIn;
import org.cocos2dx.javascript.jsb.commandin.cocos.CocosDestroyCommandIn;
import org.cocos2dx.javascript.jsb.commandin.cocos.CocosHangupCommandIn;
import org.cocos2dx.javascript.jsb.commandin.gift.GiftPanelCommandIn;
import org.cocos2dx.javascript.jsb.commandin.jump.CocosJumpCommandIn;
import org.cocos2dx.javascript.jsb.commandin.room.RoomModeChangeCommandIn;
import org.cocos2dx.javascript.jsb.commandin.share.CocosShareCommandIn;
import org.cocos2dx.javascript.jsb.commandin.socket.SendSocketCommandIn;
import org.cocos2dx.javascript.jsb.commandin.tracker.TrackerCommandIn;
import org.cocos2dx.javascript.jsb.commandin.user.OpenUserProfileCommandIn;
import org.cocos2dx.javascript.jsb.commandin.vibrate.LongVibrateCommandIn;
import org.cocos2dx.javascript.jsb.commandin.vibrate.ShortVibrateCommandIn;
import org.cocos2dx.javascript.jsb.commandin.voice.ExitVoiceCommandIn;
import org.cocos2dx.javascript.jsb.commandin.voice.GetVoiceAndMicMuteCommandIn;
import org.cocos2dx.javascript.jsb.commandin.voice.JoinVoiceCommandIn;
import org.cocos2dx.javascript.jsb.commandin.voice.SetMicMuteCommandIn;
import org.cocos2dx.javascript.jsb.commandin.voice.SetVoiceMuteCommandIn;
import org.cocos2dx.javascript.util.CocosGsonUtil;
import org.json.JSONObject;

public class CmdMap {
    /**
     * Keyed by the exact getCommandName() value; if two commands report the same name, only the
     * class registered last is kept.
     */
    private static HashMap<String, Class<? extends BaseCommandIn>> cmdMap = new HashMap<>();

    static {
        //基础功能
        register(new GetAppInfoCommandIn());
        register(new SendSocketCommandIn());
        register(new CocosDestroyCommandIn());
        register(new ShortVibrateCommandIn());
        register(new LongVibrateCommandIn());
        register(new OpenUserProfileCommandIn());
        register(new GiftPanelCommandIn());
        register(new CocosHangupCommandIn());
        register(new CocosJumpCommandIn());
        register(new CocosShareCommandIn());

        //语音房
        register(new JoinVoiceCommandIn());
        register(new ExitVoiceCommandIn());
        register(new SetMicMuteCommandIn());
        register(new SetVoiceMuteCommandIn());
        register(new GetVoiceAndMicMuteCommandIn());

        //统计
        register(new TrackerCommandIn());
        //房间模式
        register(new RoomModeChangeCommandIn());
    }

    /**
     * The unchecked cast to T fails only at the caller's assignment, as a ClassCastException, when
     * the caller expects the wrong type. A null jsonObject becomes a null string, for which Gson
     * returns null, so the result is null rather than an empty command. Gson parse errors are also
     * logged and turned into null by CocosGsonUtil.
     */
    public static <T extends BaseCommandIn> T convert(String commandName, JSONObject jsonObject) {
        Class clazz = cmdMap.get(commandName);
        if (commandName != null) {
            String json = jsonObject != null ? jsonObject.toString() : null;
            return (T) CocosGsonUtil.fromJsonStr(json, clazz);
        }
        return null;
    }

    public static void register(BaseCommandIn command) {
        cmdMap.put(command.getCommandName(), command.getClass());
    }
}
