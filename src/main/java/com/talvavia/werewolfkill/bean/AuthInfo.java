/*
 * Login result holding the session token, the user id and whether the account is new.
 */
package com.talvavia.werewolfkill.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

/**
 * description: 授权信息
 */
@AntiProGuard
public class AuthInfo {
    public String token;
    public long uid;
    public boolean is_new_user;
}
