/*
 * Command that triggers a short tick vibration through VibrateUtil.vibrateTick when shortVibrate
 * arrives; it reports no result back.
 */
package org.cocos2dx.javascript.jsb.commandin.vibrate;

import com.talvavia.werewolfkill.util.VibrateUtil;

import org.cocos2dx.javascript.jsb.core.BaseCommandIn;

public class ShortVibrateCommandIn extends BaseCommandIn {
    @Override
    public void onCommand() {
        VibrateUtil.vibrateTick();
    }

    @Override
    public String getCommandName() {
        return "shortVibrate";
    }
}
