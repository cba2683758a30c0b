/*
 * Holds a list of recommended users, a declaration string and a loading flag, with no logic of its
 * own.
 */
package com.talvavia.werewolfkill.view.main.social.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

@AntiProGuard
public class RecommendMaster {

    public List<RecommendUser> recommend_list;
    public String my_declaration;

    public boolean loading;

}
