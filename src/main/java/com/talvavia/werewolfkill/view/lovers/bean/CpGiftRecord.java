/*
 * Public-field holder that wraps a single list of GiftRecord entries.
 */
package com.talvavia.werewolfkill.view.lovers.bean;

import com.talvavia.werewolfkill.bean.GiftRecord;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

@AntiProGuard
public class CpGiftRecord {
    public List<GiftRecord> gift_record;
}
