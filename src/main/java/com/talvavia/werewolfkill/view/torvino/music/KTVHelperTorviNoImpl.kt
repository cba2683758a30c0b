/*
 * Connects the room's music player view and lyric widget to the shared music state in the game
 * view model's music helper, and sends player commands over the socket. Getters return the
 * helper's live data directly. Playback and queue actions go to the helper, while song requests,
 * seeks and play mode are built by CmdGenerator and sent through SocketInstance. registerObservers
 * attaches four observers (pick list, music state, lyrics, progress) and removeProgressObserver
 * detaches them. The music state observer chooses what the player view and lyric widget show.
 */
package com.talvavia.werewolfkill.view.torvino.music

import android.view.View
import app.torvino.listener2.KtvCmdListener
import app.torvino.listener2.KtvEffectCmdListener
import app.torvino.listener2.KtvPlaybackCmdListener
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.cmd.bean.model.PickSongBean
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSong
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.core.out.CommandOut
import com.talvavia.werewolfkill.util.ColorUtil
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.dialog.BloodTWPlayerDialog
import com.talvavia.werewolfkill.view.torvino.vm.IBloodGameVM
import com.talvavia.werewolfkill.view.torvino.vm.MusicHelper
import com.talvavia.werewolfkill.view.voiceroom.music.IKTVHelper
import com.talvavia.werewolfkill.view.voiceroom.music.KTVDialog
import com.talvavia.werewolfkill.view.voiceroom.music.MusicProcess
import com.talvavia.werewolfkill.view.voiceroom.music.MusicState
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseLiveData1
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1
import com.talvavia.werewolfkill.view.voiceroom.widget.lyric.LrcBean

/**
 * Reads the activity's viewModel during construction, so the activity must already have its view
 * model when this helper is created.
 */
