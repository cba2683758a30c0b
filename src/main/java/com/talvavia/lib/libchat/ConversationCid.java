/*
 * Holds one non-null cid column value; it is set only in the constructor and read through getCid.
 */
package com.talvavia.lib.libchat;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;

public class ConversationCid {
    @NonNull
    @ColumnInfo
    private String cid;

    public ConversationCid(@NonNull String cid){
        this.cid = cid;
    }

    @NonNull
    public String getCid(){
        return cid;
    }
}
