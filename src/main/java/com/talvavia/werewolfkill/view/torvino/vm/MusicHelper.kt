/*
 * Keeps a room's background-music state in observable holders and moves it between Off, On,
 * Playing, Pause and Complete as socket downlink commands arrive (song list, widget status, list
 * change, song sync, progress). Actual TRTC BGM playback is started, paused or stopped only when
 * gameInfo.isFirstSeatSelf; every other client changes state only. The TRTC callback object
 * reports playback progress back to the socket at most once per 1500 ms and, when a track ends,
 * either recovers it or advances the pick list. Entry 0 of pickSongList is treated as the current
 * song and entry 1 as the next.
 */
package com.talvavia.werewolfkill.view.torvino.vm

import android.text.TextUtils
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.tencent.trtc.TRTCCloud
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.NetWorkUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.app.WKApplication
import com.talvavia.werewolfkill.common.trtc.TrtcInstGame
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1059_BTSongList
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2019_BTWidgetStatus
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2020_BTMusicListChange
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2022_BTProgress
import com.talvavia.werewolfkill.socket.cmd.bean.model.PickSongBean
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSimpleInfo
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSong
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.listener.CmdListener
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.view.game_common.vm.GameVoiceEngine
import com.talvavia.werewolfkill.view.voiceroom.music.MusicProcess
import com.talvavia.werewolfkill.view.voiceroom.music.MusicState
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseLiveData1
import com.talvavia.werewolfkill.view.voiceroom.widget.lyric.LrcBean

/**
 * 音乐管理器
 * 管理 TRTC BGM 播放 + 歌词下载 + 音乐状态同步
 */
class MusicHelper(private val voiceEngine: GameVoiceEngine) {

    /**需求歌曲列表*/
    val pickSongList = BaseLiveData1<MutableList<PickSongBean>>(mutableListOf())

    /**当前歌曲*/
    val currentSong = BaseLiveData1<RoomSong>()

    /**歌词列表*/
    val lrcList = mutableListOf<LrcBean>()

    /**歌词加载器*/
    val lyricDownloader = BloodLyricDownloader(this)

    /**音乐通道状态*/
    private val musicState = BaseLiveData1(MusicState.Off)

    /**歌词*/
    val lrcLiveData = BaseLiveData1<List<LrcBean>>(lrcList)

    /**音乐进度*/
    private val musicProcess = BaseLiveData1(MusicProcess())

    /**音乐开关状态*/
    val musicEnabled = BaseLiveData1(true)

    /**
     * Time of the last progress report; together with progressInterval it throttles onBGMProgress.
     */
    private var lastProgressTime = 0L
    private val progressInterval = 1500L

    /**
     * Callback object handed to every playBGM and playBGMAt call, so recovered tracks report back
     * here too.
     */
    private val bgmNotify = object : TRTCCloud.BGMNotify {
        override fun onBGMComplete(op: Int) {
            WSLogUtil.logInfoTagged(TAG, "onBGMComplete! result=$op")
            // Recovery needs all four: op -1, a current song, a stored progress gap over 1500
            // (e.g. [90000, 30000] gives 60000), and a network; any other end marks Complete and
            // advances the list.
            if (op == -1 && currentSong.value != null && getSongProgressDiff() > progressInterval && NetWorkUtil.isNetworkAvailable(WKApplication.context)) {
                recoverMusic()
            } else {
                setStateComplete()
                playNextSong()
            }
        }

        override fun onBGMProgress(progress: Long, total: Long) {
            // 每 1.5 秒上报一次进度
            val now = System.currentTimeMillis()
            if (now - lastProgressTime > progressInterval) {
                val song = currentSong.value
                val index = getLrcIndex(progress).coerceAtLeast(0) - 1
                val offset = (22 * (index - 1)).coerceAtLeast(0)
                if (song != null) {
                    val cmd = CmdGenerator.sendProcessTypeOne(song.song_id, song.order_id,
                        total, progress, index.toLong(), offset.toLong())
                    SocketInstance.getInstance().sendCommand(cmd)
                }
                // The timestamp resets even when no song is set, so the next check waits another
                // full interval.
                lastProgressTime = System.currentTimeMillis()
            }
        }

        override fun onBGMStart(op: Int) {}
    }

    // ========== 公开 API ==========

    /** 获取音乐状态 LiveData */
    fun getMusicStateLiveData(): BaseLiveData1<MusicState> = musicState

    /** 获取进度 LiveData */
    fun getProcessLiveData(): BaseLiveData1<MusicProcess> = musicProcess

    /**
     * Volume is read from and written to the shared TRTC game instance, not kept here.
     */
    fun getVolume(): Float = TrtcInstGame.getInstance().bgmVolume

    fun setVolume(vol: Float) {
        TrtcInstGame.getInstance().bgmVolume = vol
    }

    /** 主动请求需求列表 */
    private fun requestMusicList() {
        val cmd = CmdGenerator.sendCommand1059()
        SocketInstance.getInstance().sendCommand(cmd)
    }

