/*
 * Row model of kind HisMaster wrapping a single mentorship bean, kept exactly as passed.
 */
package com.talvavia.werewolfkill.view.mentor.vm;

import com.talvavia.werewolfkill.view.mentor.bean.MentorShipBean;

public class HisMasterVM extends BaseMasterVM {
    public MentorShipBean mentorShip;

    public HisMasterVM(MentorShipBean mentorShipBean) {
        this.vmType = BaseMasterVMType.HisMaster;
        this.mentorShip = mentorShipBean;
    }
}
