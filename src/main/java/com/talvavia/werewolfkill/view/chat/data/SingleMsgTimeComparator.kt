package com.talvavia.werewolfkill.view.chat.data

import com.talvavia.lib.libchat.SingleMsg

import java.util.Comparator

class SingleMsgTimeComparator : Comparator<SingleMsg> {
    /**
     * Orders by time ascending: SingleMsg.getUid() returns the message's time.
     */
    override fun compare(o1: SingleMsg, o2: SingleMsg): Int {
        return o1.uid.compareTo(o2.uid)
    }
}
