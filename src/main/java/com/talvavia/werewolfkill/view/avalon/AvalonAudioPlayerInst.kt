/*
 * Plays Avalon narration and effect clips from fixed URLs through a pool of MediaPlayer instances.
 * Each play call takes an idle player or creates one, prepares it asynchronously and adds it to
 * the playing list. A prepared player starts only if auto start is enabled. Completion or
 * stopPlayback moves players back to the idle list for reuse. Most narration methods stop
 * everything first, the two effect clips play on top, and the audio state keeps the opening
 * narration from repeating.
 */
package com.talvavia.werewolfkill.view.avalon

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.network.utils.LogUtil
import com.talvavia.werewolfkill.common.audio.AudioState
import java.io.IOException
import java.util.LinkedList

/**
 * 阿瓦隆的音频播放管理类
 */
object AvalonAudioPlayerInst {

    /**
     * Checked when a player finishes preparing, not when play is requested; if false at that
     * moment, that clip is never started.
     */
    private var playWhenReady = false

    private val logTag:String = "AvalonAudioPlayer"

    /**
     * Players that have been handed to prepareAsync and have not yet completed or been stopped;
     * push places the newest at the front.
     */
    private val playingQueue = LinkedList<MediaPlayer>()

    /**
     * Reset or finished players kept for reuse; obtainPlayer takes from the front.
     */
    private val idlePlayers  = LinkedList<MediaPlayer>()

    private var audioState:AudioState = AudioState.Idle

    private fun obtainPlayer():MediaPlayer{
        return idlePlayers.pollFirst()?:createPlayer()
    }



    private fun onAudioFocusChange(focusChange:Int){
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                LogUtil.w(
                    logTag,
                    "获得音频焦点"
                )
                playingQueue.forEach{
                    it.setVolume(1.0f, 1.0f)
                }
                idlePlayers.forEach{
                    it.setVolume(1.0f, 1.0f)
                }
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                /**
                 * 失去音频焦点很长一段时间，正常情况下必须停止所有的audio播放，清理资源。
                 * 但这里考虑到实现复杂度，暂不清理资源
                 * */
                LogUtil.w(
                    logTag,
                    "失去音频焦点很长一段时间，正常情况下必须停止所有的audio播放，清理资源。但这里考虑到实现复杂度，暂不清理资源"
                )
                playingQueue.forEach{
                    it.setVolume(1.0f, 1.0f)
                }
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // 暂时失去音频焦点，但是很快就会重新获得，在此状态应该暂停所有音频播放，但是不能清除资源
                LogUtil.w(
                    logTag,
                    "暂时失去音频焦点，但是很快就会重新获得，在此状态应该暂停所有音频播放，但是不能清除资源"
                )
                playingQueue.forEach{
                    it.setVolume(1.0f, 1.0f)
                }
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // 暂时失去音频焦点，但是允许持续播放音频(以很小的声音)，不需要完全停止播放
                LogUtil.w(
                    logTag,
                    "暂时失去音频焦点，但是允许持续播放音频(以很小的声音)，不需要完全停止播放"
                )
                playingQueue.forEach{
                    it.setVolume(1.0f, 1.0f)
                }
                idlePlayers.forEach{
                    it.setVolume(1.0f, 1.0f)
                }
            }

