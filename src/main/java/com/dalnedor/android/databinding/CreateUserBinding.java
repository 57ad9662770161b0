/*
 * Binds the create_user layout, rooted in a CoordinatorLayout, to typed fields for its buttons,
 * password field, two LinearLayout groups and several TextViews. inflate builds the tree and
 * passes its top view to bind, which looks up the nine children by id in declaration order. The
 * private constructor runs only when all nine are found. A missing view makes bind throw, naming
 * the first one absent, so a returned binding never holds a null field.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class CreateUserBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a CoordinatorLayout, because bind casts the given root to that
   * class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed TextView, not Button, so only TextView members are reachable through this field,
   * whatever its name suggests.
   */
  @NonNull
  public final TextView btnSingIn;

  @NonNull
  public final Button createAccountButton;

  @NonNull
  public final EditText edtPass;

  @NonNull
  public final Button facebookButton;

  @NonNull
  public final LinearLayout llMiscControls;

  @NonNull
  public final LinearLayout llSecureConnection;

  @NonNull
  public final TextView orSeparator;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfMembership;

  private CreateUserBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView btnSingIn,
      @NonNull Button createAccountButton, @NonNull EditText edtPass,
      @NonNull Button facebookButton, @NonNull LinearLayout llMiscControls,
      @NonNull LinearLayout llSecureConnection, @NonNull TextView orSeparator,
      @NonNull TextView privacyPolicy, @NonNull TextView termsOfMembership) {
    this.rootView = rootView;
    this.btnSingIn = btnSingIn;
    this.createAccountButton = createAccountButton;
    this.edtPass = edtPass;
    this.facebookButton = facebookButton;
    this.llMiscControls = llMiscControls;
    this.llSecureConnection = llSecureConnection;
    this.orSeparator = orSeparator;
    this.privacyPolicy = privacyPolicy;
    this.termsOfMembership = termsOfMembership;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the CoordinatorLayout itself; inflating with true would return
    // the parent, and the cast in bind would not get the expected view.
    View root = inflater.inflate(R.layout.create_user, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateUserBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress, so a break reports the right view.
    // Example: if btnSingIn, create_account_button and edtPass are found but facebook_button is
    // not, the exception names R.id.facebook_button.
    missingId: {
      id = R.id.btnSingIn;
      TextView btnSingIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSingIn == null) {
        break missingId;
      }

      // Ids here mix underscore names (create_account_button, facebook_button, or_separator) with
      // camelCase ones. Field names are camelCase either way, so renaming an id in the layout also
      // means changing this reference.
      id = R.id.create_account_button;
      Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.edtPass;
      // edtPass must be an EditText, or a subclass of it, in the layout; any other class with this
      // id causes ClassCastException on assignment.
      EditText edtPass = ViewBindings.findChildViewById(rootView, id);
      if (edtPass == null) {
        break missingId;
      }

      id = R.id.facebook_button;
      Button facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.llMiscControls;
      LinearLayout llMiscControls = ViewBindings.findChildViewById(rootView, id);
      if (llMiscControls == null) {
        break missingId;
      }

      id = R.id.llSecureConnection;
      LinearLayout llSecureConnection = ViewBindings.findChildViewById(rootView, id);
      if (llSecureConnection == null) {
        break missingId;
      }

      id = R.id.or_separator;
      TextView orSeparator = ViewBindings.findChildViewById(rootView, id);
      if (orSeparator == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.termsOfMembership;
      TextView termsOfMembership = ViewBindings.findChildViewById(rootView, id);
      if (termsOfMembership == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The argument order must match the constructor
      // parameters, because same-typed views such as the two Buttons or the two LinearLayouts
      // could be swapped without a compile error.
      return new CreateUserBinding((CoordinatorLayout) rootView, btnSingIn, createAccountButton,
          edtPass, facebookButton, llMiscControls, llSecureConnection, orSeparator, privacyPolicy,
          termsOfMembership);
    }
    // Converts the id that triggered the break into its resource name. The exception then names
    // that view instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
