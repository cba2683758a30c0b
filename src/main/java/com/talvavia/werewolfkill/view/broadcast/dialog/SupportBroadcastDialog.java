/*
 * Asks the user to confirm supporting a broadcast and lets them choose whether to pay with a
 * broadcast prop card or with coins. onCreate sets consumeByCard from whether the user holds that
 * card. Only then does the choice row become clickable; it opens a bottom sheet whose two items
 * are built with true and false. Confirming dismisses the dialog and passes the BroadcastInfo and
 * the current consumeByCard to the OnConfirmListener, while a click on the root view only
 * dismisses it.
 */
package com.talvavia.werewolfkill.view.broadcast.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talvavia.ui.dialog.BottomSheetDialog;
import com.talvavia.ui.dialog.listener.OnItemClickListener;
import com.talvavia.ui.dialog.module.SheetItem;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.value_enum.PropCardEnum;
import com.talvavia.werewolfkill.databinding.SupportBroadcastDialogBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ResUtil;
import com.talvavia.werewolfkill.view.broadcast.bean.BroadcastInfo;

import java.util.ArrayList;

public class SupportBroadcastDialog extends BaseAppCompatDialog implements View.OnClickListener {
    private BroadcastInfo broadcastInfo;
    private OnConfirmListener confirmListener;
    private SupportBroadcastDialogBinding binding;
    /**
     * Set from card ownership in onCreate, changed by the sheet choice, and read when confirm is
     * pressed.
     */
    private boolean consumeByCard;

    public interface OnConfirmListener {
        void onConfirm(BroadcastInfo broadcastInfo, boolean consumeByCard);
    }

    public SupportBroadcastDialog(Context context, BroadcastInfo broadcastInfo, OnConfirmListener confirmListener) {
        super(context);

        this.broadcastInfo = broadcastInfo;
        this.confirmListener = confirmListener;
    }

    @Override
    protected float getDimAmount() {
        return 0.5f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(SupportBroadcastDialogBinding.class);
        setContentView(binding.getRoot());

        // The root view and the confirm button share this dialog's onClick, which tells them apart
        // by view identity.
        binding.getRoot().setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);

        consumeByCard = UserInfoProvider.getInstance().hasPropCard(PropCardEnum.BROADCAST);
        binding.consumeHint.setText(consumeByCard ? R.string.broadcast_consume_card_hint :
                R.string.broadcast_consume_coin_hint);
        binding.selectArrow.setVisibility(consumeByCard ? View.VISIBLE : View.GONE);
        // Without a card, the row gets no listener and its arrow is hidden, so the cost stays on
        // coins.
        if (consumeByCard) {
            binding.layoutSelect.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.getRoot()) {
            dismiss();
            return;
        }

        if (v == binding.layoutSelect) {
            BottomSheetDialog.Config config = new BottomSheetDialog.Config();

            config.items = new ArrayList<>();
            // The card item comes first and the coin item second; the boolean given to each is
            // what onItemClick later reads back as consumeByCard.
            config.items.add(new SheetItem(ResUtil.getString(R.string.broadcast_consume_card_hint), true));
            config.items.add(new SheetItem(ResUtil.getString(R.string.broadcast_consume_coin_hint), false));

            config.listener = new OnItemClickListener() {
                @Override
                public void onItemClick(SheetItem item, int position) {
                    // Only the hint text is refreshed here; the arrow stays as set in onCreate,
                    // and card ownership is not checked again.
                    consumeByCard = (boolean) item.data;
                    binding.consumeHint.setText(consumeByCard ? R.string.broadcast_consume_card_hint :
                            R.string.broadcast_consume_coin_hint);
                }
            };

            BottomSheetDialog dialog = new BottomSheetDialog(getContext(), config);
            dialog.show();

        } else if (v == binding.btnConfirm) {
            // The dialog is dismissed first; then the listener gets the choice that is in effect
            // at that moment.
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm(broadcastInfo, consumeByCard);
            }
        }
    }
}
