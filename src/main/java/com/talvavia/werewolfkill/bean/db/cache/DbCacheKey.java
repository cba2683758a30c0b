/*
 * Builds cache keys by joining a fixed prefix and a numeric id with a colon. For example,
 * chatUserSingleKey(42) gives chat_user_single:42, so equal ids under different prefixes never
 * collide.
 */
package com.talvavia.werewolfkill.bean.db.cache;

public class DbCacheKey {
    public static String chatGroupInfoKey(long family_id){
        return join("chat_group_info", String.valueOf(family_id));
    }

    public static String chatUserConversationKey(long uid){
        return join("chat_user_conversation", String.valueOf(uid));
    }

    public static String chatUserSingleKey(long uid){
        return join("chat_user_single", String.valueOf(uid));
    }

    static String join(String a, String b){
        return a + ":" + b;
    }
}
