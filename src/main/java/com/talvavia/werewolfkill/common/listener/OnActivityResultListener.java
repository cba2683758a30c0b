/*
 * Callback interface with the same signature as Activity.onActivityResult, so other objects can
 * receive results; data may be null.
 */
package com.talvavia.werewolfkill.common.listener;

import android.content.Intent;

import androidx.annotation.Nullable;

public interface OnActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
