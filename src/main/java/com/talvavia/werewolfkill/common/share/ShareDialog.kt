/*
 * Builds a share dialog with two swipeable pages, friends at index 0 and groups at index 1, plus a
 * tab header that follows the selected page. The page adapter builds each ShareFragment from the
 * shared data and the two stored callbacks. So setSendCallback and setGroupCallback must run
 * before the pages are created. Both share views only forward to the click callback.
 */
package com.talvavia.werewolfkill.common.share

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.libsocket.proto.ProtoGroup
import com.talvavia.ui.dialog.CommonShareDialog
import com.talvavia.werewolfkill.databinding.ShareDialogLayoutBinding
import com.talvavia.werewolfkill.view.chat.entity.SendInfo

class ShareDialog(
    private val activity: AppCompatActivity,
    val shareData: CommonShareData,
    private val clickCallback : (()->Unit)?) : CommonShareDialog(activity) {
    /**
     * Read only when a page is created, so a fragment created earlier keeps whatever value was set
     * at that time.
     */
    private var sendCallback: ((SendInfo, Boolean) -> Unit)? =null

    private var groupCallback: ((callback: DataCallback<ProtoGroup.SyncGroupBaseInfoRsp>) -> Unit)? =null

    private lateinit var shareBinding: ShareDialogLayoutBinding

    /**
     * Assigns shareBinding before setupViews, because setupViews and the page listener both read
     * it.
     */
    override fun createContentView(): View {
        shareBinding = ShareDialogLayoutBinding.inflate(LayoutInflater.from(context))
        setupViews()
        return shareBinding.root
    }

    private fun setupViews() {
        shareBinding.apply {
            // A limit of 2 covers both pages, so neither is destroyed while the dialog is open.
            shareVp.offscreenPageLimit = 2
            // Keeps the tab header in sync when the page changes by a swipe or by a tab click.
            shareVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updateTabStyle(position)
                }
            })
            shareVp.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            shareVp.adapter = object : FragmentStateAdapter(activity) {
                override fun getItemCount(): Int {
                    return 2
                }

                override fun createFragment(position: Int): Fragment {
                    // Index 1 gives the group page, and any other index gives the user page.
                    val shareFragment = if (position == 1) {
                        ShareFragment(ShareFragment.TYPE_GROUP, shareData)
                    } else {
                        ShareFragment(ShareFragment.TYPE_USER,shareData)
                    }
                    // These pass the current callback values, which may be null if the setters
                    // have not run yet.
                    shareFragment.setSendCallback(sendCallback)
                    shareFragment.setGroupInfoLoader(groupCallback)
                    return shareFragment
                }
            }

            shareWxTv.setOnClickListener { onShareClick(it) }
            shareWxIcon.setOnClickListener { onShareClick(it) }


            tvTabFriend.setOnClickListener {
                shareBinding.shareVp.currentItem = 0
            }
            tvTabGroup.setOnClickListener {
                shareBinding.shareVp.currentItem = 1

            }
        }
    }

    /**
     * Ignores which view was clicked, so both share views trigger the same action.
     */
    private fun onShareClick(view: View) {
        clickCallback?.invoke()
    }

    /**
     * Shows the selected tab in white with its underline, and the other tab in dimmed translucent
     * white with its underline hidden.
     */
    private fun updateTabStyle(position: Int) {
        if (position == 1) {
            shareBinding.tvTabGroup.setTextColor(Color.parseColor("#FFFFFF"))
            shareBinding.lineTabGroup.visibility = View.VISIBLE
            shareBinding.tvTabFriend.setTextColor(Color.parseColor("#4DFFFFFF"))
            shareBinding.lineTabFriend.visibility = View.GONE
        } else {
            shareBinding.tvTabGroup.setTextColor(Color.parseColor("#4DFFFFFF"))
            shareBinding.lineTabGroup.visibility = View.GONE
            shareBinding.tvTabFriend.setTextColor(Color.parseColor("#FFFFFF"))
            shareBinding.lineTabFriend.visibility = View.VISIBLE

        }
    }

    /**
     * Only pages created after this call receive the new loader.
     */
    fun setGroupCallback(callback: (callback: DataCallback<ProtoGroup.SyncGroupBaseInfoRsp>) -> Unit) {
        groupCallback = callback
    }

    /**
     * Only pages created after this call receive the new callback.
     */
    fun setSendCallback(callback: (SendInfo, Boolean) -> Unit) {
        sendCallback = callback
    }
}
