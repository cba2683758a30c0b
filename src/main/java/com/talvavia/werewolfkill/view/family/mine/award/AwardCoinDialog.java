/*
 * Shows the number of family coins just gained, with a confirm action and an exchange action. Any
 * click on the handled views closes the dialog, and the exchange action first opens the dress shop
 * in its family mode.
 */
package com.talvavia.werewolfkill.view.family.mine.award;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.databinding.AwardCoinDialogBinding;
import com.talvavia.werewolfkill.view.mall.dress.DressNewActivity;

public class AwardCoinDialog extends BaseAppCompatDialog {
    private AwardCoinDialogBinding binding;
    private int coin;

    public AwardCoinDialog(Context context, int coin) {
        super(context);
        this.coin = coin;
    }

    private void setupDialog() {
        // Fills the gain_family_coin format with the count; for example, coin 50 is substituted
        // into the resource's placeholder as 50.
        binding.tvCoin.setText(ResUtil.getFormattedString(R.string.gain_family_coin,coin));
        binding.tvConfirm.setOnClickListener(clickListener);
        binding.tvExchange.setOnClickListener(clickListener);
        binding.getRoot().setOnClickListener(clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AwardCoinDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        setupDialog();
    }
    
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the exchange view starts DressNewActivity, with "family" and the clicked view's
            // context. Every handled click, this one included, then falls through to dismiss.
            if (v == binding.tvExchange) {
                DressNewActivity.Companion.start(v.getContext(), "family");
            }
            dismiss();
        }
    };

    @Override
    protected float getDimAmount() {
        // Overrides the base dialog's dim amount. On Android's 0 to 1 scale, 0.7 darkens the
        // window behind the dialog fairly strongly.
        return 0.7f;
    }
}
