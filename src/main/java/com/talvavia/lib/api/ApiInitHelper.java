/*
 * Offers a static initialize hook that takes an Api implementation and the Application.
 */
package com.talvavia.lib.api;

import android.app.Application;

public final class ApiInitHelper {
  public static void initialize(Api impl, Application application) {
  }

}
