/*
 * Voice-room implementation of the song helper: song, state, picked list and lyric flag come
 * straight from the VoiceRoomEngine singleton; play mode, song requests, seeking and moving go out
 * as socket commands; volume and stop go to the TRTC voice instance; lyric and play/pause act on
 * views of the room activity. It keeps its own progress fraction, fed by an observer on the
 * engine's progress that the constructor registers and that removeProgressObserver detaches.
 */
package com.talvavia.werewolfkill.view.voiceroom.music;

import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.common.trtc.TrtcInstVoice;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3016_Progress;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PickSongBean;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSong;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.gameroom.dialog.playerData.VoicePlayerDialog;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseLiveData1;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

import java.util.List;

public class KTVHelperVoiceRoomImpl implements IKTVHelper {
    private final VoiceRoomActivity activity;

    //播放进度
    private final BaseLiveData1<Float> progress = new BaseLiveData1<>(0F);

    //进度条更新
    private final BaseObserver1<CMD_3016_Progress> progressObserver = new BaseObserver1<CMD_3016_Progress>() {

        @Override
        public void onValueChanged(CMD_3016_Progress cmd) {
            if (cmd == null) {
                return;
            }
            // Updates are skipped unless process has exactly 4 entries and a positive total, which
            // also avoids dividing by zero.
            if (cmd.process == null || cmd.process.length != 4) {
                return;
            }
            int total = cmd.process[0];
            int cur = cmd.process[1];
            if (total <= 0) {
                return;
            }
            // The float cast keeps integer division from truncating to 0: a process starting 200,
            // 50 gives 50 / 200.0 = 0.25.
            progress.setValue(cur / (float) total);
        }
    };

    public KTVHelperVoiceRoomImpl(VoiceRoomActivity activity) {
        this.activity = activity;
        // Subscribes at once, so the fraction tracks the engine from construction until
        // removeProgressObserver.
        this.registerProgressObserver();
    }

    @Override
    public BaseLiveData1<RoomSong> getCurrentSong() {
        // Returns the engine's shared live value itself, so every helper and observer sees the
        // same object.
        return VoiceRoomEngine.instance().roomSong;
    }

    @Override
    public BaseLiveData1<MusicState> getMusicState() {
        return VoiceRoomEngine.instance().musicState;
    }

    @Override
    public void sendPlayMode(int mode_type, int last_mode) {
        // Built by the same CmdGenerator call as moveSong; an error in the reply is shown as a
        // toast and nothing else is done with it.
        CommandOut command = CmdGenerator.sendSongOrderTypeTwo(mode_type, last_mode);
        SocketInstance.getInstance().sendRequest(command, "REQUEST_TAG_VOICE", new CmdListener<AbsCmdInBody>() {

            @Override
            public boolean onCommand(CommandIn cmd, AbsCmdInBody body, CmdInError errCmd) {
                if (errCmd != null) {
                    ToastUtil.show2(errCmd.errStr);
                }
                return false;
            }
        });
    }

    @Override
    public void nextSong() {
        VoiceRoomEngine.instance().playNextSong();
    }

    // 显示玩家资料弹窗
    @Override
    public void showPlayerDialog(long pid) {
        new VoicePlayerDialog(activity, pid).show();
    }

    // 播放进度
    @Override
    public BaseLiveData1<Float> getProgress() {
        return progress;
    }

    //点歌
    @Override
    public void pickSong(RoomSong song) {
        // pickSong and addSongToQueue both hand the song to the engine's playMusic, so here the
        // two behave the same.
        VoiceRoomEngine.instance().playMusic(song);
    }

    //切歌
    @Override
    public void addSongToQueue(RoomSong song) {
        VoiceRoomEngine.instance().playMusic(song);
    }

    //请求下一首
    @Override
    public void sendSongRequest(int song_id, int send_type) {
        // The command is built from song_id; an error reply is toasted and returns false, success
        // shows a tip string and returns true.
        CommandOut command = CmdGenerator.sendSongTypeOne(song_id);
        SocketInstance.getInstance().sendRequest(command, "REQUEST_TAG_VOICE", new CmdListener<AbsCmdInBody>() {

            @Override
            public boolean onCommand(CommandIn cmd, AbsCmdInBody body, CmdInError errCmd) {
                if (errCmd != null) {
                    ToastUtil.show2(errCmd.errStr);
                    return false;
                } else {
                    ToastUtil.showById(R.string.debug_next_music_success_tip);
                    return true;
                }
            }
        });
    }

