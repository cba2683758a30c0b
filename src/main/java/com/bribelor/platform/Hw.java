/*
 * Platform abstraction exposing the runner that executes posted UI tasks.
 */
package com.bribelor.platform;

import com.bribelor.platform.exec.UIRunner;

public interface Hw {
       UIRunner getUiRunner();
}
