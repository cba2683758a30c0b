/*
 * Holds one bag snapshot as public mutable fields: twelve maps with Integer keys and Long values,
 * two integer lists, a star count, eight int fields named current_*, and a long
 * double_xp_expire_time.
 */
package com.talvavia.werewolfkill.view.mall.bag.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@AntiProGuard
public class BagData {
    public int star;
    /**
     * Each map and list field starts as an empty collection, so a newly constructed instance never
     * holds null collections.
     */
    public Map<Integer, Long> avatar_list = new HashMap<>();
    public Map<Integer, Long> bubble_list = new HashMap<>();
    public Map<Integer, Long> home_card_list = new HashMap<>();
    public Map<Integer, Long> mic_list = new HashMap<>();
    public Map<Integer, Long> prop_card = new HashMap<>();
    public Map<Integer, Long> room_bg_list = new HashMap<>();
    public Map<Integer, Long> title_list = new HashMap<>();
    public Map<Integer, Long> spirit_list = new HashMap<>();
    public Map<Integer, Long> ring = new HashMap<>();
    public Map<Integer, Long> enter_effect_list = new HashMap<>();
    public Map<Integer, Long> vehicle_list = new HashMap<>();
    public Map<Integer, Long> profile_card_list = new HashMap<>();
    public List<Integer> current_title = new ArrayList<>();
    public List<Integer> rings = new ArrayList<>();
    /**
     * These ints, like star and the expiry time, default to zero until assigned.
     */
    public int current_avatar, current_bubble, current_home_card, current_mic, current_enter_effect, current_vehicle,
            current_profile_card, current_spirit;
    public long double_xp_expire_time;
}
