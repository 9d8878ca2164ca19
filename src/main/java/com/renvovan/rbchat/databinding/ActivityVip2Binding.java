/*
 * Binds the activity_vip2 layout (LinearLayout root): the back button, the VIP/SVIP tabs, the plan and privilege grids, the user's avatar, name and expiry text, the price, the agreement box and link, the comparison link and the submit button.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.renvovan.rbchat.R;

public final class ActivityVip2Binding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to LinearLayout, so another root type
   * fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ck is the only CheckBox here; a view with this id of another class makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final CheckBox ck;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView ivXy;

  /**
   * rv1 and rv2 are separate lists and both are required; neither gets an adapter or layout
   * manager here.
   */
  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final RecyclerView rv2;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDuibi;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private; only bind calls it, after every one of the twelve children was found.
   */
  private ActivityVip2Binding(@NonNull LinearLayout rootView, @NonNull CheckBox ck, @NonNull ImageView imgAvatar, @NonNull TextView ivBack, @NonNull TextView ivXy, @NonNull RecyclerView rv1, @NonNull RecyclerView rv2, @NonNull TabLayout tab, @NonNull TextView tvContent, @NonNull TextView tvDuibi, @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ck = ck;
    this.imgAvatar = imgAvatar;
    this.ivBack = ivBack;
    this.ivXy = ivXy;
    this.rv1 = rv1;
    this.rv2 = rv2;
    this.tab = tab;
    this.tvContent = tvContent;
    this.tvDuibi = tvDuibi;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVip2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root carries no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches below, so the root is added at most once and
    // parent only guides its LayoutParams.
    View root = inflater.inflate(R.layout.activity_vip2, parent, false);
    // attachToParent true demands a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout missing a child still throws although its root was
    // already added.
    return bind(root);
  }

  @NonNull
  public static ActivityVip2Binding bind(@NonNull View rootView) {
    // Overwritten before each lookup; after a break it names the view that came back null.
    int id;
    missingId: {
      // Twelve lookups run in a fixed order, ck first and tvSubmit last; the first null one ends
      // the search.
      id = R.id.ck;
      CheckBox ck = ViewBindings.findChildViewById(rootView, id);
      if (ck == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivXy;
      TextView ivXy = ViewBindings.findChildViewById(rootView, id);
      if (ivXy == null) {
        break missingId;
      }

      id = R.id.rv1;
      RecyclerView rv1 = ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      id = R.id.rv2;
      RecyclerView rv2 = ViewBindings.findChildViewById(rootView, id);
      if (rv2 == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDuibi;
      TextView tvDuibi = ViewBindings.findChildViewById(rootView, id);
      if (tvDuibi == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views.
      return new ActivityVip2Binding((LinearLayout) rootView, ck, imgAvatar, ivBack, ivXy, rv1, rv2, tab, tvContent, tvDuibi, tvName, tvPrice, tvSubmit);
    }
    // Example: if rv2 is missing, the five earlier checks pass, id stays R.id.rv2 and the
    // exception message ends with id/rv2.
    String missingId = rootView.getResources().getResourceName(id);
    // An incomplete layout surfaces here as a NullPointerException carrying the resource name,
    // rather than as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