            else -> {}
        }
    }

    private fun setAudioState(state:AudioState){
        this.audioState = state
        LogUtil.w("audio", "changeState, audioState= ${state.name}")
    }

    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        onAudioFocusChange(focusChange)
    }

    private val noisyReceiver: BroadcastReceiver = object :BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                /**
                 * 拔掉耳机了
                 * */
                LogUtil.w(logTag,
                    "拔掉耳机")
            }
        }
    }


    private fun playUrl(url: String){
        startPlayback(url,false)
    }

    /**
     * reset returns a reused player to the idle state so a new data source can be set. If
     * setDataSource throws IOException, the player is released and kept in neither list, so the
     * pool loses it.
     */
    private fun startPlayback(url: String, looping: Boolean) {
        val player = obtainPlayer()
        if(player!=null) {
            player.reset()
            player.isLooping = looping
            try {
                player.setDataSource(url);
                player.prepareAsync();
                // Queued right after prepareAsync, before preparation finishes, so stopPlayback
                // also resets clips that are still preparing.
                playingQueue.push(player)
            } catch (e: IOException) {
                LogUtil.e(e)
                player.release()
            }
        }
    }


    private fun createPlayer():MediaPlayer{
        val player = MediaPlayer()
        player.setVolume(1.0f, 1.0f)
        player.isLooping = false
        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
        player.setOnPreparedListener { mp ->
            onPrepared(
                mp
            )
        }
        player.setOnCompletionListener { mp -> onCompletion(mp) }
        return player
    }

    private fun onPrepared(mp:MediaPlayer){
        if (!playWhenReady) {
            return
        }
        mp.start()
    }

    /**
     * The state returns to Idle only when no other player remains in playingQueue. For example,
     * after playBlueSuccess sets GameOver, that clip completing resets the state to Idle, which
     * lets playNarrator01 play again.
     */
    private fun onCompletion(mp:MediaPlayer){
        playingQueue.remove(mp)
        idlePlayers.push(mp)
        if(CollectionUtil.isEmpty(playingQueue)){
            setAudioState(AudioState.Idle)
        }
    }

    fun playNarrator07() {
        stopPlayback()
        playUrl("https://cdn.example/avalon_voice_narrator_07.mp3")
    }

    fun playNarrator06() {
        stopPlayback()
        playUrl("https://cdn.example/avalon_voice_narrator_06.mp3")
    }

    fun playNarrator05() {
        stopPlayback()
        playUrl("https://cdn.example/avalon_voice_narrator_05.mp3")
    }

    fun playNarrator14() {
        stopPlayback()
        playUrl("https://cdn.example/avalon_voice_narrator_14.mp3")
    }

    fun playNarrator04() {
        stopPlayback()
        playUrl("https://cdn.example/avalon_voice_narrator_04.mp3")
    }





    fun stopPlayback(){
        // Iterator removal lets each player be moved while walking the list; each is reset and
        // appended to the end of idlePlayers.
        val iterator = playingQueue.iterator()
        while (iterator.hasNext()){
            val cur = iterator.next()
            cur.reset()
            iterator.remove()
            idlePlayers.offer(cur)
        }
        // Forces Idle, so callers that need GameOver or PleaseReady must set it after calling
        // this.
        setAudioState(AudioState.Idle)
    }

    /**
     * 组件的开关
     */
    fun disableAutoStart() {
        playWhenReady = false
    }

    /**
     * 组件的开关
     */
    fun enableAutoStart() {
        playWhenReady = true
    }

    /**
     * 蓝方胜利
     */
    fun playBlueSuccess() {
        stopPlayback()
        playUrl("https://cdn.example/avalon_voice_narrator_bluesuccess.mp3")
        // Set after stopPlayback and playUrl, because stopPlayback would otherwise overwrite it
        // with Idle.
        setAudioState(AudioState.GameOver)
    }

    fun playNarrator12() {
        stopPlayback()
        playUrl("https://cdn.example/avalon_voice_narrator_12.mp3")
        setAudioState(AudioState.GameOver)
    }

    fun playNarrator13() {
        stopPlayback()
        playUrl("https://cdn.example/avalon_voice_narrator_13.mp3")
    }

    fun playNarrator09() {
        stopPlayback()
        playUrl("https://cdn.example/avalon_voice_narrator_09.mp3")
    }

    fun playNarrator08() {
        stopPlayback()
        playUrl("https://cdn.example/avalon_voice_narrator_08.mp3")
    }

    /**
     * 白刀
     */
    fun playBaidao() {
        // No stopPlayback here, so this effect plays alongside any narration on a separate pooled
        // player.
        playUrl("https://cdn.example/avalon_voice_baidao.mp3")
    }

    /**
     * 刺忠
     */
    fun playCizhong() {
        playUrl("https://cdn.example/avalon_voice_cizhong.mp3")
    }

    fun playNarrator03() {
        stopPlayback()
        playUrl("https://cdn.example/avalon_voice_narrator_03.mp3")
    }

    fun playNarrator02() {
        stopPlayback()
        playUrl("https://cdn.example/avalon_voice_narrator_02.mp3")
    }

    fun playNarratorFailure() {
        stopPlayback()
        playUrl("https://cdn.example/avalon_voice_narrator_failure.mp3")
    }

    fun playNarratorSuccess() {
        stopPlayback()
        playUrl("https://cdn.example/avalon_voice_narrator_success.mp3")
    }

    fun playNarrator01() {
        // Skipped while the state is PleaseReady or GameOver. The state returns to Idle only
        // through stopPlayback or the last completion, so a second call during the same clip does
        // nothing.
        if(audioState != AudioState.PleaseReady && audioState!= AudioState.GameOver){
            stopPlayback()
            playUrl("https://cdn.example/avalon_voice_narrator_01.mp3")
            setAudioState(AudioState.PleaseReady)
        }
    }

    fun playSpeechSwitchTips() {
        stopPlayback()
        playUrl("https://cdn.example/bgm/speech_switch_tips.mp3")
    }



}
