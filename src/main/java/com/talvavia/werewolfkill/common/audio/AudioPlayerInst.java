/*
 * Plays game voice cues and background music from URLs built from the configured base URL and
 * per-cue resource names. A pool of MediaPlayer objects moves between activePlayers and
 * idlePlayers: playFile takes one from the idle list or creates it, and completion or stopAll
 * returns it to the idle list. Scene cues such as night, day and results call stopAll first and
 * then record an AudioState, while role and vote cues play on top of whatever is already sounding.
 * A player starts only once it is prepared and only while playEnabled is set. During init the
 * single instance requests audio focus and listens for the noisy broadcast.
 */
package com.talvavia.werewolfkill.common.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.view.settings.GeneralSettingActivity;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 游戏语音播放器
 */
public class AudioPlayerInst {
    /**
     * False by default, so until enablePlayback runs, prepared players stay silent in
     * activePlayers instead of starting.
     */
    private boolean playEnabled = false;
    private String baseUrl;
    private AppConfig.VoiceConfigBean voiceConfig;

    public static AudioPlayerInst getInstance() {
        return instance;
    }

    /**
     * Holds players that are loading or sounding; looping players stay here until stopAll, because
     * they never complete.
     */
    private LinkedList<MediaPlayer> activePlayers = new LinkedList<>();
    private LinkedList<MediaPlayer> idlePlayers = new LinkedList<>();

    private MediaPlayer obtainPlayer() {
        // Reuses the head of the idle list. Completion pushes players to the head and stopAll
        // appends them to the tail, so the most recently completed player is reused first.
        MediaPlayer player = idlePlayers.pollFirst();
        if (player == null) {
            player = createPlayer();
        }
        return player;
    }

    /**
     * Created when the class loads. Instance field initialisers, including the focus listener and
     * noisy receiver below, run before the constructor body, so init can rely on them.
     */
    private static AudioPlayerInst instance = new AudioPlayerInst();

    // 当前音频状态
    private AudioState audioState = AudioState.Idle;

    private AudioPlayerInst() {
        // Without a config, init does not run here, and baseUrl and voiceConfig stay unset until a
        // caller invokes init.
        AppConfig globalConfig = ConfigProvider.getInstance().getValue();
        if (globalConfig != null) {
            init(globalConfig.base_url, globalConfig.voice_config);
        }
    }

    /**
     * Each call replaces the base URL and cue names, resets the state, requests focus and
     * registers the noisy receiver again.
     */
    public void init(String baseUrl, AppConfig.VoiceConfigBean voiceConfig) {
        this.baseUrl = baseUrl;
        this.voiceConfig = voiceConfig;

        // 初始状态和等待开局状态
        setAudioState(AudioState.Idle);

        requestAudioFocus();

        registerBecomeNoisyReceiver();
    }

    private void setAudioState(AudioState state) {
        audioState = state;
        LogUtil.w("audio", "changeState, audioState= " + audioState.name());
    }

    public void enablePlayback() {
        playEnabled = true;
    }

    public void disablePlayback() {
        playEnabled = false;
    }

    private String resolvePath(String resource) {
        // Plain concatenation with no separator added: base "voice/" and resource "start.mp3" give
        // "voice/start.mp3".
        return baseUrl + resource;
    }

