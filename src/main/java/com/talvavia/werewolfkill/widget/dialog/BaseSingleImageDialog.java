/*
 * An abstract dialog built around one content image, one image button and an optional close icon.
 * onCreate inflates the shared layout, lets the subclass fill it via initContent, then routes all
 * three clicks through onClick. The content image goes to onImageClick, the button to
 * onButtonImageClick, and the close icon to closeDialog, which dismisses the dialog.
 */
package com.talvavia.werewolfkill.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.databinding.BaseSingleImageDialogBinding;

/**
 * 单张图片相关的弹窗 内容图片 按钮图片 关闭按钮
 */

public abstract class BaseSingleImageDialog extends BaseAppCompatDialog implements View.OnClickListener {
    public BaseSingleImageDialogBinding binding;
    /**
     * Fixed at construction; the one-argument constructor shows the close icon.
     */
    private boolean showClose;

    public BaseSingleImageDialog(Context context) {
        this(context, true);
    }

    public BaseSingleImageDialog(Context context, boolean showClose) {
        super(context);
        this.showClose = showClose;
    }

    /**
     * Called from onCreate after the binding exists and before the click listeners are set, so
     * subclasses fill the images and text through binding here.
     */
    public abstract void initContent();

    public abstract void onImageClick();

    /**
     * Does nothing by default; override it to react to the button image.
     */
    public void onButtonImageClick() {
    }

    /**
     * Hook for the close icon; an override that skips super keeps the dialog open.
     */
    protected void closeDialog() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.img) {
            // 内容图片
            onImageClick();
        } else if (v == binding.iconClose) {
            // 关闭按钮
            closeDialog();
        } else if (v == binding.btnImgIv) {
            // 按钮
            onButtonImageClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(BaseSingleImageDialogBinding.class);
        setContentView(binding.getRoot());
        initContent();
        binding.img.setOnClickListener(this);
        binding.btnImgIv.setOnClickListener(this);
        binding.iconClose.setOnClickListener(this);
        binding.iconClose.setVisibility(showClose ? View.VISIBLE : View.GONE);
    }
}
