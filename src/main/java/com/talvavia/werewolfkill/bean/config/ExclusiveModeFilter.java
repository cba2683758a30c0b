/*
 * Accepts a legend rule only when its exclusive-mode list is non-empty and contains the value of
 * mode, which stays 0 until a caller in the package sets it.
 */
package com.talvavia.werewolfkill.bean.config;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Filter;

class ExclusiveModeFilter implements Filter<TorviNoConfig.LegendRuleInfo> {

    int mode;

    @Override
    public boolean accept(TorviNoConfig.LegendRuleInfo object) {
        return CollectionUtil.isNotEmpty(object.exclusiveModes) && object.exclusiveModes.contains(mode);
    }
}
