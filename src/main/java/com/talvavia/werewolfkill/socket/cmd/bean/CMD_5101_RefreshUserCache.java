package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷新用户缓存: the users whose cached info is to be loaded again.
 */
public class CMD_5101_RefreshUserCache extends AbsCmdInBody {
    @SerializedName("uid_list")
    private List<Long> uidList = new ArrayList<>();

    public List<Long> getUidList() {
        return uidList;
    }
}
