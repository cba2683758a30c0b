/*
 * Carries a non-null mid and a lastMsgId column and reads them through getters; no setters or
 * constructor arguments are declared.
 */
package com.talvavia.lib.libchat;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;

public class ConversationLastMid {
    @NonNull
    @ColumnInfo
    private String mid;

    @ColumnInfo
    private String lastMsgId;

    @NonNull
    public String getMid(){
        return mid;
    }

    public String getLastMsgId() {
        return lastMsgId;
    }
}
