/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxJavascriptJavaBridge: runs JavaScript in the game's
 * script engine (a native method in the engine).
 */
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {

    /** Returns 1 when the script ran; there is no script engine here, so nothing runs: 0. */
    public static int evalString(String value) {
        return 0;
    }
}
