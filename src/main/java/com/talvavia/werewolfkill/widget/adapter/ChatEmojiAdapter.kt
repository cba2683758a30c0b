/*
 * Builds the pages of a chat emoji panel, one page per ChatEmojiTypeEnum item, and uses the enum's
 * id as the RecyclerView view type. The Normal type gets a holder that wraps an EmojiView whose
 * input goes to inputListener. Every other type gets a holder with a four-column grid backed by
 * its own ChatEmoticonAdapter. When that grid holder is bound, the item's type decides which
 * sticker request fills the grid and whether the refresh layout allows pull-to-refresh and
 * load-more. Taps on a sticker travel from ChatEmoticonAdapter through the shared
 * EmoticonSendListener to the caller.
 */
package com.talvavia.werewolfkill.widget.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.talvavia.emoji.view.EmojiView
import com.talvavia.lib.baseutil.ContextHolder
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.base.BaseActivityObserver
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.EmoticonInfo
import com.talvavia.werewolfkill.bean.value_enum.ChatEmojiTypeEnum
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration
import com.talvavia.werewolfkill.databinding.ChatEmojiItemLayoutBinding
import com.talvavia.werewolfkill.databinding.ChatEmojiNormalItemLayoutBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi

/**
 * Both listeners are passed to every holder this adapter creates, so one pair serves all pages.
 */
