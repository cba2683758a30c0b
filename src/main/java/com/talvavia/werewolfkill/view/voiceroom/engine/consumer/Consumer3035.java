/*
 * Decodes a drawing trace snapshot off the main thread and publishes the resulting line info to
 * engine.drawLine.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import android.text.TextUtils;
import android.util.Base64;

import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.libsocket.proto.ProtoDraw;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3035_DrawTraceInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.view.voiceroom.widget.draw.trace.TraceTransformUtil;

public class Consumer3035 extends BaseConsumer<CMD_3035_DrawTraceInfo> {

    @Override
    public void onError(CmdInError errorInfo) {

    }

    @Override
    public void onConsume(final CMD_3035_DrawTraceInfo data) {
        // An empty or null snapInfo is skipped before any thread work is scheduled.
        if (TextUtils.isEmpty(data.snapInfo)) {
            return;
        }

        ThreadUtil.runOnIoThread(new Runnable() {
            @Override
            public void run() {

                // snapInfo is Base64 without padding or line wraps; the bytes are parsed as a
                // ProtoDraw.DTraceInfo message and converted by TraceTransformUtil.
                byte[] buffer = Base64.decode(data.snapInfo, Base64.NO_PADDING | Base64.NO_WRAP);
                try {
                    engine.drawLine.setValue(TraceTransformUtil.decodeLineInfo(ProtoDraw.DTraceInfo.parseFrom(buffer)));
                } catch (Exception e) {
                    LogUtil.d("draw error parse snap info, {}", e);
                }
            }
        });
    }
}
