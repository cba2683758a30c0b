/*
 * Binds the family_mine_activity layout, a CoordinatorLayout root containing a header, a tab
 * layout and a ViewPager2. The header and tab areas are not exposed as plain views: bind finds
 * each one by id, then passes it to the matching binding class's own bind and stores the resulting
 * nested binding. The ViewPager2 is stored directly. A missing id stops bind and throws an
 * exception naming that id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.R;

public final class FamilyMineActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding for the included header rather than the header view itself.
   */
  @NonNull
  public final FamilyMineActivityHeaderBinding header;

  @NonNull
  public final FamilyMineActivityTabBinding tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private FamilyMineActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FamilyMineActivityHeaderBinding header,
      @NonNull FamilyMineActivityTabBinding tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.header = header;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then optionally attaches with addView, so bind gets this layout's root
    // rather than the parent.
    View root = inflater.inflate(R.layout.family_mine_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMineActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // Looked up as a plain View, because only its id is checked here. Its contents are resolved
      // by the nested bind call on the next line.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only once the header view exists, and comes before the tab lookup. The nested binding
      // is therefore built even if a later lookup then fails.
      FamilyMineActivityHeaderBinding headerBinding = FamilyMineActivityHeaderBinding.bind(header);

      // The resource ids use underscores, tab_layout and view_pager2, while the fields use
      // camelCase. A rename must change both the resource id and this lookup.
      id = R.id.tab_layout;
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      FamilyMineActivityTabBinding tabLayoutBinding = FamilyMineActivityTabBinding.bind(tabLayout);

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root, and any other kind of view throws a
      // ClassCastException.
      return new FamilyMineActivityBinding((CoordinatorLayout) rootView, headerBinding,
          tabLayoutBinding, viewPager2);
    }
    // Names only the first id that failed, checked in the order header, tab_layout, view_pager2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
