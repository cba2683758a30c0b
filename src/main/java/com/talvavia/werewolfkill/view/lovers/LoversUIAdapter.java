/*
 * Turns the activity's LoversVM rows into five kinds of row views. Each item's type field is the
 * view type, so onCreateViewHolder inflates the matching layout and onBindViewHolder casts the
 * holder and the item to the matching pair. LoversActivity fills the rows through the base
 * adapter's setItems, addItems and addItem. The activity reference goes to the header and care
 * holders only.
 */
package com.talvavia.werewolfkill.view.lovers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.databinding.LoversActivityCareBinding;
import com.talvavia.werewolfkill.databinding.LoversActivityGiftBinding;
import com.talvavia.werewolfkill.databinding.LoversActivityHeaderBinding;
import com.talvavia.werewolfkill.databinding.LoversActivityHeaderNoCoupleBinding;
import com.talvavia.werewolfkill.databinding.LoversEmptyLayoutBinding;
import com.talvavia.werewolfkill.view.lovers.vh.CareVH;
import com.talvavia.werewolfkill.view.lovers.vh.GiftVH;
import com.talvavia.werewolfkill.view.lovers.vh.HeaderCoupleVH;
import com.talvavia.werewolfkill.view.lovers.vh.HeaderNoCoupleVH;
import com.talvavia.werewolfkill.view.lovers.vh.LoverEmptyVH;
import com.talvavia.werewolfkill.view.lovers.vh.LoversUIVH;
import com.talvavia.werewolfkill.view.lovers.vm.CareVM;
import com.talvavia.werewolfkill.view.lovers.vm.EmptyVM;
import com.talvavia.werewolfkill.view.lovers.vm.GiftVM;
import com.talvavia.werewolfkill.view.lovers.vm.HeadCoupleVM;
import com.talvavia.werewolfkill.view.lovers.vm.HeadNoCoupleVM;
import com.talvavia.werewolfkill.view.lovers.vm.LoversVM;

public class LoversUIAdapter extends BaseRecyclerAdapter<LoversVM, LoversUIVH<? extends LoversVM>> {

    // View types carried by the items' type field
    private static final int HEADER_COUPLE = 1;
    /**
     * These values must equal the type each VM sets; otherwise the casts in onBindViewHolder would
     * pair a holder with the wrong item class.
     */
    private static final int HEADER_NO_COUPLE = 2;
    private static final int GIFT = 3;
    private static final int CARE = 4;
    private static final int EMPTY = 5;

    /**
     * Passed to the two header holders and the care holder; gift and empty rows are built without
     * it.
     */
    private LoversActivity activity;

    public LoversUIAdapter(LoversActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type drives both creating and binding, so each row kind uses one holder class
        // and one VM class.
        return getItem(position).type;
    }


    @Override
    public void onBindViewHolder(@NonNull LoversUIVH<? extends LoversVM> holder, int position) {
        // The holder at this position was created by onCreateViewHolder for the same view type, so
        // each branch casts the holder and the item to a matching pair.
        if (getItemViewType(position) == HEADER_COUPLE) {
            ((HeaderCoupleVH) holder).bind((HeadCoupleVM) getItem(position));
        } else if (getItemViewType(position) == HEADER_NO_COUPLE) {
            ((HeaderNoCoupleVH) holder).bind((HeadNoCoupleVM) getItem(position));
        } else if (getItemViewType(position) == GIFT) {
            ((GiftVH) holder).bind((GiftVM) getItem(position));
        } else if (getItemViewType(position) == CARE) {
            ((CareVH) holder).bind((CareVM) getItem(position));
        } else if (getItemViewType(position) == EMPTY) {
            ((LoverEmptyVH) holder).bind((EmptyVM) getItem(position));
        }
    }

    @NonNull
    @Override
    public LoversUIVH<? extends LoversVM> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_COUPLE) {
            // Every row inflates with attachToParent false, since RecyclerView attaches the row
            // views itself.
            return new HeaderCoupleVH(activity, LoversActivityHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == HEADER_NO_COUPLE) {
            return new HeaderNoCoupleVH(activity, LoversActivityHeaderNoCoupleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == GIFT) {
            return new GiftVH(LoversActivityGiftBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == CARE) {
            return new CareVH(activity, LoversActivityCareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == EMPTY) {
            // The empty-row holder takes only the root view instead of the binding.
            LoversEmptyLayoutBinding binding = LoversEmptyLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new LoverEmptyVH(binding.getRoot());
        }
        return null;
    }
}
