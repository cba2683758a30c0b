/*
 * Row model for one family member, tagged Member, bundling the member bean with its list position
 * and a DisposableBundle passed in by the caller.
 */
package com.talvavia.werewolfkill.view.family.mine.member.vm;

import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.werewolfkill.view.family.mine.bean.MemberBean;

public class MemberVM extends BaseMemVM {
    public DisposableBundle disposables;
    public int position;
    public MemberBean member;

    public MemberVM(DisposableBundle disposables, int position, MemberBean member) {
        this.type = BaseMemVMType.Member;
        this.disposables = disposables;
        this.position = position;
        this.member = member;
    }
}
