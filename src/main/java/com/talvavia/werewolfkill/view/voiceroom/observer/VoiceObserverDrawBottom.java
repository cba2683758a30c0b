/*
 * Decides which draw-and-guess panel is visible: the bottom drawing input panel or the center draw
 * state view. The engine's current drawInfo is read on every call, and the enabled flag only
 * matters while a round is in the drawing state. With no drawInfo, both panels are hidden.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import android.view.View;

import com.talvavia.werewolfkill.socket.cmd.bean.model.DrawInfo;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

public class VoiceObserverDrawBottom extends BaseObserver1<Boolean> {


    public VoiceRoomActivity activity;

    public VoiceObserverDrawBottom(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(Boolean enabled) {
        // The observed flag alone is not enough, because visibility also depends on whether a game
        // exists and whether it is in the drawing state.
        DrawInfo info = VoiceRoomEngine.instance().drawInfo.getValue();
        if (info == null) {
            //活动已结束
            activity.binding.voiceRoomBottom.layoutDraw.setVisibility(View.GONE);
            activity.binding.layoutVoiceRoomCenter.drawStateView.setVisibility(View.GONE);
            return;
        }
        // 根据游戏状态，隐藏/显示对应 view
        if (!info.isDrawing()) {
            //游戏结束，隐藏输入面板, 但是显示结果面板
            activity.binding.voiceRoomBottom.layoutDraw.setVisibility(View.GONE);
            // When the game is not drawing, the input panel is hidden and the state view is shown
            // and refreshed, whatever enabled holds.
            activity.binding.layoutVoiceRoomCenter.drawStateView.setVisibility(View.VISIBLE);
            activity.binding.layoutVoiceRoomCenter.drawStateView.refresh();
        } else if (enabled != null && enabled) {
            //使用中
            activity.binding.voiceRoomBottom.layoutDraw.setVisibility(View.VISIBLE);
            // While drawing with enabled true, only the input panel is visible.
            activity.binding.layoutVoiceRoomCenter.drawStateView.setVisibility(View.GONE);
        } else {
            //隐藏中
            activity.binding.voiceRoomBottom.layoutDraw.setVisibility(View.GONE);
            // While drawing with enabled false or null, the screen looks the same as in the
            // not-drawing case.
            activity.binding.layoutVoiceRoomCenter.drawStateView.setVisibility(View.VISIBLE);
            activity.binding.layoutVoiceRoomCenter.drawStateView.refresh();
        }
    }
}
