/*
 * Holds the views of the newbiew_answer_shot layout: a FrameLayout root with background and avatar
 * images and four text views. SaveImageProtocol inflates it without a parent and fills these views
 * before drawing the root to a bitmap. bind finds every view by ID, in the order the fields are
 * listed. It throws a NullPointerException naming the first ID it cannot find.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;

public final class NewbiewAnswerShotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  /**
   * Receives the background that SaveImageProtocol chooses by index; tvWolfValue, tvExpTitle and
   * tvExpValue get the colour chosen with the same index.
   */
  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView tvExpTitle;

  @NonNull
  public final TextView tvExpValue;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvWolfValue;

  private NewbiewAnswerShotBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgAvatar,
      @NonNull ImageView imgBg, @NonNull TextView tvExpTitle, @NonNull TextView tvExpValue,
      @NonNull TextView tvLevel, @NonNull TextView tvWolfValue) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgBg = imgBg;
    this.tvExpTitle = tvExpTitle;
    this.tvExpValue = tvExpValue;
    this.tvLevel = tvLevel;
    this.tvWolfValue = tvWolfValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewbiewAnswerShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewbiewAnswerShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the FrameLayout root itself for bind; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.newbiew_answer_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewbiewAnswerShotBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the failing ID, which getResourceName
    // turns into the name used in the message.
    missingId: {
      id = R.id.img_avatar;
      ImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tv_exp_title;
      TextView tvExpTitle = rootView.findViewById(id);
      if (tvExpTitle == null) {
        break missingId;
      }

      id = R.id.tv_exp_value;
      TextView tvExpValue = rootView.findViewById(id);
      if (tvExpValue == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_wolf_value;
      TextView tvWolfValue = rootView.findViewById(id);
      if (tvWolfValue == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException, even when all
      // six views exist.
      return new NewbiewAnswerShotBinding((FrameLayout) rootView, imgAvatar, imgBg, tvExpTitle,
          tvExpValue, tvLevel, tvWolfValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
