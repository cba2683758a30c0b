/*
 * Supplies the guest icon and tips text that GuestCommonFragment shows on the mine tab, index 3 in
 * GuestMainActivity.
 */
package com.talvavia.werewolfkill.view.guest

import android.widget.ImageView
import android.widget.TextView
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R

class GuestMineFragment : GuestCommonFragment() {
    override fun applyGuestIcon(guestIv: ImageView) {
        guestIv.setImageResource(R.drawable.guest_c_icon_3)
    }

    override fun applyTips(tipsTv: TextView) {
        tipsTv.text = ResUtil.getString(R.string.str_guest_mine_tips)
    }
}
