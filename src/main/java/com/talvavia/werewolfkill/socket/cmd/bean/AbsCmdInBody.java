/*
 * Base type for command payloads; every subclass inherits the header fields timestamp and rid.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

/**
 * 服务器数据包中的数据
 * 包含两部分: body和cmd头
 * 这个类就是解析包中的cmd头部之后得到的结果
 */
@AntiProGuard
public class AbsCmdInBody {
    public long timestamp;
    public long rid;
}
