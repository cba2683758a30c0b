/*
 * Builds a bottom sheet of voice-room actions in two grids, an interactive-play grid and a
 * basic-function grid, filled from VoiceRoomEngine state each time the dialog is created. After
 * initViews inflates the content, onCreate sets up both four-column grids and then populateMenus
 * picks which VoiceMenu entries to show and gives each a title. A tap goes through the shared
 * menuClickListener to onMenuClick, which sends a socket command, opens another dialog or changes
 * the audio effect. Most actions close this sheet, but the equalizer keeps it open so the chosen
 * effect can be written back into its cell.
 */
package com.talvavia.werewolfkill.view.voiceroom.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.ui.dialog.WKBottomSheetDialog
import com.talvavia.ui.dialog.module.SheetItem
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.base.BaseSheetDialog
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration
import com.talvavia.werewolfkill.common.listener.OnItemClickListener
import com.talvavia.werewolfkill.databinding.VoiceMenuItemBinding
import com.talvavia.werewolfkill.databinding.VoiceMoreDialogBinding
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.view.torvino.widget.NestScrollGridLayoutManager
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine
import com.talvavia.werewolfkill.view.voiceroom.model.AudioEffectEnum
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceMenu
import com.talvavia.werewolfkill.view.voiceroom.music.KTVDialog
import com.talvavia.werewolfkill.view.voiceroom.turtle.utils.TurtleCmdSender

/**
 * Takes the concrete VoiceRoomActivity rather than any Context because it reads isFinishing and
 * ktvHelper from it and passes it on to the packet and PK dialogs.
 */
class VoiceMoreDialog(private val activity: VoiceRoomActivity) : BaseSheetDialog(activity) {

    /**
     * Both adapters share this one listener, so the position it reports is an index into whichever
     * grid was tapped. onMenuClick uses the position only for EQUALIZER, and that entry is only
     * ever placed in the basic grid.
     */
    private val menuClickListener =  OnItemClickListener<VoiceMenu> { position, data, view ->
        onMenuClick(position,data,view)
    }

    /**
     * Assigned in initViews, and any read before that throws. This is why onCreate calls the setup
     * methods only after super.onCreate.
     */
    private lateinit var binding: VoiceMoreDialogBinding

    private val interactivePlayAdapter = VoiceMenuAdapter(menuClickListener)
    private val basicFuncAdapter = VoiceMenuAdapter(menuClickListener)

    /**
     * 发个拍卖
     */
    private fun requestAuction() {
        val command = CmdGenerator.sendButtonThree()
        SocketInstance.getInstance().sendWithToast(command, "REQUEST_TAG_VOICE")
    }

    /**
     * 话题聊天
     */
    private fun requestTopicChat() {
        val command = CmdGenerator.sendButtonFive()
        SocketInstance.getInstance().sendWithToast(command, "REQUEST_TAG_VOICE")
    }

    /**
     * 口令画画
     */
    private fun requestDraw() {
        val command = CmdGenerator.sendButtonFour()
        SocketInstance.getInstance().sendWithToast(command, "REQUEST_TAG_VOICE")
    }

    /**
     * 显示音效选择
     */
    private fun showEqualizerDialog(position: Int) {
        val config = WKBottomSheetDialog.Config()
        config.items = java.util.ArrayList()
        // Items are added in AudioEffectEnum.values() order, which is the order applyAudioEffect
        // indexes with action.
        for (engineEnum in AudioEffectEnum.values()) {
            config.items.add(SheetItem(engineEnum.label, engineEnum.code))
        }
        config.listener = com.talvavia.ui.dialog.listener.OnItemClickListener { sheetItem: SheetItem?, action: Int ->
            applyAudioEffect(
                position,
                sheetItem, action
            )
        }
        WKBottomSheetDialog(context, config).show()
    }

