/*
 * Holds several users' UserInfoDTO records in one entries list.
 */
package com.talvavia.werewolfkill.bean.dto;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

@AntiProGuard
public class MultiUserInfo {

    public List<UserInfoDTO> entries;
}
