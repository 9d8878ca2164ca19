/*
 * Gives typed access to the group_redpacket_pager_1 layout: three EditText inputs and three text
 * views under a LinearLayoutCompat root. inflate builds the tree and hands it to bind, which finds
 * each required child by ID. An instance is created only when all six are present; otherwise bind
 * throws naming the first missing ID.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class GroupRedpacketPager1Binding implements ViewBinding {
  /**
   * The root type is LinearLayoutCompat, so getRoot returns that type and bind casts its argument
   * to it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText etMoney1;

  @NonNull
  public final EditText etNum1;

  @NonNull
  public final EditText etTip1;

  @NonNull
  public final AppCompatTextView tvGroupNum1;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView tvSubmit1;

  private GroupRedpacketPager1Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText etMoney1, @NonNull EditText etNum1, @NonNull EditText etTip1,
      @NonNull AppCompatTextView tvGroupNum1, @NonNull TextView tvMoney1,
      @NonNull TextView tvSubmit1) {
    this.rootView = rootView;
    this.etMoney1 = etMoney1;
    this.etNum1 = etNum1;
    this.etTip1 = etTip1;
    this.tvGroupNum1 = tvGroupNum1;
    this.tvMoney1 = tvMoney1;
    this.tvSubmit1 = tvSubmit1;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupRedpacketPager1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupRedpacketPager1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's own root; a non-null parent still
    // provides layout params, and attaching happens below only when asked for.
    View root = inflater.inflate(R.layout.group_redpacket_pager_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupRedpacketPager1Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If etMoney1 and etNum1 are found but etTip1 is not, the
    // break fires with id equal to R.id.etTip1, and the three lookups after it never run.
    missingId: {
      id = R.id.etMoney1;
      EditText etMoney1 = ViewBindings.findChildViewById(rootView, id);
      if (etMoney1 == null) {
        break missingId;
      }

      id = R.id.etNum1;
      EditText etNum1 = ViewBindings.findChildViewById(rootView, id);
      if (etNum1 == null) {
        break missingId;
      }

      id = R.id.etTip1;
      EditText etTip1 = ViewBindings.findChildViewById(rootView, id);
      if (etTip1 == null) {
        break missingId;
      }

      id = R.id.tvGroupNum1;
      AppCompatTextView tvGroupNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum1 == null) {
        break missingId;
      }

      id = R.id.tvMoney1;
      TextView tvMoney1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney1 == null) {
        break missingId;
      }

      id = R.id.tvSubmit1;
      TextView tvSubmit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit1 == null) {
        break missingId;
      }

      // Reached only with all six views found; a root that is not a LinearLayoutCompat makes the
      // cast throw ClassCastException.
      return new GroupRedpacketPager1Binding((LinearLayoutCompat) rootView, etMoney1, etNum1, etTip1,
          tvGroupNum1, tvMoney1, tvSubmit1);
    }
    // Reached only through a break; the message carries the failed ID's resource name, not its raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
