/*
 * Row model of kind HisApprentice that pairs a user with an apprenticeship bean. The constructor
 * sets the tag and stores both values unchanged.
 */
package com.talvavia.werewolfkill.view.mentor.vm;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.view.mentor.bean.ApprenticeShipBean;

public class HisApprenticeVM extends BaseMasterVM {
    /**
     * Declared non-null, but the constructor does not check it, so each caller must supply a bean.
     */
    @NonNull
    public ApprenticeShipBean apprenticeShip;
    public UserInfoMini user;

    public HisApprenticeVM(UserInfoMini userInfoMini, ApprenticeShipBean apprenticeShipBean) {
        this.vmType = BaseMasterVMType.HisApprentice;
        this.user = userInfoMini;
        this.apprenticeShip = apprenticeShipBean;
    }
}
