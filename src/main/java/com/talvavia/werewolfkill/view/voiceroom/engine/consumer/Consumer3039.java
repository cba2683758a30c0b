/*
 * Passes the song URL from each push to the singleton engine's playMusicFile; data must be
 * non-null since songUrl is read directly.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3039_SongCmd;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

public class Consumer3039 extends BaseConsumer<CMD_3039_SongCmd> {

	@Override
	public void onError(CmdInError errorInfo) {

	}

	@Override
	public void onConsume(CMD_3039_SongCmd data) {
		VoiceRoomEngine.instance().playMusicFile(data.songUrl);
	}

}
