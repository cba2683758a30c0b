/*
 * Shows a sign-in result dialog with one of six coin images and a description formatted with the
 * coin count; the bottom button dismisses it. Both values come from the protected constructor, so
 * only subclasses or classes in this package can create it.
 */
package com.talvavia.werewolfkill.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.databinding.SignDialogBinding;

public class SignDialog extends BaseAppCompatDialog implements View.OnClickListener {
    private SignDialogBinding binding;

    private int coinCount;
    private int coinIndex;

    /**
     * coinIndex selects from these six entries, so it must lie in 0..5 or updateView throws.
     */
    private static final int[] coinImages = {
            R.drawable.signin_coin_01_icon,
            R.drawable.signin_coin_02_icon,
            R.drawable.signin_coin_03_icon,
            R.drawable.signin_coin_04_icon,
            R.drawable.signin_coin_05_icon,
            R.drawable.signin_coin_06_icon
    };


    /**
     * Reads binding, so it can run only after onCreate has inflated the layout.
     */
    private void updateView() {
        binding.coinImg.setImageResource(coinImages[coinIndex]);
        binding.desc.setText(ResUtil.getFormattedString(R.string.sign_dialog_desc, coinCount));
    }

    @Override
    public void onClick(View v) {
        if (v == binding.bottomBtn) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(SignDialogBinding.class);
        setContentView(binding.getRoot());

        updateView();

        binding.bottomBtn.setOnClickListener(this);
    }

    protected SignDialog(Context context, int coinCount, int coinIndex) {
        super(context);
        this.coinCount = coinCount;
        this.coinIndex = coinIndex;
    }
}
