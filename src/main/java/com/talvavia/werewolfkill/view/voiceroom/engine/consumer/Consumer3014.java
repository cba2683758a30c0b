/*
 * Reacts to playlist change notices by type. Type 1 removes the matching song from the local
 * picked list; types 2 and 3 both ask the server for the playlist with bare command 4017; other
 * types trigger nothing extra. Every notice is then published as musicListChange.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3014_MusicListChange;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PickSongBean;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

/**
 * 点歌列表变更
 */
public class Consumer3014 extends BaseConsumer<CMD_3014_MusicListChange> {

    @Override
    public void onConsume(CMD_3014_MusicListChange body) {

        switch (body.type) {
            case 1:
                removeSongFromPlaylist();
                break;
            case 2:
                requestPlaylist();
                break;
            case 3:
                requestPlaylistRefresh();
                break;
        }
        engine.musicListChange.setValue(body);
    }

    private void removeSongFromPlaylist() {
        // The comparator reports a match (0) only when both song id and order id agree, so for
        // song 7 with order 12, an entry for song 7 with order 13 does not match.
        CollectionUtil.removeMatch(engine.pickedSongs.getValue(), body, new Comparator2<PickSongBean, CMD_3014_MusicListChange>() {
            @Override
            public int compare(PickSongBean a, CMD_3014_MusicListChange b) {
                return (a.song.id == b.song_id && a.song.order_id == b.order_id) ? 0 : 1;
            }
        });
        //这里进行模拟变更，先移除歌单，然后，更新
        engine.pickedSongs.notifyObservers();
        // Once the list is empty, the current song is cleared and the engine's markMusicOn is
        // called.
        if (CollectionUtil.isEmpty(engine.pickedSongs.getValue())) {
            VoiceRoomEngine.instance().roomSong.setValue(null);
            VoiceRoomEngine.instance().markMusicOn();
        }
    }

    private void requestPlaylist() {
        CommandOut out = CmdGenerator.buildBareCommand(4017);
        SocketInstance.getInstance().sendCommand(out);
    }

    private void requestPlaylistRefresh() {
        CommandOut out = CmdGenerator.buildBareCommand(4017);
        SocketInstance.getInstance().sendCommand(out);
    }

    @Override
    public void onError(CmdInError cmd) {

    }


}
