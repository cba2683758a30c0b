/*
 * Row model of kind HisApprentice_Error that carries only a user, stored as passed.
 */
package com.talvavia.werewolfkill.view.mentor.vm;

import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;

public class HisApprenticeErrorVM extends BaseMasterVM {
    public UserInfoMini user;

    public HisApprenticeErrorVM(UserInfoMini userInfoMini) {
        this.vmType = BaseMasterVMType.HisApprentice_Error;
        this.user = userInfoMini;
    }
}