class KTVHelperTorviNoImpl(private val activity: TorviNoRoomActivity) :
    IKTVHelper {
    private val gameVM: IBloodGameVM = activity.viewModel
    /**
     * Taken once at construction from gameVM, so every later call here uses this same helper
     * instance.
     */
    private val musicHelper: MusicHelper = gameVM.musicHelper
    override fun getCurrentSong(): BaseLiveData1<RoomSong> {
        return musicHelper.currentSong
    }

    override fun getMusicState(): BaseLiveData1<MusicState> {
        return musicHelper.getMusicStateLiveData()
    }

    override fun showPlayerDialog(oid: Long) {
        BloodTWPlayerDialog(activity, oid).show()
    }

    /**
     * Answers with the game view model's host flag, and pickSong uses this result to decide
     * whether to call moveSong.
     */
    override fun isMusicOn(): Boolean {
        return gameVM.isHost
    }

    override fun isMusicPlaying(): Boolean {
        return gameVM.gameInfo.isGameStarted
    }

    /**
     * Returns the local live data that musicProgressObserver writes; it starts at 0f and holds
     * current divided by total.
     */
    override fun getProgress(): BaseLiveData1<Float> {
        return progressLiveData
    }


    /**
     * Reads index 1 of the process array, which the progress observer treats as the current
     * position, with no size check, so the array needs at least two entries.
     */
    override fun getPlayTime(): Int {
        return musicHelper.getProcessLiveData().getValue().process[1]
    }

    override fun getLyricEnabled(): BaseLiveData1<Boolean> {
        return musicHelper.musicEnabled
    }

    /**
     * The widget is shown first. The lyric download and binding are refreshed only when a current
     * song exists; otherwise the widget keeps whatever it last held.
     */
    override fun showLyric() {
        activity.binding.lyricWidget.show()
        val roomSong = musicHelper.currentSong.getValue()
        if (roomSong != null){
            musicHelper.lyricDownloader.updateLyric(roomSong)
            activity.binding.lyricWidget.bindSong(roomSong)
        }
    }


    override fun hideLyric() {
        activity.binding.lyricWidget.hide()
    }

    override fun getPickList(): BaseLiveData1<List<PickSongBean>> {
        // The helper's list is typed as a mutable list of PickSongBean (the pick list observer is
        // registered on it with that type); the unchecked cast hands callers a read-only list
        // type.
        @Suppress("UNCHECKED_CAST")
        return musicHelper.pickSongList as BaseLiveData1<List<PickSongBean>>
    }

    override fun moveSong(songId: Int, order_id: Int) {
    }

    override fun togglePlayPause() {
        activity.binding.musicPlayerView.binding.imgPlayPause.callOnClick()
    }

    /**
     * The song always goes to the helper's playMusic; moveSong follows only when isMusicOn returns
     * true.
     */
    override fun pickSong(roomSong: RoomSong) {
        musicHelper.playMusic(roomSong)
        if (isMusicOn()){
            moveSong(roomSong.song_id, roomSong.order_id)
        }
    }

    /**
     * Builds command 1058 with type 1 and both ids, tagged for the blood tower room;
     * KtvEffectCmdListener receives the reply.
     */
    override fun sendSongRequest(id1: Int, id2: Int) {
        val cmdOut = CmdGenerator.sendSongOrderType1058(1, id1, id2)
        SocketInstance.getInstance().sendRequest(cmdOut, "REQUEST_TAG_BLOOD_TOWER", KtvEffectCmdListener())
    }

    /**
     * Sends the position and duration as a process command; KtvCmdListener receives the reply.
     */
    override fun seekTo(process: Int, duration: Int) {
        val cmdOut = CmdGenerator.sendProcessTypeFour(process,duration)
        SocketInstance.getInstance().sendRequest(cmdOut, "REQUEST_TAG_BLOOD_TOWER", KtvCmdListener())
    }

    /**
     * Same command 1058 as sendSongRequest but with type 2; KtvPlaybackCmdListener receives the
     * reply.
     */
    override fun sendPlayMode(id1: Int, id2: Int) {
        val cmdOut = CmdGenerator.sendSongOrderType1058(2, id1, id2)
        SocketInstance.getInstance().sendRequest(cmdOut, "REQUEST_TAG_BLOOD_TOWER", KtvPlaybackCmdListener())
    }

    override fun stopSong(song: RoomSong) {
        musicHelper.replaySong(song)
    }

    override fun setVolume(volume: Float) {
        musicHelper.setVolume(volume)
    }

    override fun getVolume(): Float {
        return musicHelper.getVolume()
    }

    override fun nextSong() {
        musicHelper.playNextSong()
    }

    /**
     * Reads isOpen from the current music state value.
     */
    override fun isLooping(): Boolean {
        return musicHelper.getMusicStateLiveData().getValue().isOpen
    }

    override fun addSongToQueue(skin: RoomSong) {
        musicHelper.playMusic(skin)
    }

    override fun collect(songId: Int) {
        // Delegates to the shared IKTVHelper.sendCollectRequest, passing this helper as the
        // context.
        IKTVHelper.sendCollectRequest(this, songId)
    }

    override fun getActivity(): TorviNoRoomActivity {
        return activity
    }

    //--------------------------------进度相关-----------------------------------
    private val progressLiveData: BaseLiveData1<Float> = BaseLiveData1<Float>(0f)

    /**
     * Every pick list change first re-notifies the music state observers so the player view is
     * redrawn. When the list becomes empty, the player shows its empty view and lyrics are hidden.
     * Background music stops only if the first seat belongs to this user.
     */
    private val pickSongListObserver: BaseObserver1<MutableList<PickSongBean>> = object: BaseObserver1<MutableList<PickSongBean>>() {
        override fun onValueChanged(newValue: MutableList<PickSongBean>) {
            musicHelper.getMusicStateLiveData().notifyObservers()
            if (newValue.isEmpty()) {
                activity.binding.musicPlayerView.showEmpty()
                hideLyric()
                if (gameVM.gameInfo.isFirstSeatSelf){
                    musicHelper.stopBgmPlay()
                }
                //  若序列为空，将开关切换成开着的状态
                if (musicHelper.getMusicStateLiveData().getValue().isOpen) {
                    musicHelper.setStateOn()
                }
            }
        }
    }

    /**
     * The song shown is the helper's current song, or else the first picked entry converted to a
     * RoomSong, or else null. The when block then maps each state to a player view and lyric
     * action; any other state does nothing.
     */
    private val musicStateObserver: BaseObserver1<MusicState> = object: BaseObserver1<MusicState>() {
        override fun onValueChanged(newValue: MusicState) {
            var roomSong = musicHelper.currentSong.getValue()
            if (roomSong == null) {
                roomSong = musicHelper.pickSongList.getValue().firstOrNull()?.convert()
            }
            when (newValue) {
                MusicState.On -> {
                    setPlayerPlaying()
                    hideLyric()
                    // A song with a null or empty URL is treated like no song: the player's
                    // roomSong is cleared and the empty view shown. Otherwise the song is shown
                    // paused and its lyrics are loaded.
                    if (roomSong == null || roomSong.song_url.isNullOrEmpty()) {
                        activity.binding.musicPlayerView.roomSong = null
                        activity.binding.musicPlayerView.showEmpty()
                    } else {
                        activity.binding.musicPlayerView.showPausedSong(roomSong)
                        activity.binding.lyricWidget.bindSong(roomSong)
                        musicHelper.lyricDownloader.updateLyric(roomSong)
                    }
                }

                MusicState.Off -> {
                    // Off hides the whole player view instead of showing it empty.
                    resetPlayerView()
                    hideLyric()
                }

                MusicState.Playing -> {
                    // Playing and Pause differ only in which player method draws the song;
                    // roomSong may be null here and is passed on unchanged.
                    setPlayerPlaying()
                    activity.binding.musicPlayerView.showPlayingSong(roomSong)
                    activity.binding.lyricWidget.bindSong(roomSong)
                    musicHelper.lyricDownloader.updateLyric(roomSong)
                }

                MusicState.Pause -> {
                    setPlayerPlaying()
                    activity.binding.musicPlayerView.showPausedSong(roomSong)
                    activity.binding.lyricWidget.bindSong(roomSong)
                    musicHelper.lyricDownloader.updateLyric(roomSong)
                }

                MusicState.Complete -> {
                    // Complete keeps the player visible but empty and leaves the lyric widget as
                    // it was.
                    setPlayerPlaying()
                    activity.binding.musicPlayerView.showEmpty()
                }

                else -> {
                }
            }
        }
    }

    private val lrcBeanListObserver: BaseObserver1<List<LrcBean>> = object: BaseObserver1<List<LrcBean>>() {
        // If the current song has no lyric URL but a non-empty lyric list arrives, the helper's
        // list is cleared and that empty list is shown, so lyrics that don't belong to this song
        // are not displayed. In every other case the new list is shown as is.
        override fun onValueChanged(newValue: List<LrcBean>) {
            val lyricUrl = getCurrentSong().getValue()?.lyric_url
            if (lyricUrl.isNullOrEmpty() && !newValue.isEmpty()) {
                musicHelper.lrcList.clear()
                activity.binding.lyricWidget.setLrcContent(musicHelper.lrcList)
                return
            }
            activity.binding.lyricWidget.setLrcContent(newValue)
        }
    }

    private val musicProgressObserver: BaseObserver1<MusicProcess> = object: BaseObserver1<MusicProcess>() {
        override fun onValueChanged(newValue: MusicProcess) {
            val process = newValue.process
            // Only a four-entry array is used; any other size is ignored and the progress keeps
            // its last value.
            if (process.size != 4) {
                return
            }
            val total = process[0]
            val current = process[1]
            if (total <= 0) {
                return
            }
            // Index 0 is the total and index 1 is the current position. For example, total 200 and
            // current 50 give 0.25. A total of 0 or less keeps the last progress.
            progressLiveData.setValue( current.toFloat() / total)
        }
    }

    /**
     * Detaches the four helper observers added in registerObservers. The roomInfo observer is tied
     * to the activity's lifecycle and is not removed here.
     */
    override fun removeProgressObserver() {
        musicHelper.pickSongList.removeObserver(pickSongListObserver)
        musicHelper.getMusicStateLiveData().removeObserver(musicStateObserver)
        musicHelper.lrcLiveData.removeObserver(lrcBeanListObserver)
        musicHelper.getProcessLiveData().removeObserver(musicProgressObserver)
    }



    //--------------其他方法------------------------------

    fun registerObservers() {
        // Attaches the observers that removeProgressObserver later detaches, then sets the player
        // and lyric text colours.
        musicHelper.pickSongList.addObserver(pickSongListObserver)
        musicHelper.getMusicStateLiveData().addObserver(musicStateObserver)
        musicHelper.lrcLiveData.addObserver(lrcBeanListObserver)
        musicHelper.getProcessLiveData().addObserver(musicProgressObserver)
        activity.binding.musicPlayerView.setSingerTextColor(ColorUtil.parseColor("#B2FFFFFF"))
        activity.binding.lyricWidget.setLrcColors(ColorUtil.parseColor("#B2FFFFFF"),ColorUtil.parseColor("#63EA86"))
        // When the room reports music open, the state is set to On and the room's current song is
        // applied if present, and command 1059 is sent. When the room reports music closed,
        // playback stops.
        activity.viewModel.roomInfo.observe(
            activity
        ) { value ->
            if (value.isMusicOpen) {
                musicHelper.setStateOn()
                val musicRoomSong = value.musicRoomSong
                if (musicRoomSong != null) {
                    // 设置当前播放的歌曲
                    musicHelper.updateSong(musicRoomSong)
                }
                val cmdOut: CommandOut = CmdGenerator.sendCommand1059()
                SocketInstance.getInstance().sendCommand(cmdOut)
            } else {
                musicHelper.stopMusic()
            }
        }

        // Tapping anywhere on the player opens the KTV dialog with this helper.
        activity.binding.musicPlayerView.setOnClickListener { view: View? ->
            KTVDialog(this).show()
        }

    }

    fun resetPlayerView() {
        // Hides the player view; the Off state uses this.
        activity.binding.musicPlayerView.hide()
    }

    fun setPlayerPlaying() {
        // Makes the player view visible; the On, Playing, Pause and Complete states use this.
        activity.binding.musicPlayerView.show()
    }

    companion object {
        /**
         * Reply to a seek; KtvCmdListener passes it on. seekTo is the only request that shows a
         * toast on success and returns true.
         */
        @JvmStatic
        fun onToastCmdResult(cmdIn: CommandIn?, body: AbsCmdInBody?, err: CmdInError?): Boolean {
            // An error shows its text and returns false. Success shows the sms_send_done string
            // and returns true.
            return if (err != null) {
                ToastUtil.show2(err.errStr)
                false
            } else {
                ToastUtil.showRes(R.string.sms_send_done)
                true
            }
        }

        /**
         * Reply to a song request (type 1); KtvEffectCmdListener passes it on. Returns false.
         */
        @JvmStatic
        fun onErrorCmdResult(cmdIn: CommandIn?, body: AbsCmdInBody?, err: CmdInError?): Boolean {
            // A toast appears only when there is an error; both paths return false.
            if (err != null) {
                ToastUtil.show2(err.errStr)
            }
            return false
        }

        /**
         * Reply to a play mode request (type 2); KtvPlaybackCmdListener passes it on. Returns
         * false.
         */
        @JvmStatic
        fun onQuietCmdResult(cmdIn: CommandIn?, body: AbsCmdInBody?, err: CmdInError?): Boolean {
            // Same handling as onErrorCmdResult: a toast for an error, false in both cases.
            if (err != null) {
                ToastUtil.show2(err.errStr)
            }
            return false
        }
    }
}
