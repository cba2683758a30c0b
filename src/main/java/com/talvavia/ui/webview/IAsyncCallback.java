package com.talvavia.ui.webview;

/**
 * 异步回调
 */
public interface IAsyncCallback<T, R> {
}
