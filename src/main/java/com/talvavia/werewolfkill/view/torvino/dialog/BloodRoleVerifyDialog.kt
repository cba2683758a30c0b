/*
 * Shows a role card for one role id, reading its data from one of two config providers depending
 * on the player count. onCreate inflates the binding, makes both the background and the close icon
 * dismiss the dialog, then calls bindRole. bindRole uses GameType.isPartyWolf(playerCount) to pick
 * one of two binders. Each binder looks up the role, its camp and its win-camp info, and fills
 * text views in which a grey label is followed by the value. The open and close animation is set
 * only when animated is true.
 */
package com.talvavia.werewolfkill.view.torvino.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig
import com.talvavia.werewolfkill.databinding.BloodRoleVerifyDialogBinding
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.provider.PartyWolfConfigProvider
import com.talvavia.werewolfkill.view.gameroom.model.GameType

class BloodRoleVerifyDialog(
    context: Context,
    private val roleId: Int,
    private val playerCount: Int,
    private val animated: Boolean = true,
) : BaseAppCompatDialog(context) {

    private lateinit var binding: BloodRoleVerifyDialogBinding

    /**
     * Returns a new builder holding only the grey label. start is taken before the append, so it
     * is 0 here, and the span covers just the label. Because the span is INCLUSIVE_EXCLUSIVE, text
     * that callers append later at the end gets no colour, so the value after the label keeps the
     * view's default colour.
     */
    private fun createColoredText(text: String, color: Int): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            val foregroundColorSpan = ForegroundColorSpan(color)
            val start = length
            append(text)
            setSpan(foregroundColorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    override fun applyWindowLayout() {
        super.applyWindowLayout()
        // When animated is false, no animation style is set, so the window keeps the one from
        // super.applyWindowLayout.
        if (animated) {
            window?.setWindowAnimations(R.style.ChatBottomDialogAnim)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(BloodRoleVerifyDialogBinding::class.java)
        setContentView(binding.root)

        // A tap on any part of the root content closes the dialog, as does a tap on the close
        // icon.
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        // This must run after binding is assigned, because both binders read binding; calling them
        // earlier would throw on the uninitialized lateinit property.
        bindRole()
    }

    private fun bindRole() {
        if (GameType.isPartyWolf(playerCount)) {
            bindPartyWolfRole()
        } else {
            bindTorviNoRole()
        }
    }

    private fun bindTorviNoRole() {
        // If the role id is not found, the method returns before any view is touched, so the icon
        // and texts keep their layout defaults.
        val role = BTConfigProvider.getInstance().value.getRole(roleId) ?: return
        binding.ivRoleIcon.showRole(role)
        binding.tvRoleDesc.text =
            createColoredText(ResUtil.getString(R.string.blood_tower_role_card_name), Color.parseColor("#999999")).apply {
                append(role.name)
            }
        binding.tvRoleSkillDesc.text =
            createColoredText(ResUtil.getString(R.string.blood_tower_role_card_skill), Color.parseColor("#999999")).apply {
                append(role.skillDesc)
            }
        val camp = BTConfigProvider.getInstance().value.getCamp(role.camp)
        binding.tvRoleCamp.text =
            createColoredText(ResUtil.getString(R.string.blood_tower_role_card_role), Color.parseColor("#999999")).apply {
                // A missing camp still shows the label, followed by an empty value.
                append(camp?.name ?: "")
            }
        val winCamp = BTConfigProvider.getInstance().value.getWinCampInfo(role.winCamp)
        // When no win-camp info exists, the win camp and win condition views are left unset.
        if (winCamp != null) {
            binding.tvRoleWinCamp.text =
                createColoredText(ResUtil.getString(R.string.blood_tower_role_card_camp), Color.parseColor("#999999")).apply {
                    append(winCamp.name ?: "")
                }
            // Prefer the condition specific to this game, falling back to the default one
            val superDesc = winCamp.superDesc[playerCount.toString()]
            // The per-game description is keyed by the player count as a string, so playerCount 12
            // looks up "12". A missing or blank entry falls back to winCondDesc.
            val winCondDesc = if (superDesc.isNullOrBlank()) winCamp.winCondDesc else superDesc
            binding.tvRoleWinCondition.text =
                createColoredText(ResUtil.getString(R.string.blood_tower_role_card_win_condition), Color.parseColor("#999999")).apply {
                    append(winCondDesc ?: "")
                }
        }
    }

    private fun bindPartyWolfRole() {
        // Mirrors bindTorviNoRole with the party-wolf provider and icon method. Unlike that
        // binder, it does not look up a per-player-count win condition.
        val role = PartyWolfConfigProvider.getInstance().value.getRole(roleId) ?: return
        binding.ivRoleIcon.showPartyWolfRole(role)
        binding.tvRoleDesc.text =
            createColoredText(ResUtil.getString(R.string.blood_tower_role_card_name), Color.parseColor("#999999")).apply {
                append(role.name)
            }
        binding.tvRoleSkillDesc.text =
            createColoredText(ResUtil.getString(R.string.blood_tower_role_card_skill), Color.parseColor("#999999")).apply {
                append(role.skillDesc)
            }
        val camp = PartyWolfConfigProvider.getInstance().value.getCamp(role.camp)
        binding.tvRoleCamp.text =
            createColoredText(ResUtil.getString(R.string.blood_tower_role_card_role), Color.parseColor("#999999")).apply {
                append(camp?.name ?: "")
            }
        val winCamp = PartyWolfConfigProvider.getInstance().value.getWinCampInfo(role.winCamp)
        if (winCamp != null) {
            binding.tvRoleWinCamp.text =
                createColoredText(ResUtil.getString(R.string.blood_tower_role_card_camp), Color.parseColor("#999999")).apply {
                    append(winCamp.name ?: "")
                }
            binding.tvRoleWinCondition.text =
                createColoredText(ResUtil.getString(R.string.blood_tower_role_card_win_condition), Color.parseColor("#999999")).apply {
                    // winCondDesc is always used here, whatever the player count.
                    append(winCamp.winCondDesc ?: "")
                }
        }
    }
}
