/*
 * A plain mutable segment from (startX, startY) to (endX, endY). TraceTransformUtil treats the
 * coordinates as pixels and converts them to dp for transfer and back again.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.draw.trace;

public class Line {
    public float startX;
    public float startY;
    public float endX;
    public float endY;

    @Override
    public String toString() {
        return "Line{" +
                "startX=" + startX +
                ", startY=" + startY +
                ", endX=" + endX +
                ", endY=" + endY +
                '}';
    }
}
