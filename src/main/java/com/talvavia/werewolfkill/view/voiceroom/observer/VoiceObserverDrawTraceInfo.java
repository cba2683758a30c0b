/*
 * Forwards each drawn line segment to the center draw state view, but only while a draw game
 * exists and is in the drawing state.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;
import com.talvavia.werewolfkill.view.voiceroom.widget.draw.trace.LineInfo;

public class VoiceObserverDrawTraceInfo extends BaseObserver1<LineInfo> {

    public VoiceRoomActivity activity;

    public VoiceObserverDrawTraceInfo(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(LineInfo lineInfo) {
        if (lineInfo == null) return;
        // Segments that arrive with no game, or outside the drawing state, are dropped and never
        // replayed.
        if (VoiceRoomEngine.instance().drawInfo.getValue() == null) return;
        if (!VoiceRoomEngine.instance().drawInfo.getValue().isDrawing()) return;
        activity.binding.layoutVoiceRoomCenter.drawStateView.addLineInfo(lineInfo);
    }
}
