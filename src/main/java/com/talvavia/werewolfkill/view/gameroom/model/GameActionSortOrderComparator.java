/*
 * compare does not order anything: it writes the given context integer into the action's sortOrder
 * and returns that integer unchanged.
 */
package com.talvavia.werewolfkill.view.gameroom.model;

import com.talvavia.lib.baseutil.lang.Comparator2;

class GameActionSortOrderComparator implements Comparator2<GameAction, Integer> {
    @Override
    public int compare(GameAction action, Integer context) {
        action.sortOrder = context;
        return context;
    }
}
