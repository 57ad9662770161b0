/*
 * Binds the intro layout: a RelativeLayout root with a progress bar, a loading text view and a
 * logo image. inflate creates the tree, attaches it only when asked, and delegates to bind. bind
 * finds the three children in a fixed order and returns an immutable binding, or throws naming the
 * first missing one.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class IntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar introLoading;

  @NonNull
  public final TextView introLoadingText;

  @NonNull
  public final ImageView splashScreenLogo;

  private IntroBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar introLoading,
      @NonNull TextView introLoadingText, @NonNull ImageView splashScreenLogo) {
    this.rootView = rootView;
    this.introLoading = introLoading;
    this.introLoadingText = introLoadingText;
    this.splashScreenLogo = splashScreenLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the return value is the intro root itself, which bind then casts
    // and searches.
    View root = inflater.inflate(R.layout.intro, parent, false);
    if (attachToParent) {
      // A true attachToParent must come with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // intro_loading is checked first. If it and splash_screen_logo are both missing, only
      // intro_loading appears in the exception.
      id = R.id.intro_loading;
      ProgressBar introLoading = ViewBindings.findChildViewById(rootView, id);
      if (introLoading == null) {
        break missingId;
      }

      id = R.id.intro_loading_text;
      TextView introLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (introLoadingText == null) {
        break missingId;
      }

      id = R.id.splash_screen_logo;
      ImageView splashScreenLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenLogo == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new IntroBinding((RelativeLayout) rootView, introLoading, introLoadingText,
          splashScreenLogo);
    }
    // id is the ID whose lookup returned null, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
