package com.talvavia.werewolfkill.bean.value_enum;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Filter;

public enum StoryTellerEnum {

    /**
     * Levels are not contiguous: 10, 20–22, 30–32, then 100 to 500 in steps of 100. Every
     * description is empty.
     */
    StoryTeller_LEVEL_10(10, "", 2131624900),
    StoryTeller_LEVEL_20(20, "", 2131624901),
    StoryTeller_LEVEL_21(21, "", 2131624902),
    StoryTeller_LEVEL_22(22, "", 2131624903),
    StoryTeller_LEVEL_30(30, "", 2131624904),
    StoryTeller_LEVEL_31(31, "", 2131624905),
    StoryTeller_LEVEL_32(32, "", 2131624906),

    StoryTeller_LEVEL_100(100, "", 2131624895),
    StoryTeller_LEVEL_200(200, "", 2131624896),
    StoryTeller_LEVEL_300(300, "", 2131624897),
    StoryTeller_LEVEL_400(400, "", 2131624898),
    StoryTeller_LEVEL_500(500, "", 2131624899),
    ;

    StoryTellerEnum(int level, String description, int nameRes){
        this.level = level;
        this.description = description;
        this.nameRes = nameRes;
    }

    public int level;
    public String description;
    public int nameRes;

    /**
     * Exact match only; any unlisted level, such as 0 or 150, returns null.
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
