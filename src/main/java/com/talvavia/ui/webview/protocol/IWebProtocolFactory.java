/*
 * Supplies extra protocols; dispatchers register each under its getName(), ignoring keys.
 */
package com.talvavia.ui.webview.protocol;

import java.util.Map;

/**
 * protocol工厂
 */
public interface IWebProtocolFactory {

    Map<String, AbsWebProtocol> getProtocols();
}
