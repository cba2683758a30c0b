/*
 * A callback receiving the request code, result code and optional data Intent of an activity
 * started through StartForResult.
 */
package com.talvavia.werewolfkill.common.startresult;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * startActivityForResult 的结果回调
 */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
