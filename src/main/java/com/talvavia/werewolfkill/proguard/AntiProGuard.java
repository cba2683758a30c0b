package com.talvavia.werewolfkill.proguard;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标示不参与混淆的类（json 解析的数据类等），字段名要与服务器保持一致
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface AntiProGuard {
}
