/*
 * Forwards a justification mode to StaticLayout.Builder behind an API 26 marker and returns that
 * same builder, so callers can keep chaining calls.
 */
package com.talvavia.lib.baseutil;

import android.os.Build;
import android.text.StaticLayout;

import androidx.annotation.RequiresApi;

public final class JustificationCompat {
  @RequiresApi(Build.VERSION_CODES.O)
  public static StaticLayout.Builder setJustification(StaticLayout.Builder staticLayout, int justificationMode) {
    return staticLayout.setJustificationMode(justificationMode);
  }
}
