/*
 * Holds typed references to the ProgressView and five text views of the app_upgrade_layout layout,
 * all under a FrameLayout root. The inflate overloads create the tree and delegate to bind. bind
 * resolves every child by id in a fixed order and stops at the first absent one. The returned
 * instance exposes the views as final public fields and the root through getRoot.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.ui.widget.ProgressView;
import com.talvavia.werewolfkill.R;

/**
 * Six child views plus the root, all of which are required. No field may be null, because bind
 * throws before it constructs an instance with a gap.
 */
public final class AppUpgradeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvNextTime;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvUpgrade;

  private AppUpgradeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressView progressView, @NonNull TextView tvFileSize,
      @NonNull TextView tvNewVersion, @NonNull TextView tvNextTime, @NonNull TextView tvNote,
      @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.tvFileSize = tvFileSize;
    this.tvNewVersion = tvNewVersion;
    this.tvNextTime = tvNextTime;
    this.tvNote = tvNote;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no layout params until some caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split from inflation, so the same call serves both a detached root and one that
    // is added immediately. Passing parent still applies its layout params. attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.app_upgrade_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpgradeLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.progress_view;
      // The generic lookup casts to ProgressView at this assignment, so a view with this id but a
      // different class fails with ClassCastException rather than breaking out.
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_next_time;
      TextView tvNextTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTime == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so this class only fits trees whose root is a
      // FrameLayout.
      return new AppUpgradeLayoutBinding((FrameLayout) rootView, progressView, tvFileSize,
          tvNewVersion, tvNextTime, tvNote, tvUpgrade);
    }
    // id is the first lookup that returned null. If only tv_note is absent, the first four lookups
    // succeed, and the message reports the resource name for R.id.tv_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
