/*
 * A single lyric line: its text and the millisecond window from startTime to endTime in which
 * LrcView treats it as current; LrcUtil fills all three fields.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.lyric;

public class LrcBean {
    private long startTime, endTime;
    private String text;

    public long getEndTime() {
        return endTime;
    }

    public String getText() {
        return text;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
