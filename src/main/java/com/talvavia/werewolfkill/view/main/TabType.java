/*
 * Declares TabType, an empty interface with no methods or constants.
 */
package com.talvavia.werewolfkill.view.main;

public interface TabType {

}
