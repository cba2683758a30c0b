/*
 * Command that triggers a long vibration through VibrateUtil.vibrateLong when longVibrate arrives;
 * it reports no result back.
 */
package org.cocos2dx.javascript.jsb.commandin.vibrate;

import com.talvavia.werewolfkill.util.VibrateUtil;

import org.cocos2dx.javascript.jsb.core.BaseCommandIn;

public class LongVibrateCommandIn extends BaseCommandIn {
    @Override
    public void onCommand() {
        VibrateUtil.vibrateLong();
    }

    @Override
    public String getCommandName() {
        return "longVibrate";
    }
}
