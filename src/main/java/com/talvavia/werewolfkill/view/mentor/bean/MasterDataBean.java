/*
 * Response wrapper whose data field carries a MasterShipBean.
 */
package com.talvavia.werewolfkill.view.mentor.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class MasterDataBean {
    public MasterShipBean data;
}
