/*
 * Account balance that holds the coin count as an int.
 */
package com.talvavia.werewolfkill.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

/**
 * description: 获取账户余额
 */
@AntiProGuard
public class CoinInfo {
    public int coin;
}
