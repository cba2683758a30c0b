/*
 * Starts an activity for a result through a fragment with no view that is added to the activity,
 * then forwards the result to the listener and removes the fragment. start fills the fragment's
 * fields before committing, and the synchronous commit makes onCreate launch the request
 * immediately.
 */
package com.talvavia.werewolfkill.common.startresult;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * 不需要重写 Activity.onActivityResult 的 startActivityForResult：
 * 在 activity 上挂一个没有界面的 Fragment 发起请求，结果交给 listener 后移除该 Fragment。
 */
public class StartForResult {

    /**
     * Every request uses the same tag, so several result fragments can be attached at once under
     * it.
     */
    private static final String TAG = "StartForResult";

    public static void start(FragmentActivity activity, Intent intent, int requestCode, ActivityResultListener listener) {
        FragmentManager fm = activity.getSupportFragmentManager();
        ResultFragment fragment = new ResultFragment();
        fragment.intent = intent;
        fragment.requestCode = requestCode;
        fragment.listener = listener;
        // commitNow runs the fragment's onCreate before start returns; allowing state loss lets
        // the commit go through even after the activity has saved its state.
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    public static class ResultFragment extends Fragment {
        Intent intent;
        int requestCode;
        ActivityResultListener listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // 被系统重建时已经没有回调可交付，直接移除
            if (intent == null) {
                remove();
                return;
            }
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            // The requestCode here is the one given to startActivityForResult in onCreate.
            super.onActivityResult(requestCode, resultCode, data);
            if (listener != null) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
            // The fragment is removed after every result, whether or not a listener was set.
            remove();
        }

        private void remove() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
