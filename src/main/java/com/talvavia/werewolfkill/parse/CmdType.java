/*
 * Runtime-visible type annotation that tags a message class with a required CmdTypeEnum category.
 */
package com.talvavia.werewolfkill.parse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标示消息类型
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CmdType {
    CmdTypeEnum value();
}
