/*
 * Holds one public flag for whether a red point is shown; it defaults to false.
 */
package com.talvavia.werewolfkill.event;

public class GloryRedPointEvent {
    /**
     * 显示红点
     */
    public boolean showRedPoint;
}
