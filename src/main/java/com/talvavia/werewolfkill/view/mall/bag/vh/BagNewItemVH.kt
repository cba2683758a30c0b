/*
 * Binds one backpack list row from a BagItemVM, picking what to show by the type of the wrapped
 * item. Dress items get a rounded image, a backdrop, a name, an in-use badge and either a count
 * (rings) or expiry text. Prop and gift cards share showCardInfo. Title items get a new badge view
 * sized to a fixed 20dp height. Data that is not a BagItemVM stops after the base setData and
 * leaves the views as they were.
 */
package com.talvavia.werewolfkill.view.mall.bag.vh

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.app.WKApplication
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX
import com.talvavia.werewolfkill.databinding.BagItemViewBinding
import com.talvavia.werewolfkill.util.ColorUtil
import com.talvavia.werewolfkill.view.mall.bag.vm.BagItemVM
import com.talvavia.werewolfkill.view.mall.bag.vm.BaseBagVM
import com.talvavia.werewolfkill.widget.WKSVGAImageView

class BagNewItemVH(private val binding: BagItemViewBinding) :  BaseRecyclerAdapter.BaseViewHolder<BaseBagVM>(binding.root){

    override fun setData(data: BaseBagVM?) {
        super.setData(data)
        if (data !is BagItemVM<*>) {
            return
        }
        // Title items show the badge container in place of the dress image, and every other item
        // the reverse, so both views are reset on each bind of a recycled row.
        val isTitle = data.item is AppConfig.TitleBean
        binding.dressImg.visibility = if (isTitle) View.GONE else View.VISIBLE
        binding.layoutTitle.visibility = if (isTitle) View.VISIBLE else View.GONE

        val item = data.item
        if (item is AppConfig.BaseDressBean) {
            // Dresses flagged to use the icon image load icon_image, all others store_image, each
            // with a corner radius of 8.
            val image = if(item.isUseIconImage) item.icon_image else item.store_image
            ImageLoadUtils.loadRoundedImage(
                image,
                binding.dressImg,
                8
            )
            // The tint applies only with the icon image and a non-empty colour. Otherwise the
            // default shape resource is set again so a recycled row does not keep a previous
            // item's tint.
            if (item.isUseIconImage && !TextUtils.isEmpty(item.preview_bg_color)) {
                val bgShape = GradientDrawable()
                bgShape.setColor(ColorUtil.parseColor(item.preview_bg_color))
                bgShape.cornerRadius = ResUtil.getDimenPixelSize(R.dimen.px_2).toFloat()
                binding.defaultBg.background = bgShape
            } else {
                binding.defaultBg.setBackgroundResource(R.drawable.shape_circle_ffffff)
            }
            binding.dressName.text = item.name
            binding.iconUse.visibility = if (data.inUse) View.VISIBLE else View.GONE
            // Rings show their count through the vip_deadline format and the label only when
            // broadcast is set, while other dresses show expiry text and hide the label.
            if (item is AppConfig.RingsBean) {
                binding.dressActivity.text = ResUtil.getFormattedString(R.string.vip_deadline, item.num)
                binding.dressLabel.visibility = if (item.broadcast) View.VISIBLE else View.GONE
            } else {
                binding.dressActivity.text = item.expireTime
                binding.dressLabel.visibility = View.GONE
            }
        } else if (item is AppConfig.PropCardBean) {
            showCardInfo(item.img, item.name, item.num)
        } else if (item is AppConfig.GiftCardBean) {
            showCardInfo(item.img, item.name, item.num)
        } else if (isTitle) {
            // Each bind adds a fresh badge view, so old ones are removed first to stop them piling
            // up in a recycled row.
            binding.layoutTitle.removeAllViews()
            item as AppConfig.TitleBean
            val width: Int = item.width
            val height: Int = item.height
            val defaultHeight = 20F
            var defaultWidth = 94F
            // Width keeps the aspect ratio at 20dp height, e.g. 150x40 gives 150*20/40 = 75dp. A
            // height of zero or less keeps 94dp and avoids a zero divisor.
            if (height > 0) {
                defaultWidth = width * defaultHeight / height
            }
            val lp = ViewGroup.LayoutParams(
                DimenUtil.dpToPx(defaultWidth),
                DimenUtil.dpToPx(defaultHeight)
            )
            // svga wins over webp; when both are blank the container stays empty.
            if (!StringUtil.isBlank(item.svga)) {
                val svg = WKSVGAImageView(WKApplication.getInstance())
                svg.layoutParams = lp
                binding.layoutTitle.addView(svg)
                ImageLoadUtilsX.loadSvga(item.svga, svg)
            } else if (!StringUtil.isBlank(item.webp)) {
                val iv = ImageView(WKApplication.getInstance())
                iv.layoutParams = lp
                binding.layoutTitle.addView(iv)
                ImageLoadUtilsX.loadUrl(item.webp, iv)
            }
            binding.dressName.text = item.name
            binding.dressActivity.text = item.expireTime
            binding.iconUse.visibility = if (data.inUse) View.VISIBLE else View.GONE
        }
        // Set after every branch, so the line shows for each BagItemVM type.
        binding.dressActivity.visibility = View.VISIBLE

    }

    /**
     * A positive count is formatted with vip_deadline, and zero or below shows a fixed string
     * resource instead.
     */
    fun showCardInfo(img: String, name: String, num: Long) {
        ImageLoadUtils.loadRoundedImage(img, binding.dressImg, 8)
        binding.dressName.text = name
        if (num > 0) {
            binding.dressActivity.text = ResUtil.getFormattedString(R.string.vip_deadline, num)
        } else {
            binding.dressActivity.setText(R.string.safe_pwd_binding)
        }
    }

}
