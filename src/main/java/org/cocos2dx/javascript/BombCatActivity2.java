/*
 * Closes itself in onCreate right after the super call, so it never shows anything.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

/**
 * 炸弹猫小游戏入口的第二个注册项：CocosLauncherTask 在游戏页面(BombCatActivity)之后启动它。
 * 它不承载游戏页面，创建后即关闭，游戏页面留在最上层，挂断时随之关闭的只有这一个页面。
 */
public class BombCatActivity2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
