/*
 * Row model tagged Count that holds the FamilyDetailBean it was built with and nothing else.
 */
package com.talvavia.werewolfkill.view.family.mine.member.vm;

import com.talvavia.werewolfkill.view.family.detail.FamilyDetailBean;

public class CountVM extends BaseMemVM {

    public FamilyDetailBean familyDetail;

    public CountVM(FamilyDetailBean familyDetail) {
        type = BaseMemVMType.Count;
        this.familyDetail = familyDetail;
    }
}
