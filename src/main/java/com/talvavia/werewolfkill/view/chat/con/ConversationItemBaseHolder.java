/*
 * Base for the list row holders: bindItem does a full bind, while refreshItem handles payload
 * updates from the adapter and does nothing unless overridden.
 */
package com.talvavia.werewolfkill.view.chat.con;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ConversationItemBaseHolder extends RecyclerView.ViewHolder{
    public ConversationItemBaseHolder(View itemView) {
        super(itemView);
    }

    abstract void bindItem(ConversationAdapterItem item);

    void refreshItem(ConversationAdapterItem item, boolean fromConvUpdate) {

    }
}
