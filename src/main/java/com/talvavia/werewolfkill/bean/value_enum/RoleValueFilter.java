/*
 * Matches a WeddingRoleEnum constant whose roleValue equals the roleValue field set on this
 * filter.
 */
package com.talvavia.werewolfkill.bean.value_enum;

import com.talvavia.lib.baseutil.lang.Filter;

class RoleValueFilter implements Filter<WeddingRoleEnum> {
    int roleValue;

    @Override
    public boolean accept(WeddingRoleEnum weddingRoleEnum) {
        return weddingRoleEnum.roleValue == roleValue;
    }
}
