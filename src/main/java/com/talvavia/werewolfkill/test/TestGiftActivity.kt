/*
 * A test screen for gift effects. One button flies a rose image onto the user's avatar and then
 * plays a GIF. Another passes a Vap-type gift to GiftAnimatorProfile for the current uid, and a
 * third plays a ring video from assets. Each rose click inflates its own overlay into the content
 * root, positions it after layout, and animates it with an AnimatorSet. The overlay is then
 * removed by the GIF's completion callback or by a 2500 ms timer held in the activity's
 * disposables.
 */
package com.talvavia.werewolfkill.test

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseTitleActivity_New
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.bean.value_enum.GiftTypeEnum
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX
import com.talvavia.werewolfkill.databinding.ActivityGiftTestBinding
import com.talvavia.werewolfkill.databinding.ReceiveGiftSeatViewBinding
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.util.DeviceUtil
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.animator.GiftAnimatorProfile

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class TestGiftActivity : BaseTitleActivity_New<ActivityGiftTestBinding>() {

    override fun createContentBinding(parent: ViewGroup?): ActivityGiftTestBinding {
        return ActivityGiftTestBinding.inflate(LayoutInflater.from(this), parent, true)
    }

    /**
     * One profile instance is reused by every click of the Vap button.
     */
    private val giftAnimatorProfile = GiftAnimatorProfile()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        titleBinding.titleBar.setBackgroundColor(ResUtil.getColorById(R.color.blackPrimary))
        setTitleText("测试礼物")

        // Falls back to a fixed URL when the provider, its user info or the avatar is null.
        ImageLoadUtils.loadImageDefault(
            UserInfoProvider.getInstance()?.userInfo?.avatar ?: "https://media.example/wolf_avatar_FtPkq3xRW98rL1q_u2YgmXC7NCbt",
            contentBinding.avatarIv
        )

        contentBinding.showGiftAnim.setOnClickListener {
            showGift()
        }

        contentBinding.showVapAnim.setOnClickListener {
            val giftBean = AppConfig.GiftListBean().apply {
                app_cartoon_type = GiftTypeEnum.Vap.id
                app_cartoon = "https://media.example/FjwBTaMwgb0EeVzpUYIr14JcLyfD"
            }
            // The current uid is the only target, and the activity's disposables are handed over
            // so subscriptions the profile creates are collected with this screen's.
            giftAnimatorProfile.showGiftByUserIds(
                this,
                giftBean,
                arrayListOf(UserInfoProvider.getInstance().uid), "", disposables
            )
        }
        contentBinding.showRing.setOnClickListener {
            contentBinding.testRing.visibility = View.VISIBLE
            contentBinding.testRing.showRingFromAssets("test_ring.mp4", "https://media.example/wolf__Fiu8PqoLhYfU1sLzPtjuHMvP7au4", 240f, 240f)
        }

    }

    private fun showGift() {
        val giftBinding = ReceiveGiftSeatViewBinding.inflate(LayoutInflater.from(this))
        // Every click adds a fresh full-size overlay, so repeated clicks stack several gifts that
        // are removed independently.
        contentBinding.root.addView(giftBinding.root,
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            })
        giftBinding.imgGift.setImageResource(R.drawable.icon_gift_rose)
        // Avatar centre in the content root's coordinates, taken before the overlay is laid out;
        // for example, left 100, width 80, top 300 and height 80 give (140, 340).
        val targetAvatarCenter = intArrayOf(contentBinding.avatarIv.left + contentBinding.avatarIv.width / 2, contentBinding.avatarIv.top + contentBinding.avatarIv.height / 2)
        // Posting waits for the new overlay's layout pass, so imgGift.width and height are
        // measured before half of each is subtracted.
        giftBinding.root.post {
            startGiftAnimation(targetAvatarCenter, giftBinding, this)
        }
    }

    // Flies the gift from the bottom center of the screen to the avatar while spinning it
    private fun startGiftAnimation(targetAvatarCenter: IntArray,
                                   giftBinding: ReceiveGiftSeatViewBinding,
                                   activity: TestGiftActivity) {
        // Offsets that centre the gift on the avatar; with centre (140, 340) and a 60 by 60 image,
        // newLeft is 110 and newTop is 310.
        val newLeft = targetAvatarCenter[0] - giftBinding.imgGift.width / 2
        val newTop = targetAvatarCenter[1] - giftBinding.imgGift.height / 2
        giftBinding.imgGift.translationX = newLeft.toFloat()
        giftBinding.imgGift.translationY = newTop.toFloat()
        // Both axes run in one animator so x and y stay in step, moving from half the screen width
        // and the full screen height to newLeft and newTop.
        val objectAnimatorTranslateX = ObjectAnimator.ofPropertyValuesHolder(
            giftBinding.imgGift,
            PropertyValuesHolder.ofFloat("translationX", (DeviceUtil.screenWidth / 2).toFloat(), newLeft.toFloat()),
            PropertyValuesHolder.ofFloat("translationY", DeviceUtil.screenHeight.toFloat(), newTop.toFloat())
        ).apply {
            duration = 700
        }
        // Uses the same 700 ms as the translation, so one full turn ends as the gift lands.
        val objectAnimatorRotate =
            ObjectAnimator.ofPropertyValuesHolder(giftBinding.imgGift, PropertyValuesHolder.ofFloat("rotation", 0f, 360f)).apply {
                duration = 700
                addListener(object : AnimatorListenerAdapter() {
                    // When the spin ends, the image is enlarged 2.4 times and replaced by a GIF,
                    // and the GIF's completion callback removes the overlay.
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        giftBinding.imgGift.setScaleX(2.4f)
                        giftBinding.imgGift.setScaleY(2.4f)
                        ImageLoadUtilsX.loadGif("https://media.example/FpvkCsKQlSGjXpV_GWX43BiXNw3-", giftBinding.imgGift, 0, false) {
                            hideGiftView(giftBinding, activity)
                        }
                    }
                })
            }
        AnimatorSet().apply {
            playTogether(objectAnimatorTranslateX, objectAnimatorRotate)
            // Once both 700 ms animators finish, a second removal path is scheduled for 2500 ms
            // later on the main thread.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Adding the timer subscription to the activity's disposables keeps it in the
                    // same container as the activity's other subscriptions.
                    activity.disposables.add(
                        Observable.timer(
                            2500,
                            TimeUnit.MILLISECONDS
                        ).observeOn(AndroidSchedulers.mainThread()).subscribe {
                            giftBinding.imgGift.visibility = View.GONE
                            activity.contentBinding.root.removeView(giftBinding.root)
                        })
                }
            })
            giftBinding.imgGift.visibility = View.VISIBLE
            start()
        }
    }


    /**
     * Hides the image and detaches the whole overlay from the content root.
     */
    private fun hideGiftView(giftBinding: ReceiveGiftSeatViewBinding,
                             activity: TestGiftActivity) {
        giftBinding.imgGift.visibility = View.GONE
        activity.contentBinding.root.removeView(giftBinding.root)
    }
}
