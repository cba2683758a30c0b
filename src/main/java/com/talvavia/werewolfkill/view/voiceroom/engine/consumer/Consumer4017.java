/*
 * Publishes the online song list from command 4017 into the engine's pickedSongs value; errors are
 * ignored.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4017_SongList;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PickSongBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线歌单更新
 */
public class Consumer4017 extends BaseConsumer<CMD_4017_SongList> {
    @Override
    public void onConsume(CMD_4017_SongList body) {
        List<PickSongBean> body2 = body.getBody();
        // A missing list becomes an empty one, so this consumer never sets pickedSongs to null.
        if (body2 == null) {
            body2 = new ArrayList<>();
        }
        engine.pickedSongs.setValue(body2);
    }

    @Override
    public void onError(CmdInError error) {

    }
}
