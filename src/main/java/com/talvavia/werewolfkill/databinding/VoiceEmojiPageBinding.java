/*
 * Binds a layout whose root is itself a RecyclerView, so bind performs no child lookups. It only
 * casts the given root and exposes it both as the root and as emojiPageRecycler.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;

public final class VoiceEmojiPageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same object as rootView, because bind passes the single cast root view for both.
   */
  @NonNull
  public final RecyclerView emojiPageRecycler;

  private VoiceEmojiPageBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView emojiPageRecycler) {
    this.rootView = rootView;
    this.emojiPageRecycler = emojiPageRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceEmojiPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceEmojiPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_emoji_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceEmojiPageBinding bind(@NonNull View rootView) {
    // This explicit check reports a null argument by parameter name. Any non-null root that is not
    // a RecyclerView instead fails on the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView emojiPageRecycler = (RecyclerView) rootView;

    return new VoiceEmojiPageBinding((RecyclerView) rootView, emojiPageRecycler);
  }
}
