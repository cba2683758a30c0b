/*
 * Day and night phases, each with its server integer and a name read from string resources once,
 * when the enum class initializes.
 */
package com.talvavia.werewolfkill.view.gameroom.model;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;

public enum GameTime {

    /**
     * Null has server value 0 and a null name, so code that shows name must handle null.
     */
    Null(0, null),
    Day(1, ResUtil.getString(R.string.game_time_day)),
    Night(2, ResUtil.getString(R.string.game_time_night));

    GameTime(int serverValue, String name) {
        this.serverValue = serverValue;
        this.name = name;
    }

    public int serverValue;

    public String name;
}
