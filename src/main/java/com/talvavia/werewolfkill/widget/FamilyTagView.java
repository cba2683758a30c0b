/*
 * Coloured text tag for one of five family tag types. The type comes from the FamilyTagView
 * styleable attribute when inflated, or can be set later through setTagType. Types 1 to 5 each set
 * their own string, ARGB text colour and background drawable, then show the view. Any other value
 * hides the view.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.WidgetFamilyTagBinding;

public class FamilyTagView extends FrameLayout {
    private WidgetFamilyTagBinding binding;

    public FamilyTagView(@NonNull Context context) {
        super(context);
        // No attributes are given, so the tag type reads its default of 0 and the view starts
        // hidden.
        initView(context, null, 0);

    }

    public FamilyTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        binding = WidgetFamilyTagBinding.inflate(LayoutInflater.from(context), this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FamilyTagView);

        // Index 0 of the FamilyTagView styleable; the default of 0 hides the tag.
        int tagType = ta.getInt(0, 0);
        ta.recycle();
        setTagType(tagType);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setTagType(int tagType) {
        switch (tagType) {
            case 1:
                binding.tvFamilyTag.setText(R.string.family_tag_1);
                binding.tvFamilyTag.setTextColor(0xFF7FE3AA);
                binding.tvFamilyTag.setBackgroundResource(R.drawable.family_tag_view_tv_family_tag);
                break;
            case 2:
                binding.tvFamilyTag.setText(R.string.family_tag_2);
                binding.tvFamilyTag.setTextColor(0xFFFFA46E);
                binding.tvFamilyTag.setBackgroundResource(R.drawable.family_tag_view_tv_family_tag_2);
                break;
            case 3:
                binding.tvFamilyTag.setText(R.string.family_tag_3);
                binding.tvFamilyTag.setTextColor(0xFFFF73DA);
                binding.tvFamilyTag.setBackgroundResource(R.drawable.family_tag_view_tv_family_tag_3);
                break;
            case 4:
                binding.tvFamilyTag.setText(R.string.family_tag_4);
                binding.tvFamilyTag.setTextColor(0xFFDD7BFF);
                binding.tvFamilyTag.setBackgroundResource(R.drawable.family_tag_view_tv_family_tag_4);
                break;
            case 5:
                binding.tvFamilyTag.setText(R.string.family_tag_5);
                binding.tvFamilyTag.setTextColor(0xFF4FA0FF);
                binding.tvFamilyTag.setBackgroundResource(R.drawable.family_tag_view_tv_family_tag_5);
                break;
            default:
                hide();
                // Returns early so the setVisibility(VISIBLE) below is skipped.
                return;
        }
        // Reached only for types 1 to 5.
        setVisibility(VISIBLE);
    }
}
