/*
 * Binds the fragment_short_video layout to typed fields: a CardView, two RelativeLayout
 * containers, two image views, an EnhanceTabLayout1, an inner LinearLayout and a ViewPager, under
 * a LinearLayout root. The two inflate overloads create the tree and pass it to bind, which finds
 * each required child by ID in a fixed order. An instance exists only if all eight were found, so
 * every public field is non-null for its whole life. getRoot exposes the root for placing into a
 * container.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.renvovan.rbchat.R;
import com.zk.rbchat.utils.EnhanceTabLayout1;

public final class FragmentShortVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final AppCompatImageView searchImage;

  @NonNull
  public final EnhanceTabLayout1 tabLayout;

  @NonNull
  public final AppCompatImageView tjImage;

  @NonNull
  public final RelativeLayout tjLayout;

  @NonNull
  public final LinearLayout tjLayoutLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has returned a
   * view.
   */
  private FragmentShortVideoBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout layout, @NonNull AppCompatImageView searchImage,
      @NonNull EnhanceTabLayout1 tabLayout, @NonNull AppCompatImageView tjImage,
      @NonNull RelativeLayout tjLayout, @NonNull LinearLayout tjLayoutLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.layout = layout;
    this.searchImage = searchImage;
    this.tabLayout = tabLayout;
    this.tjImage = tjImage;
    this.tjLayout = tjLayout;
    this.tjLayoutLayout = tjLayoutLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // requires; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so the break leaves the failing ID in id for the
    // message after the block. Example: if card_view, layout and search_image are found but
    // tab_layout is absent, the fourth break fires with id equal to R.id.tab_layout.
    missingId: {
      // Resource IDs use snake_case while the fields use camelCase, so R.id.card_view fills
      // cardView and R.id.tj_layout_layout fills tjLayoutLayout.
      id = R.id.card_view;
      // Returns null when no view below rootView carries the ID; the generic return takes the type
      // of the variable it is assigned to.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.search_image;
      AppCompatImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      EnhanceTabLayout1 tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tj_image;
      AppCompatImageView tjImage = ViewBindings.findChildViewById(rootView, id);
      if (tjImage == null) {
        break missingId;
      }

      id = R.id.tj_layout;
      RelativeLayout tjLayout = ViewBindings.findChildViewById(rootView, id);
      if (tjLayout == null) {
        break missingId;
      }

      id = R.id.tj_layout_layout;
      LinearLayout tjLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (tjLayoutLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeeded; the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new FragmentShortVideoBinding((LinearLayout) rootView, cardView, layout, searchImage,
          tabLayout, tjImage, tjLayout, tjLayoutLayout, viewPager);
    }
    // getResourceName converts the failed numeric id into its package:type/name form, so the
    // NullPointerException message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