class ChatEmojiAdapter(
    private val inputListener: EmojiView.InputListener,
    private val emoticonSendListener: EmoticonSendListener
) : BaseRecyclerAdapter<ChatEmojiTypeEnum, BaseRecyclerAdapter.BaseViewHolder<ChatEmojiTypeEnum>>() {
    /**
     * Because the enum id is the view type, onCreateViewHolder can only tell Normal apart from the
     * rest; Favorite, Hot and other share one holder class and differ only in what setData does.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).id
    }

    override fun onBindViewHolder(holder: BaseRecyclerAdapter.BaseViewHolder<ChatEmojiTypeEnum>, position: Int) {
        holder.setData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerAdapter.BaseViewHolder<ChatEmojiTypeEnum> {
        if (viewType == ChatEmojiTypeEnum.Emoji_Type_Normal.id) {
            val binding = ChatEmojiNormalItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return ChatEmojiVH(binding, inputListener)
        }
        // Any id other than Normal falls through to the sticker grid holder; an id that matches
        // none of the branches in ChatEmojiPhotoVH.setData gets a grid that is never filled.
        val binding = ChatEmojiItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return ChatEmojiPhotoVH(binding, emoticonSendListener)
    }

    /**
     * The EmojiView is set up once in init: dice are switched off and hidden, and input goes to
     * the listener, which may be null. Binding adds nothing to the base class because this page
     * has no per-item content.
     */
    class ChatEmojiVH(
        private val binding: ChatEmojiNormalItemLayoutBinding,
        listener: EmojiView.InputListener?
    ) : BaseRecyclerAdapter.BaseViewHolder<ChatEmojiTypeEnum>(binding.root) {
        init {
            binding.emojiView.setNeedDice(false)
            binding.emojiView.hideDice()
            binding.emojiView.setInputListener(listener)
        }

        override fun setData(cete: ChatEmojiTypeEnum?) {
            super.setData(cete)
        }
    }

    class ChatEmojiPhotoVH(
        val binding: ChatEmojiItemLayoutBinding,
        private val emoticonSendListener: EmoticonSendListener
    ) : BaseRecyclerAdapter.BaseViewHolder<ChatEmojiTypeEnum>(binding.root) {
        /**
         * Created once per holder in init and reused across binds, so every request below writes
         * into the same grid adapter.
         */
        private var emoticonAdapter: ChatEmoticonAdapter? = null

        init {
            // Four columns, with 12dp converted to pixels as both gaps; the decoration is given
            // the same span count of 4 as the layout manager.
            binding.emojiRv.layoutManager = GridLayoutManager(binding.emojiRv.context, 4)
            val itemSpace = DimenUtil.dpToPx(12f)
            binding.emojiRv.addItemDecoration(GridSpaceItemDecoration(4, itemSpace, itemSpace))
            emoticonAdapter = ChatEmoticonAdapter(emoticonSendListener)
            binding.emojiRv.adapter = emoticonAdapter
        }

        /**
         * Each branch sets both refresh flags explicitly, so whatever an earlier bind of this
         * holder enabled does not carry over to the current type.
         */
        override fun setData(cete: ChatEmojiTypeEnum?) {
            super.setData(cete)
            val type = cete?.id
            if (type == ChatEmojiTypeEnum.Emoji_Type_Favorite.id) {
                // The activity found from the view's context is handed to the request's observer.
                val activity = ContextHolder.get(binding.root.context,
                    BaseActivity::class.java)
                this.updateCustomEmoticonList(activity)
                binding.refreshLayout.setEnableRefresh(false)
                binding.refreshLayout.setEnableLoadMore(false)
            } else if (type == ChatEmojiTypeEnum.Emoji_Type_Hot.id) {
                val activity = ContextHolder.get(binding.root.context,
                    BaseActivity::class.java)
                this.updateHotEmoticonList(activity)
                binding.refreshLayout.setEnableRefresh(true)
                binding.refreshLayout.setEnableLoadMore(true)
                // The paging cursor is the id of the last sticker shown. For example, a grid
                // ending with id 57 requests getHotStickers(57). An empty grid yields 0, so the
                // spinner is closed without a request.
                binding.refreshLayout.setOnLoadMoreListener { layout: RefreshLayout ->
                    val adapter = emoticonAdapter
                    val lastEmoticonId: Long = adapter?.lastEmoticonId
                        ?: 0L
                    if (lastEmoticonId > 0) {
                        this.loadMoreHotEmoticonList(activity, lastEmoticonId)
                    } else {
                        binding.refreshLayout.finishLoadMore()
                    }
                }
                // A refresh reloads from cursor 0 and replaces the list. Every Hot bind replaces
                // both listeners, and they capture that bind's activity.
                binding.refreshLayout.setOnRefreshListener { layout: RefreshLayout -> this.updateHotEmoticonList(activity) }
            } else if (type == ChatEmojiTypeEnum.Emoji_Type_other.id) {
                val activity = ContextHolder.get(binding.root.context,
                    BaseActivity::class.java)
                this.updateOtherEmoticonList(activity)
                binding.refreshLayout.setEnableRefresh(false)
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }

        private fun updateCustomEmoticonList(activity: BaseActivity) {
            ApiHelper.request(
                WKNetWorkApi.getStickerService().getCustomStickers(),
                object : BaseActivityObserver<BaseResponse<List<EmoticonInfo>>>(activity) {
                    override fun onSuccess(response: BaseResponse<List<EmoticonInfo>>) {
                        // An unsuccessful reply returns before setItems, so the grid keeps its
                        // previous list.
                        if (!response.isSuccessful) {
                            return
                        }
                        val emoticonList: MutableList<EmoticonInfo> = mutableListOf()
                        // Placeholder entry with id -100 always heads the custom list
                        emoticonList.add(EmoticonInfo(-100L, "", ""))
                        // The placeholder is added even when the server returns nothing, so a
                        // successful reply always shows at least one cell.
                        if (response.data != null && response.data.isNotEmpty()) {
                            emoticonList.addAll(response.data)
                        }
                        emoticonAdapter?.setItems(emoticonList)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onFailure(throwable: NetworkThrowable?) {
                        super.onFailure(throwable)
                    }
                }
            )
        }

        /**
         * Requests from cursor 0, the first page; serves both the initial Hot bind and
         * pull-to-refresh.
         */
        private fun updateHotEmoticonList(activity: BaseActivity) {
            ApiHelper.request(
                WKNetWorkApi.getStickerService().getHotStickers(0L),
                object : BaseActivityObserver<BaseResponse<List<EmoticonInfo>>>(activity) {
                    override fun onSuccess(response: BaseResponse<List<EmoticonInfo>>) {
                        if (!response.isSuccessful) {
                            binding.refreshLayout.finishRefresh()
                            return
                        }
                        // An empty first page keeps the current items instead of clearing them.
                        if (response.data != null && response.data.isNotEmpty()) {
                            emoticonAdapter?.setItems(response.data)
                        }
                        // finishRefresh is called on success, on an unsuccessful reply, on error
                        // and on failure, so the refresh indicator is closed on every outcome.
                        binding.refreshLayout.finishRefresh()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        binding.refreshLayout.finishRefresh()
                    }

                    override fun onFailure(throwable: NetworkThrowable?) {
                        super.onFailure(throwable)
                        binding.refreshLayout.finishRefresh()
                    }
                }
            )
        }

        /**
         * No refresh indicator is closed here because the bind for this type turns refresh and
         * load-more off.
         */
        private fun updateOtherEmoticonList(activity: BaseActivity) {
            ApiHelper.request(
                WKNetWorkApi.getStickerService().getGreetStickers(),
                object : BaseActivityObserver<BaseResponse<List<EmoticonInfo>>>(activity) {
                    override fun onSuccess(response: BaseResponse<List<EmoticonInfo>>) {
                        if (!response.isSuccessful) {
                            return
                        }
                        if (response.data != null && response.data.isNotEmpty()) {
                            emoticonAdapter?.setItems(response.data)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onFailure(throwable: NetworkThrowable?) {
                        super.onFailure(throwable)
                    }
                }
            )
        }

        /**
         * Appends the page that follows fromId instead of replacing the list, so lastEmoticonId
         * moves to the new last item for the next load.
         */
        private fun loadMoreHotEmoticonList(activity: BaseActivity, fromId: Long) {
            ApiHelper.request(
                WKNetWorkApi.getStickerService().getHotStickers(fromId),
                object : BaseActivityObserver<BaseResponse<List<EmoticonInfo>>>(activity) {
                    override fun onSuccess(response: BaseResponse<List<EmoticonInfo>>) {
                        if (!response.isSuccessful) {
                            binding.refreshLayout.finishLoadMore()
                            return
                        }
                        if (response.data != null && response.data.isNotEmpty()) {
                            emoticonAdapter?.addItems(response.data)
                        } else {
                            // An empty page is taken as the end of the list. Load-more stays off
                            // until a later Hot bind in setData switches it back on.
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                        binding.refreshLayout.finishLoadMore()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        binding.refreshLayout.finishLoadMore()
                    }

                    override fun onFailure(throwable: NetworkThrowable?) {
                        super.onFailure(throwable)
                        binding.refreshLayout.finishLoadMore()
                    }
                }
            )
        }
    }

    /**
     * ChatEmoticonAdapter calls this with the tapped sticker, which can be the -100 placeholder
     * from the custom list.
     */
    interface EmoticonSendListener {
        fun send(emoticonInfo: EmoticonInfo)
    }
}
