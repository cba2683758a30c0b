/*
 * Binds the avalon_system_message_item_layout layout. bind looks up tv_msg and then tv_system_head
 * and wraps both with the ConstraintLayout root, or throws naming the first id that is missing.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class AvalonSystemMessageItemLayoutBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * tvMsg is a plain TextView while tvSystemHead is an AppCompatTextView. The layout must use
	 * compatible types, since each lookup is cast to its field's type.
	 */
	@NonNull
	public final TextView tvMsg;

	@NonNull
	public final AppCompatTextView tvSystemHead;

	private AvalonSystemMessageItemLayoutBinding(@NonNull ConstraintLayout rootView,
			@NonNull TextView tvMsg, @NonNull AppCompatTextView tvSystemHead) {
		this.rootView = rootView;
		this.tvMsg = tvMsg;
		this.tvSystemHead = tvSystemHead;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static AvalonSystemMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates without attaching, then adds the root to parent only when attachToParent is true,
	 * which then requires a non-null parent.
	 */
	@NonNull
	public static AvalonSystemMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.avalon_system_message_item_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Looks up tv_msg first, so if both ids are absent the message names tv_msg. The root must be
	 * a ConstraintLayout for the cast to succeed.
	 */
	@NonNull
	public static AvalonSystemMessageItemLayoutBinding bind(@NonNull View rootView) {
		// Each lookup records its id so that a missing view can be reported by name.
		int id;
		missingId: {
			id = R.id.tv_msg;
			TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
			if (tvMsg == null) {
				break missingId;
			}

			id = R.id.tv_system_head;
			AppCompatTextView tvSystemHead = ViewBindings.findChildViewById(rootView, id);
			if (tvSystemHead == null) {
				break missingId;
			}

			return new AvalonSystemMessageItemLayoutBinding((ConstraintLayout) rootView, tvMsg,
					tvSystemHead);
		}
		// Only a break reaches this point, so id names the missing view in the thrown message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
