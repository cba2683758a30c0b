/*
 * Binds the record button, cancel image and time text of the audio_record_view layout to typed
 * fields on a ConstraintLayout root. The binding comes from inflate or bind, and bind fails fast
 * with the first absent id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class AudioRecordViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so every instance passes through the null checks in bind first.
   */
  private AudioRecordViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnRecord,
      @NonNull ImageView imgCancel, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnRecord = btnRecord;
    this.imgCancel = imgCancel;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. Attaching happens separately through
   * addView, and only when requested, which requires a non-null parent.
   */
  @NonNull
  public static AudioRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_record_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioRecordViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is btnRecord, imgCancel, tvTime. The first one not found stops the search,
    // and id keeps its value for the error message.
    missingId: {
      id = R.id.btnRecord;
      ImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.imgCancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout. Any other root type
      // throws ClassCastException here, after all three children were found.
      return new AudioRecordViewBinding((ConstraintLayout) rootView, btnRecord, imgCancel, tvTime);
    }
    // getResourceName gives the package-qualified name of the id that failed, which makes the
    // message point to a specific entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
