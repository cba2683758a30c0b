/*
 * Base for family dress entries, reporting type 10003 and formatting counts with the day_unit
 * string resource.
 */
package com.talvavia.werewolfkill.bean.config

import com.talvavia.lib.baseutil.ResUtil

abstract class FamilyBaseDressInfo : AppConfig.BaseDressBean() {
    override fun getType(): Int {
        return 10003
    }

    override fun getUnitNum(num: Int): String {
        return ResUtil.getFormattedString(com.talvavia.werewolf.R.string.day_unit, num)
    }
}
