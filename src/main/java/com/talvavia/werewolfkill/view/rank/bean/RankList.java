/*
 * Generic ranking page: a list of entries of type T, alongside the viewer's own rank, coin, win,
 * power and charm figures.
 */
package com.talvavia.werewolfkill.view.rank.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

@AntiProGuard
public class RankList<T> {
    public String cp_name;
    public int my_rank;
    public int my_coin;
    public int my_win_times;
    public int my_power;
    public int my_charm;
    public List<T> rank_list;
    public int cp_noble_level;
}
