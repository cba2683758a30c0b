package com.talvavia.werewolfkill;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标示游戏状态处理类（GameStateHandler*）
 * 只作标记，分发走 GameStateHandlerMap
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface GameHandlerAnnotation {
}
