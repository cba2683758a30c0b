/*
 * Binds a small item layout: a LinearLayout root holding an image and a name label. The inflate
 * overloads inflate the layout and pass the root to bind, which finds both children by id before
 * it builds the instance. If either child is missing, bind throws.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class VoiceEmojiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emojiImg;

  @NonNull
  public final TextView emojiName;

  private VoiceEmojiItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView emojiImg,
      @NonNull TextView emojiName) {
    this.rootView = rootView;
    this.emojiImg = emojiImg;
    this.emojiName = emojiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceEmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceEmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because an attaching inflate returns the parent, not this root.
    // If attachToParent is true, the manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.voice_emoji_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceEmojiItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so a break leaves it naming the missing child. emojiImg is
      // checked first.
      id = R.id.emojiImg;
      ImageView emojiImg = ViewBindings.findChildViewById(rootView, id);
      if (emojiImg == null) {
        break missingId;
      }

      id = R.id.emojiName;
      TextView emojiName = ViewBindings.findChildViewById(rootView, id);
      if (emojiName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new VoiceEmojiItemBinding((LinearLayout) rootView, emojiImg, emojiName);
    }
    // Converts the id left by the failed step into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
