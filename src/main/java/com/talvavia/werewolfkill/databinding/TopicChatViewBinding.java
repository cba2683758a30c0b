/*
 * Wraps the topic_chat_view layout, exposing its ConstraintLayout root, four TextViews and one
 * ImageView as non-null fields. inflate builds the layout and passes the root to bind. bind looks
 * up each id in a fixed order and throws for the first one missing, so a returned instance always
 * has every view. The private constructor can only be reached through bind.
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

public final class TopicChatViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnChange;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ImageView icTopicTriangle;

  @NonNull
  public final TextView tvTopicContent;

  @NonNull
  public final TextView tvTopicType;

  private TopicChatViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnChange,
      @NonNull TextView btnClose, @NonNull ImageView icTopicTriangle,
      @NonNull TextView tvTopicContent, @NonNull TextView tvTopicType) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.btnClose = btnClose;
    this.icTopicTriangle = icTopicTriangle;
    this.tvTopicContent = tvTopicContent;
    this.tvTopicType = tvTopicType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the layout's own root; parent only provides layout params, and
    // attaching is done below.
    View root = inflater.inflate(R.layout.topic_chat_view, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicChatViewBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, control breaks out with id set to that lookup's resource, for the
    // shared error below.
    missingId: {
      // btn_change and btn_close are typed TextView, so any TextView subclass with these ids
      // satisfies the lookup.
      id = R.id.btn_change;
      TextView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ic_topic_triangle;
      ImageView icTopicTriangle = ViewBindings.findChildViewById(rootView, id);
      if (icTopicTriangle == null) {
        break missingId;
      }

      id = R.id.tv_topic_content;
      TextView tvTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicContent == null) {
        break missingId;
      }

      id = R.id.tv_topic_type;
      TextView tvTopicType = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new TopicChatViewBinding((ConstraintLayout) rootView, btnChange, btnClose,
          icTopicTriangle, tvTopicContent, tvTopicType);
    }
    // getResourceName converts the failing numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
