/*
 * Response payload wrapping a list of gift records returned by the server.
 */
package com.talvavia.werewolfkill.view.giftrecord.bean;

import com.talvavia.werewolfkill.bean.GiftRecord;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

@AntiProGuard
public class GiftRecordList {
    public List<GiftRecord> records;
}
