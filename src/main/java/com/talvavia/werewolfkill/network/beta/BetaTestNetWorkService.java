/*
 * Declares no methods, so nothing can be called through it.
 */
package com.talvavia.werewolfkill.network.beta;

public interface BetaTestNetWorkService {

}
