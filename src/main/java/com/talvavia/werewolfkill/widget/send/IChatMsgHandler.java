/*
 * Callbacks a chat send panel uses to send messages, report send info and selected rooms, reach
 * its activity and close itself.
 */
package com.talvavia.werewolfkill.widget.send;

import androidx.fragment.app.FragmentActivity;

import com.talvavia.lib.libchat.IChatMsg;
import com.talvavia.werewolfkill.view.chat.entity.SendInfo;

public interface IChatMsgHandler {

    void sendChatMsg(IChatMsg sendData, int type);

    void onSendInfo(SendInfo sendInfo);

    void onRoomSelected(final long rid);

    FragmentActivity getActivity();

    void dismissPanel();
}
