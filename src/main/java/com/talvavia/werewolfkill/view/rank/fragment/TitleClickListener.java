/*
 * Handles a click on one fixed tab index by moving the fragment's pager there. The pager callbacks
 * then update the indicator.
 */
package com.talvavia.werewolfkill.view.rank.fragment;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
    final CoupleTitleAdapter adapter;
    final int position;

    TitleClickListener(CoupleTitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.binding.coupleVp.setCurrentItem(position);
    }
}
