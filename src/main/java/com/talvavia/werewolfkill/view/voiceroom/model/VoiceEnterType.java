/*
 * Room entry modes sent as integer codes 0 to 2.
 */
package com.talvavia.werewolfkill.view.voiceroom.model;

public enum VoiceEnterType {
    CREATE_ROOM(0), //创建
    GET_HOT(1), // 获取房间热值
    CREATE_ROOM_AND_RESTORE_HOT(2) //创建房间并传递热值
    ;


    public int code;

    VoiceEnterType(int code) {
        this.code = code;
    }
}
