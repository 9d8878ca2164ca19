/*
 * Binds the groupchat_groupmember_list_item layout to typed fields. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks up each required child by
 * resource id and builds the binding only when every one is present. Callers then read or change
 * the row through the public final fields and getRoot, which all point into that one view tree.
 * The root must be a LinearLayout, and any missing child stops binding with a NullPointerException
 * that names that id.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

/**
 * 群成员列表项.
 */
public final class GroupchatGroupmemberListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupchatGroupmemberListItemAdmin;

  /**
   * Holds the same object as rootView. bind casts the root itself for this field instead of
   * searching for a child, so changes made through it act on the whole row.
   */
  @NonNull
  public final LinearLayout groupchatGroupmemberListItemContentLL;

  @NonNull
  public final RelativeLayout groupchatGroupmemberListItemIconfl;

  @NonNull
  public final TextView groupchatGroupmemberListItemIdView;

  @NonNull
  public final ImageView groupchatGroupmemberListItemImageView;

  @NonNull
  public final TextView groupchatGroupmemberListItemMyselfFlagView;

  @NonNull
  public final TextView groupchatGroupmemberListItemNameView;

  @NonNull
  public final TextView groupchatGroupmemberListItemOwnerFlagView;

  @NonNull
  public final CheckBox groupchatGroupmemberListItemSelectCb;

  @NonNull
  public final ImageView ivLiang;

  @NonNull
  public final ImageView ivMyHeadK;

  @NonNull
  public final ImageView ivVip;

  /**
   * Private, so every instance comes from bind, which passes only non-null views found under the
   * given root.
   */
  private GroupchatGroupmemberListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupchatGroupmemberListItemAdmin,
      @NonNull LinearLayout groupchatGroupmemberListItemContentLL,
      @NonNull RelativeLayout groupchatGroupmemberListItemIconfl,
      @NonNull TextView groupchatGroupmemberListItemIdView,
      @NonNull ImageView groupchatGroupmemberListItemImageView,
      @NonNull TextView groupchatGroupmemberListItemMyselfFlagView,
      @NonNull TextView groupchatGroupmemberListItemNameView,
      @NonNull TextView groupchatGroupmemberListItemOwnerFlagView,
      @NonNull CheckBox groupchatGroupmemberListItemSelectCb, @NonNull ImageView ivLiang,
      @NonNull ImageView ivMyHeadK, @NonNull ImageView ivVip) {
    this.rootView = rootView;
    this.groupchatGroupmemberListItemAdmin = groupchatGroupmemberListItemAdmin;
    this.groupchatGroupmemberListItemContentLL = groupchatGroupmemberListItemContentLL;
    this.groupchatGroupmemberListItemIconfl = groupchatGroupmemberListItemIconfl;
    this.groupchatGroupmemberListItemIdView = groupchatGroupmemberListItemIdView;
    this.groupchatGroupmemberListItemImageView = groupchatGroupmemberListItemImageView;
    this.groupchatGroupmemberListItemMyselfFlagView = groupchatGroupmemberListItemMyselfFlagView;
    this.groupchatGroupmemberListItemNameView = groupchatGroupmemberListItemNameView;
    this.groupchatGroupmemberListItemOwnerFlagView = groupchatGroupmemberListItemOwnerFlagView;
    this.groupchatGroupmemberListItemSelectCb = groupchatGroupmemberListItemSelectCb;
    this.ivLiang = ivLiang;
    this.ivMyHeadK = ivMyHeadK;
    this.ivVip = ivVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupchatGroupmemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the row and binds it in one call. When attachToParent is true the parent must not be
   * null, because addView is called on it directly. The one-argument overload passes null with
   * false, so it never reaches that call.
   */
  @NonNull
  public static GroupchatGroupmemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting a non-null
    // parent supply layout parameters. Attaching, when asked for, is done by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.groupchat_groupmember_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding over a root view inflated elsewhere. The root must be a LinearLayout, or the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static GroupchatGroupmemberListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block gives one failure exit. Each lookup first stores its id, and any null
    // result breaks out, so after the block id holds the first id that was not found. Lookups run
    // in field order: if both the admin view and the checkbox are absent, the error names only the
    // admin id.
    missingId: {
      id = R.id.groupchat_groupmember_list_item_admin;
      // findChildViewById searches below rootView and returns null when no descendant has the id,
      // which triggers the break.
      TextView groupchatGroupmemberListItemAdmin = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListItemAdmin == null) {
        break missingId;
      }

      // No lookup here, since the root itself serves as the content layout. This step can fail
      // only by ClassCastException, never by a missing id.
      LinearLayout groupchatGroupmemberListItemContentLL = (LinearLayout) rootView;

      id = R.id.groupchat_groupmember_list_item_iconfl;
      RelativeLayout groupchatGroupmemberListItemIconfl = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListItemIconfl == null) {
        break missingId;
      }

      id = R.id.groupchat_groupmember_list_item_idView;
      TextView groupchatGroupmemberListItemIdView = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListItemIdView == null) {
        break missingId;
      }

      id = R.id.groupchat_groupmember_list_item_imageView;
      ImageView groupchatGroupmemberListItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListItemImageView == null) {
        break missingId;
      }

      id = R.id.groupchat_groupmember_list_item_myselfFlagView;
      TextView groupchatGroupmemberListItemMyselfFlagView = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListItemMyselfFlagView == null) {
        break missingId;
      }

      id = R.id.groupchat_groupmember_list_item_nameView;
      TextView groupchatGroupmemberListItemNameView = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListItemNameView == null) {
        break missingId;
      }

      id = R.id.groupchat_groupmember_list_item_ownerFlagView;
      TextView groupchatGroupmemberListItemOwnerFlagView = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListItemOwnerFlagView == null) {
        break missingId;
      }

      id = R.id.groupchat_groupmember_list_item_selectCb;
      CheckBox groupchatGroupmemberListItemSelectCb = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListItemSelectCb == null) {
        break missingId;
      }

      id = R.id.ivLiang;
      ImageView ivLiang = ViewBindings.findChildViewById(rootView, id);
      if (ivLiang == null) {
        break missingId;
      }

      id = R.id.ivMyHeadK;
      ImageView ivMyHeadK = ViewBindings.findChildViewById(rootView, id);
      if (ivMyHeadK == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root is cast again for rootView, so
      // both LinearLayout fields point to one object.
      return new GroupchatGroupmemberListItemBinding((LinearLayout) rootView,
          groupchatGroupmemberListItemAdmin, groupchatGroupmemberListItemContentLL,
          groupchatGroupmemberListItemIconfl, groupchatGroupmemberListItemIdView,
          groupchatGroupmemberListItemImageView, groupchatGroupmemberListItemMyselfFlagView,
          groupchatGroupmemberListItemNameView, groupchatGroupmemberListItemOwnerFlagView,
          groupchatGroupmemberListItemSelectCb, ivLiang, ivMyHeadK, ivVip);
    }
    // Only the failure path gets here. getResourceName turns the saved id into its
    // package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
