/*
 * Shows a share dialog for a bomb cat room on the latest activity. That activity must be valid and
 * an AppCompatActivity, or nothing happens. A RoomInfo is built from rid with a fixed name and
 * cover, owner 0 and room type 1. The dialog's callback shares the web page through WX_SNS.
 */
package org.cocos2dx.javascript.jsb.commandin.share;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.werewolfkill.bean.RoomInfo;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.share.CommonShareData;
import com.talvavia.werewolfkill.common.share.ShareDialog;
import com.talvavia.werewolfkill.wxapi.WX_SNS;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.cocos2dx.javascript.jsb.core.BaseCommandIn;

public class CocosShareCommandIn extends BaseCommandIn {
	public int    rid;
	public String webUrl;
	public String title;
	public String description;
	public Object extra;
	public int    gameType;

	@Override
	public void onCommand() {
		Activity activity = ActivityHelper.getLatestActivity();
		if (!checkActivityValid(activity)) {
			return;
		}

		if (activity instanceof AppCompatActivity) {
			RoomInfo roomInfo = new RoomInfo();
			roomInfo.rid = rid;
			roomInfo.cover = "https://cdn.example/client_bombcat_share.png";
			roomInfo.name = "拆弹猫";
			roomInfo.owner = 0;
			roomInfo.room_type = 1;
			roomInfo.follower_num = 0;
			// extra is stored as its JSON text, not as the object itself.
			roomInfo.extra = GsonUtil.toJson(extra);

			CommonShareData commonShareData = new CommonShareData(roomInfo);
			ShareDialog     shareDialog     = new ShareDialog((AppCompatActivity) activity, commonShareData, new Function0<Unit>() {
				@Override
				public Unit invoke() {
					// This runs only when the dialog invokes its callback, and it shares the
					// title, webUrl and description fields with the fixed cover image.
					WX_SNS.getInstance().shareWebpage("https://cdn.example/client_bombcat_share.png", title, webUrl, description);
					return null;
				}
			});
			shareDialog.show();
		}
	}

	@Override
	public String getCommandName() {
		return "cocosShare";
	}
}
