/*
 * Handles the hangup command in two steps on the same BombCatRoomManager instance. It first passes
 * the room id, text, icon and group flag, then calls hangup.
 */
package org.cocos2dx.javascript.jsb.commandin.cocos;

import org.cocos2dx.javascript.BombCatRoomManager;
import org.cocos2dx.javascript.jsb.core.BaseCommandIn;

public class CocosHangupCommandIn extends BaseCommandIn {
	public long rid;
	public String text;
	public String icon;
	public boolean isInGroup;

	@Override
	public void onCommand() {
		BombCatRoomManager.getInstance().setData(rid, text, icon, isInGroup);
		BombCatRoomManager.getInstance().hangup();
	}

	@Override
	public String getCommandName() {
		return "hangup";
	}
}
