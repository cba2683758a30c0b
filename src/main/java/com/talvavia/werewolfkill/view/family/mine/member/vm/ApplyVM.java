/*
 * Row model for one pending join application in the member list. It holds the applicant's user id,
 * the application bean and a DisposableBundle, and tags itself as Apply.
 */
package com.talvavia.werewolfkill.view.family.mine.member.vm;

import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.werewolfkill.view.family.mine.bean.ApplyJoinBean;

public class ApplyVM extends BaseMemVM {
    public DisposableBundle disposables;
    public long userId;
    public ApplyJoinBean apply;

    public ApplyVM(DisposableBundle disposables, long userId, ApplyJoinBean apply) {
        this.disposables = disposables;
        this.userId = userId;
        this.apply = apply;
        type = BaseMemVMType.Apply;
    }
}
