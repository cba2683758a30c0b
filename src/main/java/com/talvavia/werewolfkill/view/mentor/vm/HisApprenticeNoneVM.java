/*
 * Row model of kind HisApprentice_None that pairs a user with an apprenticeship bean. The
 * constructor sets the tag and stores both values as given.
 */
package com.talvavia.werewolfkill.view.mentor.vm;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.view.mentor.bean.ApprenticeShipBean;

public class HisApprenticeNoneVM extends BaseMasterVM {
    /**
     * Annotated non-null, so callers are expected to pass a real bean; the constructor assigns it
     * without checking.
     */
    @NonNull
    public ApprenticeShipBean apprenticeShip;
    public UserInfoMini user;

    public HisApprenticeNoneVM(UserInfoMini userInfoMini, ApprenticeShipBean apprenticeShipBean) {
        this.vmType = BaseMasterVMType.HisApprentice_None;
        this.user = userInfoMini;
        this.apprenticeShip = apprenticeShipBean;
    }
}
