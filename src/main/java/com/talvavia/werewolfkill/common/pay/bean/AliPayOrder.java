/*
 * Gson-style body of an Alipay order response; param_str is the string passed to PayTask.payV2 in
 * PayDialog.
 */
package com.talvavia.werewolfkill.common.pay.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class AliPayOrder {

    public String param_str;

    public long order_id;
}
