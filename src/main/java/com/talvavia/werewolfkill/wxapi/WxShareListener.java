/*
 * Callback type that mini-program shares store to signal a completed share.
 */
package com.talvavia.werewolfkill.wxapi;

/**
 * 微信分享回调
 */
public interface WxShareListener {

    void onComplete();
}
