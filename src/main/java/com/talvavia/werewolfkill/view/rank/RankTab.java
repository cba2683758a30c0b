/*
 * Builds the sub tab list for each rank board. Each entry pairs a type code with a label read from
 * string resources when the entry is created.
 */
package com.talvavia.werewolfkill.view.rank;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.ArrayList;
import java.util.List;

public class RankTab {

    /**
     * Sub tabs of a main tab in display order. Each type is the rank_type its board's request
     * sends: 0 charm, 1 record, 2 rich, 3 family, 4 couple. Any other main tab gets the charm
     * board's sub tabs, so the list is never empty.
     */
    public static List<RankSubTab> getSubTabs(int rankType) {
        List<RankSubTab> subTabs = new ArrayList<>();
        // Only main tabs 1 to 4 have their own cases. Each list holds two entries except the
        // default, which holds three.
        switch (rankType) {
            case 1:
                subTabs.add(new RankSubTab(1, R.string.everyday_ranking));
                subTabs.add(new RankSubTab(2, R.string.total_ranking));
                break;
            case 2:
                subTabs.add(new RankSubTab(RankSubTab.THIS_WEEK, R.string.rank_tab_week));
                subTabs.add(new RankSubTab(RankSubTab.YESTERDAY, R.string.rank_tab_yesterday));
                break;
            case 3:
                subTabs.add(new RankSubTab(1, R.string.Ranking_rank_family));
                subTabs.add(new RankSubTab(3, R.string.Ranking_send));
                break;
            case 4:
                subTabs.add(new RankSubTab(RankSubTab.THIS_WEEK, R.string.rank_tab_couple_week));
                subTabs.add(new RankSubTab(RankSubTab.ALL, R.string.rank_tab_couple_all));
                break;
            default:
                subTabs.add(new RankSubTab(1, R.string.popular_list));
                subTabs.add(new RankSubTab(2, R.string.rich_list));
                subTabs.add(new RankSubTab(3, R.string.charms_list));
                break;
        }
        return subTabs;
    }

    @AntiProGuard
    public static class RankSubTab {
        /**
         * These constants overlap: TODAY and THIS_WEEK are both 1, and YESTERDAY and LAST_WEEK are
         * both 2. A type therefore means something only together with its main tab, as case 3
         * shows by using the bare values 1 and 3.
         */
        public static final int TODAY = 1;
        public static final int YESTERDAY = 2;
        public static final int THIS_WEEK = 1;
        public static final int LAST_WEEK = 2;
        public static final int ALL = 3;
        private String name;
        private int type;
        /**
         * The label is resolved once here, so getName returns the resource text as it was at
         * construction.
         */
        public RankSubTab(int type, int textId) {
            this.type = type;
            name = ResUtil.getString(textId);
        }

        public String getName() {
            return name;
        }
        public int getType() {
            return type;
        }
    }
}
