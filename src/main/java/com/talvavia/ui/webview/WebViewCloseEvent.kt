/*
 * Marker event with no data; posting it closes any attached FullWebDialog.
 */
package com.talvavia.ui.webview

class WebViewCloseEvent
