/*
 * Gives typed, non-null access to the views of the fragment_find layout: fifteen LinearLayout
 * entries, a RecyclerView and an unread-count text view. The inflate overloads build the tree and
 * pass it to bind. bind looks up every required child by ID in a fixed order and either returns a
 * fully filled instance or throws on the first ID it cannot find. Instances are immutable after
 * construction, and the root is reachable only through getRoot.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class FragmentFindBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it was given to
   * LinearLayout, so that is the required root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCharts;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llLianMeng;

  @NonNull
  public final LinearLayout llLiang;

  @NonNull
  public final LinearLayout llOA;

  @NonNull
  public final LinearLayout llOnlineShop;

  @NonNull
  public final LinearLayout llRank;

  @NonNull
  public final LinearLayout llSales;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llShop;

  @NonNull
  public final LinearLayout llShortVideo;

  @NonNull
  public final LinearLayout llSquare;

  @NonNull
  public final LinearLayout llStep;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView tvUnreadCount;

  /**
   * Called only from bind, after all sixteen children were found, so no argument is ever null.
   */
  private FragmentFindBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCharts,
      @NonNull LinearLayout llGroup, @NonNull LinearLayout llLianMeng, @NonNull LinearLayout llLiang,
      @NonNull LinearLayout llOA, @NonNull LinearLayout llOnlineShop, @NonNull LinearLayout llRank,
      @NonNull LinearLayout llSales, @NonNull LinearLayout llScan, @NonNull LinearLayout llShop,
      @NonNull LinearLayout llShortVideo, @NonNull LinearLayout llSquare,
      @NonNull LinearLayout llStep, @NonNull LinearLayout llVip, @NonNull RecyclerView rv,
      @NonNull AppCompatTextView tvUnreadCount) {
    this.rootView = rootView;
    this.llCharts = llCharts;
    this.llGroup = llGroup;
    this.llLianMeng = llLianMeng;
    this.llLiang = llLiang;
    this.llOA = llOA;
    this.llOnlineShop = llOnlineShop;
    this.llRank = llRank;
    this.llSales = llSales;
    this.llScan = llScan;
    this.llShop = llShop;
    this.llShortVideo = llShortVideo;
    this.llSquare = llSquare;
    this.llStep = llStep;
    this.llVip = llVip;
    this.rv = rv;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; the caller places getRoot() into a
   * container itself.
   */
  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView, so callers that attach must
   * supply the parent.
   */
  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout's own root, which bind needs;
    // attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, provided it came from this layout and has a
   * LinearLayout root.
   */
  @NonNull
  public static FragmentFindBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // throw, with id left at the last ID tried. Example: if every lookup through llScan succeeds
    // but llShop is absent, id equals R.id.llShop when the break fires, and the message names
    // llShop.
    missingId: {
      id = R.id.llCharts;
      // Returns null instead of throwing when no view below rootView has the ID, which is why each
      // lookup is followed by a null check.
      LinearLayout llCharts = ViewBindings.findChildViewById(rootView, id);
      if (llCharts == null) {
        break missingId;
      }

      id = R.id.llGroup;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.llLianMeng;
      LinearLayout llLianMeng = ViewBindings.findChildViewById(rootView, id);
      if (llLianMeng == null) {
        break missingId;
      }

      id = R.id.llLiang;
      LinearLayout llLiang = ViewBindings.findChildViewById(rootView, id);
      if (llLiang == null) {
        break missingId;
      }

      id = R.id.llOA;
      LinearLayout llOA = ViewBindings.findChildViewById(rootView, id);
      if (llOA == null) {
        break missingId;
      }

      id = R.id.llOnlineShop;
      LinearLayout llOnlineShop = ViewBindings.findChildViewById(rootView, id);
      if (llOnlineShop == null) {
        break missingId;
      }

      id = R.id.llRank;
      LinearLayout llRank = ViewBindings.findChildViewById(rootView, id);
      if (llRank == null) {
        break missingId;
      }

      id = R.id.llSales;
      LinearLayout llSales = ViewBindings.findChildViewById(rootView, id);
      if (llSales == null) {
        break missingId;
      }

      id = R.id.llScan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.llShop;
      LinearLayout llShop = ViewBindings.findChildViewById(rootView, id);
      if (llShop == null) {
        break missingId;
      }

      id = R.id.llShortVideo;
      LinearLayout llShortVideo = ViewBindings.findChildViewById(rootView, id);
      if (llShortVideo == null) {
        break missingId;
      }

      id = R.id.llSquare;
      LinearLayout llSquare = ViewBindings.findChildViewById(rootView, id);
      if (llSquare == null) {
        break missingId;
      }

      id = R.id.llStep;
      LinearLayout llStep = ViewBindings.findChildViewById(rootView, id);
      if (llStep == null) {
        break missingId;
      }

      id = R.id.llVip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      // rv is the plain resource name rv; the field takes the ID's name as it stands.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvUnreadCount;
      AppCompatTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentFindBinding((LinearLayout) rootView, llCharts, llGroup, llLianMeng, llLiang,
          llOA, llOnlineShop, llRank, llSales, llScan, llShop, llShortVideo, llSquare, llStep, llVip,
          rv, tvUnreadCount);
    }
    // getResourceName gives the readable package:type/name form of the failed id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
