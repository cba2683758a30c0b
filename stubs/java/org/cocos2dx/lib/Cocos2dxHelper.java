/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxHelper: services the engine asks of the hosting
 * activity.
 */
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    /** The activity hosting the game, set while it exists. */
    static Cocos2dxActivity sActivity;

    /** Keeps the screen on while the game's view is shown. */
    public static void setKeepScreenOn(boolean value) {
        if (sActivity != null) {
            sActivity.setKeepScreenOn(value);
        }
    }
}
