/*
 * Command that opens the user profile screen for uid, starting it from the most recently tracked
 * activity.
 */
package org.cocos2dx.javascript.jsb.commandin.user;

import android.app.Activity;

import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

import org.cocos2dx.javascript.jsb.core.BaseCommandIn;

public class OpenUserProfileCommandIn extends BaseCommandIn {

    public long uid;
    public String scene;

    @Override
    public void onCommand() {
        Activity latestActivity = ActivityHelper.getLatestActivity();
        // With no usable activity the command returns quietly: no screen opens and success is
        // never reported, so the caller gets no reply.
        if (latestActivity == null || latestActivity.isFinishing() || latestActivity.isDestroyed()) {
            return;
        }
        UserProfileActivity.start(latestActivity, uid);
    }

    @Override
    public String getCommandName() {
        return "openUserProfile";
    }
}
