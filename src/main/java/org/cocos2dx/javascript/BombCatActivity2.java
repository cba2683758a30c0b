package org.cocos2dx.javascript;

/**
 * 炸弹猫小游戏入口的第二个注册项：与BombCatActivity相同的游戏页面，
 * 以另一个Activity名称启动。
 */
public class BombCatActivity2 extends BombCatActivity {
}
