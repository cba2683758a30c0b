/*
 * Builds the voice-face panel: one clickable FaceView per VoiceFace value, each added to
 * layoutFace with a 4 dp start margin, after which the panel root is hidden. All faces share one
 * rule: a tap is refused with a toast while any face in the container is still playing, so only
 * one sound runs at a time. When the socket is connected, the tapped face is marked playing and
 * its sound id is sent as a request, and completion or an error clears the flag.
 */
package com.talvavia.werewolfkill.view.voiceroom.uahandler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceFace;
import com.talvavia.werewolfkill.view.voiceroom.widget.FaceView;

public class UAHandlerSound extends BaseUAHandler {
    public UAHandlerSound(VoiceRoomActivity activity) {
        super(activity);
    }

    @Override
    public void bind() {
        addFaceViews();
    }

    private void addFaceViews() {
        for (VoiceFace voiceFace : VoiceFace.values()) {
            final FaceView faceView = new FaceView(activity);
            faceView.showVoiceFace(voiceFace);
            faceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scans every child and casts it to FaceView, so the container must hold only
                    // FaceViews.
                    int childCount = activity.binding.layoutVoiceFace.layoutFace.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        FaceView frontFaceView = (FaceView) activity.binding.layoutVoiceFace.layoutFace.getChildAt(i);
                        if (frontFaceView.isPlaying()) {
                            ToastUtil.showById(R.string.face_frequent);
                            return;
                        }
                    }
                    // With no connection the tap does nothing and gives no feedback.
                    if (SocketInstance.getInstance().isConnected()) {
                        // Set before sending, so another tap on any face during the request hits
                        // the playing check above.
                        faceView.setPlaying(true);
                        CommandOut commandOut = CmdGenerator.sendSoundId(voiceFace.id);
                        SocketInstance.getInstance().sendRequest(commandOut, null, new CmdListener<AbsCmdInBody>() {
                            @Override
                            public void onDone() {
                                // Clears the flag when the request finishes; the error path below
                                // clears it as well.
                                faceView.setPlaying(false);
                            }

                            @Override
                            public boolean onCommand(CommandIn in, AbsCmdInBody absCmdInBody, CmdInError err) {
                                if (err != null) {
                                    ToastUtil.show2(err.errStr);
                                    faceView.setPlaying(false);
                                }
                                return false;
                            }
                        });
                    }
                }
            });
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(DimenUtil.dp2px(4.0F));
            faceView.setLayoutParams(params);
            activity.binding.layoutVoiceFace.layoutFace.addView(faceView);
        }
        // Hides the whole panel once every face is added; the faces stay in the container while it
        // is hidden.
        activity.binding.layoutVoiceFace.getRoot().setVisibility(View.GONE);
    }
}
