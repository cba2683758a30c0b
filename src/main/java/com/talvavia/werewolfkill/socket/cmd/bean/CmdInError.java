/*
 * Holds an error code and message from the server; toString joins both into one line.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

/**
 * 服务器返回的cmd错误信息
 */

@AntiProGuard
public class CmdInError {

    public int errCode;
    public String errStr;

    @Override
    public String toString() {
        return "errCode=" + errCode + ", errStr='" + errStr;
    }
}
