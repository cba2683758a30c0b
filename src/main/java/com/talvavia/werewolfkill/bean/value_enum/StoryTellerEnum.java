/*
 * Lists storyteller levels from 10 through 32 and from 100 through 500 in hundreds, each with a
 * description and a name image resource. fromLevel looks a constant up by the exact level value.
 */
package com.talvavia.werewolfkill.bean.value_enum;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.R;

public enum StoryTellerEnum {

    StoryTeller_LEVEL_10(10, "", R.mipmap.story_teller_story_teller_level_10_name),
    StoryTeller_LEVEL_20(20, "", R.mipmap.story_teller_story_teller_level_20_name),
    StoryTeller_LEVEL_21(21, "", R.mipmap.story_teller_story_teller_level_21_name),
    StoryTeller_LEVEL_22(22, "", R.mipmap.story_teller_story_teller_level_22_name),
    StoryTeller_LEVEL_30(30, "", R.mipmap.story_teller_story_teller_level_30_name),
    StoryTeller_LEVEL_31(31, "", R.mipmap.story_teller_story_teller_level_31_name),
    StoryTeller_LEVEL_32(32, "", R.mipmap.story_teller_story_teller_level_32_name),

    StoryTeller_LEVEL_100(100, "", R.mipmap.story_teller_story_teller_level_100_name),
    StoryTeller_LEVEL_200(200, "", R.mipmap.story_teller_story_teller_level_200_name),
    StoryTeller_LEVEL_300(300, "", R.mipmap.story_teller_story_teller_level_300_name),
    StoryTeller_LEVEL_400(400, "", R.mipmap.story_teller_story_teller_level_400_name),
    StoryTeller_LEVEL_500(500, "", R.mipmap.story_teller_story_teller_level_500_name),
    ;

    /**
     * Levels are sparse, for example 22 is followed by 30, so a constant's ordinal differs from
     * its level; map numbers through the level field or fromLevel.
     */
    StoryTellerEnum(int level, String description, int nameRes){
        this.level = level;
        this.description = description;
        this.nameRes = nameRes;
    }

    public int level;
    public String description;
    public int nameRes;

    /**
     * Only exact levels match: level 15 finds nothing and is not rounded down to 10, and no
     * fallback constant is supplied here.
     */
    public static StoryTellerEnum fromLevel(final int level){
        StoryTellerEnum[] values = StoryTellerEnum.values();
        return CollectionUtil.findArrayFiltered(values, new Filter<StoryTellerEnum>() {
            @Override
            public boolean accept(StoryTellerEnum ste) {
                return ste.level == level;
            }
        });
    }
}
