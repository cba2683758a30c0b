/*
 * Shows every ChatSendMoreEnum entry in a four-column grid and turns a tap on an entry into one of
 * three host-supplied actions: photo, share room or gift. Construction inflates the layout, wires
 * the adapter and then loads the entries. The setters only store lambdas, so they may be called at
 * any time after construction, and an action whose block is unset does nothing when tapped.
 */
package com.talvavia.werewolfkill.widget.send

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager

import com.talvavia.werewolfkill.bean.value_enum.ChatSendMoreEnum
import com.talvavia.werewolfkill.databinding.ChatSendMoreViewBinding

/**
 * 更多信息
 */
class ChatSendMoreView : ConstraintLayout {
    /**
     * Set in initView, which the constructor runs before anything reads these.
     */
    private lateinit var binding: ChatSendMoreViewBinding
    private lateinit var adapter: ChatSendMoreAdapter

    /**
     * Stay null until their setters are called; invoked with ?. so an unset action is ignored.
     */
    private var selectPhotoBlock: (() -> Unit)? = null
    private var shareRoomBlock: (() -> Unit)? = null
    private var sendGiftBlock: (() -> Unit)? = null

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : this(context, set, defStyleAttr, 0)
    /**
     * Every constructor chains here, so inflation happens once per instance; initView must run
     * before initData because initData uses adapter.
     */
    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, set, defStyleAttr, defStyleRes) {
        initView()
        initData()
    }

    private fun initView() {
        binding = ChatSendMoreViewBinding.inflate(LayoutInflater.from(context), this, true)

        adapter = ChatSendMoreAdapter()
        // Entries are matched by their type field; a type other than these three matches no branch
        // and is ignored.
        adapter.setItemClickBlock { item ->
            when (item.type) {
                ChatSendMoreEnum.More_Photo.type -> {
                    selectPhotoBlock?.invoke()
                }
                ChatSendMoreEnum.More_Share_Room.type -> {
                    shareRoomBlock?.invoke()
                }
                ChatSendMoreEnum.More_Gift.type -> {
                    sendGiftBlock?.invoke()
                }
            }
        }
        val manager = GridLayoutManager(context, 4)
        binding.chatSendMoreRv.layoutManager = manager
        binding.chatSendMoreRv.adapter = adapter
    }

    private fun initData() {
        // Loads all entries at once; with four columns, eight entries fill two rows.
        adapter.setItems(ChatSendMoreEnum.getAll())
    }

    fun setSelectPhotoBlock(selectPhotoBlock: () -> Unit) {
        this.selectPhotoBlock = selectPhotoBlock
    }

    fun setSendGiftBlock(sendGiftBlock: () -> Unit) {
        this.sendGiftBlock = sendGiftBlock
    }

    fun setShareRoomBlock(shareRoomBlock: () -> Unit) {
        this.shareRoomBlock = shareRoomBlock
    }
}
