/*
 * Dialog that shows one incoming proposal from a ConfessInfo: both avatars, the ring, the sender's
 * name and a care value with only the number coloured pink. Tapping the accept or refuse view
 * calls the matching OnActionListener method, if one is set, and then closes the dialog. Tapping
 * elsewhere on the root closes it with no callback. info comes only from the constructor and needs
 * a non-null confess_nickname, because onCreate trims it.
 */
package com.talvavia.werewolfkill.view.lovers;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.ui.dialog.base.BaseDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.LoversConfessBinding;
import com.talvavia.werewolfkill.view.lovers.bean.ConfessInfo;

/**
 * 求爱对话框
 */
public class ConfessDialog extends BaseDialog {

    public LoversConfessBinding binding;
    public ConfessInfo info;
    public OnActionListener listener;

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public ConfessDialog(Context context, ConfessInfo info) {
        super(context);
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoversConfessBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // Any tap on the root that no child view handles closes the dialog; the two buttons get
        // their own listener below.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.avatarView.setAvatar(info.confess_avatar, info.current_avatar);
        binding.ringView.setRing(info.ringid);
        binding.tvName.setText(info.confess_nickname.trim());

        int care_num = info.care_num;
        String prefix = ResUtil.getString(R.string.robot_charm_suffix);
        String suffix = ResUtil.getString(R.string.robot_charm_suffix2);
        // 处理关心值，颜色 ff6f8c
        SpannableString careText = new SpannableString(prefix + care_num + suffix);
        // Colours only the digits. For example, a 3-character prefix and care_num 520 colour
        // characters 3 to 6. A negative value's minus sign is included, because String.valueOf
        // adds it to the length.
        careText.setSpan(new ForegroundColorSpan(0xFFFF6F8C), StringUtil.length(prefix), StringUtil.length(prefix) + String.valueOf(care_num).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvCharm.setText(careText);

        binding.tvBeTogether.setOnClickListener(clickListener);
        binding.tvRefuse.setOnClickListener(clickListener);

    }

    /**
     * As a field initializer this runs in the constructor, so it is already set when onCreate
     * attaches it to both buttons.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.tvBeTogether) {
                if (listener != null) {
                    listener.onBeTogether();
                }
                dismiss();
            } else if (v == binding.tvRefuse) {
                if (listener != null) {
                    listener.onRefuse();
                }
                dismiss();
            }
        }
    };

    /**
     * Each method is called just before the dialog dismisses itself.
     */
    public interface OnActionListener {
        void onBeTogether();

        void onRefuse();
    }

}