    /**
     * 应用音效并更新显示
     */
    private fun applyAudioEffect(position: Int, sheetItem: SheetItem?, action: Int) {
        // Assumes action is the picked item's position in that list, so picking the third item
        // gives action 2 and values()[2]. An action outside 0 until values().size would throw
        // ArrayIndexOutOfBoundsException.
        val selectedEffect = AudioEffectEnum.values()[action]
        if (VoiceRoomEngine.instance().audioEffect.value === selectedEffect) return // 已经是当前音效，无需切换

        val equalizerMenu = VoiceMenu.EQUALIZER
        val newTitle = ResUtil.getFormattedString(R.string.equalizer_title, selectedEffect.label)
        // VoiceMenu.EQUALIZER is a shared entry, so this new title lasts beyond this dialog. The
        // adapter item at position is also retitled and redrawn, so the visible cell shows the new
        // title.
        equalizerMenu.title = newTitle
        basicFuncAdapter.getItem(position).title = equalizerMenu.title
        basicFuncAdapter.notifyItemChanged(position)

        // The engine gets the new effect only after the cell is updated. The sheet stays open
        // because onMenuClick does not dismiss for EQUALIZER.
        VoiceRoomEngine.instance().setAudioEffect(selectedEffect)
    }

    /**
     * 显示音乐菜单
     */
    private fun showMusicMenu(voiceMenu: VoiceMenu) {
        // Returns before sending anything while the activity is finishing, so no KTVDialog is
        // attached to a closing window.
        if (activity.isFinishing) return

        // populateMenus set this title from isMusicOpen, so it equals the VoiceMic_ad3 string only
        // if music was not open when the menu was built. Only in that case is the KTV dialog
        // opened.
        if (StringUtil.equalsStr(voiceMenu.title, ResUtil.getString(R.string.VoiceMic_ad3))) {
            val dialog = KTVDialog(activity.ktvHelper, 1)
            dialog.show()
        }

        // Sent whether or not the KTV dialog opened, and sent through sendCommand rather than
        // sendWithToast.
        val command = CmdGenerator.sendButtonOne()
        SocketInstance.getInstance().sendCommand(command)
    }

    /**
     * 房主声音上下发
     */
    private fun requestSound() {
        // Like showMusicMenu, this uses sendCommand without the REQUEST_TAG_VOICE tag that the
        // auction, draw and topic-chat requests pass.
        val command = CmdGenerator.sendButtonTwo()
        SocketInstance.getInstance().sendCommand(command)
    }

    private fun startTurtle() {
        TurtleCmdSender.sendVoiceRequest()
    }

