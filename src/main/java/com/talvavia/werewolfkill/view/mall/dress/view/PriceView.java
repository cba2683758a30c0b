/*
 * One selectable price option showing a duration label, a price and an optional struck-through
 * second price. The host fills it through bind, which also stores an int tag, and listens through
 * OnCheckPriceListener; a click on an unselected option selects it and reports that tag. Clicking
 * an option that is already selected does nothing, so turning other options off is left to the
 * caller through toggleSelected.
 */
package com.talvavia.werewolfkill.view.mall.dress.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.DressDetailPriceViewBinding;

public class PriceView extends LinearLayout {
    private OnCheckPriceListener listener;

    private DressDetailPriceViewBinding binding;
    private boolean selected;

    public PriceView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        binding = DressDetailPriceViewBinding.inflate(LayoutInflater.from(context), this, true);
        // The listener is read at click time, so it may be set after construction; with none set,
        // clicks change nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (!selected) {
                        toggleSelected();
                        // The tag is the Integer boxed by bind, so bind has to run before a click
                        // reaches here.
                        listener.onChecked((Integer) v.getTag());
                    }
                }
            }
        });
    }

    private void updateSelectBox() {
        if (selected) {
            binding.selectBox.setBackgroundResource(R.drawable.selected_box_light);
        } else {
            binding.selectBox.setBackgroundResource(R.drawable.selected_box_default);
        }
    }

    public void bind(boolean selected, String dayNum, int tag, int price, int priceOri) {
        this.selected = selected;
        binding.dayNum.setText(dayNum);
        setTag(tag);
        updateSelectBox();
        if (price > 0) {
            // With both prices above zero, the main label uses priceOri and the struck label uses
            // price: price 100 and priceOri 80 give a main label formatted with 80 and a struck
            // one with 100.
            if (priceOri > 0) {
                binding.price.setText(ResUtil.getFormattedString(R.string.price, priceOri));
                binding.tvPriceOri.setText(ResUtil.getFormattedString(R.string.price_ori, price));
                binding.tvPriceOri.getPaint().setFlags(binding.tvPriceOri.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                binding.price.setText(ResUtil.getFormattedString(R.string.price, price));
            }
            binding.price.setVisibility(VISIBLE);
        } else {
            binding.price.setVisibility(GONE);
        }
    }

    public void toggleSelected() {
        selected = !selected;
        updateSelectBox();
    }

    public void setOnCheckPriceListener(OnCheckPriceListener listener) {
        this.listener = listener;
    }

    public interface OnCheckPriceListener {
        void onChecked(int index);
    }
}
