/*
 * Holder for the trailing spacer row; its view shows nothing, so both bind and refresh leave it
 * untouched.
 */
package com.talvavia.werewolfkill.view.chat.con;

import android.view.View;

public class ConversationItemHolderLastEmpty extends ConversationItemBaseHolder{
    public ConversationItemHolderLastEmpty(View itemView) {
        super(itemView);
    }


    @Override
    void bindItem(ConversationAdapterItem item) {
        // nothing
    }

    @Override
    void refreshItem(ConversationAdapterItem item, boolean fromConvUpdate) {

    }
}
