/*
 * Generic interface that declares no methods, so T is unused here.
 */
package com.talvavia.ui.webview;

public interface SingleCallback<T> {
}
