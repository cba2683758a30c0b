/*
 * Adapter that turns each RecommendBean into a RecommendVH row. Rows are inflated from the family
 * item layout, and binding is delegated to the holder's setData.
 */
package com.talvavia.werewolfkill.view.family.recommend;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.databinding.FamilyRecommendItemBinding;

public class RecommendAdapter extends BaseRecyclerAdapter<RecommendBean, RecommendVH> {

    @Override
    public void onBindViewHolder(@NonNull RecommendVH holder, int position) {
        holder.setData(getItem(position));
    }

    @NonNull
    @Override
    public RecommendVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        FamilyRecommendItemBinding binding = FamilyRecommendItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false);
        return new RecommendVH(binding);
    }

}
