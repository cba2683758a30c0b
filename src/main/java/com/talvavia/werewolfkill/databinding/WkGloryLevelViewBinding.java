/*
 * Binds the wk_glory_level_view layout, which inflate merges into a required parent used as the
 * root. bind looks up three level images and a background image, in the order level_1, level_2,
 * level_3, levelBg. It throws on the first id it cannot find.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class WkGloryLevelViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView level1;

  @NonNull
  public final ImageView level2;

  @NonNull
  public final ImageView level3;

  @NonNull
  public final ImageView levelBg;

  private WkGloryLevelViewBinding(@NonNull View rootView, @NonNull ImageView level1,
      @NonNull ImageView level2, @NonNull ImageView level3, @NonNull ImageView levelBg) {
    this.rootView = rootView;
    this.level1 = level1;
    this.level2 = level2;
    this.level3 = level3;
    this.levelBg = levelBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WkGloryLevelViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked here because the annotation does not stop a null parent at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wk_glory_level_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WkGloryLevelViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.level_1;
      ImageView level1 = ViewBindings.findChildViewById(rootView, id);
      if (level1 == null) {
        break missingId;
      }

      id = R.id.level_2;
      ImageView level2 = ViewBindings.findChildViewById(rootView, id);
      if (level2 == null) {
        break missingId;
      }

      id = R.id.level_3;
      ImageView level3 = ViewBindings.findChildViewById(rootView, id);
      if (level3 == null) {
        break missingId;
      }

      // The background id is spelled levelBg, unlike the underscore form of the others, so a
      // layout edit must keep that exact id.
      id = R.id.levelBg;
      ImageView levelBg = ViewBindings.findChildViewById(rootView, id);
      if (levelBg == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, so every field of the returned binding is
      // non-null.
      return new WkGloryLevelViewBinding(rootView, level1, level2, level3, levelBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
