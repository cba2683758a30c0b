package com.talvavia.werewolfkill.view.family.recommend;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

/**
 * Rows from the family service. tag holds comma-separated numbers that RecommendVH parses into tag
 * types.
 */
@AntiProGuard
public class RecommendBean {
    // 家族名称
    public String name;

    // 家族Id
    public long fid;

    // 家族图标
    public String icon;

    // 家族等级
    public int level;

    // 所在地
    public String city;

    // 当前家族人数
    public int num;

    // 最大人数
    public int num_limit;

    // 家族介绍
    public String introduce;

    // 佩戴饰品
    public int current_accessory;

    // 标签，以逗号分隔
    public String tag;
}
