/*
 * Gives the shared guest layout a conversation icon and an introductory tip string; all other
 * behaviour comes from GuestCommonFragment.
 */
package com.talvavia.werewolfkill.view.guest

import android.widget.ImageView
import android.widget.TextView
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R

class GuestConvFragment : GuestCommonFragment() {

    override fun applyGuestIcon(v: ImageView) {
        v.setImageResource(R.mipmap.guest_conv)
    }

    override fun applyTips(tv: TextView) {
        tv.text = ResUtil.getString(R.string.tips_intro_guest_conv)
    }

}
