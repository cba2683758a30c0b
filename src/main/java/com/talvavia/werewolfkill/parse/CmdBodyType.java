/*
 * Runtime-visible type annotation that declares a message body's shape and element class; by
 * default the body is a single Object of class Object.
 */
package com.talvavia.werewolfkill.parse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标示消息 Body 类型
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CmdBodyType {
    BodyType value() default BodyType.Object;

    /**
     * 消息 BODY 对应的 class 类型
     */
    Class<?> type() default Object.class;
}
