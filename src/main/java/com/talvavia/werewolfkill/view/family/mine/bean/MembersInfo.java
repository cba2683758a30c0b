/*
 * Family roster grouped by role, one owner and three member lists, plus the viewer's role and
 * approval flag. DressAccessoryVH compares role with FamilyRoleEnum to gate dress changes;
 * unassigned lists stay null.
 */
package com.talvavia.werewolfkill.view.family.mine.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

@AntiProGuard
public class MembersInfo {
    public int role;        // 当前用户在家族的角色
    public int need_approval;   // 加入家族时是否要族长同意
    public MemberBean owner;            // 族长
    public List<MemberBean> vice_owner_infos;   // 副族长
    public List<MemberBean> elite_infos;        // 精英
    public List<MemberBean> members;         // 普通族员
}
