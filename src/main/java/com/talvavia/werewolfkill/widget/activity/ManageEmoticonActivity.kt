/*
 * Shows the user's custom emoticons in a four-column grid, lets them add new ones through a
 * picture picker, and in an edit mode lets them delete selected emoticons or move them to the
 * front. loadCustomEmoticons always rebuilds the list from the server and puts a placeholder entry
 * with id -100 first; tapping it opens the picker. Picked images are scaled, uploaded, then
 * registered with createSticker, and the list is reloaded. Entering edit mode removes the
 * placeholder, and leaving it reloads the list so the placeholder returns. The adapter's selection
 * sets the look of the bottom buttons and the ids sent by the order and delete requests.
 */
package com.talvavia.werewolfkill.widget.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.ui.dialog.listener.OnConfirmListener
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.base.BaseActivityObserver
import com.talvavia.werewolfkill.base.BaseTitleActivity_New
import com.talvavia.werewolfkill.bean.EmoticonInfo
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration
import com.talvavia.werewolfkill.common.launcher.SelectPicLauncher
import com.talvavia.werewolfkill.common.qiniu.QiNiuUpload
import com.talvavia.werewolfkill.databinding.ManageEmoticonActivityBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.util.BitmapUtil
import com.talvavia.werewolfkill.widget.adapter.ManageEmoticonAdapter
import com.talvavia.werewolfkill.widget.dialog.DeleteEmoticonDialog
import com.zhihu.matisse.Matisse

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ManageEmoticonActivity : BaseTitleActivity_New<ManageEmoticonActivityBinding>() {
    private var adapter: ManageEmoticonAdapter? = null
    /**
     * The same value is passed to the picker launch and checked in onActivityResult, so only
     * results from this screen's picker are handled.
     */
    private val requestCode = 1012

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initView has not run yet, so the adapter is null here and the count works out as (0 - 1)
        // clamped to 0. The real count appears once loadCustomEmoticons succeeds.
        setTitleText(ResUtil.getFormattedString(R.string.title_manage_emoticon, ((adapter?.items?.size ?: 0) - 1).coerceAtLeast(0)))
        titleBinding.let {
            it.titleBar.applyDefaultStyle()
            // The help label doubles as the edit-mode toggle. onHelpClick tells the current mode
            // by comparing its text to the manage_emoticon string, so this initial text means "not
            // editing".
            titleBar.binding.tvHelp.visibility = View.VISIBLE
            titleBar.binding.tvHelp.text = getString(R.string.manage_emoticon)
            titleBar.binding.tvHelp.setTextColor(ResUtil.getColorById(R.color.white))
            titleBar.binding.tvHelp.setOnClickListener(this::onHelpClick)
        }

        initView()
    }

    override fun finish() {
        super.finish()
        // Plays the slide-out animation that pairs with the slide-in started by start().
        overridePendingTransition(R.anim.activity_nochange, R.anim.activity_slide_right_out)
    }

    override fun createContentBinding(viewGroup: ViewGroup?): ManageEmoticonActivityBinding {
        // The binding is attached straight to the container the base class supplies
        // (attachToParent is true).
        return ManageEmoticonActivityBinding.inflate(LayoutInflater.from(this), viewGroup, true)
    }

    override fun initBackground() {
        // Clears any background image and uses a plain colour instead.
        titleBinding.ivBg.setImageDrawable(null)
        titleBinding.ivBg.setBackgroundColor(ResUtil.getColorById(R.color.bg_base_color))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results for other request codes are ignored.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            val list : List<Uri>? = Matisse.obtainResult(data)

            if (list != null && list.isNotEmpty()) {
                // One loading indicator is shown for the whole batch. Each image's chain then
                // calls dismissLoadingDebounced when it completes or fails, so several images lead
                // to several dismiss calls.
                showLoading2()
                for (it in list) {
                    // Each URI is scaled separately, with 288f passed as the size. The scaled
                    // result arrives as a map that is read by its "path" and "payload" keys.
                    BitmapUtil.scaleImage(this, it, 288f)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(object : Observer<Map<String, String>> {
                            override fun onSubscribe(d: Disposable) {
                                // The disposable is passed to the base activity's addDisposable,
                                // the same as the upload subscription below.
                                addDisposable(d)
                            }

                            override fun onNext(map: Map<String, String>) {
                                val path = map["path"]
                                val payload = map["payload"]
                                // Uploading starts from inside onNext on an io thread. Its result
                                // is observed on the main thread because addEmoticon starts
                                // UI-bound requests.
                                QiNiuUpload.uploadFile("sticker", path)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : Observer<String> {
                                        override fun onSubscribe(d: Disposable) {
                                            addDisposable(d)
                                        }

                                        // This path is the string emitted by the upload, and it
                                        // shadows the local file path above. It is what
                                        // createSticker receives. A missing payload is sent as an
                                        // empty string.
                                        override fun onNext(path: String) {
                                            addEmoticon(path, payload ?: "")
                                        }

                                        override fun onError(e: Throwable) {
                                            dismissLoadingDebounced()
                                            WSLogUtil.logInfoTagged("ManageEmoticon", "upload Fail! msg: ${e.message}")
                                        }

                                        override fun onComplete() {
                                            dismissLoadingDebounced()
                                        }
                                    })
                            }

                            override fun onError(e: Throwable) {
                                dismissLoadingDebounced()
                                WSLogUtil.logInfoTagged("ManageEmoticon", "scale Fail! msg: ${e.message}")
                            }

                            override fun onComplete() {
                                dismissLoadingDebounced()
                            }
                        })
                }
            }
        }
    }

    private fun initView() {
        // Four columns. The decoration gets the same column count and uses 12dp for both spacing
        // values.
        contentBinding.emojiRv.layoutManager = GridLayoutManager(contentBinding.emojiRv.context, 4)
        val verticalSpace = DimenUtil.dp2px(12f)
        contentBinding.emojiRv.addItemDecoration(GridSpaceItemDecoration(4, verticalSpace, verticalSpace))
        // The adapter reports item taps through this listener. Outside edit mode only the
        // placeholder acts, by opening the picker. In edit mode the tap only repaints the bottom
        // buttons from the adapter's current selection.
        adapter = ManageEmoticonAdapter(object: ManageEmoticonAdapter.EmoticonSendListener {
            override fun onEmoticonSend(emoticonInfo: EmoticonInfo) {
                if (adapter?.editMode == false) {
                    onAddEmoticonClick(emoticonInfo)
                } else {
                    updateButtons()
                }
            }
        })
        contentBinding.emojiRv.adapter = adapter

        loadCustomEmoticons(this)

        // The companion handlers are given the activity explicitly, because they are not member
        // functions.
        contentBinding.order.setOnClickListener { onOrderClick(this, it) }
        contentBinding.delete.setOnClickListener { onDeleteClick(this, it) }
    }

    private fun updateButtons() {
        // Any selection switches to the active green/red colours and puts the count in the delete
        // label. For example, 3 selected formats delete_emoticon with 3. No selection restores the
        // idle colours and text.
        val size = adapter?.selected?.size ?: 0
        if (size > 0) {
            contentBinding.order.setTextColor(ResUtil.getColorById(R.color.base_green))
            contentBinding.delete.setTextColor(ResUtil.getColorById(R.color.base_red))
            contentBinding.delete.text = ResUtil.getFormattedString(R.string.delete_emoticon, adapter?.selected?.size)
        } else {
            contentBinding.order.setTextColor(ResUtil.getColorById(R.color.btn_blue_color))
            contentBinding.delete.setTextColor(ResUtil.getColorById(R.color.btn_red_color))
            contentBinding.delete.text = ResUtil.getString(R.string.no_select_delete_emoticon)
        }
    }

    private fun onAddEmoticonClick(info: EmoticonInfo) {
        // Only the placeholder entry opens the picture picker
        if (info.id == -100L) {
            // The result comes back to onActivityResult under requestCode.
            SelectPicLauncher.launchForResult(this, 1, requestCode)
        }
    }

    private fun addEmoticon(path: String, payload: String) {
        // Registers an uploaded file with the server. On success the whole list is reloaded
        // instead of inserting the item locally, so the placeholder and server order stay
        // consistent.
        ApiHelper.request(WKNetWorkApi.getStickerService().createSticker(path, payload), object : BaseActivityObserver<BaseResponse<EmoticonInfo>>(this@ManageEmoticonActivity) {
            override fun onSuccess(response: BaseResponse<EmoticonInfo>) {
                if (!response.isSuccessful) {
                    return
                }
                loadCustomEmoticons(this@ManageEmoticonActivity)
                dismissLoadingDebounced()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                dismissLoadingDebounced()
            }

            override fun onFailure(error: NetworkThrowable?) {
                super.onFailure(error)
                dismissLoadingDebounced()
            }
        })
    }

    private fun onHelpClick(view : View) {
        // The current mode is read from the label text, not from adapter.editMode.
        if (titleBar.binding.tvHelp.text == getString(R.string.manage_emoticon)) {
            titleBar.binding.tvHelp.text = getString(R.string.accompushed)
            titleBar.binding.tvHelp.setBackgroundResource(R.drawable.bg_accompush)
            titleBar.binding.tvHelp.gravity = Gravity.CENTER
            adapter?.editMode = true
            // The adapter is refreshed so every item redraws in edit mode.
            adapter?.notifyDataSetChanged()
            // The placeholder is removed only if it is first, so it cannot be selected or sent in
            // an id list. For example, 6 items become 5, and the title then uses the full size
            // with no minus one.
            if (adapter?.items?.firstOrNull()?.id == -100L) adapter?.removeItem(0)
            contentBinding.bottom.visibility = View.VISIBLE
            setTitleText(ResUtil.getFormattedString(R.string.title_manage_emoticon, adapter?.items?.size))
        } else {
            titleBar.binding.tvHelp.text = getString(R.string.manage_emoticon)
            titleBar.binding.tvHelp.setBackgroundColor(Color.TRANSPARENT)
            adapter?.editMode = false
            // Reloading brings back the placeholder and the server's order, and recomputes the
            // title.
            loadCustomEmoticons(this)
            contentBinding.bottom.visibility = View.GONE
        }
    }

    /**
     * Called from initView, after a successful createSticker, and when leaving edit mode. A
     * non-successful response leaves the current items untouched.
     */
    private fun loadCustomEmoticons(activity: BaseActivity?) {
        ApiHelper.request(WKNetWorkApi.getStickerService().getCustomStickers(), object : BaseActivityObserver<BaseResponse<List<EmoticonInfo>>>(activity) {
            override fun onSuccess(response: BaseResponse<List<EmoticonInfo>>) {
                if (!response.isSuccessful) {
                    return
                }
                val mList = ArrayList<EmoticonInfo>()
                // Leading placeholder entry used to add a new emoticon
                mList.add(EmoticonInfo(id = -100, "", ""))
                response.data?.let { if (it.isNotEmpty()) { mList.addAll(it) } }
                adapter?.items = mList
                // The placeholder is left out of the count. For example, 5 server emoticons give 6
                // items and a title count of 5; an empty or null response gives 1 item and a count
                // of 0.
                setTitleText(ResUtil.getFormattedString(R.string.title_manage_emoticon, (adapter?.items?.size ?: 0) - 1))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onFailure(error: NetworkThrowable?) {
                super.onFailure(error)
            }
        })
    }

    private fun deleteEmoticons(ids: String) {
        ApiHelper.request(WKNetWorkApi.getStickerService().deleteStickers(ids), object : BaseActivityObserver<BaseResponse<Void>>(this@ManageEmoticonActivity) {
            override fun onSuccess(response: BaseResponse<Void>) {
                if (!response.isSuccessful) {
                    return
                }
                // Selected entries are removed from the local items only after the server
                // confirms. The title then uses the full size, because no placeholder exists in
                // edit mode.
                val temp = adapter?.selected ?: ArrayList()
                adapter?.items?.removeAll(temp)
                // Clearing the selection before updateButtons makes the buttons return to their
                // idle state.
                adapter?.clearSelection()
                updateButtons()
                setTitleText(ResUtil.getFormattedString(R.string.title_manage_emoticon, adapter?.items?.size))
                ToastUtil.show2("删除成功")
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onFailure(error: NetworkThrowable?) {
                super.onFailure(error)
            }
        })
    }

    private fun moveToFront(ids: String) {
        ApiHelper.request(WKNetWorkApi.getStickerService().orderStickers(ids), object : BaseActivityObserver<BaseResponse<Void>>(this@ManageEmoticonActivity) {
            override fun onSuccess(response: BaseResponse<Void>) {
                if (!response.isSuccessful) {
                    return
                }

                val temp = adapter?.selected ?: ArrayList()
                // The selected entries are taken out and reinserted at index 0 in the order of the
                // selected list. For example, items [A,B,C,D] with selection [C,A] become
                // [C,A,B,D].
                adapter?.items?.removeAll(temp)
                adapter?.items?.addAll(0, temp)
                adapter?.clearSelection()

                updateButtons()
                ToastUtil.show2("移到最前成功")
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onFailure(error: NetworkThrowable?) {
                super.onFailure(error)
            }
        })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ManageEmoticonActivity::class.java))
            // The slide-in transition is played only when the caller is an Activity; other
            // contexts just start the screen.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.activity_slide_right_in, R.anim.activity_nochange_out)
            }
        }

        private fun onOrderClick(activity: ManageEmoticonActivity, view : View) {
            // Does nothing when nothing is selected. Otherwise the adapter's joined id string is
            // sent to moveToFront.
            val selectSize = activity.adapter?.selected?.size ?: 0
            if (selectSize > 0) {
                activity.moveToFront(activity.adapter?.getSelectedIds() ?: "")
            }
        }

        private fun onDeleteClick(activity: ManageEmoticonActivity, view : View) {
            val selectSize = activity.adapter?.selected?.size ?: 0
            if (selectSize > 0) {
                // The dialog title shows the number selected. The ids are read only when the user
                // confirms, so they reflect the selection at that moment.
                val confirmConfig: DeleteEmoticonDialog.Config = DeleteEmoticonDialog.Config()
                confirmConfig.title = ResUtil.getFormattedString(R.string.sure_delete_emoticon,
                    activity.adapter?.selected?.size)
                confirmConfig.dimAmount = 0.85f
                confirmConfig.confirmListener = OnConfirmListener {
                    activity.deleteEmoticons(activity.adapter?.getSelectedIds() ?: "")
                }
                val deleteEmoticonDialog = DeleteEmoticonDialog(
                    activity, confirmConfig
                )
                deleteEmoticonDialog.show()
            }
        }
    }
}
