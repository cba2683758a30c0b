/*
 * Hosts a single tips dialog and nothing else. It reads a room id and a game type from the
 * launching intent and shows a dialog titled with that room id. The confirm button starts a room
 * match for that game type. The activity finishes as soon as the dialog is dismissed, so it never
 * stays on screen by itself.
 */
package com.talvavia.werewolfkill.view.gameroom.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.ui.dialog.CommonTipsDialog
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.databinding.GameKickTipsLayoutBinding
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.view.main.social.bean.RoomType

class GameKickTipsActivity : BaseActivity() {

    private lateinit var binding: GameKickTipsLayoutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GameKickTipsLayoutBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // A missing rid extra becomes an empty string, which is still passed as the title's format
        // argument.
        val rid = intent.getStringExtra("rid") ?: ""
        // Without a game_type_value extra, NORMAL_9's server value is looked up, so the confirm
        // button matches into that type.
        val gameType = GameType.find(
            intent.getIntExtra(
                "game_type_value",
                GameType.NORMAL_9.server_type_value
            )
        )
        val builder = CommonTipsDialog.Builder()
        builder.setTitle(ResUtil.getFormattedString(R.string.game_room_kick_tips, rid))
            .setMessageVisible(false)
            .setCancelText(ResUtil.getString(R.string.know))
            .setConfirmText(ResUtil.getString(R.string.game_room_change_room))
            .setConfirmListener {
                RoomType.matchRoom(this, gameType, true, "", null)
            }
        builder.build(this).apply {
            // Whatever dismisses the dialog also finishes this activity, which leaves no blank
            // screen behind the dialog.
            setOnDismissListener { finish() }
            show()
        }
    }
}