    //当前进度时间
    @Override
    public int getPlayTime() {
        // Reads the second process entry, which progressObserver treats as the current position; 0
        // when the engine has no progress yet.
        CMD_3016_Progress progress = VoiceRoomEngine.instance().progress.getValue();
        if (progress != null && progress.process != null) {
            return progress.process[1];
        }
        return 0;
    }

    @Override
    public boolean isLooping() {
        // Reports the engine's isMusicOpen.
        return VoiceRoomEngine.instance().isMusicOpen();
    }

    //拖动ui
    @Override
    public void seekTo(int order_id, int offset_time) {
        // An error reply is toasted; a successful one needs no handling here.
        CommandOut command = CmdGenerator.sendSongOrderTypeFour(order_id, offset_time);
        SocketInstance.getInstance().sendRequest(command, "REQUEST_TAG_VOICE", new CmdListener<AbsCmdInBody>() {

            @Override
            public boolean onCommand(CommandIn cmd, AbsCmdInBody body, CmdInError errCmd) {
                if (errCmd != null) {
                    ToastUtil.show2(errCmd.errStr);
                }
                return false;
            }
        });
    }

    @Override
    public BaseLiveData1<Boolean> getLyricEnabled() {
        // The engine's speakerEnabled value serves as the lyric flag that KTVDialog flips.
        return VoiceRoomEngine.instance().speakerEnabled;
    }

    @Override
    public void showLyric() {
        // Acts on the lyric widget in the room activity's center layout.
        activity.binding.layoutVoiceRoomCenter.lyricWidget.show();
    }

    @Override
    public void hideLyric() {
        activity.binding.layoutVoiceRoomCenter.lyricWidget.hide();
    }

    //房主
    @Override
    public boolean isMusicOn() {
        // Host check; KTVDialog shows full controls when this is true.
        return VoiceRoomEngine.instance().isHost();
    }

    //是否上麦
    @Override
    public boolean isMusicPlaying() {
        // On-seat check; KTVDialog shows the progress bar and lyric toggle when this is true.
        return VoiceRoomEngine.instance().isSelfOnSeat();
    }

    // 歌曲列表
    @Override
    public BaseLiveData1<List<PickSongBean>> getPickList() {
        return VoiceRoomEngine.instance().pickedSongs;
    }

    //暂停
    @Override
    public void togglePlayPause() {
        // Simulates a tap on the room player's play/pause button so the dialog reuses that
        // button's click handling.
        activity.binding.layoutVoiceRoomCenter.musicPlayerView.binding.imgPlayPause.callOnClick();
    }

    //注册进度条
    public void registerProgressObserver() {
        VoiceRoomEngine.instance().progress.addObserver(progressObserver);
    }

    //移除进度条
    @Override
    public void removeProgressObserver() {
        // Undoes registerProgressObserver; afterwards progress keeps its last value.
        VoiceRoomEngine.instance().progress.removeObserver(progressObserver);
    }


    //移动
    @Override
    public void moveSong(int s, int e) {
        CommandOut command = CmdGenerator.sendSongOrderTypeTwo(s, e);
        // Sent with sendCommand and no reply listener, unlike sendPlayMode.
        SocketInstance.getInstance().sendCommand(command);
    }

    @Override
    public float getVolume() {
        // Reads the TRTC instance's bgmVolume field, which KTVDialog uses as the slider's start
        // value.
        return TrtcInstVoice.getInstance().bgmVolume;
    }

    @Override
    public void setVolume(float v) {
        TrtcInstVoice.getInstance().setBgmVolume(v);
    }

    //取消
    @Override
    public void stopSong(RoomSong info) {
        // Pauses the TRTC background music.
        TrtcInstVoice.getInstance().pauseBgm();
    }

    @Override
    public void collect(int songId) {
        // Reuses the shared request, so success posts CollectSongEvent and failure shows a toast.
        IKTVHelper.sendCollectRequest(this, songId);
    }


    @Override
    public BaseActivity getActivity() {
        return activity;
    }
}
