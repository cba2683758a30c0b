/*
 * Response payload for family creation, holding only the new family id.
 */
package com.talvavia.werewolfkill.view.family.recommend.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class CreateFamilyBean {

    public long fid;
}
