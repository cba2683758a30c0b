/*
 * Shows a bottom-anchored red packet sender. Six fixed packet goods appear in a three-column grid,
 * and the tapped one sets selectedIndex and the shown pay amount. A bottom sheet switches
 * packetType between 1 and 2, which changes the range text. Send first requires the user to be
 * verified, otherwise it raises the real-name dialog on the hosting activity; a verified user gets
 * a PayDialog for the selected goods and packet type, and this dialog closes once PayDialog
 * reports success through onPaySuccess.
 */
package com.talvavia.werewolfkill.view.voiceroom.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ContextUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.ui.dialog.WKBottomSheetDialog;
import com.talvavia.ui.dialog.module.SheetItem;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.common.pay.PayDialog;
import com.talvavia.werewolfkill.databinding.VoiceBottomPacketDialogBinding;
import com.talvavia.werewolfkill.databinding.VoicePacketItemBinding;
import com.talvavia.werewolfkill.network.errorhandler.RealNameAuthErrorHandler;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.mall.dress.bean.Goods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VoiceBottomPacketDialog extends BaseAppCompatDialog implements OnItemClickListener<Goods>, View.OnClickListener, PayDialog.OnPayListener {
    /**
     * Indexed by adapter position, so its order and length must match PACKET_GOODS: entry i is the
     * picture for goods i.
     */
    private static final int[] PACKET_IMAGES = {
            R.drawable.voice_red_packet_img_game1,
            R.drawable.voice_red_packet_img_game2,
            R.drawable.voice_red_packet_img_game3,
            R.drawable.voice_red_packet_img_game4,
            R.drawable.voice_red_packet_img_game5,
            R.drawable.voice_red_packet_img_game6
    };

    /**
     * Six fixed goods in display order, wrapped unmodifiable. A position in this list is the
     * selectedIndex used for the pay amount, for the goods handed to PayDialog and for the picture
     * in PACKET_IMAGES.
     */
    public static final List<Goods> PACKET_GOODS = Collections.unmodifiableList(
            new ArrayList<Goods>() {
                {
                    add(new Goods(1101, String.valueOf(60), 6, false, null));
                    add(new Goods(1102, String.valueOf(300), 30, false, null));
                    add(new Goods(1103, String.valueOf(680), 68, false, null));
                    add(new Goods(1104, String.valueOf(1280), 128, false, null));
                    add(new Goods(1105, String.valueOf(3280), 328, false, null));
                    add(new Goods(1106, String.valueOf(6480), 648, false, null));
                }
            }
    );

    private VoiceBottomPacketDialogBinding binding;
    private VoicePacketAdapter adapter;

    /**
     * Either 1 or 2, the data values of the two bottom-sheet items; it is passed unchanged to
     * PayDialog.
     */
    private int packetType = 1;
    /**
     * Starts at 0, as does the adapter's selectedPosition, so the first goods is both highlighted
     * and priced when the dialog opens.
     */
    private int selectedIndex = 0;

    public VoiceBottomPacketDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VoiceBottomPacketDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        // The decoration's span of 3 matches the GridLayoutManager's, so six items form two rows
        // with 5dp gaps.
        binding.recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DimenUtil.dpToPx(5), DimenUtil.dpToPx(5)));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new VoicePacketAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        adapter.setItems(PACKET_GOODS);

        // Both texts are set once here so they show the defaults before any tap.
        updatePacketRangeText();
        updatePayAmount();

        // 关闭按钮
        binding.iconClose.setOnClickListener(this);
        binding.layoutPacketRange.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
    }

    @Override
    public void onItemClick(int position, Goods item, View view) {
        // The dialog's index and the adapter's highlight are updated together; otherwise the pay
        // amount and the highlighted item could disagree.
        this.selectedIndex = position;
        adapter.setSelectedPosition(position);
        updatePayAmount();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.iconClose) {
            dismiss();
        } else if (v == binding.layoutPacketRange) {
            WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
            config.items = new ArrayList<>();
            config.items.add(new SheetItem(ResUtil.getString(R.string.party_room_red_packet_type_1), 1));
            config.items.add(new SheetItem(ResUtil.getString(R.string.party_room_red_packet_type_2), 2));
            config.listener = new com.talvavia.ui.dialog.listener.OnItemClickListener() {
                @Override
                public void onItemClick(SheetItem item, int position) {
                    // item.data holds the Integer given to each SheetItem above and is unboxed by
                    // the cast; the text is redrawn only when the type actually changes.
                    if (((int) item.data) != packetType) {
                        packetType = (int) item.data;
                        updatePacketRangeText();
                    }
                }
            };
            new WKBottomSheetDialog(getContext(), config).show();
        } else if (v == binding.btnSend) {
            // 发送按钮
            // 判断是否实名认证
            if (!UserInfoProvider.getInstance().getUserInfo().verified) {
                Activity activity = ContextUtil.getActivity(v.getContext());
                if (activity != null) {
                    RealNameAuthErrorHandler.RealNameAuthDialog.showIfNotShowing(activity);
                }
                return;
            }

            // 弹出付款确认框
            new PayDialog(getContext(), PACKET_GOODS.get(selectedIndex), packetType, this).show();
        }
    }

    private void updatePacketRangeText() {
        // Type 2 text is the default and is replaced only for packetType 1, so any other value
        // also reads as type 2.
        String packetRangeText = ResUtil.getString(R.string.party_room_red_packet_type_2);
        if (packetType == 1) {
            packetRangeText = ResUtil.getString(R.string.party_room_red_packet_type_1);
        }
        binding.packetRange.setText(ResUtil.getFormattedString(R.string.party_room_red_packet_range, packetRangeText));
    }

    private void updatePayAmount() {
        binding.payAmount.setText(ResUtil.getFormattedString(R.string.party_room_red_packet_pay_amount, PACKET_GOODS.get(selectedIndex).price));
    }

    @Override
    public void onPaySuccess(Goods goods) {
        this.dismiss();
    }

    /**
     * selectedPosition starts at 0 and marks the highlighted cell; the listener given to the
     * constructor is passed to each holder's bind call.
     */
    public class VoicePacketAdapter extends BaseRecyclerAdapter<Goods, GoodsVH> {
        private int selectedPosition;

        public VoicePacketAdapter(OnItemClickListener<Goods> itemClickListener) {
            super(itemClickListener);
        }

        @NonNull
        @Override
        public GoodsVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VoicePacketItemBinding binding = VoicePacketItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            return new GoodsVH(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull GoodsVH holder, int position) {
            super.onBindViewHolder(holder, position);
            Goods item = CollectionUtil.getAt(items, position);
            // Images are looked up by position, so the item list set on this adapter must have no
            // more entries than PACKET_IMAGES.
            holder.binding.goodsImg.setImageResource(PACKET_IMAGES[position]);
            holder.binding.goodsName.setText(ResUtil.getFormattedString(R.string.gold_amount, item.name));

            // The selected cell gets red text and a selected root view; every other cell gets
            // yellow text.
            boolean selected = position == selectedPosition;
            holder.binding.goodsName.setTextColor(ResUtil.getColorById(selected ? R.color.red : R.color.yellow));
            holder.binding.getRoot().setSelected(selected);
            holder.bind(item, position, this.itemClickListener);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            // Every cell is rebound, so the previous highlight is cleared as the new one is drawn.
            notifyDataSetChanged();
        }
    }

    public static class GoodsVH extends BaseRecyclerAdapter.BaseViewHolder<Goods> {
        public VoicePacketItemBinding binding;

        public GoodsVH(VoicePacketItemBinding voiceGoodsItemBinding) {
            super(voiceGoodsItemBinding.getRoot());
            this.binding = voiceGoodsItemBinding;
        }
    }

    @Override
    protected float getDimAmount() {
        return 0;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
