/*
 * A ConstraintLayout holding an inflated background child that swallows taps so they do not reach
 * views underneath. XML attributes choose the child's bias, vertical anchor and a red debug
 * background; constraints are built once at construction and applied to this layout.
 */
package com.talvavia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.talvavia.ui.R;
import com.talvavia.ui.databinding.AntiClickViewBinding;

/**
 * 拦截点击的背景遮罩
 */
public class AntiClickView extends ConstraintLayout {

    private AntiClickViewBinding binding;


    public AntiClickView(@NonNull Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Constraints below connect to this view's id, so an id is generated when none is set in
        // XML.
        if (getId() == View.NO_ID) {
            setId(View.generateViewId());
        }
        binding = AntiClickViewBinding.inflate(LayoutInflater.from(context), this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AntiClickView);

        // 需要做对应的xml 属性声明和设置值
        float verticalBias = typedArray.getFloat(R.styleable.AntiClickView_verticalBias, 0f);
        float horizontalBias = typedArray.getFloat(R.styleable.AntiClickView_horizontalBias, 0f);

        // Holds the debugBackground attribute; true paints the child red below.
        boolean init = typedArray.getBoolean(R.styleable.AntiClickView_debugBackground, false);

        int layoutAnchor = typedArray.getInt(R.styleable.AntiClickView_layoutAnchor, 0);

        typedArray.recycle();


        // 预览时生效
        if (isInEditMode() && verticalBias == 0){
            horizontalBias = 0.5f;
            verticalBias = 0.5f;
            init = true;
        }

        if (init){
            binding.viewBgImage.setBackgroundColor(Color.RED);
        }


        // 动态修改自己的约束关系
        ConstraintSet constraintSet = new ConstraintSet();
        int targetId = binding.viewBgImage.getId();//要调整位置的控件ID
        // layoutAnchor 1 pins only the top and 2 only the bottom, so the vertical bias has no
        // effect there; any other value pins both, and the bias places the child, e.g. 0.5 centers
        // it and 0 puts it at the top.
        if (layoutAnchor == 1) {
            constraintSet.connect(targetId, ConstraintSet.TOP, getId(), ConstraintSet.TOP);
        } else if (layoutAnchor == 2) {
            constraintSet.connect(targetId, ConstraintSet.BOTTOM, getId(), ConstraintSet.BOTTOM);
        } else {
            constraintSet.connect(targetId, ConstraintSet.TOP, getId(), ConstraintSet.TOP);
            constraintSet.connect(targetId, ConstraintSet.BOTTOM, getId(), ConstraintSet.BOTTOM);
        }
        constraintSet.connect(targetId, ConstraintSet.START, getId(), ConstraintSet.START);
        constraintSet.connect(targetId, ConstraintSet.END, getId(), ConstraintSet.END);
        constraintSet.setVerticalBias(targetId, verticalBias);
        constraintSet.setHorizontalBias(targetId, horizontalBias);
        constraintSet.applyTo(this);

        // 消费点击，防止点击穿透到下层
        binding.viewBgImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

}
