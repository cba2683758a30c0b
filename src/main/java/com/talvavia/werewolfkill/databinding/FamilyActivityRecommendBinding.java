/*
 * Binds the family recommend layout. Its LinearLayout root holds eleven children: image views,
 * several LinearLayouts used as tabs and rows, a RecyclerView inside a SmartRefreshLayout-typed
 * refresh container, and text views. inflate builds the tree and passes it to bind. bind resolves
 * every child by id in declaration order and either returns a binding with all eleven fields set,
 * or throws naming the first id that was not found. The fields are final and public, so callers
 * read them directly after binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvavia.werewolfkill.R;

public final class FamilyActivityRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCreate;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout layoutCity;

  @NonNull
  public final LinearLayout layoutWord;

  /**
   * The list view is found by R.id.recycler_view. Because this is a plain id, the layout must not
   * contain a second view with the same id that the search could reach first.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The refresh container uses the SmartRefreshLayout type from the scwang refresh library. A
   * layout element of another class makes the typed lookup in bind throw ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayoutFamily;

  @NonNull
  public final LinearLayout tabCity;

  @NonNull
  public final LinearLayout tabSearch;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvKeyword;

  /**
   * This private constructor only stores references. All checks happen in bind before it is
   * called, which is why every parameter can be marked NonNull.
   */
  private FamilyActivityRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCreate, @NonNull ImageView imgSearch, @NonNull LinearLayout layoutCity,
      @NonNull LinearLayout layoutWord, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayoutFamily, @NonNull LinearLayout tabCity,
      @NonNull LinearLayout tabSearch, @NonNull TextView tvCity, @NonNull TextView tvCreate,
      @NonNull TextView tvKeyword) {
    this.rootView = rootView;
    this.imgCreate = imgCreate;
    this.imgSearch = imgSearch;
    this.layoutCity = layoutCity;
    this.layoutWord = layoutWord;
    this.recyclerView = recyclerView;
    this.refreshLayoutFamily = refreshLayoutFamily;
    this.tabCity = tabCity;
    this.tabSearch = tabSearch;
    this.tvCity = tvCity;
    this.tvCreate = tvCreate;
    this.tvKeyword = tvKeyword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyActivityRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root LinearLayout's layout attributes are not applied,
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyActivityRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater's return value as the layout root, not the parent, so
    // bind sees the LinearLayout it casts below.
    View root = inflater.inflate(R.layout.family_activity_recommend, parent, false);
    // Attaching requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyActivityRecommendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eleven lookups run in the order of the fields. id is updated before each one, so a break
    // leaves it naming the first absent child. For example, if tab_city is missing, tab_search,
    // tv_city, tv_create and tv_keyword are never looked up.
    missingId: {
      id = R.id.img_create;
      ImageView imgCreate = ViewBindings.findChildViewById(rootView, id);
      if (imgCreate == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.layout_city;
      LinearLayout layoutCity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCity == null) {
        break missingId;
      }

      id = R.id.layout_word;
      LinearLayout layoutWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutWord == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout_family;
      SmartRefreshLayout refreshLayoutFamily = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutFamily == null) {
        break missingId;
      }

      id = R.id.tab_city;
      LinearLayout tabCity = ViewBindings.findChildViewById(rootView, id);
      if (tabCity == null) {
        break missingId;
      }

      id = R.id.tab_search;
      LinearLayout tabSearch = ViewBindings.findChildViewById(rootView, id);
      if (tabSearch == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_keyword;
      TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. The argument order must match
      // the constructor's parameter order, because several parameters share a type and a swap
      // would still compile.
      return new FamilyActivityRecommendBinding((LinearLayout) rootView, imgCreate, imgSearch,
          layoutCity, layoutWord, recyclerView, refreshLayoutFamily, tabCity, tabSearch, tvCity,
          tvCreate, tvKeyword);
    }
    // The failing id is converted to its resource name and appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
