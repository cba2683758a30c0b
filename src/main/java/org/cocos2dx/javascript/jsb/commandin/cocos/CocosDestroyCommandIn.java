/*
 * Handles the destroy command by calling destroy on the shared BombCatRoomManager instance, with
 * no other work.
 */
package org.cocos2dx.javascript.jsb.commandin.cocos;

import org.cocos2dx.javascript.BombCatRoomManager;
import org.cocos2dx.javascript.jsb.core.BaseCommandIn;

public class CocosDestroyCommandIn extends BaseCommandIn {
	@Override
	public void onCommand() {
		BombCatRoomManager.getInstance().destroy();
	}

	@Override
	public String getCommandName() {
		return "destroy";
	}
}
