/*
 * Binds the activity_member_profile layout: first name, last name and email EditText fields, each
 * matched by a TextInputLayout, plus a title TextView and an included toolbar exposed as a nested
 * BasicToolbarBinding. bind looks up the three EditTexts, then the three TextInputLayouts, then
 * the title, then the toolbar include. It constructs the binding only after all eight are found.
 * The first missing child stops the process with a NullPointerException naming its resource. The
 * toolbar include is wrapped last, after its own presence is checked.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.dalnedor.android.R;

public final class ActivityMemberProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextFirstName;

  @NonNull
  public final EditText editTextLastName;

  @NonNull
  public final TextInputLayout textInputEmail;

  @NonNull
  public final TextInputLayout textInputFirstName;

  @NonNull
  public final TextInputLayout textInputLastName;

  @NonNull
  public final TextView textViewContactInformationTitle;

  /**
   * Nested binding for the included toolbar layout rather than the raw include view.
   */
  @NonNull
  public final BasicToolbarBinding toolbarLayout;

  /**
   * Takes the nested binding, not the include's View, so callers reach the toolbar's views through
   * toolbarLayout.
   */
  private ActivityMemberProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextEmail, @NonNull EditText editTextFirstName,
      @NonNull EditText editTextLastName, @NonNull TextInputLayout textInputEmail,
      @NonNull TextInputLayout textInputFirstName, @NonNull TextInputLayout textInputLastName,
      @NonNull TextView textViewContactInformationTitle,
      @NonNull BasicToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.editTextEmail = editTextEmail;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.textInputEmail = textInputEmail;
    this.textInputFirstName = textInputFirstName;
    this.textInputLastName = textInputLastName;
    this.textViewContactInformationTitle = textViewContactInformationTitle;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only guides layout params here; with attachToParent true the root is added below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_member_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and set id before each search; if editTextLastName and
    // textInputEmail were both absent, the first two EditTexts succeed and the error names
    // editTextLastName.
    missingId: {
      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextFirstName;
      EditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextLastName;
      EditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.textInputEmail;
      TextInputLayout textInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEmail == null) {
        break missingId;
      }

      id = R.id.textInputFirstName;
      TextInputLayout textInputFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textInputFirstName == null) {
        break missingId;
      }

      id = R.id.textInputLastName;
      TextInputLayout textInputLastName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLastName == null) {
        break missingId;
      }

      id = R.id.textViewContactInformationTitle;
      TextView textViewContactInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactInformationTitle == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Found as a plain View so a missing include is reported by its id like any other child,
      // before BasicToolbarBinding.bind wraps it.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      BasicToolbarBinding binding_toolbarLayout = BasicToolbarBinding.bind(toolbarLayout);

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new ActivityMemberProfileBinding((ConstraintLayout) rootView, editTextEmail,
          editTextFirstName, editTextLastName, textInputEmail, textInputFirstName,
          textInputLastName, textViewContactInformationTitle, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
