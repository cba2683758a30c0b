package com.talvavia.werewolfkill.view.rank;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

public class RankTab {

    @AntiProGuard
    public static class RankSubTab {
        /**
         * Day and week constants share values (TODAY and THIS_WEEK are 1, YESTERDAY and LAST_WEEK
         * are 2), so a type only has meaning together with its tab.
         */
        public static final int TODAY = 1;
        public static final int YESTERDAY = 2;
        public static final int THIS_WEEK = 1;
        public static final int LAST_WEEK = 2;
        public static final int ALL = 3;
        private String name;
        private int type;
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
