/*
 * Mutable record of one drawn stroke: its segments plus line width, color, brush type, drawer
 * width and sequence number, in the form TraceTransformUtil encodes and decodes.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.draw.trace;

import java.util.ArrayList;
import java.util.List;

public class LineInfo {
    public List<Line> lines = new ArrayList<>();
    public int lineWidth;//线条宽度
    /**
     * Packed ARGB int; only the RGB part survives encoding.
     */
    public int color;//颜色
    public String type = "";//画笔类型值
    public int drawerWidth;
    public int seq;//序列号

    @Override
    public String toString() {
        return "LineInfo{" +
                "lines=" + lines +
                ", lineWidth=" + lineWidth +
                ", color=" + color +
                ", type='" + type + '\'' +
                ", drawerWidth=" + drawerWidth +
                ", seq=" + seq +
                '}';
    }
}
