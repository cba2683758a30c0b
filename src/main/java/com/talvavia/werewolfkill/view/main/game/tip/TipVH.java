/*
 * Binds one tip page: the title, the background, one or two description lines, the action button
 * image and a row of page dots. The holder remembers whether its current page is the last one.
 * When the action button is clicked it passes that to the callback, so the dialog either advances
 * or finishes.
 */
package com.talvavia.werewolfkill.view.main.game.tip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.databinding.TipItemBinding;

import kotlin.jvm.functions.Function1;

public class TipVH extends RecyclerView.ViewHolder {

    /**
     * Refreshed on every bind, because the pager reuses holders across positions.
     */
    private boolean isSelected;

    private TipItemBinding binding;

    private Function1<Boolean, Void> callback;

    public TipVH(TipItemBinding binding, Function1<Boolean, Void> callback) {
        super(binding.getRoot());
        this.binding = binding;
        this.callback = callback;
        // clickListener is a field initializer, which Java runs after super() and before this
        // body, so it is already set here.
        binding.imgAction.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.invoke(isSelected);
            }
        }
    };

    public void bind(Tip tip, int position, boolean isLast) {
        isSelected = isLast;
        binding.imgTitle.setImageResource(tip.titleRes);
        // position must be a valid index in both bgRes and descRes.
        binding.imgTip.setBackgroundResource(tip.bgRes[position]);
        int[] desc = tip.descRes[position];
        // Two entries fill desc1 and desc2 and hide desc3. One entry shows only desc3. Any other
        // length changes nothing, so the text from the holder's previous page remains.
        if (desc.length == 2) {
            binding.desc1.setText(desc[0]);
            binding.desc1.setVisibility(View.VISIBLE);
            binding.desc2.setText(desc[1]);
            binding.desc2.setVisibility(View.VISIBLE);
            binding.desc3.setVisibility(View.GONE);
        } else if (desc.length == 1) {
            binding.desc3.setText(desc[0]);
            binding.desc3.setVisibility(View.VISIBLE);
            binding.desc1.setVisibility(View.GONE);
            binding.desc2.setVisibility(View.GONE);
        }
        // The last page uses a different button image from the earlier pages.
        binding.imgAction.setImageResource(isLast ? R.mipmap.tip_vh_img_action : R.mipmap.tip_vh_img_action_2);

        // 页面索引线点更新
        if (binding.layoutIndicator.getChildCount() == 0) {
            int dotSize = DimenUtil.dp2px(8.0F);
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMarginEnd(dotSize);
            for (int i = 0; i < tip.bgRes.length; i++) {
                TextView dot = new TextView(WKApplication.getInstance());
                dot.setLayoutParams(params);
                dot.setBackgroundResource(R.drawable.tip_vh_drawable);
                binding.layoutIndicator.addView(dot);
            }
        }
        // Selects only the dot at this position; for example, position 1 of 2 selects the second
        // dot and deselects the first.
        for (int i = 0; i < binding.layoutIndicator.getChildCount(); i++) {
            binding.layoutIndicator.getChildAt(i).setSelected(i == position);
        }
    }
}
