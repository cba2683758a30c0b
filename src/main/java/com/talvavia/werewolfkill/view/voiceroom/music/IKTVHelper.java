/*
 * Contract between the song panel and a room: it exposes live values (current song, playback
 * state, progress, picked list, lyric flag) that a UI reads and observes, plus actions that play,
 * skip, seek, reorder, collect and adjust volume. KTVDialog renders from these values and forwards
 * its button taps to the action methods. A shared static helper sends the collect request so
 * implementations can reuse it.
 */
package com.talvavia.werewolfkill.view.voiceroom.music;

import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PickSongBean;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSong;
import com.talvavia.werewolfkill.view.voiceroom.music.collect.CollectSongEvent;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseLiveData1;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public interface IKTVHelper {

    /// 获取当前歌曲信息
    BaseLiveData1<RoomSong> getCurrentSong();
    /// 获取播放状态
    BaseLiveData1<MusicState> getMusicState();
    /// 播放进度
    BaseLiveData1<Float> getProgress();
    /// 推歌
    void pickSong(RoomSong song);

    /// 播放指定的歌
    void addSongToQueue(RoomSong song);
    
    /// 切歌
    void nextSong();
    /// 获取歌曲播放时间
    int getPlayTime();
    /// 请求切歌
    void sendSongRequest(int song_id, int send_type);
    /// 是否在循环
    boolean isLooping();
    /// 暂停或者播放
    void togglePlayPause();
    /// 播放列表更新
    void sendPlayMode(int mode, int value);
    /// 是否房主
    boolean isMusicOn();
    /// 是否上麦
    boolean isMusicPlaying();
    /// 当前已经推的歌
    BaseLiveData1<List<PickSongBean>> getPickList();
    /// 拖动进度条
    void seekTo(int order_id, int offset_time);
    /// 歌词开启关闭
    BaseLiveData1<Boolean> getLyricEnabled();
    /// 显示歌词
    void showLyric();
    /// 隐藏歌词
    void hideLyric();
    /// 显示玩家资料弹窗
    void showPlayerDialog(long pid);
    /// 移动歌曲的位置
    void moveSong(int s, int e);
    /// 音量
    float getVolume();
    /// 设置音量
    void setVolume(float v);
    /// 取消播放歌曲
    void stopSong(RoomSong info);
    /// 收藏
    void collect(int songId);

    /**
     * Host activity; KTVDialog uses it as the dialog's context and as the fragment host for its
     * pages, so it must be non-null when the dialog is built.
     */
    BaseActivity getActivity();

    /**
     * Detaches the implementation's own progress subscription; in the voice-room implementation it
     * undoes the registration made in its constructor.
     */
    void removeProgressObserver();

    static void sendCollectRequest(IKTVHelper helper, int id) {
        ApiHelper.request(WKNetWorkApi.getSocialService().collectSong(id, 0), new BaseAutoObserver<BaseResponse<Void>>(new DisposableBundle()) {

            @Override
            public void onSuccess(BaseResponse<Void> t) {
                // Success is broadcast on the default EventBus rather than returned, so any
                // subscriber to CollectSongEvent can refresh its collected list.
                EventBus.getDefault().post(new CollectSongEvent());
            }

            @Override
            public void onFailure(NetworkThrowable e) {
                // A failure only shows the network error's message; no event is posted.
                ToastUtil.show2(e.getMessage());
            }
        });
    }

}
