/*
 * Answers the getAppInfo command by collecting app and session details into the result, then
 * reporting success. It adds the version name, a release or debug environment flag, and the
 * current uid and sid. It also adds the top safe-area inset of the newest activity and the launch
 * options filled in by BombCatRoomManager.
 */
package org.cocos2dx.javascript.jsb.commandin.appversion;

import android.app.Activity;

import com.talvavia.lib.baseutil.PkgUtil;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.BombCatRoomManager;
import org.cocos2dx.javascript.jsb.core.BaseCommandIn;

public class GetAppInfoCommandIn extends BaseCommandIn {
	@Override
	public void onCommand() {
		addResult("version", PkgUtil.getVersionName(WKApplication.context));
		addResult("env", GlobalConfig.isRelease() ? "release" : "debug");

		long uid = UserInfoProvider.getInstance().getUid();
		String sid = SidProvider.getInstance().getValue();
		addResult("uid", uid);
		addResult("sid", sid);

		// The safe_area entry is added only when an activity exists, and its bottom inset is
		// always reported as 0.
		Activity activity = ActivityHelper.getLatestActivity();
		if (activity != null) {
			Map<String, Object> info = new HashMap<>();
			int top = DeviceUtil.getTopInset(activity.getWindow().getDecorView());
			int bottom = 0;
			info.put("top", top);
			info.put("bottom", bottom);
			addResult("safe_area", info);
		}

		HashMap<String, Object> liaunchParams = new HashMap<>();
		BombCatRoomManager.getInstance().addLaunchParams(liaunchParams);
		addResult("launchOptions", liaunchParams);

		// Called last so that every result key above is set before success is reported.
		success();
	}

	@Override
	public String getCommandName() {
		return "getAppInfo";
	}
}
