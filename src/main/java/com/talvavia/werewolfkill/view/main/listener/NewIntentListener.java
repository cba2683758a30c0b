/*
 * Callback that receives string parameters when a new intent arrives.
 */
package com.talvavia.werewolfkill.view.main.listener;

public interface NewIntentListener {

    void onNewIntent(String ... param);

}
