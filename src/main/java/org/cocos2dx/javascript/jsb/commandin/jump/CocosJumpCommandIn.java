/*
 * Handles the cocosJump command by opening url through JumpHelper from the most recent activity,
 * with the Cocos flag set. Nothing opens if that activity fails checkActivityValid.
 */
package org.cocos2dx.javascript.jsb.commandin.jump;

import android.app.Activity;

import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.webprotocol.helper.JumpHelper;

import org.cocos2dx.javascript.jsb.core.BaseCommandIn;

public class CocosJumpCommandIn extends BaseCommandIn {
	public String url;

	@Override
	public void onCommand() {
		Activity activity = ActivityHelper.getLatestActivity();
		if (!checkActivityValid(activity)) {
			return;
		}

		JumpHelper.openUrlWithCocosFlag(activity, url, true);
	}

	@Override
	public String getCommandName() {
		return "cocosJump";
	}
}
