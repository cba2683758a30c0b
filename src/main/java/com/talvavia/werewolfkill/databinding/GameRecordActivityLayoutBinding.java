/*
 * Binds game_record_activity_layout to typed fields. inflate builds the tree and passes its root
 * to bind. bind looks up the indicator, the user avatar, charm, info row, name and noble views,
 * and the ViewPager2 by id, then hands them to the private constructor. A lookup that comes back
 * null stops binding and throws, so a returned binding always has every field set.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.NobleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class GameRecordActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final AvatarPlayerView userAvatar;

  @NonNull
  public final CharmView userCharm;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final TextView userName;

  @NonNull
  public final NobleView userNoble;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Only stores references; bind has already checked each one for null.
   */
  private GameRecordActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull AvatarPlayerView userAvatar,
      @NonNull CharmView userCharm, @NonNull LinearLayout userInfoLayout,
      @NonNull TextView userName, @NonNull NobleView userNoble, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.userAvatar = userAvatar;
    this.userCharm = userCharm;
    this.userInfoLayout = userInfoLayout;
    this.userName = userName;
    this.userNoble = userNoble;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRecordActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached, with parent used only for layout params. The root is added to
   * parent by hand when attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static GameRecordActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_record_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seven child views in declaration order. The first one missing leaves its id in id
   * and breaks to the error path, which names it through getResourceName. For example, if
   * user_name is absent, the message ends in id/user_name even though user_avatar and user_charm
   * were found.
   */
  @NonNull
  public static GameRecordActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AvatarPlayerView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_charm;
      CharmView userCharm = ViewBindings.findChildViewById(rootView, id);
      if (userCharm == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_noble;
      NobleView userNoble = ViewBindings.findChildViewById(rootView, id);
      if (userNoble == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's ConstraintLayout root. Calling bind on any
      // other view throws ClassCastException here once all lookups pass.
      return new GameRecordActivityLayoutBinding((ConstraintLayout) rootView, magicIndicator,
          userAvatar, userCharm, userInfoLayout, userName, userNoble, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
