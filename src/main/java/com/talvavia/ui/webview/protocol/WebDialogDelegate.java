package com.talvavia.ui.webview.protocol;

/**
 * WebDialog 实现的接口代理
 */
public interface WebDialogDelegate {

}