    /** 通知状态观察者并重新请求列表 */
    fun resyncMusicState() {
        // Sends the same 1059 list request as requestMusicList after re-notifying state observers.
        musicState.notifyObservers()
        val cmd = CmdGenerator.sendCommand1059()
        SocketInstance.getInstance().sendCommand(cmd)
    }

    /** 播放下一首歌曲 */
    fun playNextSong() {
        // 停止当前播放
        stopBgmPlay()
        // The stop and the type-three progress command go out before the next song is picked, even
        // when none remains.
        val cmd3 = CmdGenerator.sendProcessTypeThree()
        SocketInstance.getInstance().sendCommand(cmd3)

        // Index 1 is taken because index 0 is the song that just ended; with one or zero entries
        // the list, current song and room info are cleared and state returns to On.
        val nextSong = pickSongList.value.getOrNull(1)
        if (nextSong != null) {
            playMusic(nextSong.convert())
        } else {
            currentSong.clear()
            val model = TorviNoRoomViewModel.instance.roomInfo.value
            if (model != null) {
                model.musicRoomSong = null
            }
            // The list is cleared in place, so the holder's reference is unchanged and observers
            // must be notified by hand.
            pickSongList.value.clear()
            pickSongList.notifyObservers()
            setStateOn()
        }
    }

    /** 暂停 BGM 并发送歌曲请求 */
    fun replaySong(song: RoomSong) {
        // Only the local BGM is paused; the reply to the type-two request is handled by
        // MusicCmdListener.
        TrtcInstGame.getInstance().pauseBGM()
        requestSong(song.song_id, song.order_id)
    }

    /** 更新当前歌曲并按状态播放或暂停 */
    fun updateSong(song: RoomSong) {
        // A song with no URL is ignored entirely, leaving the current song and state untouched.
        if (TextUtils.isEmpty(song.song_url)) return
        currentSong.value = song
        if (song.song_pause) {
            pauseMusic()
        } else {
            playMusic(song)
        }
    }

    /** 清空所有音乐状态 */
    fun resetMusic() {
        // The pick list and lyric list are cleared in place without notifying observers;
        // lrcLiveData wraps the same lrcList, so it sees the empty list.
        stopBgmPlay()
        musicEnabled.value = true
        currentSong.clear()
        pickSongList.value.clear()
        musicState.value = MusicState.Off
        lrcList.clear()
        musicProcess.value = MusicProcess()
    }

    /** 歌词索引 */
    fun getLrcIndex(position: Long): Int {
        // Position is compared in the lyric time unit as an Int; empty lyrics or a position before
        // the first line give 0, past the last start gives the last index. With lines [0,2000] and
        // [2000,5000], position 3000 gives 1; a position in a gap between lines also gives 0.
        val pos = position.toInt()
        if (CollectionUtil.isEmpty(lrcList)) return 0
        if (pos < CollectionUtil.getFirst(lrcList).startTime) return 0
        if (pos > CollectionUtil.getLast(lrcList).startTime) return lrcList.size -1
        return lrcList.indices.firstOrNull { pos >= lrcList[it].startTime && pos <= lrcList[it].endTime } ?: 0
    }

    // ========== Socket 下行回调 ==========

    /** 需求列表同步 */
    fun onSongListReceived(cmd: CMD_1059_BTSongList) {
        // A null list from the server becomes a new empty mutable list, so later clear and
        // removeAll calls never meet null.
        pickSongList.value = cmd.songList ?: mutableListOf()
    }

    /** 音乐通道状态同步（开/关） */
    fun onWidgetStatus(cmd: CMD_2019_BTWidgetStatus) {
        // Only accType 1 is handled; opening with no song sets On and requests the list, opening
        // with a song sets Pause, and closing stops everything.
        if (cmd.accType == 1) {
            if (cmd.isOpen) {
                if (currentSong.value == null) {
                    setStateOn()
                    requestMusicList()
                } else {
                    setStatePause()
                }
            } else {
                stopMusic()
            }
        }
    }

    /** 需求列表变更回调 */
    fun onMusicListChange(cmd: CMD_2020_BTMusicListChange) {
        // Types 2 and 3 both end up sending the 1059 list request; any other type is ignored.
        when (cmd.type) {
            1 -> removeSong(cmd)
            2 -> requestMusicStatus()
            3 -> requestMusicList()
        }
    }

    /** 当前歌曲同步 */
    fun onSongSync(song: RoomSong) {
        // The song is also written into the room info so the room model and this helper agree.
        currentSong.value = song
        val model = TorviNoRoomViewModel.instance.roomInfo.value
        if (model != null) {
            model.musicRoomSong = song
        }
        if (!song.song_pause) {
            // A playing song only flips state to Playing without touching TRTC, while a paused
            // song with an empty pick list goes through playMusic, which on the first seat starts
            // BGM and then re-requests the song.
            resumeMusic()
        } else if (pickSongList.value.isEmpty()) {
            playMusic(song)
        } else {
            setStatePause()
        }
    }

