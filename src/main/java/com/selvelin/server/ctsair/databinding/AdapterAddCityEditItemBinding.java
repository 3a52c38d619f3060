/*
 * Exposes the five views of one editable city row as public final fields, so adapter code reaches
 * them without looking views up by id. The inflate overloads build a new row from a
 * LayoutInflater, and the bind overloads wrap a row view that already exists. Every overload ends
 * in ViewDataBinding with the same layout id constant, so all paths produce a binding for one
 * layout. The fields are set once in the constructor and never change after that.
 */
package com.selvelin.server.ctsair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvelin.server.ctsair.widget.MediumBoldTextView;

public abstract class AdapterAddCityEditItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final MediumBoldTextView tvRemind;

  @NonNull
  public final TextView tvSettingToDef;

  /**
   * Receives views that a subclass has already found in the tree. The local field count goes to
   * ViewDataBinding, which uses it to size its tracking of observed fields.
   */
  public AdapterAddCityEditItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, ImageView ivLocation, MediumBoldTextView tvName,
      MediumBoldTextView tvRemind, TextView tvSettingToDef) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivLocation = ivLocation;
    this.tvName = tvName;
    this.tvRemind = tvRemind;
    this.tvSettingToDef = tvSettingToDef;
  }

  /**
   * Uses the library's default binding component. With attachToRoot true the row is added to root;
   * with false, root only supplies layout parameters.
   */
  @NonNull
  public static AdapterAddCityEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterAddCityEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterAddCityEditItemBinding>inflateInternal(inflater, 2114584605, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * container.
   */
  @NonNull
  public static AdapterAddCityEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterAddCityEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterAddCityEditItemBinding>inflateInternal(inflater, 2114584605, null, false, component);
  }

  public static AdapterAddCityEditItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from the layout that the shared id constant names.
   */
  @Deprecated
  public static AdapterAddCityEditItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterAddCityEditItemBinding)bind(component, view, 2114584605);
  }
}
