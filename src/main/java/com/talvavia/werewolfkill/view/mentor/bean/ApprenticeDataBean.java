/*
 * Response wrapper whose data field carries an ApprenticeShipBean.
 */
package com.talvavia.werewolfkill.view.mentor.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class ApprenticeDataBean {
    public ApprenticeShipBean data;
}
