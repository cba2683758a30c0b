/*
 * Contract for a pluggable service that is set up with the Application.
 */
package com.talvavia.lib.api;

import android.app.Application;

public interface Api {

  void init(Application application);
}
