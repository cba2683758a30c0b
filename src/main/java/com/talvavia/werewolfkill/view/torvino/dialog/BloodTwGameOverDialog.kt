/*
 * Lets the host choose how a game ended and sends that result to the room's view model. onCreate
 * adjusts the choices to the game type: party-wolf games relabel the bad-side option, and they
 * show a third option when the mode's tags contain id 101. Confirm maps the checked radio button
 * to a result code, calls endGame, then dismisses.
 */
package com.talvavia.werewolfkill.view.torvino.dialog

import android.os.Bundle
import android.view.View
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.databinding.TorviNoGameOverSelectDialogBinding
import com.talvavia.werewolfkill.databinding.TorviNoHostOptionLayoutBinding
import com.talvavia.werewolfkill.provider.PartyWolfConfigProvider
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.gameroom.model.GameType

class BloodTwGameOverDialog(
    private val activity: TorviNoRoomActivity,
    private val hostOptionBinding: TorviNoHostOptionLayoutBinding?,
) : BaseAppCompatDialog(activity) {

    private lateinit var binding: TorviNoGameOverSelectDialogBinding

    /**
     * 选择游戏结束结果
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(TorviNoGameOverSelectDialogBinding::class.java)
        setContentView(binding.root)

        val gameType = activity.gameInfo.gameType
        if (GameType.isPartyWolf(gameType)) {
            binding.gameResultBad.setText(R.string.btg_bad_end_party_wolf)
            val hasDamuMode = PartyWolfConfigProvider.getInstance().value.getMode(gameType)
                    .tags.any { tagId -> tagId == 101 }
            if (hasDamuMode) {
                binding.gameResultThird.visibility = View.VISIBLE
            }
        }

        binding.root.setOnClickListener { dismiss() }
        binding.tvCancel.setOnClickListener { dismiss() }
        // Result codes are good 1, bad 2 and third 3. With nothing checked, RadioGroup reports -1,
        // so endGame receives 0.
        binding.tvConfirm.setOnClickListener {
            val gameResult = when (binding.rgGameResultList.checkedRadioButtonId) {
                R.id.game_result_third -> 3
                R.id.game_result_good -> 1
                R.id.game_result_bad -> 2
                else -> 0
            }
            // For party-wolf games the host's damu button reappears after confirming. When
            // hostOptionBinding is null, this does nothing.
            if (GameType.isPartyWolf(activity.gameInfo.gameType)) {
                hostOptionBinding?.damuOptionBtn?.visibility = View.VISIBLE
            }
            activity.viewModel.endGame(gameResult)
            dismiss()
        }
    }
}
