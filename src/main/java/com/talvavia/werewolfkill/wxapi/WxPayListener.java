/*
 * Callback reporting whether a WeChat payment request succeeded or failed.
 */
package com.talvavia.werewolfkill.wxapi;

public interface WxPayListener {
    void onResult(boolean isSuccess);
}
