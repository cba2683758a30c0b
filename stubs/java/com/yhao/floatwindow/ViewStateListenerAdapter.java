/*
 * Stand-in for FloatWindow's ViewStateListenerAdapter (com.yhao.floatwindow, not served by any
 * registry): told where the floating view is while it is dragged or slides to a screen edge.
 */
package com.yhao.floatwindow;

public class ViewStateListenerAdapter {
    /** x and y are the window's new offsets from the screen's top left corner, in pixels. */
    public void onPositionUpdate(int x, int y) {
    }
}
