/*
 * Row model of kind Member that holds a mentorship bean, a user and a showTag flag. All three are
 * stored as passed, with no checks.
 */
package com.talvavia.werewolfkill.view.mentor.vm;

import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.view.mentor.bean.MentorShipBean;

public class SectMemberVM extends BaseMasterVM {
    public MentorShipBean mentorShip;
    public boolean showTag;
    public UserInfoMini user;

    public SectMemberVM(MentorShipBean mentorShipBean, UserInfoMini userInfoMini, boolean showTag) {
        this.vmType = BaseMasterVMType.Member;
        this.mentorShip = mentorShipBean;
        this.user = userInfoMini;
        this.showTag = showTag;
    }
}
