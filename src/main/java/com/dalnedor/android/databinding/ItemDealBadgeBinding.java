/*
 * Binds the deal badge item: a RelativeLayout root with a content container, a badge image, an
 * expand indicator, a content text and a header text. Both inflate overloads end in bind. bind
 * looks up the five children in order and either returns a binding holding all of them or throws
 * naming the first missing ID. Two children are typed as AppCompat widgets, so lookups also
 * enforce the concrete view class.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class ItemDealBadgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final AppCompatImageView ivBadge;

  @NonNull
  public final ImageView ivExpandableIndicator;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvHeader;

  private ItemDealBadgeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerContent, @NonNull AppCompatImageView ivBadge,
      @NonNull ImageView ivExpandableIndicator, @NonNull AppCompatTextView tvContent,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.containerContent = containerContent;
    this.ivBadge = ivBadge;
    this.ivExpandableIndicator = ivExpandableIndicator;
    this.tvContent = tvContent;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDealBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDealBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the badge root, which bind casts and searches.
    // The parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_deal_badge, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDealBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_content;
      LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      // The view under iv_badge must be an AppCompatImageView or a subclass. A plain ImageView
      // there throws ClassCastException instead of the missing-view exception.
      AppCompatImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.iv_expandable_indicator;
      ImageView ivExpandableIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandableIndicator == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The same type rule applies here: tv_content must be an AppCompatTextView or a subclass.
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemDealBadgeBinding((RelativeLayout) rootView, containerContent, ivBadge,
          ivExpandableIndicator, tvContent, tvHeader);
    }
    // Names the first absent ID in lookup order. For example, with iv_badge and tv_header both
    // missing, only iv_badge is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
