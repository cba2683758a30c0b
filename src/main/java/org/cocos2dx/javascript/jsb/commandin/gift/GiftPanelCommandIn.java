/*
 * Opens the gift-sending dialog for one target user inside the bomb cat activity. It needs a valid
 * BombCatActivity with an extra layout, then looks up the target's cached mini profile. From that
 * profile's trimmed nickname and avatar it builds a SendGiftDialog for the CocosRoom target. When
 * a gift is sent, the gift animation plays on the current bomb cat activity.
 */
package org.cocos2dx.javascript.jsb.commandin.gift;

import android.view.ViewGroup;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.manager.UserCacheManager;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.AbsSendGiftListener;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftDialog;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftSense;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.TargetType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.javascript.BombCatActivity;
import org.cocos2dx.javascript.jsb.core.BaseCommandIn;

public class GiftPanelCommandIn extends BaseCommandIn {

	public ArrayList<Long> uids = new ArrayList<>();
	public long targetUid;
	/**
	 * Room id passed to the dialog; it stays -1 when no value is assigned before onCommand.
	 */
	public long rid = -1;


	@Override
	public void onCommand() {
		final BombCatActivity activity = (BombCatActivity) ActivityHelper.getBombCatActivity();
		if (!checkActivityValid(activity)) {
			return;
		}

		ViewGroup extraLayout = activity.getExtraLayout();
		if (extraLayout != null) {
			// This local list holds only targetUid, so the lookup asks for exactly one user.
			List<Long> uids = new ArrayList<>();
			uids.add(targetUid);
			UserCacheManager.loadMiniUsersCachedByType(0, new HashMap<>(), new DisposableBundle(), uids, new UserCacheManager.OnRequestDoneListener() {
				@Override
				public void onLoaded(List<UserInfoMini> tmpFriends) {
					// If the lookup returns no users, no dialog is shown; a lookup that ends in
					// onFailed also shows nothing.
					if (CollectionUtil.isNotEmpty(tmpFriends)) {
						UserInfoMini userInfoMini = CollectionUtil.getAt(tmpFriends, 0);
						SendGiftDialog sendGiftDialog = new SendGiftDialog(
								activity,
								TargetType.CocosRoom,
								rid,
								targetUid,
								0,
								true,
								extraLayout,
								userInfoMini.nickname.trim(),
								userInfoMini.avatar,
								SendGiftSense.CocosRoom);


						sendGiftDialog.setSendGiftListener(new AbsSendGiftListener() {
							@Override
							public void onGiftSent(AppConfig.GiftListBean giftBean, List<Long> tmpFriends, String gift_group_id) {
								// The activity is fetched again because this callback runs later,
								// when the one captured earlier may no longer be valid.
								final BombCatActivity activity = (BombCatActivity) ActivityHelper.getBombCatActivity();
								if (!checkActivityValid(activity)) {
									return;
								}

								if (activity != null && activity.getAnimatorProfile() != null) {
									activity.getAnimatorProfile().showGiftByUserIds(activity, giftBean, tmpFriends, gift_group_id, activity.disposableBundle);
								}
							}
						});
						sendGiftDialog.show();
					}
				}

				@Override
				public void onFailed() {

				}
			});
		}
	}

	@Override
	public String getCommandName() {
		return "openGiftPanel";
	}
}
