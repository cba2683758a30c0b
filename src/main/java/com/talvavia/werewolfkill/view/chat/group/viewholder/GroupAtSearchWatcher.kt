/*
 * Forwards the field's text after each change to the holder's textListener, using "" for a null
 * Editable; holder is lateinit and must be assigned before any text changes.
 */
package com.talvavia.werewolfkill.view.chat.group.viewholder

import android.text.Editable
import android.text.TextWatcher

class GroupAtSearchWatcher : TextWatcher {

    lateinit var holder: GroupAtSearchVH

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        holder.textListener?.invoke(editable?.toString() ?: "")
    }
}
