/*
 * Gives typed references to the views of the activity_deal_info layout so callers can reach them
 * without repeated findViewById calls. Either inflate overload creates the view tree and passes
 * its root to bind. Callers that already hold an inflated tree call bind directly. bind looks up
 * each required child by id in a fixed order and builds the instance only if every one is found.
 * The first absent child stops the lookup and is reported by resource name in a
 * NullPointerException. All fields are final and set once in the private constructor.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class ActivityDealInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView clubOfferCard;

  @NonNull
  public final TextView clubOfferDescription;

  @NonNull
  public final FrameLayout clubOfferOverlay;

  @NonNull
  public final TextView clubOfferTitle;

  @NonNull
  public final Button getStartedButton;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final FrameLayout rootContainer;

  private ActivityDealInfoBinding(@NonNull FrameLayout rootView, @NonNull CardView clubOfferCard,
      @NonNull TextView clubOfferDescription, @NonNull FrameLayout clubOfferOverlay,
      @NonNull TextView clubOfferTitle, @NonNull Button getStartedButton,
      @NonNull LinearLayout mainContent, @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.clubOfferCard = clubOfferCard;
    this.clubOfferDescription = clubOfferDescription;
    this.clubOfferOverlay = clubOfferOverlay;
    this.clubOfferTitle = clubOfferTitle;
    this.getStartedButton = getStartedButton;
    this.mainContent = mainContent;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDealInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDealInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from
    // parent without adding the view yet; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_deal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDealInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its id in id, so a null result that breaks out of this block
    // leaves id naming the missing view; for example, if club_offer_title is absent, the card,
    // description and overlay lookups succeed and the error names club_offer_title.
    missingId: {
      id = R.id.club_offer_card;
      CardView clubOfferCard = ViewBindings.findChildViewById(rootView, id);
      if (clubOfferCard == null) {
        break missingId;
      }

      id = R.id.club_offer_description;
      TextView clubOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (clubOfferDescription == null) {
        break missingId;
      }

      id = R.id.club_offer_overlay;
      FrameLayout clubOfferOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clubOfferOverlay == null) {
        break missingId;
      }

      id = R.id.club_offer_title;
      TextView clubOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (clubOfferTitle == null) {
        break missingId;
      }

      id = R.id.get_started_button;
      Button getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The root itself stands for rootContainer, so it is cast rather than searched for; a root
      // that is not a FrameLayout fails here with ClassCastException.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new ActivityDealInfoBinding((FrameLayout) rootView, clubOfferCard,
          clubOfferDescription, clubOfferOverlay, clubOfferTitle, getStartedButton, mainContent,
          rootContainer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
