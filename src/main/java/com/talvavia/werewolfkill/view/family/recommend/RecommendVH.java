/*
 * Binds one recommended family to a list row: avatar with accessory, level, name, city, member
 * count, tag chips, and an introduction line. Tapping the row opens FamilyDetailActivity for that
 * family's fid. Because holders are recycled, setData rebuilds the tag views on every bind.
 */
package com.talvavia.werewolfkill.view.family.recommend;

import android.view.View;
import android.widget.Space;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.databinding.FamilyRecommendItemBinding;
import com.talvavia.werewolfkill.provider.ServerConfigProvider;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailActivity;
import com.talvavia.werewolfkill.widget.FamilyTagView;

public class RecommendVH extends BaseRecyclerAdapter.BaseViewHolder<RecommendBean> {
    public FamilyRecommendItemBinding binding;

    public RecommendVH(FamilyRecommendItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void setData(RecommendBean bean) {
        super.setData(bean);
        binding.avatarView.setAvatar(data.icon, data.current_accessory);
        // 设置等级
        binding.familyLevel.setLevel(data.level);
        binding.tvFamilyName.setText(data.name);
        binding.tvCity.setText(data.city);
        // Shows current members over the limit, for example 12 and 50 become "12/50".
        binding.tvPeopleCount.setText(StringUtil.format("%d/%d", data.num, data.num_limit));

        // 标签以逗号分隔，每个标签后留出间隔
        binding.tagFlow.removeAllViews();
        if (StringUtil.isNotEmpty(bean.tag)) {
            // Each comma-separated entry becomes one FamilyTagView whose type is the entry parsed
            // as an int, with 0 as the fallback, followed by a 5dp Space. For example, "1,3" adds
            // tag 1, a space, tag 3 and a trailing space.
            String[] tagArray = bean.tag.split(",");
            if (CollectionUtil.isArrayNotEmpty(tagArray)) {
                for (int i = 0; i < tagArray.length; i++) {
                    FamilyTagView tagView = new FamilyTagView(WKApplication.getInstance());
                    tagView.setTagType(NumberUtil.parseInt(tagArray[i], 0));
                    binding.tagFlow.addView(tagView);

                    Space space = new Space(WKApplication.getInstance());
                    binding.tagFlow.addView(space);
                    ViewUtil.setSize(space, DimenUtil.dp2px(5.0F), 0);
                }
            }

            binding.tagFlow.setVisibility(View.VISIBLE);
        } else {
            binding.tagFlow.setVisibility(View.GONE);
        }
        // The introduction line is visible only while the server config reports that the audit has
        // not passed.
        if (ServerConfigProvider.INSTANCE.isAuditPassed()) {
            binding.tvFamilyNotice.setVisibility(View.GONE);
        } else {
            binding.tvFamilyNotice.setVisibility(View.VISIBLE);
        }
        // A blank introduction falls back to the default string resource; otherwise the text is
        // trimmed of surrounding whitespace.
        binding.tvFamilyNotice.setText(
                StringUtil.isBlank(data.introduce)
                        ? ResUtil.getString(R.string.family_default_intro)
                        : data.introduce.trim());

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FamilyDetailActivity.launch(v.getContext(), data.fid);
            }
        });
    }
}
