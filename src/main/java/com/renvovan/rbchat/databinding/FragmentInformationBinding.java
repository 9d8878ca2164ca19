/*
 * Binds the fragment_information layout by finding a RecyclerView rv and a TabLayout tab in the
 * constructor; inflate is the only entry point and the root stays an untyped View.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.renvovan.rbchat.R;

public final class FragmentInformationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TabLayout tab;

  private FragmentInformationBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // No null check follows, so a missing id leaves the field null; a view of another class with
    // this id throws ClassCastException.
    rv = rootView.findViewById(R.id.rv);
    tab = rootView.findViewById(R.id.tab);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, shapes only the LayoutParams; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentInformationBinding(root);
  }
}
