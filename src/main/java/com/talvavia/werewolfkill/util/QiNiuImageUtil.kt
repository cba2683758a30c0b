/*
 * Builds sized image URLs by appending fixed suffixes to a base URL, then loads them into an
 * ImageView with Glide, either cropped to a circle or center-cropped with rounded corners. Both
 * loaders map the type string to a suffix and attach a listener. When a load fails, the listener
 * posts a second call of the same loader to the main thread with type "default", which loads the
 * unmodified URL. The listener skips the retry when the type is already "default", so each request
 * is retried at most once.
 */
package com.talvavia.werewolfkill.util

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.werewolfkill.common.imageloader.transform.CenterCropRoundCornerTransform
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import kotlin.jvm.JvmStatic

object QiNiuImageUtil {

    @JvmStatic
    fun appendAvatar20Suffix(imgUrl:String): String {
        // Appends the suffix directly after the URL with no separator, so anything already at the
        // end of imgUrl, such as a query string, comes before it; the other append methods follow
        // the same pattern.
        return imgUrl + StringUtil.format("-avatar_webp_20")
    }

    @JvmStatic
    fun appendAvatar44Suffix(imgUrl:String): String {
        return imgUrl + StringUtil.format("-avatar_webp_44")
    }

    @JvmStatic
    fun appendAvatar80Suffix(imgUrl:String): String {
        return imgUrl + StringUtil.format("-avatar_webp_80")
    }

    @JvmStatic
    fun appendProfileSuffix(imgUrl:String): String {
        return imgUrl + StringUtil.format("-avatar_webp_profile")
    }

    /**
     * 1.定义webp圆形头像的url
     * 2.如果加载失败后在去加载原来的图片地址
     */
    @SuppressLint("CheckResult")
    fun showCircleImageForWebp(srcUrl: String, type:String, iv: ImageView,placeholderRes:Int): kotlin.Unit {
        if(iv.context!=null){
            // Glide rejects starting a load for a destroyed Activity, so the method returns before
            // touching Glide.
            if(iv.context is Activity && (iv.context as Activity).isDestroyed){
                return
            }
            // Unknown types, including "default", leave srcUrl unchanged; the failure retry passes
            // "default", so it always requests the original address.
            var url = when(type){
                "WebpProfile" -> appendProfileSuffix(srcUrl)
                "Webp20" -> appendAvatar20Suffix(srcUrl)
                "Webp44" -> appendAvatar44Suffix(srcUrl)
                "Webp80" -> appendAvatar80Suffix(srcUrl)
                else-> srcUrl
            }
            // Decoding prefers ARGB_8888, a format with an alpha channel; the circle crop is
            // carried by these options rather than the request builder.
            var options = RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .circleCrop()
            // A placeholderRes of 0 or less means no error or fallback drawable is configured.
            if (placeholderRes > 0) {
                options.error(placeholderRes)
                    .fallback(placeholderRes)
            }
            try {
                // DiskCacheStrategy.DATA caches the downloaded source data rather than the
                // circle-cropped result.
                Glide.with(iv.context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .apply(options)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e1: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            WSLogUtil.logInfoTagged("QiNiuImageUtil", "load onLoadFailed!")
                            // A single retry: the retried call passes "default", which skips this
                            // branch. For example, if "Webp44" fails, the retry loads srcUrl
                            // itself, and if that also fails nothing further happens.
                            if(type != "default"){
                                ThreadUtil.runOnMainThread(
                                    Runnable { reloadCircleImage(srcUrl,iv,placeholderRes) }
                                )
                            }
                            // Returning false lets Glide continue with its normal failure
                            // handling, such as applying the error drawable.
                            return false
                        }

                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            WSLogUtil.logInfoTagged("QiNiuImageUtil", "load onResourceReady!")
                            return false
                        }

                        private fun reloadCircleImage(srcUrl:String,iv: ImageView,placeholderRes:Int){
                            showCircleImageForWebp(srcUrl, "default",iv,placeholderRes)
                        }
                    })
                    .into(iv)
            } catch (e: Throwable) {
                // Exceptions raised while building or starting the request are printed and
                // swallowed, so the caller never sees them.
                e.printStackTrace()
            }

        }
    }
    /**
     * 1.定义webp头像的url
     * 2.如果加载失败后在去加载原来的图片地址
     */
    @SuppressLint("CheckResult")
    fun showRoundImageForWebp(srcUrl: String, type:String,iv: ImageView,radiusDp:Int,placeholderRes: Int = 0,corners:BooleanArray?=null) {
        if(iv.context!=null){
            if(iv.context is Activity && (iv.context as Activity).isDestroyed){
                return
            }

            var url = when(type){
                "WebpProfile" -> appendProfileSuffix(srcUrl)
                "Webp20" -> appendAvatar20Suffix(srcUrl)
                "Webp44" -> appendAvatar44Suffix(srcUrl)
                "Webp80" -> appendAvatar80Suffix(srcUrl)
                else-> srcUrl
            }
            // The retry receives the original radiusDp, so the conversion to pixels happens again
            // inside that call.
            val radiusPx = DimenUtil.dp2px(radiusDp)
            val builder = Glide.with(iv.context)
                .load(url)
            val transform = CenterCropRoundCornerTransform(radiusPx,corners)
            // bitmapTransform covers static bitmaps; the optionalTransform below wraps the same
            // transform for animated WebP drawables, so both kinds are cropped alike.
            val options = RequestOptions.bitmapTransform(transform)

            if (placeholderRes > 0) {
                options.error(placeholderRes)
                    .fallback(placeholderRes)
            }
            try {
                builder.apply(options)
                    .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transform))
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e1: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            WSLogUtil.logInfoTagged("QiNiuImageUtil", "load onLoadFailed!")
                            // Same single retry as the circle loader, with radiusDp,
                            // placeholderRes and corners passed through unchanged.
                            if(type != "default"){
                                ThreadUtil.runOnMainThread(
                                        Runnable {  reloadRoundImage(srcUrl,iv,radiusDp,placeholderRes,corners)}
                                )
                            }
                            return false
                        }
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            WSLogUtil.logInfoTagged("QiNiuImageUtil", "load onResourceReady!")
                            return false
                        }
                        private fun reloadRoundImage(srcUrl:String,iv: ImageView,radiusDp:Int,placeholderRes:Int,corners:BooleanArray?){
                            showRoundImageForWebp(srcUrl, "default",iv,radiusDp,placeholderRes,corners)
                        }
                    })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // The request starts here, outside the try block, on the same builder that apply and
            // listener were called on. Unlike the circle loader, no disk cache strategy is set, so
            // Glide's default applies.
            builder.into(iv)
        }
    }


}
