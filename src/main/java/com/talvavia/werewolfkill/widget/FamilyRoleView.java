/*
 * Badge for a family role. setRole looks up the id in FamilyRoleEnum and shows that role's image;
 * an unknown id gives null, which clears the image and hides the view.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.werewolfkill.bean.value_enum.FamilyRoleEnum;
import com.talvavia.werewolfkill.databinding.WidgetFamilyRoleViewBinding;

/**
 * 家族职位标识
 */
public class FamilyRoleView extends FrameLayout {
    private WidgetFamilyRoleViewBinding binding;

    public FamilyRoleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        binding = WidgetFamilyRoleViewBinding.inflate(LayoutInflater.from(context), this);
    }

    public void setRole(int roleId) {
        FamilyRoleEnum role = FamilyRoleEnum.fromId(roleId);
        if (role == null) {
            // Resource id 0 clears the drawable, so no old role image remains while hidden.
            binding.imgFamilyRole.setImageResource(0);
            this.setVisibility(GONE);
        } else {
            // The enum's colorRes field is used as the image resource.
            binding.imgFamilyRole.setImageResource(role.colorRes);
            this.setVisibility(VISIBLE);
        }
    }
}
