/*
 * Horizontal LinearLayout that shows a location string from XML or from setLocation. It uses a
 * highlight background when the highlight attribute is set.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.WkLocationViewBinding;

public class LocationView extends LinearLayout {

    private WkLocationViewBinding binding;
    private String location;
    private boolean highlighted;

    public LocationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        binding = WkLocationViewBinding.inflate(LayoutInflater.from(context), this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LocationView);
        // Styleable index 1 is the highlight flag, defaulting to false; index 0 is the location
        // text, which is null when absent.
        highlighted = typedArray.getBoolean(1, false);
        location = typedArray.getString(0);
        typedArray.recycle();
        // Layout previews always draw the highlighted background, whatever the attribute says.
        if (isInEditMode()) {
            highlighted = true;
        }
        if (highlighted) {
            setBackgroundResource(R.drawable.wk_location_highlight_bg);
        }
        binding.tvLocation.setText(location);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Only the label changes; the location field keeps its XML value. Calling this also makes the
     * view visible.
     */
    public void setLocation(String location) {
        binding.tvLocation.setText(location);
        this.setVisibility(View.VISIBLE);
    }
}