    private fun populateMenus() {
        val interactiveMenus: MutableList<VoiceMenu> = ArrayList()
        val basicMenus: MutableList<VoiceMenu> = ArrayList()

        // Interactive entries are for the host only. For a non-host this list stays empty and the
        // section is hidden below. Each title is picked from two string resources by current
        // engine state and written onto the shared VoiceMenu entry.
        if (VoiceRoomEngine.instance().isHost) {
            val isInteractiveOn = VoiceRoomEngine.instance().interactionEnabled.value
            if (isInteractiveOn) {
                VoiceMenu.AUCTION.title = ResUtil.getString(R.string.remind_hint21)
            } else {
                VoiceMenu.AUCTION.title = ResUtil.getString(R.string.VoiceMic_ad5)
            }

            interactiveMenus.add(VoiceMenu.AUCTION)

            val isInvalvingDraw = VoiceRoomEngine.instance().chatMuted.value
            // chatMuted and tipShown are null-checked, so a null value picks the second title.
            if (isInvalvingDraw != null && isInvalvingDraw) {
                VoiceMenu.DRAW.title = ResUtil.getString(R.string.VoiceRoom_g03)
            } else {
                VoiceMenu.DRAW.title = ResUtil.getString(R.string.VoiceMic_ad4)
            }
            interactiveMenus.add(VoiceMenu.DRAW)

            val isInvalvingTurtle = VoiceRoomEngine.instance().tipShown.value
            if (isInvalvingTurtle != null && isInvalvingTurtle) {
                VoiceMenu.TURTLE.title = ResUtil.getString(R.string.Turtle_bottle_movement02)
            } else {
                VoiceMenu.TURTLE.title = ResUtil.getString(R.string.Turtle_bottle_movement16)
            }
            interactiveMenus.add(VoiceMenu.TURTLE)

            val isChatOpened = VoiceRoomEngine.instance().lyricVisible.value
            if (isChatOpened) {
                VoiceMenu.CHAT.title = ResUtil.getString(R.string.VoiceRoom_ad4)
            } else {
                VoiceMenu.CHAT.title = ResUtil.getString(R.string.VoiceRoom_ad3)
            }
            interactiveMenus.add(VoiceMenu.CHAT)
        }
        // These host-only basic entries are added first, so they lead the basic grid.
        if (VoiceRoomEngine.instance().isHost) {

            val isMusicOn = VoiceRoomEngine.instance().isMusicOpen
            if (isMusicOn) {
                VoiceMenu.MUSIC.title = ResUtil.getString(R.string.remind_enter17)
            } else {
                VoiceMenu.MUSIC.title = ResUtil.getString(R.string.VoiceMic_ad3)
            }
            basicMenus.add(VoiceMenu.MUSIC)

            val isSoundOn = VoiceRoomEngine.instance().isSelfHostMicOn()
            if (isSoundOn) {
                VoiceMenu.SOUND.title = ResUtil.getString(R.string.remind_enter18)
            } else {
                VoiceMenu.SOUND.title = ResUtil.getString(R.string.Voice_player_control19)
            }
            basicMenus.add(VoiceMenu.SOUND)
        }

        val audioEffectEnum = VoiceRoomEngine.instance().audioEffect.value

        if (audioEffectEnum != null) {
            // The equalizer appears for anyone on a seat, host or not, but only once the engine
            // has an audio effect set.
            if (VoiceRoomEngine.instance().isSelfOnSeat) {
                val newTitle = ResUtil.getFormattedString(R.string.equalizer_title, audioEffectEnum.label)
                val equalizerMenu = VoiceMenu.EQUALIZER
                equalizerMenu.setTitle(newTitle)
                basicMenus.add(equalizerMenu)
            }
        }

        // PACKET is the only entry that every user gets. A seated non-host with an effect set sees
        // EQUALIZER and PACKET, while a seated host sees MUSIC, SOUND, EQUALIZER, PACKET and PK.
        basicMenus.add(VoiceMenu.PACKET)
        if (VoiceRoomEngine.instance().isHost) {
            basicMenus.add(VoiceMenu.PK)
        }

        // Visibility is set in both branches, so the section's state follows this list and does
        // not depend on the layout defaults.
        if (interactiveMenus.isEmpty()) {
            binding.interactivePlayMethodRv.visibility = View.GONE
            binding.interactivePlayMethodTitle.visibility = View.GONE
        } else {
            binding.interactivePlayMethodRv.visibility = View.VISIBLE
            binding.interactivePlayMethodTitle.visibility = View.VISIBLE
            interactivePlayAdapter.setItems(interactiveMenus)
        }

        // The basic list always holds at least PACKET, so this section is always shown.
        binding.basicFuncTitle.visibility = View.VISIBLE
        binding.basicFuncRv.visibility = View.VISIBLE
        basicFuncAdapter.setItems(basicMenus)
    }

    private fun setupRecyclerViews() {
        // Four columns, which matches the span count of 4 given to the spacing decoration.
        binding.interactivePlayMethodRv.layoutManager =  NestScrollGridLayoutManager(binding.interactivePlayMethodRv.context,4)
        binding.interactivePlayMethodRv.addItemDecoration(GridSpaceItemDecoration(4, 16, 0))
        binding.interactivePlayMethodRv.adapter = interactivePlayAdapter


        binding.basicFuncRv.layoutManager = NestScrollGridLayoutManager(binding.basicFuncRv.context,4)
        binding.basicFuncRv.addItemDecoration(GridSpaceItemDecoration(4, 16, 0))
        binding.basicFuncRv.adapter = basicFuncAdapter
    }

