/*
 * Shows one selectable price option. bind fills in the day label, the tag value, the selection
 * state and the price text. A click on an unselected option flips it to selected and reports its
 * tag to the listener. Clicking an option that is already selected does nothing, so deselecting
 * one needs toggleSelected or a new bind call from outside.
 */
package com.talvavia.werewolfkill.view.mall.recharge.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.DressDetailPriceViewBinding;
import com.talvavia.werewolfkill.util.ResUtil;

public class PriceView extends LinearLayout {

    /**
     * Receives the vid value that bind stored as the tag, once a click has selected the option.
     */
    public interface OnCheckPriceListener {
        void onPriceChecked(int v);
    }

    private DressDetailPriceViewBinding binding;
    private OnCheckPriceListener listener;
    /**
     * Mirrors the highlighted state; updateSelectBox must follow each change for the box to
     * redraw.
     */
    private boolean selected;

    public PriceView(Context context) {
        super(context);
        // Only a code-side constructor exists, and no attributes are passed on.
        initView(context, null, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DressDetailPriceViewBinding.inflate(inflater, this, true);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, a click neither toggles nor reports anything, and an option
                // that is already selected ignores clicks.
                if (listener != null && !selected) {
                    toggleSelected();
                    // Precondition: bind must run before any click, since the tag is cast to
                    // Integer and unboxed here.
                    listener.onPriceChecked((Integer) view.getTag());
                }
            }
        });
    }

    /**
     * 更新选择框样式
     */
    private void updateSelectBox() {
        binding.selectBox.setBackgroundResource(selected ? R.drawable.shape_dress_detail_price_selected : R.drawable.shape_dress_detail_price_normal);
    }

    /**
     * @param checked  是否选中
     * @param day_num  天数
     * @param vid      点击回调时传递的值
     * @param priceOri 原价，<=0表示不显示价格
     * @param price    现价，如果<=0,就表示原价卖
     */
    public void bind(boolean checked, String day_num, int vid, int priceOri, int price) {
        this.selected = checked;
        binding.dayNum.setText(day_num);
        setTag(vid);
        updateSelectBox();
        // For example, priceOri 100 with price 80 shows 80 plus a struck-through 100; priceOri 100
        // with price 0 shows 100 alone; priceOri 0 hides the price whatever price is.
        if (priceOri > 0) {
            if (price > 0) {
                binding.price.setText(ResUtil.getFormattedString(R.string.dress_coin_str, price));
                binding.tvPriceOri.setText(ResUtil.getFormattedString(R.string.dress_coin_str_ori, priceOri));
                // The strike-through flag is OR-ed into the existing paint flags, so the others
                // are kept.
                binding.tvPriceOri.getPaint().setFlags(binding.tvPriceOri.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                binding.price.setText(ResUtil.getFormattedString(R.string.dress_coin_str, priceOri));
            }
            binding.price.setVisibility(View.VISIBLE);
        } else {
            binding.price.setVisibility(View.GONE);
        }
    }

    public void toggleSelected() {
        selected = !selected;
        // Public so that code outside can deselect an option, since a click only ever selects.
        updateSelectBox();
    }

    public void setOnCheckPriceListener(OnCheckPriceListener listener) {
        this.listener = listener;
    }
}
