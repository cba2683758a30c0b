package com.talvavia.werewolfkill;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标示服务器下发的命令数据类（CMD_*）
 * 只作标记，分发走 CmdInBodyClzMap
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface CmdRespAnnotation {
}
