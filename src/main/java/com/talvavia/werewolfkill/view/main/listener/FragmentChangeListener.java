/*
 * Lets a host ask a fragment to reload and to apply new home state.
 */
package com.talvavia.werewolfkill.view.main.listener;

import com.talvavia.werewolfkill.view.main.game.bean.HomeState;

public interface FragmentChangeListener {
    void refresh();

    void updateHomeState(HomeState homeState);
}
