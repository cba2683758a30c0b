/*
 * Message dialog with confirm and optional cancel buttons, configured by a Config and bound once
 * in onCreate. Unlike MessageDialog it has no theme switch, width ratio or cancelable flag, so any
 * tap on the root dismisses. The title may come from a plain string or a SpannableString, and the
 * message can be hidden. A dim of 0 falls back to BaseDialog's default.
 */
package com.talvavia.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.ui.R;
import com.talvavia.ui.databinding.MessageDialogNewBinding;
import com.talvavia.ui.dialog.base.BaseDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.ui.dialog.listener.OnRevokeListener;

/**
 * 消息提示框
 */
public class MessageDialogNew extends BaseDialog {

	public MessageDialogNew(Context context, Config config) {
		super(context);
		this.config = config;
	}

	public static class Config {

		public OnConfirmListener confirmListener;
		public OnRevokeListener cancelListener;
		public String title, message, confirmText, cancelText;
		public SpannableString spannableTitle;
		public float dimAmount;
		public boolean showTitle = true;
		public boolean showMessage = true;
		public boolean messageIsHtml = false;
		public boolean showCancel = true;

		/**
		 * ARGB defaults: dark grey cancel text and white confirm text.
		 */
		public int cancelColor = 0xff333333;
		public int confirmColor = 0xffffffff;
	}

	private Config config;
	private MessageDialogNewBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = MessageDialogNewBinding.inflate(LayoutInflater.from(getContext()));
		setContentView(binding.getRoot());
		// Any tap on the root dismisses without calling either listener.
		binding.getRoot().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) { dismiss(); }
		});
		bindContent();
	}

	@Override
	protected float getDimAmount() {
		return config.dimAmount == 0 ? super.getDimAmount() : config.dimAmount;
	}

	private void bindContent() {

		// A non-empty plain title takes priority over spannableTitle; if both are empty, the
		// layout's text stays.
		if (config.title != null && config.title.length() > 0) {
			binding.tvTitle.setText(config.title);
		} else if (config.spannableTitle != null && config.spannableTitle.length() > 0) {
			binding.tvTitle.setText(config.spannableTitle);
		}

		binding.tvTitle.setVisibility(config.showTitle ? View.VISIBLE : View.GONE);

		if (config.messageIsHtml) {
			binding.tvMsg.setText(Html.fromHtml(config.message));
		} else {
			binding.tvMsg.setText(config.message);
		}

		binding.tvMsg.setMovementMethod(LinkMovementMethod.getInstance());

		if (!config.showTitle) {
			binding.tvMsg.setGravity(Gravity.CENTER);
		}

		if (config.showCancel) {
			if (isNotEmpty(config.cancelText)) {
				binding.tvCancel.setText(config.cancelText);
			}
			binding.tvCancel.setTextColor(config.cancelColor);
			binding.tvCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (config.cancelListener != null) {
						config.cancelListener.onRevoke();
					}
					dismiss();
				}
			});
			binding.tvCancel.setVisibility(View.VISIBLE);
		} else {
			binding.tvCancel.setVisibility(View.GONE);
			// With cancel hidden, confirm switches to the single-button background.
			binding.tvConfirm.setBackgroundResource(R.drawable.f);
		}

		if (isNotEmpty(config.confirmText)) {
			binding.tvConfirm.setText(config.confirmText);
		}

		binding.tvConfirm.setTextColor(config.confirmColor);
		binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (config.confirmListener != null) {
					config.confirmListener.onConfirm();
				}
				dismiss();
			}
		});

		// Visibility is applied last, so a hidden message still has its text set.
		setMessageVisible(config.showMessage);
	}

	/**
	 * The Boolean is unboxed, so passing null throws a NullPointerException; calling this before
	 * onCreate does the same because binding is still null.
	 */
	public void setMessageVisible(Boolean visible) {
		if (visible) {
			binding.tvMsg.setVisibility(View.VISIBLE);
		} else {
			binding.tvMsg.setVisibility(View.GONE);
		}
	}

}
