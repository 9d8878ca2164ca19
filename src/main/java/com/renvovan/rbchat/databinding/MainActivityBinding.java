/*
 * Binds the main_activity layout, a RelativeLayout root, to five required children: a
 * BottomNavigationView, a content LinearLayout, a ViewPager4Fixed, a LinearLayoutCompat and a
 * CustomeTitleBar3. inflate creates the tree and forwards the root to bind. bind resolves each
 * child by id and returns the binding only when all five exist. No field aliases the root, so
 * getRoot is the only way to reach it.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar3;
import com.selsatec.android.widget.ViewPager4Fixed;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renvovan.rbchat.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null once the object exists, since bind calls the constructor only
   * after every lookup has succeeded.
   */
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final LinearLayout contentLinearLayout;

  @NonNull
  public final ViewPager4Fixed contentViewPager;

  @NonNull
  public final LinearLayoutCompat llTop;

  @NonNull
  public final CustomeTitleBar3 mainActivityTitleBar;

  private MainActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull LinearLayout contentLinearLayout, @NonNull ViewPager4Fixed contentViewPager,
      @NonNull LinearLayoutCompat llTop, @NonNull CustomeTitleBar3 mainActivityTitleBar) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.contentLinearLayout = contentLinearLayout;
    this.contentViewPager = contentViewPager;
    this.llTop = llTop;
    this.mainActivityTitleBar = mainActivityTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a passed parent only shapes layout parameters. With attachToParent
    // true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and each saves its id first, so a break leaves id on the first
    // missing child. If the view pager is absent, the bottom bar and content layout pass and the
    // error names contentViewPager.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.contentLinearLayout;
      LinearLayout contentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLinearLayout == null) {
        break missingId;
      }

      id = R.id.contentViewPager;
      ViewPager4Fixed contentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (contentViewPager == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayoutCompat llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.main_activity_titleBar;
      CustomeTitleBar3 mainActivityTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityTitleBar == null) {
        break missingId;
      }

      // Reached only when all five children were found. This cast is the one check that the root
      // is a RelativeLayout.
      return new MainActivityBinding((RelativeLayout) rootView, bottomNavigationView,
          contentLinearLayout, contentViewPager, llTop, mainActivityTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
