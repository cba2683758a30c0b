/*
 * Maps a prestige value to three derived values: an apprentice tier count, a level name string
 * resource and the cap of the current level band. Each method is a chain of strict less-than
 * tests, so a value equal to a threshold falls into the higher band.
 */
package com.talvavia.werewolfkill.view.mentor;

import com.talvavia.werewolfkill.R;

public class MentorDataHelper {

    //根据徒弟声望算出这个徒弟能建立几层关系
    public static int getApprenticeTier(int prestige) {
        // E.g. 199 gives 2, 200 gives 3, 1000 gives 4; negative values give 2.
        if (prestige < 200) {
            return 2;
        } else if (prestige < 1000) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * E.g. 500 is not below 500 but is below 1000, so it gives level_4; 2000 and above give
     * level_6.
     */
    public static int getLevelTextRes(int prestige) {
        if (prestige < 100) {
            return R.string.level_1;
        } else if (prestige < 200) {
            return R.string.level_2;
        } else if (prestige < 500) {
            return R.string.level_3;
        } else if (prestige < 1000) {
            return R.string.level_4;
        } else if (prestige < 2000) {
            return R.string.level_5;
        } else {
            return R.string.level_6;
        }
    }

    /**
     * Returns the top of the band the value lies in, e.g. 150 gives 200; from 1000 up it stays
     * 2000, so prestige can exceed the returned cap.
     */
    public static int getLevelCap(int prestige) {
        if (prestige < 100) {
            return 100;
        } else if (prestige < 200) {
            return 200;
        } else if (prestige < 500) {
            return 500;
        } else if (prestige < 1000) {
            return 1000;
        } else {
            return 2000;
        }
    }
}
