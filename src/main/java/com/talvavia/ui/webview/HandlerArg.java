/*
 * Empty class with no fields, constructors or methods declared.
 */
package com.talvavia.ui.webview;

public class HandlerArg {
}
