/*
 * Binds gift record rows: sender avatar, nickname, time, an optional range label, the gift image
 * or an offline marker, and the count. Items come from BaseRecyclerAdapter's list. Only the avatar
 * is hooked to the item click listener, and GiftRecordFragment's onItemClick filters by that
 * view's id.
 */
package com.talvavia.werewolfkill.view.giftrecord;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.GiftRecord;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.GiftRecordItemBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.GiftRange;

public class GiftRecordRecyclerAdapter extends BaseRecyclerAdapter<GiftRecord, GiftRecordRecyclerAdapter.GiftRecordVH> {

    public GiftRecordRecyclerAdapter(OnItemClickListener<GiftRecord> listener) {
        super(listener);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftRecordVH holder, int position) {

        GiftRecord giftRecord = CollectionUtil.getAt(items, position);

        holder.binding.giftRecordAvatar.setAvatar(giftRecord.avatar, giftRecord.current_avatar);
        holder.binding.nickname.setText(giftRecord.nickname);
        holder.binding.date.setText(TimeUtil.formatDashDateTime(giftRecord.create_time * 1000));
        // 赠送范围
        int receiverRange = giftRecord.receiver_type;

        // Every branch sets both the nickname width and the range label, because a recycled holder
        // would otherwise keep the previous row's state. Gifts to all on mic or to all users show
        // the label and cap the nickname at 120dp to leave it room. Other rows get 180dp and no
        // label.
        if (receiverRange == GiftRange.ALL_MIC.code) {
            holder.binding.nickname.setMaxWidth(DimenUtil.dp2px(120));
            holder.binding.range.setText(R.string.gift_dialog_actor_mic_title);
            holder.binding.range.setVisibility(View.VISIBLE);
        } else if (receiverRange == GiftRange.ALL_USER.code) {
            holder.binding.nickname.setMaxWidth(DimenUtil.dp2px(120));
            holder.binding.range.setText(R.string.gift_dialog_actor_all_title);
            holder.binding.range.setVisibility(View.VISIBLE);
        } else {
            holder.binding.nickname.setMaxWidth(DimenUtil.dp2px(180));
            holder.binding.range.setVisibility(View.GONE);
        }

        // These params are changed in place below. Both branches set topMargin, so a reused row
        // never keeps the other case's margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.binding.giftNum.getLayoutParams();

        // The gift is looked up in the config by its id, cast to int. When the lookup returns
        // null, the offline marker replaces the image and the count loses its 6dp top margin.
        AppConfig.GiftListBean giftInfo = ConfigProvider.getInstance().getGiftList((int) giftRecord.gift_id);

        if (giftInfo == null) {
            holder.binding.giftImg.setVisibility(View.GONE);
            holder.binding.giftOffline.setVisibility(View.VISIBLE);
            layoutParams.topMargin = 0;
        } else {
            ImageLoadUtils.loadImage(giftInfo.img, holder.binding.giftImg);
            holder.binding.giftImg.setVisibility(View.VISIBLE);
            holder.binding.giftOffline.setVisibility(View.GONE);
            layoutParams.topMargin = DimenUtil.dp2px(6);
        }

        holder.binding.giftNum.setText(ResUtil.getFormattedString(R.string.number_xn, giftRecord.gift_num));

        // The listener receives this row's record and position.
        holder.setClickListener(holder.binding.giftRecordAvatar, giftRecord, position, itemClickListener);
    }

    @NonNull
    @Override
    public GiftRecordVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        GiftRecordItemBinding binding = GiftRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new GiftRecordVH(binding);
    }

    /**
     * Keeps the item binding so that onBindViewHolder can reach the row's views directly.
     */
    public static class GiftRecordVH extends BaseViewHolder<GiftRecord> {

        public GiftRecordItemBinding binding;

        public GiftRecordVH(GiftRecordItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
