/*
 * Forwards a socket request from the JS side and returns the server's reply as the command result.
 * onCommand reads rid from the header object in body and reads the request parameters from body's
 * nested body string. It then builds a CommandOut with commandId and sends it under a bomb cat
 * request tag. On reply it adds the parsed header and body and calls success.
 */
package org.cocos2dx.javascript.jsb.commandin.socket;

import com.alibaba.fastjson.JSON;
import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

import java.util.HashMap;
import java.util.Iterator;

import org.cocos2dx.javascript.jsb.core.BaseCommandIn;
import org.json.JSONException;
import org.json.JSONObject;

public class SendSocketCommandIn extends BaseCommandIn {
	public int commandId;
	/**
	 * JSON text with an optional header object holding rid, and a body key whose value is itself
	 * JSON text.
	 */
	public String body;

	@Override
	public void onCommand() {
		HashMap<String, Object> jsonParam = new HashMap<>();
		long rid = 0;
		try {
			if (StringUtil.isNotEmpty(body)) {
				JSONObject jsonObject = new JSONObject(body);
				JSONObject header = jsonObject.optJSONObject("header");
				if (header != null) {
					rid = header.optLong("rid");
				}
				String param = jsonObject.optString("body");
				jsonParam = transformMap(new JSONObject(param));
			}
		} catch (JSONException e) {
			// On a parse error the request is still sent, using whatever rid was already read and
			// an empty parameter map if the body was not converted.
			e.printStackTrace();
		}

		CommandOut out = CmdGenerator.buildCommandWithBody(commandId, rid, jsonParam);
		SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_BOMB_CAT", new CmdListener<AbsCmdInBody>() {
			@Override
			public boolean onCommand(CommandIn command, AbsCmdInBody body, CmdInError error) {
				String json = GsonUtil.toJson(command.header);
				addResult("header", JSON.parse(json));
				addResult("body", JSON.parse(command.body));
				success();
				return true;
			}

			@Override
			public void onDone() {
				CmdListenerRegistry.register(this);
			}
		});
	}

	/**
	 * Copies each top-level key of object into a map without converting nested values; a null
	 * object gives an empty map.
	 */
	private HashMap<String, Object> transformMap(JSONObject object) {
		HashMap<String, Object> map = new HashMap<>();
		if (object != null) {
			Iterator<String> it = object.keys();
			while (it.hasNext()) {
				String key = it.next();
				map.put(key, object.opt(key));
			}
		}
		return map;
	}

	@Override
	public String getCommandName() {
		return "sendSocketMessage";
	}
}