    private fun onMenuClick(position: Int, data: VoiceMenu?, view: View?) {
        // A null data matches no entry, so it falls to else and only dismisses.
        when (data) {
            VoiceMenu.AUCTION -> {
                requestAuction()
                dismiss()
            }

            VoiceMenu.DRAW -> {
                requestDraw()
                dismiss()
            }

            VoiceMenu.TURTLE -> {
                startTurtle()
                dismiss()
            }

            VoiceMenu.CHAT -> {
                requestTopicChat()
                dismiss()
            }

            VoiceMenu.MUSIC -> {
                // data!! cannot fail here, because data has just matched MUSIC.
                showMusicMenu(data!!)
                dismiss()
            }

            VoiceMenu.SOUND -> {
                requestSound()
                dismiss()
            }

            VoiceMenu.PACKET -> {
                // The new dialog is shown before this one is dismissed, and it gets the activity
                // rather than this dialog's context.
                val dialog = VoiceBottomPacketDialog(activity)
                dialog.show()
                dismiss()
            }

            VoiceMenu.PK -> {
                val dialog = VoiceBottomPKDialog(activity)
                dialog.show()
                dismiss()
            }

            // This is the only branch that leaves the sheet open, so applyAudioEffect can later
            // update the cell at position.
            VoiceMenu.EQUALIZER -> {
                showEqualizerDialog(position)
            }

            else -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run after super.onCreate, because both calls read binding and rely on initViews
        // having run by then. The grids get their adapters before populateMenus fills them with
        // items.
        super.onCreate(savedInstanceState)
        setupRecyclerViews()
        populateMenus()
    }

    override fun initViews() {
        // Inflated without a parent and then added to the base layout's contentLayout.
        binding = VoiceMoreDialogBinding.inflate(LayoutInflater.from(getContext()))
        baseBinding.contentLayout.addView(binding.root)
        baseBinding.root.setBackgroundResource(R.drawable.round_top_white_22)
    }

    class VoiceMenuVH(binding: VoiceMenuItemBinding) :
        BaseRecyclerAdapter.BaseViewHolder<VoiceMenu?>(binding.root) {
        private val itemBinding: VoiceMenuItemBinding = binding

        /**
         * The icon size is reset on every bind, 33 dp for category 1 and 44 dp for any other, so a
         * recycled holder never keeps the previous item's size. A null menu leaves the views as
         * they were.
         */
        override fun setData(menu: VoiceMenu?) {
            super.setData(menu)
            menu?.let {
                val itemImgParams = itemBinding.menuImg.layoutParams
                if (menu.category == 1) {
                    itemImgParams.width = DimenUtil.dp2px(33f)
                    itemImgParams.height = DimenUtil.dp2px(33f)
                } else {
                    itemImgParams.width = DimenUtil.dp2px(44f)
                    itemImgParams.height = DimenUtil.dp2px(44f)
                }
                itemBinding.menuImg.setImageResource(menu.iconId)
                itemBinding.menuName.text = menu.title
            }
        }
    }

    class VoiceMenuAdapter(itemClickListener: OnItemClickListener<VoiceMenu>) :
        BaseRecyclerAdapter<VoiceMenu, VoiceMenuVH>(itemClickListener) {

        override fun onBindViewHolder(holder: VoiceMenuVH, position: Int) {
            super.onBindViewHolder(holder, position)
            val menu = getItem(position)
            holder.setData(menu)

            // The click listener is bound with the current position on every bind, so reported
            // positions stay correct after items change.
            holder.bind(menu, position, itemClickListener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceMenuVH {
            val itemBinding: VoiceMenuItemBinding = VoiceMenuItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return VoiceMenuVH(itemBinding)
        }
    }

}
