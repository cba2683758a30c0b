/*
 * Common read-only view of a user for chat code. Only uid, nickname, avatar and current avatar
 * must be implemented; the other attributes default to 0 or an empty signature.
 */
package com.talvavia.werewolfkill.view.chat.bean;

public interface IUser {

    long getUid();

    String getNickname();

    String getAvatar();

    int getCurrentAvatar();

    default int getGender() {
        return 0;
    }

    default String getSignature() {
        return "";
    }

    default int getNobleLevel() {
        return 0;
    }

    default int getCharm() {
        return 0;
    }

    default int getStoryTellerLevel() {
        return 0;
    }

    default int getCurrentMicId() {
        return 0;
    }

    default int getCurrentBubble() {
        return 0;
    }
}
