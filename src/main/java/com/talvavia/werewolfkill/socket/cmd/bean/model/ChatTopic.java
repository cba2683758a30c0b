/*
 * Chat topic text with a category id; toString prints only the topic.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class ChatTopic
{
    public String topic = "";	// 正文
    public int classify_id = 0;			// 分类id

    @Override
    public String toString() {
        return "ChatTopic{" +
                "topic='" + topic + '\'' +
                '}';
    }
}
