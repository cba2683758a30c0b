/*
 * A pull-to-refresh header built on the library's classic header. It stays invisible while the
 * refresh layout is idle, shows in every other state, and logs each state change.
 */
package com.talvavia.werewolfkill.view.broadcast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;

public class MyBroadCastRefreshHead extends ClassicsHeader {
    public MyBroadCastRefreshHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideHead();
    }

    private void hideHead() {
        //首次进来时，直接将刷新head 进行隐藏
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);

        // None is the idle state, so hiding the header here hides it again after each refresh
        // finishes, the same as the constructor does at start.
        if (newState == RefreshState.None) {
            setVisibility(View.INVISIBLE);
        } else {
            setVisibility(View.VISIBLE);
        }

        WSLogUtil.logInfoTagged("MyBroadCastRefreshHead",
                "oldState: " + oldState + ", newState: " + newState);
    }
}
