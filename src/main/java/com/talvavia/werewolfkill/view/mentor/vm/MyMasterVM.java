/*
 * Row model of kind MyMaster wrapping a single mentorship bean, kept exactly as passed.
 */
package com.talvavia.werewolfkill.view.mentor.vm;

import com.talvavia.werewolfkill.view.mentor.bean.MentorShipBean;

public class MyMasterVM extends BaseMasterVM {
    public MentorShipBean mentorShip;

    public MyMasterVM(MentorShipBean mentorShipBean) {
        this.vmType = BaseMasterVMType.MyMaster;
        this.mentorShip = mentorShipBean;
    }
}
