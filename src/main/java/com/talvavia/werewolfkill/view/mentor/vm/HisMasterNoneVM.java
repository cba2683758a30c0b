/*
 * Row model of kind HisMaster_None that holds only a user, stored as given.
 */
package com.talvavia.werewolfkill.view.mentor.vm;

import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;

public class HisMasterNoneVM extends BaseMasterVM {
    public UserInfoMini user;

    public HisMasterNoneVM(UserInfoMini userInfoMini) {
        this.vmType = BaseMasterVMType.HisMaster_None;
        this.user = userInfoMini;
    }
}