    /** 歌曲进度同步 */
    fun onProgressSync(cmd: CMD_2022_BTProgress) {
        musicProcess.value = cmd.convertMusicProcess()
        // Progress is copied onto the current song only when both song_id and order_id match, so a
        // report for a stale order is kept in musicProcess alone.
        if (musicProcess.value?.songId == currentSong.value?.song_id
            && musicProcess.value?.orderId == currentSong.value?.order_id
        ) {
            currentSong.value?.song_process = musicProcess.value?.process
        }
    }

    /** 请求歌曲同步 */
    fun syncPlayback() {
        val gameInfo = TorviNoRoomViewModel.instance.gameInfo
        // Only the first seat, and only while Playing, requests; with no current song the first
        // pick entry is used, and with neither the ids default to 0.
        if (gameInfo.isFirstSeatSelf && musicState.value == MusicState.Playing) {
            val song = currentSong.value ?: pickSongList.value.firstOrNull()?.convert()
            requestSong(song?.song_id ?: 0, song?.order_id ?: 0)
        }
    }

    fun setStatePause() { musicState.value = MusicState.Pause }

    fun pauseMusic() {
        // State changes for every client, but BGM is paused only on the first seat.
        musicState.value = MusicState.Pause
        val gameInfo = TorviNoRoomViewModel.instance.gameInfo
        if (gameInfo.isFirstSeatSelf) {
            TrtcInstGame.getInstance().pauseBGM()
        }
    }

    fun setStateComplete() { musicState.value = MusicState.Complete }

    fun stopMusic() {
        // The current song is cleared and state is Off on every client; BGM stops only on the
        // first seat.
        currentSong.clear()
        musicState.value = MusicState.Off
        val gameInfo = TorviNoRoomViewModel.instance.gameInfo
        if (gameInfo.isFirstSeatSelf) stopBgmPlay()
    }

    fun setStateOn() { musicState.value = MusicState.On }

    fun playMusic(song: RoomSong) {
        // State becomes Playing on every client, while only the first seat starts BGM.
        musicState.value = MusicState.Playing
        val gameInfo = TorviNoRoomViewModel.instance.gameInfo
        if (gameInfo.isFirstSeatSelf) startBgmPlay(song)
    }

    /**
     * Only the state changes; no TRTC call is made.
     */
    fun resumeMusic() { musicState.value = MusicState.Playing }

    fun startBgmPlay(song: RoomSong) {
        // Skips when this URL is already playing so a repeated sync does not restart the track; a
        // song flagged paused is started, then re-requested from the server.
        if (TrtcInstGame.getInstance().isPlayingBgm(song.song_url)) return
        TrtcInstGame.getInstance().playBGM(song.song_url, bgmNotify)
        if (song.song_pause) requestSong(song.song_id, song.order_id)
    }

    fun stopBgmPlay() {
        TrtcInstGame.getInstance().stopBGM()
    }

    /**
     * Restarts the current song's URL at song_process[1]; reached from onBGMComplete only when
     * getSongProgressDiff exceeded 1500, which needs at least two entries.
     */
    fun recoverMusic() {
        currentSong.value?.let { song ->
            WSLogUtil.logInfoTagged(TAG, "recoverMusic! songUrl=${song.song_url}, songProcess=${song.song_process[1]}, process=${musicProcess.value?.process?.get(1)}")
            TrtcInstGame.getInstance().playBGMAt(song.song_url, song.song_process[1], bgmNotify)
        }
    }

    /**
     * First progress entry minus the second; 0 when there is no current song or fewer than two
     * entries.
     */
    fun getSongProgressDiff(): Int {
        currentSong.value?.let {
            if (it.song_process.size > 1) return it.song_process[0] - it.song_process[1]
        }
        return 0
    }

    /**
     * Sends the same 1059 command as requestMusicList.
     */
    private fun requestMusicStatus() {
        val cmd = CmdGenerator.sendCommand1059()
        SocketInstance.getInstance().sendCommand(cmd)
    }

    fun requestSong(songId: Int, orderId: Int) {
        val cmd = CmdGenerator.sendProcessTypeTwo(songId, orderId)
        SocketInstance.getInstance().sendRequest(cmd, "REQUEST_TAG_BLOOD_TOWER", MusicCmdListener())
    }

    /**
     * An entry is removed only when both the song id and order id match; if the list is then
     * empty, the current song is cleared and state returns to On.
     */
    private fun removeSong(cmd: CMD_2020_BTMusicListChange) {
        pickSongList.value.removeAll {
            it.song.id == cmd.songId && it.song.order_id == cmd.orderId
        }
        pickSongList.notifyObservers()
        if (pickSongList.value.isNullOrEmpty()) {
            currentSong.clear()
            setStateOn()
        }
    }

    companion object {
        private const val TAG = "MusicHelper"

        /**
         * Reply to a song request; MusicCmdListener passes it on. Only an error is shown, and the
         * result is always false.
         */
        @JvmStatic
        fun handleCmdError(commandIn: CommandIn?, body: AbsCmdInBody?, error: CmdInError?): Boolean {
            error?.let { ToastUtil.show2(it.errStr) }
            return false
        }
    }
}
