/*
 * Handles setRoomMode by passing the room id, a fixed name and cover, and a group flag to
 * BombCatRoomManager.
 */
package org.cocos2dx.javascript.jsb.commandin.room;

import org.cocos2dx.javascript.BombCatRoomManager;
import org.cocos2dx.javascript.jsb.core.BaseCommandIn;

public class RoomModeChangeCommandIn extends BaseCommandIn {
	public long rid;
	public int  roomMode;

	@Override
	public void onCommand() {
		// Only mode 1 counts as being in a group; for example, roomMode 2 gives false.
		boolean isInGroup = (roomMode == 1);
		String name = "拆弹猫";
		String cover = "https://cdn.example/client_bombcat_share.png";
		BombCatRoomManager.getInstance().setData(rid, name, cover, isInGroup);
	}

	@Override
	public String getCommandName() {
		return "setRoomMode";
	}
}