    // 音频焦点控制
    private void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) WKApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // API 26 and up makes a transient gain request that accepts delayed focus; older versions
        // request a full gain on the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setOnAudioFocusChangeListener(focusChangeListener).setAcceptsDelayedFocusGain(true).build();
            focusRequest.acceptsDelayedFocusGain();
            audioManager.requestAudioFocus(focusRequest);
        } else {
            audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Loss and gain set full volume; transient loss mutes and ducking lowers playback. No case pauses or stops playback.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    LogUtil.w("AudioPlayer", "失去音频焦点很长一段时间，正常情况下必须停止所有的audio播放，清理资源。但这里考虑到实现复杂度，暂不清理资源");
                    // Only active players are restored here; idle ones keep whatever volume an
                    // earlier transient loss or duck gave them.
                    for (MediaPlayer p : activePlayers) {
                        p.setVolume(1.0f, 1.0f);
                    }
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    LogUtil.w("AudioPlayer", "暂时失去音频焦点，但是很快就会重新获得，在此状态应该暂停所有音频播放，但是不能清除资源");
                    for (MediaPlayer p : activePlayers) {
                        p.setVolume(0f, 0f);
                    }
                    for (MediaPlayer p : idlePlayers) {
                        p.setVolume(0f, 0f);
                    }
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    LogUtil.w("AudioPlayer", "暂时失去音频焦点，但是允许持续播放音频(以很小的声音)，不需要完全停止播放");
                    for (MediaPlayer p : activePlayers) {
                        p.setVolume(0.2f, 0.2f);
                    }
                    for (MediaPlayer p : idlePlayers) {
                        p.setVolume(0.2f, 0.2f);
                    }
                    break;

                case AudioManager.AUDIOFOCUS_GAIN:
                    LogUtil.w("AudioPlayer", "获得音频焦点");
                    for (MediaPlayer p : activePlayers) {
                        p.setVolume(1.0f, 1.0f);
                    }
                    for (MediaPlayer p : idlePlayers) {
                        p.setVolume(1.0f, 1.0f);
                    }
                    break;
            }
        }
    };

    // 拔出耳机时只记录日志
    private BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                LogUtil.w("AudioPlayer", "拔掉耳机");
            }
        }
    };

    private void registerBecomeNoisyReceiver() {
        WKApplication wkApplication = WKApplication.getInstance();

        IntentFilter becomeNoisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        wkApplication.registerReceiver(noisyReceiver, becomeNoisyFilter);
    }

    // 创建播放器，播放完毕后放回空闲列表
    private MediaPlayer createPlayer() {
        // A new player always starts at full volume, whatever focus change came before it was
        // created.
        MediaPlayer player = new MediaPlayer();
        player.setVolume(1.0f, 1.0f);
        player.setLooping(false);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // With playback disabled, the prepared player stays in activePlayers without
                // starting, so the state does not return to Idle until stopAll.
                if (!playEnabled) {
                    return;
                }
                mp.start();
            }
        });

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Moving the finished player back keeps it reusable. The state falls to Idle only
                // once no other player, such as a looping background track, is still active.
                activePlayers.remove(mp);
                idlePlayers.push(mp);
                if (CollectionUtil.isEmpty(activePlayers)) {
                    setAudioState(AudioState.Idle);
                }
            }
        });

        return player;
    }

    // 不循环播放。callback结束后回到idle状态
    private void playOnce(String filePath) {
        playFile(filePath, false);
    }

    // 如果是循环播放，那么不会产生回调。回到idle状态不是靠callback
    // 但是不循环会有callback，上一个音效播放完毕后，就会马上重置回idle状态
    private void playFile(String filePath, boolean loop) {
        MediaPlayer player = obtainPlayer();
        // 重置位idle状态
        player.reset();
        player.setLooping(loop);
        try {
            player.setDataSource(filePath);
            player.prepareAsync();
            // The player is tracked only after prepareAsync is issued, so a player whose source
            // fails is never added.
            activePlayers.push(player);
        } catch (IOException e) {
            LogUtil.e(e);
            // A released player is in neither list and is not reused.
            player.release();
        }
    }

    // 已就位，请准备
    public void playPleaseReady() {
        // The guard stops repeat calls while this cue is current. Once the clip completes the
        // state is Idle again, so a later call plays it anew.
        if (audioState == AudioState.PleaseReady) {
            return;
        }

        stopAll();
        playOnce(resolvePath(voiceConfig.seat_full_ready));

        setAudioState(AudioState.PleaseReady);
    }


    // 游戏即将开始
    public void playGameStartSoon() {
        stopAll();
        playOnce(resolvePath(voiceConfig.game_start_soon));

        setAudioState(AudioState.GameStartSoon);
    }

    // 查验身份
    public void playSeeIdentity() {
        stopAll();
        playOnce(resolvePath(voiceConfig.see_identity));

        setAudioState(AudioState.SeeIdentity);
    }

    // 狼人播放背景音乐，并播放天黑请闭眼
    public void playWerewolfBgm() {
        stopAll();

        // The looping track and the one-shot cue play at once on two players. When the cue
        // completes, the loop keeps activePlayers non-empty, so the state stays WereWolfBgm.
        if (GeneralSettingActivity.isBgMusicEnabled()) {
            String filePath = resolvePath(voiceConfig.werewolf_bgm);
            playFile(filePath, true);
        }
        playFile(resolvePath(voiceConfig.dark_close_eyes), false);

        setAudioState(AudioState.WereWolfBgm);
    }

    // 用于渲染通知或者重联时使用。这时不需要播放天黑请闭眼这段语音
    public void playWerewolfBgmAgain() {
        stopAll();

        if (GeneralSettingActivity.isBgMusicEnabled()) {
            String filePath = resolvePath(voiceConfig.werewolf_bgm);
            playFile(filePath, true);
        }

        setAudioState(AudioState.WereWolfBgm);
    }

    // 只播放狼人背景音乐，不播放天黑请闭眼
    public void resumeWerewolfBgm() {
        stopAll();

        if (GeneralSettingActivity.isBgMusicEnabled()) {
            String filePath = resolvePath(voiceConfig.werewolf_bgm);
            playFile(filePath, true);
        }

        setAudioState(AudioState.WereWolfBgm);
    }

    // 天黑请闭眼
    public void playDarkCloseEyes() {
        // Unlike playWerewolfBgm, this sets no state, so the state stays Idle after stopAll.
        stopAll();
        String filePath = resolvePath(voiceConfig.dark_close_eyes);
        playFile(filePath, false);
    }

    // 平安夜
    public void playSilentNight() {
        stopAll();
        playOnce(resolvePath(voiceConfig.silent_night));
    }

    // 女巫睁眼
    public void playWitchOpenEye() {
        // This cue and the others through playPlayerKilled skip stopAll, so they overlap any cue
        // or music already playing and leave the state unchanged.
        String filePath = resolvePath(voiceConfig.witch_open_eye);
        playOnce(filePath);
    }

    // 女巫使用解药救人
    public void playWitchSavePlayer() {
        playOnce(resolvePath(voiceConfig.witch_save_player));
    }

    // 女巫使用毒药毒人
    public void playWitchKillPlayer() {
        playOnce(resolvePath(voiceConfig.witch_kill_player));
    }

    // 预言家查验玩家身份为好人
    public void playSeerGoodIdentityCue() {
        playOnce(resolvePath(voiceConfig.seer_find_good_identity));
    }

    // 预言家查验玩家身份为狼人
    public void playSeerWerewolfCue() {
        playOnce(resolvePath(voiceConfig.seer_find_werewolf));
    }

    // 预言家查验玩家身份为好人
    public void playSeerFindGood() {
        playOnce(resolvePath(voiceConfig.seer_find_good_identity));
    }

    // 预言家查验玩家身份为狼人
    public void playSeerFindWerewolf() {
        playOnce(resolvePath(voiceConfig.seer_find_werewolf));
    }

    // 猎人发动技能
    public void playHunterKill() {
        playOnce(resolvePath(voiceConfig.hunter_kill));
    }

    // 投票开始
    public void playVoteStart() {
        playOnce(resolvePath(voiceConfig.vote_start));
    }

    // 请选择发言方向
    public void playSpeechSwitchTips() {
        playOnce(resolvePath(voiceConfig.speech_switch_tips));
    }

    // 玩家被杀
    public void playPlayerKilled() {
        playOnce(resolvePath(voiceConfig.player_killed));
    }

    // 播放 boom 语音
    public void playBoom() {
        stopAll();
        playOnce(resolvePath(voiceConfig.boom));
    }

    // 警长登场
    public void playPoliceBegin() {
        stopAll();

        playOnce(resolvePath(voiceConfig.police_begin));
    }

    // 天亮了
    public void playNightToDaytime() {
        stopAll();
        playOnce(resolvePath(voiceConfig.night_to_daytime));
    }

    // 狼人胜利
    public void playWerewolfVictory() {
        stopAll();

        playOnce(resolvePath(voiceConfig.werewolf_victory));
    }

    // 狼人失败
    public void playWerewolfDefeat() {
        stopAll();

        playOnce(resolvePath(voiceConfig.werewolf_defeat));
    }

    // 好人胜利
    public void playGoodPeopleVictory() {
        stopAll();

        playOnce(resolvePath(voiceConfig.good_people_victory));
    }

    // 好人失败
    public void playGoodPeopleDefeat() {
        stopAll();

        playOnce(resolvePath(voiceConfig.good_people_defeat));
    }

    // 释放全部播放器
    public void releaseIdlePlayers() {
        // stopAll first moves active players to the idle list, so every pooled player is released
        // and later playback creates fresh ones.
        stopAll();

        for (MediaPlayer player : idlePlayers) {
            player.release();
        }
        idlePlayers.clear();
    }

    // 停止全部音频
    public void stopAll() {
        // 停止时不一定会走completion
        Iterator<MediaPlayer> iterator = activePlayers.iterator();
        while (iterator.hasNext()) {
            MediaPlayer next = iterator.next();
            // Each active player is reset and appended to the idle list by hand, the same move
            // completion would make, and then the state is forced to Idle.
            next.reset();
            iterator.remove();
            idlePlayers.offer(next);
        }
        setAudioState(AudioState.Idle);
    }

}
