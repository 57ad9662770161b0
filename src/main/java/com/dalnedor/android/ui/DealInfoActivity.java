/*
 * Shows one deal's details: it loads the deal through a loader or, for hotels, through
 * DealDetailsVM, then fills a RecyclerView of expandable sections and a bottom price-and-action
 * footer. onCreate calls initUi, whose requestData picks the load by dealType (0 travel, 1 local,
 * 2 to 4 hotel). Each successful detail result stores dealTagId and clientId and restarts the
 * related-deals loader, and that loader's result subscribes to the view model's deal entity. The
 * first non-null entity runs populateUi, which calls initItems and initFooter, and review and
 * vacation-package observers then add more. Fields such as title, relatedDealsList and
 * mlhSearchData carry data between these steps, so their order matters.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ahamed.multiviewadapter.util.SimpleDividerDecoration;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.actionbar.CenteredTitleToolbar;
import com.dalnedor.android.ui.adapters.dealinfo.DealInfoAdapter;
import com.dalnedor.android.ui.adapters.dealinfo.model.Address;
import com.dalnedor.android.ui.adapters.dealinfo.model.BadgeDealExpandableItem;
import com.dalnedor.android.ui.adapters.dealinfo.model.CurrencyInfo;
import com.dalnedor.android.ui.adapters.dealinfo.model.CustomerService;
import com.dalnedor.android.ui.adapters.dealinfo.model.CustomerServiceHeader;
import com.dalnedor.android.ui.adapters.dealinfo.model.ExpandableItem;
import com.dalnedor.android.ui.adapters.dealinfo.model.GreenDealExpandableItem;
import com.dalnedor.android.ui.adapters.dealinfo.model.Header;
import com.dalnedor.android.ui.adapters.dealinfo.model.Rating;
import com.dalnedor.android.ui.adapters.dealinfo.model.RatingReviewBase;
import com.dalnedor.android.ui.adapters.dealinfo.model.RelatedDealsItem;
import com.dalnedor.android.ui.adapters.dealinfo.model.ReviewHeader;
import com.dalnedor.android.ui.adapters.dealinfo.model.SimpleExpandableItem;
import com.dalnedor.android.ui.helper.TravelDealHelper;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.android.ui.util.ViewUtils;
import com.dalnedor.db.entity.CustomerSupportEntity;
import com.dalnedor.db.entity.DealDetailsEntity;
import com.dalnedor.db.entity.ReviewsEntity;
import com.dalnedor.db.entity.VacationPackageEntity;
import com.dalnedor.domain.IBookingRepository;
import com.dalnedor.model.SearchObject;
import com.dalnedor.model.User;
import com.dalnedor.model.hotel.GetHotelDetails;
import com.dalnedor.model.search.Dl;
import com.dalnedor.model.search.GetOnwardNavDetails;
import com.dalnedor.model.traveldeal.DealGalleryImage;
import com.dalnedor.model.traveldeal.Det;
import com.dalnedor.model.traveldeal.Dtg;
import com.dalnedor.model.traveldeal.GetTravelDealDetails;
import com.dalnedor.model.voucherdeal.GetVoucherDealDetails;
import com.dalnedor.presentation.CustomerViewModel;
import com.dalnedor.presentation.DealDetailsVM;
import com.dalnedor.presentation.flow.BaseObserver;
import com.dalnedor.presentation.flow.ErrorModel;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.ConnectivityUtil;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.HtmlUtil;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.LoaderUtils;
import com.dalnedor.util.loader.Loaders;
import com.dalnedor.util.repositories.SessionRepository;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Represent a details of a deal.
 */
@SuppressWarnings("unused")
public class DealInfoActivity extends BaseMLHActivity
        implements ErrorDialogFragment.OnErrorDialogListener, MaintenanceDialogFragment.OnMaintenanceDialogListener{

    /**
     * Compared with marketType() before a hotel load: 1 forces isCommisionable to false and 2
     * forces it to true. Any other value leaves the flag as initUi set it, which is true only for
     * dealType 3.
     */
    public static final int MLH_HOTEL_DEAL = 1;
    public static final int COMMISSIONABLE_HOTEL_DEAL = 2;

    /**
     * Intent extra keys read by initUi, initItems and initFooter. A missing extra falls back to
     * the default that each getter passes (0, null or false), and the screen then runs with those
     * defaults.
     */
    public static final String EXTRA_ID = "com.dalnedor.android.ui.DealInfoActivity.ID";
    public static final String EXTRA_TITLE = "com.dalnedor.android.ui.DealInfoActivity.TITLE";
    public static final String EXTRA_PRICE_TEXT = "com.dalnedor.android.ui.DealInfoActivity.EXTRA_PRICE_TEXT";
    public static final String EXTRA_LATITUDE = "com.dalnedor.android.ui.DealInfoActivity.EXTRA_LATITUDE";
    public static final String EXTRA_LONGITUDE = "com.dalnedor.android.ui.DealInfoActivity.EXTRA_LONGITUDE";
    public static final String EXTRA_IMAGE_URL = "com.dalnedor.android.ui.DealInfoActivity.EXTRA_IMAGE_URL";
    /**
     * Read only in onCreate. Its key string has a different prefix from most keys here, so callers
     * must use this constant rather than build the key by hand.
     */
    public static final String EXTRA_TWITTER = "com.dalnedor.android.ui.toremove.TravelDealInfoActivity.EXTRA_TWITTER";
    public static final String EXTRA_FROM_TD = "com.dalnedor.android.ui.toremove.LocalDealInfoActivity.FROM_TD";
    public static final String EXTRA_FROM_LOCAL_DEALS = "com.dalnedor.android.ui.toremove.LocalDealInfoActivity.FROM_LOCAL_DEALS";
    /**
     * Optional Parcelable passed on to AsyncGetRelatedDeals and to RelatedDealsItem. When the
     * launching intent lacks it, searchObject stays null and both receive null.
     */
    public static final String EXTRA_SEARCH_OBJECT = "com.dalnedor.android.ui.DealInfoActivity.SearchObject";
    /**
     * When true, requestData starts no load at all. The loading view shown by setListShown(false)
     * then stays up and no deal content arrives.
     */
    public static final String EXTRA_DISABLE_WS = "com.dalnedor.android.ui.DealInfoActivity.DISABLE_WS.";
    public static final String EXTRA_DEAL_TYPE = "com.dalnedor.android.ui.DealInfoActivity.deal_type";
    public static final String EXTRA_DEAL_CATEGORY = "com.dalnedor.android.ui.DealInfoActivity.deal_category";
    /**
     * Only the first entry of a deal's tag list is checked, and its id becomes dealTagId only when
     * its type equals this value; otherwise dealTagId stays 0.
     */
    public static final int DEAL_TAG_ID_TYPE = 2;

    public static final String TAG = "DealInfoActivity";
    /**
     * Matched in onActivityResult to pick up the search bundle returned from the room-rates screen
     * that openRoomRatesFromDealScreen starts.
     */
    private static final int DEAL_INFO_TO_ROOM_RATES_REQUEST_CODE = 1234;
    /**
     * These static fields are shared by every instance of this screen. currentDeal is reset to 0
     * on each onCreate.
     */
    public static Integer hotelSid = 0;
    public static  int currentDeal = 0;
    /**
     * Becomes true only when the launching intent carries EXTRA_TWITTER as true. A later launch
     * without it leaves the static value as it was, and only an exception while reading extras
     * sets it back to false.
     */
    public static boolean fromTwitter=false;
    public static int mSupplier =0;

    /**
     * Copied from EXTRA_DISABLE_WS in initUi, which runs before requestData reads it.
     */
    private boolean disableWs = false;
    private int mDealId;
    private String mDealTitle;
    public String imageUrls;
    public  String captions;
    /**
     * Chooses every type branch in this class: 0 travel, 1 local, 2 to 4 hotel, with 3 also
     * starting the commissionable flag as true. It stays 0 when the intent has no EXTRA_DEAL_TYPE,
     * which sends the screen down the travel path.
     */
    private int dealType=0;
    /**
     * Each detail result resets both fields to 0 and then fills them. onCreateLoader reads them
     * when it builds AsyncGetRelatedDeals, so they must be set before the related-deals loader is
     * restarted.
     */
    private int dealTagId = 0;
    private int clientId = 0;
    private SearchObject searchObject;
    CenteredTitleToolbar mToolbar;
    /**
     * Starts empty. The related-deals result replaces it with the loaded list, or with null when
     * there are none. initItems adds the related-deals row only when it is non-null and non-empty.
     */
    private List<Dl> relatedDealsList=new ArrayList<>();
    private FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_info);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Cleared so the action bar shows nothing until initItems passes the deal title and star
        // rating to the toolbar.
        setTitle("");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Reset on every creation, so nothing from an earlier instance of this screen carries over
        // in this field.
        currentDeal = 0;
        try{
            if(getIntent().getExtras()!=null){
                if(getIntent().getBooleanExtra(EXTRA_TWITTER, false)){
                    fromTwitter = getIntent().getBooleanExtra(EXTRA_TWITTER, false);
                }
            }

        }catch (Exception ex){
            fromTwitter = false;
        }

        // Runs last, after the toolbar is installed, because the rows it later builds set the
        // toolbar title and its loads can finish while the screen is up.
        initUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // dealType was set by initUi during onCreate, so the screen name reported here matches the
        // deal type on every resume.
        FirebaseEventsUtil.firebaseEventScreenView(AnalyticsUtils.getScreenNameByDealType(dealType));
    }

    /**
     * Created the first time the blur is applied and reused on later shows.
     * dismissClubOfferOverlay detaches them but keeps the objects for the next show.
     */
    private ImageView blurImageView;
    private View lightOverlayView;

    private View clubOfferOverlay;
    /**
     * Turns true only after the posted blur step has run. handleBackNavigation checks it to tear
     * the overlay down before finishing.
     */
    private boolean isBlurred = false;

    /**
     * Shows or dismisses the club offer overlay.
     * @param shouldShow - Boolean indicating whether to show or dismiss the overlay.
     */
    public void setupClubOfferLockDialog(boolean shouldShow) {
        // Called by populateUi with true for locked paid-member deals. Passing false removes the
        // blur views and hides the overlay through dismissClubOfferOverlay.
        if (shouldShow) {
            showClubOfferOverlay();
        } else {
            dismissClubOfferOverlay();
        }
    }

    /**
     * Shows the club offer overlay with a blurred background
     * and a "Get Started" button.
     */
    private void showClubOfferOverlay() {
        // The overlay is looked up on each show. If the layout lacks it, nothing is shown, no
        // listeners are set and the deal stays fully visible.
        clubOfferOverlay = findViewById(R.id.club_offer_overlay);
        if (clubOfferOverlay == null) {
            return;
        }

        clubOfferOverlay.setVisibility(View.VISIBLE);
        
        // Apply bottom blur and light overlay
        clubOfferOverlay.post(() -> {
            // Posting waits until the overlay has been made visible and laid out, so the card
            // position can be measured. isBlurred only turns true after that run.
            applyBottomBlurAndOverlay();
            isBlurred = true;
        });

        // The button is optional in the layout; without it the overlay still shows and tapping
        // outside the card is the only action.
        Button getStartedButton = findViewById(R.id.get_started_button);
        if (getStartedButton != null) {
            // Get Started button behavior depending on country
            if (CountryUtils.isUs()) {
                // In the US the button first stores the deal in SessionRepository, then opens
                // RedirectToWebsite with the club signup URL from ServiceManager. Elsewhere the
                // button is hidden and tapping the overlay is the only way out.
                getStartedButton.setOnClickListener(v -> {
                    // Save deal info before navigating to club signup
                    saveDealInfo();
                    Intent intent = new Intent(this, RedirectToWebsite.class);
                    intent.putExtra(RedirectToWebsite.REDIRECT_URL,ServiceManager.getAppSignupUrl("app_clubsignup"));
                    startActivity(intent);
                });

            } else {
                // Hide Get Started button if not in US
                getStartedButton.setVisibility(View.GONE);
            }
        }

        // Leave the screen when tapping outside the card
        clubOfferOverlay.setOnClickListener(v -> handleBackNavigation());
    }

    /**
     * Apply a blur and a light overlay to the screen area
     * from shortly above the club offer card to the bottom
     */
    private void applyBottomBlurAndOverlay() {
        try {
            // Two posts are chained, the outer one from showClubOfferOverlay and this one on the
            // card, so the card has its final position before it is measured. Any exception is
            // printed and swallowed, and the overlay stays shown without blur.
            View cardView = findViewById(R.id.club_offer_card);
            if (cardView == null) return;
            
            cardView.post(() -> {
                try {
                    // Get card position on screen
                    int[] location = new int[2];
                    // location[1] is the top edge of the card in screen pixels, and the blur band
                    // is measured from it.
                    cardView.getLocationOnScreen(location);
                    int cardTop = location[1];
                    
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int screenWidth = displayMetrics.widthPixels;
                    int screenHeight = displayMetrics.heightPixels;
                    
                    // Start 40dp before the card
                    int blurStartY = cardTop - (int)(40 * getResources().getDisplayMetrics().density);
                    // The band runs from blurStartY to the bottom of the display. Example: a card
                    // top at 1200 px on a 3.0 density screen gives 40 dp = 120 px, so the band
                    // starts at 1080. With a 2000 px display it is 920 px tall.
                    int blurHeight = screenHeight - blurStartY;
                    
                    // A card less than 40 dp from the top would give a negative start. In that
                    // case the band is clamped to start at 0 and cover the full display height.
                    if (blurStartY < 0) {
                        blurStartY = 0;
                        blurHeight = screenHeight;
                    }
                    
                    // Capture screenshot for blur
                    View mainView = findViewById(R.id.main_content);
                    if (mainView == null) return;
                    
                    // The main content is captured through its drawing cache, and the cache is
                    // turned off again right after the capture.
                    mainView.setDrawingCacheEnabled(true);
                    mainView.buildDrawingCache();
                    Bitmap fullScreenshot = Bitmap.createBitmap(mainView.getDrawingCache());
                    mainView.setDrawingCacheEnabled(false);
                    
                    // The crop must fit inside the capture, which can be shorter than the display.
                    // actualHeight takes the smaller of the band and the rows left below
                    // blurStartY; a 1900 px capture with a start of 1080 gives min(920, 820) =
                    // 820. A start at or past the bottom of the capture skips the blur.
                    if (fullScreenshot != null && blurStartY < fullScreenshot.getHeight()) {
                        int actualHeight = Math.min(blurHeight, fullScreenshot.getHeight() - blurStartY);
                        Bitmap bottomSection = Bitmap.createBitmap(fullScreenshot, 0, blurStartY,
                                fullScreenshot.getWidth(), actualHeight);
                        
                        // The crop is blurred to a bitmap of the same size, and that bitmap is
                        // what the blur view shows.
                        Bitmap blurredBitmap = applyLightBlur(bottomSection);
                        
                        // Create blur ImageView
                        if (blurImageView == null) {
                            // The view is created once and then reused. FIT_XY stretches the
                            // bitmap to the layout size set below, which is the display width by
                            // actualHeight.
                            blurImageView = new ImageView(this);
                            blurImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        blurImageView.setImageBitmap(blurredBitmap);
                        
                        // The top margin places the blur at blurStartY inside the overlay, which
                        // is the same row where the band was cut from the capture.
                        FrameLayout.LayoutParams blurParams = new FrameLayout.LayoutParams(
                                screenWidth, actualHeight);
                        blurParams.topMargin = blurStartY;
                        blurParams.gravity = android.view.Gravity.TOP | android.view.Gravity.START;

                        // Move to index 0 (background)
                        FrameLayout overlay = (FrameLayout) clubOfferOverlay;
                        // The overlay is cast to FrameLayout, so club_offer_overlay must be one. A
                        // view still attached from an earlier show is removed first, because
                        // addView throws for a child that already has a parent.
                        if (blurImageView.getParent() != null) {
                            overlay.removeView(blurImageView);
                        }
                        // Index 0 puts the blur behind the overlay's existing children, including
                        // the card. The white layer goes at index 1, so it sits above the blur and
                        // still below the card.
                        overlay.addView(blurImageView, 0, blurParams);
                        
                        // Light white overlay on the blur
                        if (lightOverlayView == null) {
                            lightOverlayView = new View(this);
                            // An alpha of 0xC8 out of 0xFF gives a mostly opaque white wash over
                            // the blurred band.
                            lightOverlayView.setBackgroundColor(Color.argb(0xC8, 0xFF, 0xFF, 0xFF));
                        }
                        
                        FrameLayout.LayoutParams lightParams = new FrameLayout.LayoutParams(
                                screenWidth, actualHeight);
                        lightParams.topMargin = blurStartY;
                        lightParams.gravity = android.view.Gravity.TOP | android.view.Gravity.START;
                        
                        if (lightOverlayView.getParent() != null) {
                            overlay.removeView(lightOverlayView);
                        }
                        overlay.addView(lightOverlayView, 1, lightParams);
                        
                        // Clean up
                        bottomSection.recycle();
                        fullScreenshot.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Apply light blur effect on a downscaled copy of the bitmap
     */
    private Bitmap applyLightBlur(Bitmap bitmap) {
        // The crop is shrunk to one eighth per side, blurred at radius 20 and scaled back with
        // filtering, so the visible blur is much wider than 20 px. Example: 1080 × 820 becomes 135
        // × 102 for the blur and is stretched back to 1080 × 820. Math.max keeps each side at
        // least 1 px when the band is under 8 px.
        try {
            int width = Math.max(1, bitmap.getWidth() / 8);
            int height = Math.max(1, bitmap.getHeight() / 8);
            
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
            
            RenderScript rs = RenderScript.create(this);
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // The input and output allocations both wrap scaledBitmap, and copyTo writes the
            // result back into that same bitmap, so no extra working bitmap is needed.
            Allocation tmpIn = Allocation.createFromBitmap(rs, scaledBitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, scaledBitmap);
            
            theIntrinsic.setRadius(20f); // Single pass (ScriptIntrinsicBlur limit is 25f)
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(scaledBitmap);
            
            // A new RenderScript context is created on every call and destroyed right after the
            // blur.
            rs.destroy();
            
            Bitmap scaledBlurredBitmap = Bitmap.createScaledBitmap(scaledBitmap, 
                    bitmap.getWidth(), bitmap.getHeight(), true);
            
            // Only the small working bitmap is recycled here. The returned full-size bitmap is the
            // one shown by the caller.
            scaledBitmap.recycle();
            return scaledBlurredBitmap;
            
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the input is returned without blur, so the overlay still shows the
            // band, only sharp.
            return bitmap;
        }
    }


    /**
     * Dismisses the club offer overlay and cleans up resources
     */
    private void dismissClubOfferOverlay() {
        // Does nothing if the overlay was never shown. The blur and light views are detached from
        // whatever parent holds them, and the blur's image is cleared; the view objects stay
        // cached for the next show.
        if (clubOfferOverlay != null) {
            // Remove blur view
            if (blurImageView != null && blurImageView.getParent() != null) {
                ((ViewGroup) blurImageView.getParent()).removeView(blurImageView);
                blurImageView.setImageDrawable(null);
            }
            
            // Remove light overlay view
            if (lightOverlayView != null && lightOverlayView.getParent() != null) {
                ((ViewGroup) lightOverlayView.getParent()).removeView(lightOverlayView);
            }
            
            clubOfferOverlay.setVisibility(View.GONE);
            isBlurred = false;
        }
    }

    /**
     * Handle back navigation
     * If club overlay is showing, dismiss it before finishing the activity
     */
    private void handleBackNavigation() {
        // finish() runs in both cases. The blurred state only decides whether the overlay views
        // are detached first.
        if (isBlurred) {
            dismissClubOfferOverlay();
        }
        finish();
    }

    /**
     * Save deal info before navigating away from deal info
     */
    private void saveDealInfo() {
        // Stores the deal id and type in SessionRepository under "dealId" and "dealType" right
        // before the club-signup redirect starts.
        SessionRepository session = SessionRepository.getInstance();
        session.putInt("dealId", mDealId);
        session.putInt("dealType", dealType);
    }

    private void subscribeDealDetailsForUi() {
        // The observer removes itself after the first non-null entity, so populateUi and the
        // follow-up subscriptions run once per call, while null emissions keep it waiting. Each
        // successful related-deals result calls this method again and adds a new one-shot
        // observer.
        viewModelDealDetails.getObservableDeal().observe(this, new Observer<DealDetailsEntity>() {
            @Override
            public void onChanged(@Nullable DealDetailsEntity dealDetailsEntity) {
                if (dealDetailsEntity != null) {
                    populateUi(dealDetailsEntity);
                    // Reviews are subscribed only for non-travel types. Vacation packages are
                    // subscribed for every type.
                    if(dealType!=0) {
                        subscribeReviewForUi(dealDetailsEntity); //review
                    }
                    subscribeVacationPackageForUi(dealDetailsEntity); //vacation package
                    viewModelDealDetails.getObservableDeal().removeObservers(DealInfoActivity.this);
                }
            }
        });
    }

    private void observeHotelDetailsLoading() {
        // Receives the result of the hotel request that asyncLoadHotelDetails sends to the view
        // model for types 2 to 4.
        viewModelDealDetails.getHotelDetailsOperation.observe(this, new BaseObserver<DealDetailsVM.DealDetailsInfo>() {
            @Override
            public void onData(DealDetailsVM.DealDetailsInfo data) {
                //populate data with room, deal tag and client id
                hasRooms = false;
                // hasRooms, dealTagId and clientId are reset before reading, so a null result
                // leaves no values from an earlier load. onCreateLoader then picks up these fresh
                // values for the related-deals request.
                dealTagId = 0;
                clientId = 0;
                if(data!=null){
                    hasRooms = data.isHasRooms();
                    dealTagId = data.getDealTagId();
                    clientId = data.getClientId();
                }
                //restart loading related deals
                LoaderManager loaderManager = LoaderManager.getInstance(getActivity());
                // Related deals restart after every hotel result, null or not, and their result
                // leads on to subscribeDealDetailsForUi.
                loaderManager.restartLoader(LoaderIds.ASYNC_RELATED_DEALS, null, loaderCallbacks);
            }

            @Override
            public void onError(ErrorModel errorModel) {
                // An error only shows a toast. Related deals are not restarted, so the
                // deal-details subscription that would fill the screen is not made on this path.
                Toast.makeText(DealInfoActivity.this, errorModel.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void subscribeReviewForUi(final @NonNull DealDetailsEntity dealDetailsEntity) {
        // Each non-null review list calls showReviews, which adds rows only when the entity has a
        // positive feedback count.
        viewModelDealDetails.getObservableReviews().observe(this, new Observer<List<ReviewsEntity>>() {
            @Override
            public void onChanged(@Nullable List<ReviewsEntity> listReviews) {
                if (listReviews != null) {
                    showReviews(dealDetailsEntity, listReviews);
                }
            }

        });
    }

    private boolean isVacationPackage = false;
    /**
     * Stays false until a non-empty package list arrives. initFooter's travel button reads it when
     * tapped, so a package that arrives after the footer is built still changes what the button
     * opens.
     */
    private void subscribeVacationPackageForUi(final @NonNull DealDetailsEntity dealDetailsEntity) {
        viewModelDealDetails.getmObservableVacationPackages().observe(this, new Observer<List<VacationPackageEntity>>() {
            @Override
            public void onChanged(@Nullable List<VacationPackageEntity> vacationPackageEntity) {
                // Only the first package of the list is shown. Null and empty lists are ignored.
                if (vacationPackageEntity != null && vacationPackageEntity.size()>0) {
                    isVacationPackage  = true;
                    showVacationPackage(dealDetailsEntity, vacationPackageEntity.get(0));
                }
            }
        });
    }

    /**
     * Built in initUi, then filled by initItems, showReviews, showVacationPackage's neighbours and
     * the customer-service observer.
     */
    DealInfoAdapter dealInfoAdapter;
    /**
     * Hotel disclaimer row built in initItems, which sets it before subscribing for customer
     * service; the customer-service observer appends it after the contact rows.
     */
    CurrencyInfo mCurrencyInfo;

    /**
     * Created in initUi with the deal id. It must exist before any observer or loader callback
     * uses it.
     */
    DealDetailsVM viewModelDealDetails;
    RecyclerView mRecyclerView;

    public void initUi() {
        // Missing extras give mDealId 0, dealType 0 (travel) and a null title and search object.
        mDealId = getIntent().getIntExtra(EXTRA_ID, 0);
        mDealTitle = getIntent().getStringExtra(EXTRA_TITLE);
        dealType = getIntent().getIntExtra(EXTRA_DEAL_TYPE, 0);
        searchObject = (SearchObject) getIntent().getParcelableExtra(EXTRA_SEARCH_OBJECT);
        // Only dealType 3 starts as commissionable. Hotel loads may change the flag again through
        // marketType().
        isCommisionable = dealType == 3 ? true : false;
        crashlytics.setCustomKey("DealID", mDealId);
        crashlytics.setCustomKey("Locale", getCountryId());
        crashlytics.setCustomKey("screenName",AnalyticsUtils.getScreenNameByDealType(dealType));
        if(getIntent().getExtras()!=null) {
            disableWs = getIntent().getBooleanExtra(EXTRA_DISABLE_WS, false);
        }

        mRecyclerView = findViewById(R.id.recyclerView);
        SimpleDividerDecoration dividerDecoration = new SimpleDividerDecoration(this, 1);
        SimpleDividerDecoration insetDividerDecoration = new SimpleDividerDecoration(this, 1, true);

        dealInfoAdapter = new DealInfoAdapter(this, dividerDecoration, insetDividerDecoration);
        dealInfoAdapter.setExpandableMode(2);
        dealInfoAdapter.setGroupExpandableMode(2);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(dealInfoAdapter);
        // The adapter's own decoration manager is added so the plain and inset dividers passed to
        // it are drawn per item.
        mRecyclerView.addItemDecoration(dealInfoAdapter.getItemDecorationManager());

        // The hotel observer is attached before requestData, so a result from
        // asyncLoadHotelDetails always finds an observer in place.
        viewModelDealDetails= ViewModelProviders.of(this, new DealDetailsVM.Factory(getApplication(), mDealId)).get(DealDetailsVM.class);
        observeHotelDetailsLoading();
        requestData();
    }

    public void addRatingReviews(ArrayList<RatingReviewBase> ratingReviews, Double rating, String label) {
        // A null or non-positive score adds no row, so an unscored category is skipped. Example:
        // 4.5 adds a row with the given label, while 0.0 adds nothing.
        if (ratingReviews != null && rating != null && rating > 0) {
            ratingReviews.add(new Rating(rating, label));
        }
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only a cancelled return from room rates that carries extras replaces mlhSearchData.
        // Later room-rate and calendar actions then start from the returned search bundle.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == DEAL_INFO_TO_ROOM_RATES_REQUEST_CODE) {
            if (resultCode == RESULT_CANCELED) {
                if (data != null && data.getExtras() != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        mlhSearchData = extras;
                    }
                }
            }
        }
    }


    private void showReviews(DealDetailsEntity dealDetailsEntity, List<ReviewsEntity> listReviews) {
        // Rows are added only when feedbackCount is positive. Score rows come first, in an order
        // that depends on the type, followed by every review entity. Travel deals never reach this
        // method because their review subscription is skipped.
        if (dealDetailsEntity.feedbackCount != null && dealDetailsEntity.feedbackCount > 0) {
            ArrayList<RatingReviewBase> ratingReviews = new ArrayList<>();
            if (isLocalDealType()) {
                addRatingReviews(ratingReviews, dealDetailsEntity.reviewBookingEase, getString(R.string.booking_ease));
                addRatingReviews(ratingReviews, dealDetailsEntity.reviewAmbinace, getString(R.string.mlh_review_item_ambiance));
                addRatingReviews(ratingReviews, dealDetailsEntity.reviewServiceQuality, getString(R.string.mlh_review_item_service));
                addRatingReviews(ratingReviews, dealDetailsEntity.reviewCleanliness, getString(R.string.cleanliness));
                addRatingReviews(ratingReviews, dealDetailsEntity.reviewFood, getString(R.string.food_ld));
                addRatingReviews(ratingReviews, dealDetailsEntity.reviewLocation, getString(R.string.mlh_review_item_location));
                addRatingReviews(ratingReviews, dealDetailsEntity.reviewValueForMoney, getString(R.string.mlh_review_item_value));
                addRatingReviews(ratingReviews, dealDetailsEntity.reviewQualityActivity, getString(R.string.local_deal_review_quality_activity));
                addRatingReviews(ratingReviews, dealDetailsEntity.reviewRooms, getString(R.string.mlh_review_item_room));
            } else if (isHotelDealType()) {
                // For hotels the category shown in the review header is overwritten with the hotel
                // string before the header is built.
                dealDetailsEntity.categoryName = getString(R.string.hotel);
                addRatingReviews(ratingReviews, dealDetailsEntity.reviewLocation, getString(R.string.mlh_review_item_location));
                addRatingReviews(ratingReviews, dealDetailsEntity.reviewServiceQuality, getString(R.string.mlh_review_item_service));
                addRatingReviews(ratingReviews, dealDetailsEntity.reviewAmbinace, getString(R.string.mlh_review_item_ambiance));
                addRatingReviews(ratingReviews, dealDetailsEntity.reviewRooms, getString(R.string.mlh_review_item_room));
                addRatingReviews(ratingReviews, dealDetailsEntity.reviewValueForMoney, getString(R.string.mlh_review_item_value));
            }
            ratingReviews.addAll(listReviews);

            /*Add the reviews item*/
            ReviewHeader reviewHeader = new ReviewHeader(getString(R.string.reviews),dealDetailsEntity.positivePercentageRating, dealDetailsEntity.categoryName, dealDetailsEntity.feedbackCount);
            dealInfoAdapter.addReviewHeader(reviewHeader);
            dealInfoAdapter.addReviewRating(ratingReviews);
        }
    }



    public void populateUi(DealDetailsEntity dealDetailsEntity) {
        if (dealDetailsEntity != null) {
            //Direct link redirects to the merchant's site
            if (dealDetailsEntity.isDirectLink != null && dealDetailsEntity.isDirectLink) {
                // A direct-link deal opens the URL externally when one is present, and finish() is
                // called whether or not there was a URL.
                if (dealDetailsEntity.url != null && !dealDetailsEntity.url.isEmpty()) {
                    StartIntentHelper.startTravelDealExternal(this.getContext(), dealDetailsEntity.url, dealDetailsEntity.sourceName);
                }
                this.finish();
            }

            //Paid member deals are locked behind the club offer overlay for other users
            if (dealDetailsEntity.getIsPaidMemberDeal() && !UserUtils.isPaidMember(UserUtils.getUserInfo().getUserStatus())) {
                // Locked when the deal is paid-member only and the user's status is not paid
                // member. The content is still built underneath, and it is what the blur captures.
                setupClubOfferLockDialog(true);
            }

            initItems(dealDetailsEntity);
            initFooter(dealDetailsEntity);
        }
        // Runs even for a null entity, so the loading view is hidden in every case.
        setListShown(true);
        resizeButtons();
    }


    /**
     * Set the Button Width
     * NOTE: This is to have the same widths for the two buttons at the bottom of deals.
     */
    private void resizeButtons()
    {
        // The listener keeps firing on each layout until both buttons have a positive width. It
        // then widens the narrower one to match and unregisters. Example: main 300 px and
        // alternate 240 px sets the alternate to 300; equal widths take the else branch.
        final Button btnGetThisDeal = (Button) findViewById(R.id.btnGetDeal);
        final Button btnGetThisDealAlt = (Button) findViewById(R.id.btnGetDealAlt);
        btnGetThisDeal.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(getContext() != null) {
                    int width1 = btnGetThisDeal.getWidth();
                    int width2 = btnGetThisDealAlt.getWidth();
                    if (width1 > 0 && width2 > 0) {
                        if(width1 > width2) {
                            ViewUtils.setWidth(btnGetThisDealAlt, width1);
                            btnGetThisDeal.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            ViewUtils.setWidth(btnGetThisDeal, width2);
                            btnGetThisDeal.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            }
        });
    }

    public void requestData() {
        // Hides the content until populateUi shows it again.
        setListShown(false);

		if (!disableWs) {
			LoaderManager loaderManager = LoaderManager.getInstance(getActivity());
			// Travel and local deals load through LoaderManager. Hotel types 2 to 4 go through the
			// view model, whose result returns in observeHotelDetailsLoading. Any other value
			// starts nothing and the loading view stays.
			switch (dealType) {
				case 0: //Travel Deal
					loaderManager.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEAL_INFO, null, loaderCallbacks);
					break;
				case 1: //Local Deal
					loaderManager.restartLoader(LoaderIds.ASYNC_GET_LOCAL_DEAL_INFO, null, loaderCallbacks);
					break;
				case 2: //Hotel deals
				case 3:
				case 4:
					asyncLoadHotelDetails();
				default:
					break;
			}
		}
    }

    /**
     * Loader ids route the results: ASYNC_GET_TRAVEL_DEAL_INFO loads a travel deal,
     * ASYNC_GET_LOCAL_DEAL_INFO a local deal, ASYNC_MLH_HOTEL_DETAILS hotel details, and
     * ASYNC_RELATED_DEALS related deals. A successful travel, local or hotel details result, like
     * the view model's hotel result, always ends by restarting ASYNC_RELATED_DEALS. Only a
     * successful ASYNC_RELATED_DEALS result subscribes to the deal details, so the related deals
     * list is filled before initItems reads it.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

        @NonNull
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, @Nullable Bundle args) {
            // Each restartLoader builds a new loader here and captures the current field values,
            // which is why dealTagId and clientId must be set before ASYNC_RELATED_DEALS is
            // restarted. An unknown id returns null.
            Loader asyncLoader = null;
            int mSiteEdition = getCountryId();
            switch (id) {
                case LoaderIds.ASYNC_GET_TRAVEL_DEAL_INFO:
                    asyncLoader = new AsyncGetTravelDealInfo(getContext(), mSiteEdition, mDealId,dealType);
                    break;
                case LoaderIds.ASYNC_GET_LOCAL_DEAL_INFO:
                    asyncLoader = new AsyncGetLocalDealInfo(getContext(), mSiteEdition, mDealId,dealType);
                    break;
                case LoaderIds.ASYNC_MLH_HOTEL_DETAILS:
                    // The commissionable flag is worked out again from marketType() each time this
                    // loader is created, the same way asyncLoadHotelDetails does it.
                    if (marketType() == MLH_HOTEL_DEAL) {//mlh non-commissionable
                        isCommisionable = false;
                    }
                    if (marketType() == COMMISSIONABLE_HOTEL_DEAL) {//mlh commissionable
                        isCommisionable = true;
                    }
                    asyncLoader = new Loaders.AsyncHotelDetails(getContext(), mSiteEdition, mlhSearchData, isFromTravelDeals(), dealType, isCommisionable, true, true, priceChanged);
                    break;
                case LoaderIds.ASYNC_RELATED_DEALS:
                    asyncLoader = new AsyncGetRelatedDeals(getContext(), mDealId, mSiteEdition, dealType, dealTagId, clientId, searchObject);
                    break;
            }
            return asyncLoader;
        }

        @Override
        public void onLoadFinished(@NonNull Loader<LoaderPayload> loader, LoaderPayload lobData) {
            // Status values come from the loaders below: 0 is success with data, 1 a failure with
            // a reason code, and 2 maintenance.
            int id = loader.getId();
            switch (id) {
                case LoaderIds.ASYNC_RELATED_DEALS: {
                    if (lobData.getStatus() == 0) {
                        // Data of another type keeps the previous relatedDealsList. The
                        // subscription still happens, so deal details appear even without related
                        // deals.
                        if (lobData.getData() instanceof GetOnwardNavDetails) {
                            GetOnwardNavDetails details = (GetOnwardNavDetails) lobData.getData();
                            if (details != null && details.getDls() != null && details.getDls().size() > 0) {
                                relatedDealsList = details.getDls();
                            } else {
                                relatedDealsList = null;
                            }
                        }
                        
                        // Now subscribe to deal details
                        subscribeDealDetailsForUi();
                    } else if (lobData.getStatus() == 2) {
                        // Dialogs are posted to a Handler instead of being shown directly, because
                        // fragment transactions are not allowed inside onLoadFinished.
                        Handler handler = new Handler();
                        handler.post(() -> {
                            // The shared maintenance fragment is shown only when it is not already
                            // visible, so repeated failures do not open it again on top.
                            MaintenanceDialogFragment fragment = MaintenanceDialogFragment.getInstance();
                            fragment.setLoader(LoaderIds.ASYNC_GET_LOCAL_DEAL_INFO);
                            if (!fragment.isVisible()) {
                                fragment.show(getSupportFragmentManager(), "maintenance_error_timeout");
                            }
                        });
                    }else {
                        // A non-zero reason, which the loaders set to -100 for status code 150,
                        // picks the timeout tag; otherwise the plain error tag is used. The dialog
                        // argument depends only on whether ConnectivityUtil reports the device
                        // online.
                        if (lobData.getReason() != 0) {
                            Handler handler = new Handler();
                            handler.post(() -> {
                                new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0)
                                        .show(getSupportFragmentManager(), "dialog_error_timeout");
                            });
                        } else {
                            Handler handler = new Handler();
                            handler.post(() -> {
                                new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0)
                                        .show(getSupportFragmentManager(), "dialog_error");
                            });
                        }
                    }
                    break;
                }
                case LoaderIds.ASYNC_GET_LOCAL_DEAL_INFO: {
                    if (lobData.getStatus() == 0) {
                        if (lobData.getData() instanceof GetVoucherDealDetails) {
                            GetVoucherDealDetails getVoucherDealDetails = (GetVoucherDealDetails) lobData.getData();
                            // Reset first, so a missing tag or client id sends 0 to the
                            // related-deals request.
                            dealTagId = 0;
                            clientId = 0;
                            if (getVoucherDealDetails != null && getVoucherDealDetails.getDet() != null) {
                                if (getVoucherDealDetails.getDet().getDtgs() != null && getVoucherDealDetails.getDet().getDtgs().size() > 0) {
                                    // Only the first tag is examined. A list whose first tag has
                                    // another type yields dealTagId 0 even when a later tag has
                                    // the matching type.
                                    if (getVoucherDealDetails.getDet().getDtgs().get(0).getTyp() == DEAL_TAG_ID_TYPE) {
                                        dealTagId = getVoucherDealDetails.getDet().getDtgs().get(0).getId();
                                    }
                                }
                                if (getVoucherDealDetails.getDet().getCid() != null) {
                                    clientId = getVoucherDealDetails.getDet().getCid();
                                }
                            } else {
                                // Details with no content show a toast and finish the screen.
                                Toast.makeText(getContext(),getResources().getString(R.string.error_failed_to_load_deal), Toast.LENGTH_LONG).show();
                                finish();
                            }
                            // Reached for any GetVoucherDealDetails result, including the empty
                            // case above.
                            LoaderManager loaderManager = LoaderManager.getInstance(getActivity());
                            loaderManager.restartLoader(LoaderIds.ASYNC_RELATED_DEALS, null, loaderCallbacks);
                        }
                    } else if (lobData.getStatus() == 2) {
                        // Handles maintenance the same way as the related-deals case, telling the
                        // fragment which loader id failed.
                        Handler handler = new Handler();
                        handler.post(() -> {
                            MaintenanceDialogFragment fragment = MaintenanceDialogFragment.getInstance();
                            fragment.setLoader(LoaderIds.ASYNC_GET_LOCAL_DEAL_INFO);
                            if (!fragment.isVisible()) {
                                fragment.show(getSupportFragmentManager(), "maintenance_error_timeout");
                            }
                        });
                    } else {
                        if (lobData.getReason() != 0) {
                            Handler handler = new Handler();
                            handler.post(() -> {
                                new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0)
                                        .show(getSupportFragmentManager(), "dialog_error_timeout");
                            });
                        } else {
                            Handler handler = new Handler();
                            handler.post(() -> {
                                new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0)
                                        .show(getSupportFragmentManager(), "dialog_error");
                            });
                        }
                    }
                    break;
                }
                case LoaderIds.ASYNC_GET_TRAVEL_DEAL_INFO: {
                    // Follows the local-deal flow, except that missing details raise no toast:
                    // dealTagId and clientId stay 0 and related deals still load.
                    if (lobData.getStatus() == 0) {
                        if (lobData.getData() instanceof GetTravelDealDetails) {
                            GetTravelDealDetails getLocalDealDetails = (GetTravelDealDetails) lobData.getData();
                            dealTagId = 0;
                            clientId = 0;
                            if (getLocalDealDetails != null && getLocalDealDetails.getDet() != null) {
                                Det detail = getLocalDealDetails.getDet();
                                if (detail != null) {
                                    List<Dtg> ldlDetDtgListList = detail.getDtgs();
                                    if (ldlDetDtgListList != null && ldlDetDtgListList.size() > 0) {
                                        if (ldlDetDtgListList.get(0).getTyp() == DEAL_TAG_ID_TYPE) {
                                            dealTagId = ldlDetDtgListList.get(0).getId();
                                        }
                                    }
                                    if (detail.getCid() != null) {
                                        clientId = detail.getCid();
                                    }
                                }
                            }
                            LoaderManager loaderManager = LoaderManager.getInstance(getActivity());
                            loaderManager.restartLoader(LoaderIds.ASYNC_RELATED_DEALS, null, loaderCallbacks);
                        }
                    } else if (lobData.getStatus() == 2) {
                        Handler handler = new Handler();
                        handler.post(() -> {
                            MaintenanceDialogFragment fragment = MaintenanceDialogFragment.getInstance();
                            fragment.setLoader(LoaderIds.ASYNC_GET_TRAVEL_DEAL_INFO);
                            if (!fragment.isVisible()) {
                                fragment.show(getSupportFragmentManager(), "maintenance_error_timeout");
                            }
                        });
                    } else {

                        if (lobData.getReason() != 0) {
                            Handler handler = new Handler();
                            handler.post(() -> {
                                new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0)
                                        .show(getSupportFragmentManager(), "dialog_error_timeout");
                            });
                        } else {
                            Handler handler = new Handler();
                            handler.post(() -> {
                                new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0)
                                        .show(getSupportFragmentManager(), "dialog_error");
                            });
                        }
                    }
                    break;
                }
                case LoaderIds.ASYNC_MLH_HOTEL_DETAILS: {
                    // Only a successful GetHotelDetails result is handled. Any other status shows
                    // no dialog and starts no further load.
                    if (lobData.getStatus() == 0 && lobData.getData() instanceof GetHotelDetails) {
                        GetHotelDetails hotelDetails = (GetHotelDetails) lobData.getData();
                        hasRooms = false;
                        dealTagId = 0;
                        clientId = 0;
                        if (hotelDetails != null && hotelDetails.getHtl() != null) {
                            // True only when the rate list exists and is non-empty: three entries
                            // give true, while null or zero entries give false.
                            hasRooms = !(hotelDetails.getHtl().getRar() == null || hotelDetails.getHtl().getRar().size() <= 0);
                        }
                        if (hotelDetails != null && hotelDetails.getHtl() != null && hotelDetails.getHtl().getDtgs() != null && hotelDetails.getHtl().getDtgs().size() > 0) {
                            if (hotelDetails.getHtl().getDtgs().get(0).getTyp() == DEAL_TAG_ID_TYPE) {
                                dealTagId = hotelDetails.getHtl().getDtgs().get(0).getId();
                            }
                        }
                        if (hotelDetails != null && hotelDetails.getHtl() != null && hotelDetails.getHtl().getCid() != null) {
                            clientId = hotelDetails.getHtl().getCid();
                        }
                        LoaderManager loaderManager = LoaderManager.getInstance(getActivity());
                        loaderManager.restartLoader(LoaderIds.ASYNC_RELATED_DEALS, null, loaderCallbacks);
                    }
                    break;
                }

            }
        }

        // The activity holds no loader data, so there is nothing to clear when a loader resets.
        @Override
        public void onLoaderReset(@NonNull Loader<LoaderPayload> loader) {

        }

    };


    /**
     * Fills the alternate footer views (the Alt ids) with the package price and action, next to
     * the main footer built by initFooter.
     */
    private void showVacationPackage(DealDetailsEntity dealDetailsEntity, final VacationPackageEntity mVacationPackage){
        if(mVacationPackage!=null) {
            //show discount off
            View rlPriceInfo = findViewById(R.id.rlPriceInfoAlt);
            if(rlPriceInfo != null) {
                rlPriceInfo.setVisibility(View.VISIBLE);
            }
            TextView txtDiscountOff = (TextView) findViewById(R.id.txtDiscountOffAlt);
            if(txtDiscountOff != null) {
                // The labels are paired the opposite way: on travel deals the alternate footer
                // reads hotel_only and the main one hotel_flight, and on other types the reverse.
                txtDiscountOff.setText(isTravelDealType() ? R.string.hotel_only : R.string.hotel_flight);
                txtDiscountOff.setVisibility(View.VISIBLE);
            }
            //set the package label for textview txtDiscountOff
            TextView txtFlight = (TextView) findViewById(R.id.txtDiscountOff);
            if(txtFlight != null) {
                txtFlight.setText(isTravelDealType() ? R.string.hotel_flight : R.string.hotel_only);
                txtFlight.setVisibility(View.VISIBLE);
            }

            //set dealPrice
            TextView txtDealPrice = (TextView) findViewById(R.id.txtDealPriceAlt);
            String strDealPrice = "";
            if (!TextUtils.isEmpty(mVacationPackage.price)) {
                strDealPrice = mVacationPackage.price;
            }

            if(!TextUtils.isEmpty(strDealPrice)) {
                // The per-night text is lowercased first. On travel deals it is cut out of the
                // price when present, the rest is trimmed, and the text is passed as a separate
                // suffix; other types pass the price unchanged.
                String pernight = getString(R.string.price_per_night).toLowerCase();
                if(isTravelDealType()) {
                    String totalDealPrice = strDealPrice.replace(pernight, "").trim();
                    handleDealPrice(getContext(), txtDealPrice, totalDealPrice, "", pernight, false);
                } else {
                    handleDealPrice(getContext(), txtDealPrice, strDealPrice, "", "", false);
                }
            } else {
                // Without a price the price text is hidden, and the constraint block further down
                // rearranges the buttons.
                txtDealPrice.setVisibility(View.GONE);
            }

            String strBtnText = getString(R.string.btn_txt_continue);
            // platformId 2 and 3 get the check-dates text here. Type 4 gets it too in the block
            // below, which sets the text again.
            if (mVacationPackage.platformId == 2 || mVacationPackage.platformId == 3) {
                strBtnText = getString(R.string.check_dates);
            }

            Button btnGetDeal = (Button) findViewById(R.id.btnGetDealAlt);
            btnGetDeal.setText(strBtnText);
            if(mVacationPackage.platformId == 2 || mVacationPackage.platformId == 3 || mVacationPackage.platformId == 4) {
                //for platform id 2, 3, 4
                //save the hotel name to preference key
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).edit();
                // Stores the package headline under "selectedHotelName" in the default preferences
                // before the calendar can open, as initFooter does for hotel deals.
                edit.putString("selectedHotelName", mVacationPackage.headline);
                edit.apply();

                //set left drawable
                btnGetDeal.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_search_calendar), null, null, null);
                btnGetDeal.setText(getString(R.string.check_dates));

                // The package ids replace any hotel and deal ids in mlhSearchData, so a calendar
                // search started from this button targets the package hotel rather than this deal.
                if(mlhSearchData == null) {
                    mlhSearchData = new Bundle();
                }

                if(mlhSearchData.containsKey(MLHListFragment.EXTRA_HOTEL_ID)) {
                    mlhSearchData.remove(MLHListFragment.EXTRA_HOTEL_ID);
                }
                mlhSearchData.putInt(MLHListFragment.EXTRA_HOTEL_ID, mVacationPackage.packageDealId);
                mlhSearchData.putInt(MLHListFragment.EXTRA_DEAL_ID, mVacationPackage.dealId);
                btnGetDeal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCalendarActivity(true, getCountryId());
                    }
                });
            } else {
                btnGetDeal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), TravelDealExternalInfoActivity.class);
                        intent.setAction("app.activity.action.BACK");
                        // Other platforms open the package URL in TravelDealExternalInfoActivity.
                        // A URL without a scheme gets one added, and on travel deals "srr=1" is
                        // appended when the URL does not already contain "srr".
                        String dealUrl = mVacationPackage.url;
                        if (!dealUrl.startsWith("http://") && !dealUrl.startsWith("https://")) {
                            dealUrl = "http://" + dealUrl;
                        }
                        if (isTravelDealType() && !dealUrl.contains("srr")) {
                            dealUrl = dealUrl + "srr=1";
                        }
                        intent.putExtra(TravelDealExternalInfoActivity.EXTRA_URL, dealUrl);
                        startActivity(intent);
                    }
                });
            }

            ConstraintLayout getThisDealContainer = (ConstraintLayout)findViewById(R.id.clPriceInformationAlt);
            View soldOut = findViewById(R.id.deal_sold_outAlt);
            if(getThisDealContainer != null) {
                getThisDealContainer.setVisibility(View.VISIBLE);
                // When no package price is shown, the block below chains share, favorite and
                // get-deal left to right and gives btnGetDeal a width of 0, so it fills the space
                // left.
                if(TextUtils.isEmpty(strDealPrice)) {
                    //constraint layout will use ideal alignment
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(getThisDealContainer);
                    constraintSet.constrainHeight(R.id.btnGetDeal, ConstraintSet.WRAP_CONTENT);
                    constraintSet.constrainWidth(R.id.btnGetDeal, 0);
                    constraintSet.connect(R.id.btnShare, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
                    constraintSet.connect(R.id.btnFavorite, ConstraintSet.LEFT, R.id.btnShare, ConstraintSet.RIGHT, 0);
                    constraintSet.connect(R.id.btnGetDeal, ConstraintSet.LEFT, R.id.btnFavorite, ConstraintSet.RIGHT, 0);

                    constraintSet.applyTo(getThisDealContainer);
                }
            }
            if(soldOut != null) {
                soldOut.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Set after each customer-service emission; once true, later emissions skip the contact rows.
     */
    private boolean customerSupportAdded = false;

    public void openRoomRatesFromDealScreen()
    {
        // Without rooms a warning is shown instead. With rooms the result comes back through
        // onActivityResult under DEAL_INFO_TO_ROOM_RATES_REQUEST_CODE.
        if(!hasRooms) {
            showNoRoomsWarning();
        } else {
            Intent intent = prepareRoomRatesIntent();
            putSiteEdition(intent);
            startActivityForResult(intent, DEAL_INFO_TO_ROOM_RATES_REQUEST_CODE);
        }
    }


    public void handleShare(int dealType, DealDetailsEntity dealDetailsEntity) {
        // Travel shares the title field, local the title from the launching intent, and hotels a
        // URL built from the site host and mDealId; id 4567 gives the host followed by
        // "/hotel-booking/4567". Other types share nothing.
        switch (dealType) {

            case 0: {

                onShare(title, dealDetailsEntity.dealUrl);
                break;
            }
            case 1: {
                onShare(mDealTitle, dealDetailsEntity.dealUrl);
                break;
            }
            case 2:
            case 3:
            case 4: {
                String dealUrl = ConfigurationUtils.getSiteHost() +
                        "/" + "hotel-booking" +
                        "/" + String.valueOf(mDealId);
                onShare(title, dealUrl);
                break;
            }
        }

    }

    public void onShare(String title, String url) {
        Intent intent = new Intent(getContext(), CustomShareActivity.class);
        intent.putExtra(CustomShareActivity.DEAL_TITLE, title);
        intent.putExtra(CustomShareActivity.DEAL_URL, url);
        startActivity(intent);
    }


    public void setListShown(boolean show) {
        // INVISIBLE rather than GONE keeps the price bar and list in the layout while loading, so
        // their space is kept. Only the loading view leaves the layout once content shows.
        if(show) {
            findViewById(R.id.dealDetailsLoading).setVisibility(View.GONE);
            findViewById(R.id.rlPriceInfo).setVisibility(View.VISIBLE);
            findViewById(R.id.swipe_container).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rlPriceInfo).setVisibility(View.INVISIBLE);
            findViewById(R.id.dealDetailsLoading).setVisibility(View.VISIBLE);
            findViewById(R.id.swipe_container).setVisibility(View.INVISIBLE);
        }
    }

    private void subscribeForCustomerService(int market, String pageType, Boolean userIsClub) {

        // Called only for hotel deals, from initItems after mCurrencyInfo is set. The view model
        // is created with the market, the page type and the paid-member status.
        CustomerViewModel customerViewModel =ViewModelProviders.of(this, new CustomerViewModel.Factory(getApplication(),market, pageType, userIsClub)).get(CustomerViewModel.class);

        customerViewModel.getObservableDeal().observe(this, new Observer<List<CustomerSupportEntity>>() {
            @Override
            public void onChanged(List<CustomerSupportEntity> customerSupportEntityList) {
                CustomerServiceHeader customerServiceHeader = new CustomerServiceHeader();
                List<CustomerService> customerServiceList = new ArrayList<>();
                List items = new ArrayList<>();
                if (customerSupportEntityList != null && customerSupportEntityList.size()>0) {
                    // Contact rows come only from the first non-empty list. The flag is set after
                    // every emission, so an empty first emission adds only the currency row and
                    // later lists add no contacts. Each emission appends the currency row again.
                    if(!customerSupportAdded) {
                        CustomerSupportEntity entity = customerSupportEntityList.get(0);
                        String email = entity.email;
                        String openHorus;
                        // The opening-hours text is preferred, and the raw opening hours are used
                        // only when that text is null.
                        if (entity.openHoursText != null) {
                            openHorus = entity.openHoursText;
                        } else {
                            openHorus = entity.openingHours;
                        }

                        for (CustomerSupportEntity item : customerSupportEntityList) {
                            // Each entry becomes a phone row unless its CSS class contains
                            // "whatsapp". After them come an email row from the first entry, a FAQ
                            // row, and an opening-hours label only when that text is non-empty.
                            int type = CustomerService.TYPE_PHONE;
                            if (item.cssClass != null) {
                                if (item.cssClass.contains("whatsapp")) {
                                    type = CustomerService.TYPE_WHATSAPP;
                                }
                            }
                            CustomerService customerService = new CustomerService(item.phoneNumberText, item.phoneNumber, item.label, type);
                            customerServiceList.add(customerService);
                        }
                        customerServiceList.add(new CustomerService(email, null, null, CustomerService.TYPE_EMAIL));
                        customerServiceList.add(new CustomerService(null, null, null, CustomerService.TYPE_FAQ));
                        if (!TextUtils.isEmpty(openHorus)) {
                            customerServiceList.add(new CustomerService(openHorus, null, null, CustomerService.TYPE_LABEL));
                        }

                        items.add(customerServiceHeader);
                        items.addAll(customerServiceList);
                    }

                }

                items.add(mCurrencyInfo);
                dealInfoAdapter.addExpandableItemsBottom(items);
                customerSupportAdded = true;
            }
        });
    }

    /**
     * Set by initItems to the headline for travel deals and to sourceName otherwise. It is read by
     * trackDealDetail, handleShare, the footer's analytics and the address row.
     */
    public String title;
    /**
     * Set only when initItems builds an address row. Local-deal taps pass it to
     * VoucherDealChildrenActivity, and it stays null when there is no location.
     */
    String fullAddress;

    /**
     * Adds rows in a fixed order: header, optional alert, top expandable rows, bottom rows, then
     * related deals. Top order by type: local gets refund, deal, update, what's included, when,
     * highlights, how to book, address; travel gets refund, deal, what's included, savings, when,
     * ATOL badge, address; hotel gets deal, highlights, when, address, overview, amenities, press.
     */
    public void initItems(DealDetailsEntity dealDetailsEntity) {
        String headline = dealDetailsEntity.headline;
        String thumbnailUrl = dealDetailsEntity.galleryImageUrls;
        String sampleMenuUrl = dealDetailsEntity.sampleMenu;
        String captions = dealDetailsEntity.galleryImageCaptions;

        // The intent's image URL is used only when the entity has no gallery URLs.
        if (TextUtils.isEmpty(thumbnailUrl)) {
            thumbnailUrl = getIntent().getStringExtra(EXTRA_IMAGE_URL);
        }
        imageUrls=thumbnailUrl;
        this.captions=captions;
        // Only hotels read a star rating; every other type passes 0 to the toolbar and search
        // bundle.
        float starRating=0;
        if(isHotelDealType()){
            if(dealDetailsEntity.starRatingDecimal != null){
                starRating=dealDetailsEntity.starRatingDecimal;
            }
        }

        if (dealType == 0) {
            title = dealDetailsEntity.headline;
        } else {
            title = dealDetailsEntity.sourceName;
        }

        mToolbar.setTitle(title,starRating);
        //tracking detail view
        trackDealDetail(dealDetailsEntity);

        // Adds the title and star rating to mlhSearchData for later hotel screens; this is skipped
        // while the bundle is null.
        if (mlhSearchData != null){
            mlhSearchData.putString(MLHListFragment.EXTRA_SOURCE_NAME, title);
            mlhSearchData.putFloat(MLHListFragment.EXTRA_STAR_RATING,starRating);
        }
        String prefix = "";
        // The intent's price text wins over the entity's price. Example: a price "$99" gives
        // "$99—", so a non-hotel header reads "$99—" followed by the headline. Hotels skip the
        // prefix and use the HTML-parsed fullHeadline.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_PRICE_TEXT))) {
            prefix = getIntent().getStringExtra(EXTRA_PRICE_TEXT) + "—";
        } else if (!TextUtils.isEmpty(dealDetailsEntity.price)) {
            prefix = dealDetailsEntity.price + "—";
        }

        if(isHotelDealType()){
            headline = HtmlUtil.fromHtml(dealDetailsEntity.fullHeadline).toString();
        } else {
            headline = prefix + headline;
        }

        String where = dealDetailsEntity.where;
        String provider = dealDetailsEntity.provider;
        String mediaUrl = dealDetailsEntity.producerImage;

        DealGalleryImage dealGalleryImage = new DealGalleryImage(thumbnailUrl, captions);
        Header header = new  Header(dealGalleryImage, headline, where, provider, mediaUrl, priceChanged, dealDetailsEntity.isBadgeTop20);
        dealInfoAdapter.addHeader(header);

        String alert  = dealDetailsEntity.dealAlert;
        // The alert is upper-cased before HTML parsing and is left out for top-20 badge deals.
        if (!TextUtils.isEmpty(alert) && !dealDetailsEntity.isBadgeTop20) {
            dealInfoAdapter.addAlert(HtmlUtil.fromHtml(alert.toUpperCase()));
        }

        List<ExpandableItem> topItems = new ArrayList<>();
        String why = "";
        String whatsIncluded = "";
        String body="";
        String dateForUpdate="";
        String updateTime="";
        if (isTravelDealType()) {
            body = dealDetailsEntity.body;
            if (dealDetailsEntity.body != null) {
                // Removes one exact inline colour style from the travel body and leaves other
                // styles in place. why is taken only when the body is non-null.
                body = body.replace(" style=\"color: #cc0000;\"", "");
                why = dealDetailsEntity.why;
            }
        }
        if(isLocalDealType()){
            // For local deals the lead is the main text, and the body becomes the highlights text
            // added later.
            body = dealDetailsEntity.lead;
            why = dealDetailsEntity.body;
            dateForUpdate=dealDetailsEntity.upd;
            updateTime=dealDetailsEntity.updt;
        }

        if(isLocalDealType() || isTravelDealType()) {
            whatsIncluded = dealDetailsEntity.whatsIncluded;
            if(!TextUtils.isEmpty(dealDetailsEntity.tzTip)) {
                // The tip is appended to the body as an HTML paragraph with a bold label, so it
                // shows inside the deal row.
                body += "<p><b>" + getString(R.string.dalnedorTips) + ": </b>" + dealDetailsEntity.tzTip + "</p>";
            }
            if(dealDetailsEntity.showRefundDescriptionOnDealPage) {
                if(!TextUtils.isEmpty(dealDetailsEntity.refundDescriptionTitle)) {
                    // The refund row is added first among the top rows, and only when the flag is
                    // set and the title is non-empty.
                    topItems.add(new GreenDealExpandableItem(dealDetailsEntity.refundDescriptionTitle, dealDetailsEntity.refundDescription));
                }
            }
        }

        if(isHotelDealType()){

            SimpleExpandableItem currentItem;
            String title;
            String deal = dealDetailsEntity.lead;//SHOW the HTML

            // adTypeId 1000 switches the title to highlights and clears why, so no separate
            // highlights row follows for such hotels.
            if(dealDetailsEntity.adTypeId != null && dealDetailsEntity.adTypeId == 1000){
                title = getString(R.string.highlights);
            } else {
                title = getString(R.string.mlh_deal_details_title_the_deal);
            }
            if(dealDetailsEntity.adTypeId != null && dealDetailsEntity.adTypeId == 1000){
                why ="";
            } else {
                why = dealDetailsEntity.body;
            }

            // Third-party text, after two line breaks and in italics, becomes the expanded part of
            // the deal row. Without it, the row needs a non-empty lead.
            if(!TextUtils.isEmpty(dealDetailsEntity.thirdPartyDescription)){
                SpannableStringBuilder expandedHighlights=new SpannableStringBuilder();
                String labelHighlights=HtmlUtil.fromHtml("\n\n"+dealDetailsEntity.thirdPartyDescription).toString();
                SpannableString textHighlights = new SpannableString(labelHighlights);
                textHighlights.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 0, textHighlights.length(), 0);
                expandedHighlights.append(textHighlights);
                currentItem = new SimpleExpandableItem(true, title, deal, expandedHighlights);

                topItems.add(currentItem);

            }else if(!TextUtils.isEmpty(deal)){
                currentItem = new SimpleExpandableItem(title, deal);

                topItems.add(currentItem);
            }
        }else if (!TextUtils.isEmpty(body)) {
            // A non-hotel deal gets a deal row only when its body is non-empty.
            SimpleExpandableItem currentItem;
            // Travel deals with why text show it in italics as the expanded part of the deal row.
            // Local deals and travel deals without it get a plain row.
            if (!TextUtils.isEmpty(why) && isTravelDealType()) {
                SpannableStringBuilder expanededBody= new SpannableStringBuilder();
                SpannableString text = new SpannableString(why);
                text.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 0, text.length(), 0);
                expanededBody.append(text);
                currentItem = new SimpleExpandableItem(true, getString(R.string.mlh_deal_details_title_the_deal), body, expanededBody);
            } else {
                currentItem = new SimpleExpandableItem(getString(R.string.mlh_deal_details_title_the_deal), body);
            }
            //  Row 1: Deal description
            topItems.add(currentItem);
        }

        //Row 2: What's included for local and travel deals
        SimpleExpandableItem updateItem=null;
        // Only local deals set dateForUpdate, so only they get the update row with the red label
        // from updateTimeHandling.
        SimpleExpandableItem descriptionExpanded=null;
        SimpleExpandableItem descriptionItem;

        if (!TextUtils.isEmpty(dateForUpdate)) {
            descriptionItem=new SimpleExpandableItem(true,updateTimeHandling(updateTime),dateForUpdate);
            updateItem=descriptionItem;
        }

        //why section for hotels and localdeals

        if (!TextUtils.isEmpty(why)&&!isTravelDealType()) {
            // The highlights row needs a non-travel type, so descriptionExpanded is always null on
            // travel deals and the travel branch below adds only what's included.
            descriptionItem=new SimpleExpandableItem(getString(R.string.highlights),why);
            descriptionExpanded=descriptionItem;
        }

        SimpleExpandableItem whatsIncludedItem = null;
        if (!TextUtils.isEmpty(whatsIncluded)) {
            whatsIncludedItem = new SimpleExpandableItem(getString(R.string.whatsincluded_small), whatsIncluded);
            // A sample menu is attached only to a what's-included row, together with the current
            // title.
            if (!TextUtils.isEmpty(sampleMenuUrl)) {
                whatsIncludedItem.sampleMenuHtml = sampleMenuUrl;
                whatsIncludedItem.sourceName = title;

            }
        }

        if(isTravelDealType()){
            if (descriptionExpanded != null) {
                topItems.add(descriptionExpanded);
            }
            if (whatsIncludedItem != null) {
                topItems.add(whatsIncludedItem);
            }

        }else{
            if (isLocalDealType()) {
                if (updateItem!=null) {
                    topItems.add(updateItem);
                }
                if (whatsIncludedItem != null) {
                    topItems.add(whatsIncludedItem);
                }
            }else{
                if(isHotelDealType()){
                    if (descriptionExpanded != null) {
                        topItems.add(descriptionExpanded);
                    }
                }
            }
        }



        // For hotels with both texts, the restrictions follow the when text on a new HTML line.
        // The row is skipped when the result is empty.
        StringBuilder whenBuilder = new StringBuilder(dealDetailsEntity.when);
        if(isHotelDealType() && !TextUtils.isEmpty(dealDetailsEntity.when) && !TextUtils.isEmpty(dealDetailsEntity.restrictions)) {
            whenBuilder.append("<br/>");
            whenBuilder.append(dealDetailsEntity.restrictions);
        }

        //Row 3
        if(isTravelDealType()) {
            //No row 3 at the moment for hotels
            if(!TextUtils.isEmpty(dealDetailsEntity.savings)) {
                topItems.add(new SimpleExpandableItem(getString(R.string.savings), dealDetailsEntity.savings));
            }
        }

        if(!TextUtils.isEmpty(whenBuilder.toString())) {
            topItems.add(new SimpleExpandableItem(getString(R.string.when_you_can_go), whenBuilder.toString()));
        }

        if(isLocalDealType()){

            if (descriptionExpanded != null) {
                topItems.add(descriptionExpanded);
            }
        }

        if(isTravelDealType() && CountryUtils.isUk()) {
            // The ATOL badge row appears only for UK travel deals marked as protected.
            if(dealDetailsEntity.isAtolProtected) {
                String uri = getString(R.string.text_atol_protected_placeholder);
                topItems.add(new BadgeDealExpandableItem(getString(R.string.insurance), true, R.drawable.ic_atol_protected, uri));
            }
        }

        Double latitude = dealDetailsEntity.latitude;
        Double longitude = dealDetailsEntity.longitude;
        // Intent coordinates are used only when the entity has neither value. The literal string
        // "null" counts as missing for both.
        if(latitude == null && longitude == null) {
            String latitudeStr = getIntent().getStringExtra(EXTRA_LATITUDE);
            String longitudeStr = getIntent().getStringExtra(EXTRA_LONGITUDE);
            if (!TextUtils.isEmpty(latitudeStr) && !"null".equalsIgnoreCase(latitudeStr) && !TextUtils.isEmpty(longitudeStr) && !"null".equalsIgnoreCase(longitudeStr)) {
                latitude = Double.parseDouble(latitudeStr);
                longitude = Double.parseDouble(longitudeStr);
            }
        }

        Integer category = dealDetailsEntity.dealCategory;
        // The intent category fills a null entity value. Non-travel address rows set it back to
        // the entity value, so the fallback only lasts for travel deals.
        if(category == null) {
            category = getIntent().getIntExtra(EXTRA_DEAL_CATEGORY, 0);
        }

        if(isLocalDealType()) {
            if(!TextUtils.isEmpty(dealDetailsEntity.onlineBookingInstructions)) {
                topItems.add(new SimpleExpandableItem(getString(R.string.how_to_book), dealDetailsEntity.onlineBookingInstructions));
            }
        }
        if(latitude != null && longitude != null) {
            // The point (0, 0) is treated as no location and gives no address row.
            if(latitude != 0 || longitude != 0) {
                String address;

                if(isTravelDealType()) {
                    address = dealDetailsEntity.fullAddressString;
                } else {
                    // Puts line1 on the first line and city, state code and postal code on the
                    // next; a missing part prints as "null".
                    address = String.format("%1$s \n%2$s %3$s %4$s", dealDetailsEntity.line1, dealDetailsEntity.cityAddress, dealDetailsEntity.stateCodeAddress, dealDetailsEntity.postalCodeAddress);
                    category = dealDetailsEntity.dealCategory;
                }
                fullAddress = address;
                ArrayList<LatLng> latLngList = new ArrayList<>();
                latLngList.add(new LatLng(latitude, longitude));

                // The address row also carries the title and price prefix built above, along with
                // phone, URL, category and directions text.
                Address address1 = new Address(getString(R.string.how_to_go_there), dealDetailsEntity.sourceName, address, dealDetailsEntity.phone, dealDetailsEntity.url, latLngList, category, dealDetailsEntity.gettingThereString,title,prefix);
                topItems.add(address1);
            }
        }

        if(isHotelDealType() && !TextUtils.isEmpty(dealDetailsEntity.regularDescription)){
            String txtTitle = getString(R.string.overview);
            String txtDescription = dealDetailsEntity.regularDescription;
            SimpleExpandableItem item = new SimpleExpandableItem(txtTitle, txtDescription);
            topItems.add(item);
        }
        if(isHotelDealType() && !TextUtils.isEmpty(dealDetailsEntity.amenities)){
            String txtTile = getString(R.string.amenities_lower);
            String txtDescription = dealDetailsEntity.amenities;
            SimpleExpandableItem item = new SimpleExpandableItem(txtTile, txtDescription);
            topItems.add(item);
        }

        if(isHotelDealType() && !TextUtils.isEmpty(dealDetailsEntity.fromThePress)){
            String txtTile = getString(R.string.from_the_press);
            String txtDescription = dealDetailsEntity.fromThePress;
            // The header text and the &nbsp; and <br> markup are stripped only when the press text
            // starts with that header.
            if(txtDescription.contains("From the press:")){
                txtDescription = txtDescription.replace("&nbsp;","").replace("<br>","");
                txtDescription = txtDescription.replace("From the press:","");//remove this header
            }
            SimpleExpandableItem item = new SimpleExpandableItem(txtTile, txtDescription);
            topItems.add(item);
        }

        // The top rows go to the adapter in one call, in the order they were added above.
        dealInfoAdapter.addExpandableItemsTop(topItems);

        List<ExpandableItem> bottomItems = new ArrayList<>();
        if(!isHotelDealType() && !TextUtils.isEmpty(dealDetailsEntity.terms)){
            String txtTitle = getString(R.string.terms_and_conditions);
            String txtDescription = dealDetailsEntity.terms;
            // Terms go to the bottom section for non-hotel deals only. Hotels get policies and the
            // disclaimer there instead.
            ExpandableItem bottomItem = new SimpleExpandableItem(txtTitle, txtDescription, false);
            bottomItems.add(bottomItem);
        }
        if(isHotelDealType()) {
            if(dealDetailsEntity.policies != null){
                String txtTitle = getString(R.string.policies);
                String txtDescription = dealDetailsEntity.policies;
                ExpandableItem policies = new SimpleExpandableItem(txtTitle, txtDescription);
                bottomItems.add(policies);
            }
            // Disclaimer paragraphs are joined with double HTML line breaks. The exclusive-rates
            // paragraph is added only when ratesHaveExtras, with its placeholder filled by an
            // anchor whose target is "Terms".
            StringBuilder hotelDisclaimer = new StringBuilder(getString(R.string.hotel_disclaimer_rates));
            hotelDisclaimer.append("<br><br>");
            hotelDisclaimer.append(getString(R.string.ean_no_tax_legal));
            hotelDisclaimer.append("<br><br>");
            if(dealDetailsEntity.ratesHaveExtras) {
                hotelDisclaimer.append(String.format(getString(R.string.hotel_disclaimer_exclusive), "<a href=Terms>" + getString(R.string.local_currency_info_terms) + "</a>"));
                hotelDisclaimer.append("<br><br>");
            }
            hotelDisclaimer.append(getString(R.string.ean_disclaimer));
            mCurrencyInfo = new CurrencyInfo(hotelDisclaimer.toString());
            // The customer-service rows arrive later from this subscription and are placed under
            // the bottom items.
            subscribeForCustomerService(getCountryId(), "HotelDetailsPage", UserUtils.isPaidMember(UserUtils.getUserInfo().getUserStatus()));
        }

        // Called even with an empty list, so the bottom section is always set.
        dealInfoAdapter.setExpandableItemsBottom(bottomItems);

        // Relies on the related-deals result having set relatedDealsList before this subscription
        // ran.
        if(relatedDealsList!=null&&relatedDealsList.size()>0){
            RelatedDealsItem relatedDealsItem = new RelatedDealsItem(relatedDealsList,searchObject);
            dealInfoAdapter.addRelatedDeals(relatedDealsItem);
        }

    }

    private void trackDealDetail(DealDetailsEntity dealDetailsEntity) {
        // For hotels the tracked URL is rebuilt from the entity id. The description uses the title
        // field, which initItems sets before calling this method.
        int sid = dealDetailsEntity.id;
        String dealUrl = dealDetailsEntity.dealUrl;
        String eventCategory;
        if (isHotelDealType()) {
            eventCategory = "Android Hotel Purchase";
            dealUrl = ConfigurationUtils.getHotelUrl(sid);
        } else {
            eventCategory = "Android Voucher Purchase";
        }

        String description = String.format(Locale.US, "title %s dealUrl %s", title, dealUrl);
        AnalyticsUtils.trackSendEvent(eventCategory, "PDP View", description, Long.valueOf(sid));
    }

    private void asyncLoadHotelDetails() {
        // Builds the hotel request from mlhSearchData, so that bundle must be non-null here.
        // Missing int keys read as 0, except adults, which default to 2; a missing check-in date
        // is null.
        if (marketType() == MLH_HOTEL_DEAL) {//mlh non-commissionable
            isCommisionable = false;
        }
        if (marketType() == COMMISSIONABLE_HOTEL_DEAL) {//mlh commissionable
            isCommisionable = true;
        }
        int hotelId = mlhSearchData.getInt(MLHListFragment.EXTRA_HOTEL_ID);
        int hotelDealId = mlhSearchData.getInt(MLHListFragment.EXTRA_DEAL_ID, 0);
        String checkInDate = mlhSearchData.getString(MLHListFragment.EXTRA_CHECK_IN_DATE_FORMATTED_FOR_API);
        int stayDuration = mlhSearchData.getInt(MLHListFragment.EXTRA_STAY_DURATION);
        int noOfAdults = mlhSearchData.getInt(MLHListFragment.EXTRA_NO_OF_ADULTS, 2);
        IBookingRepository.RequestHotelData requestHotelData = new IBookingRepository.RequestHotelData(getCountryId(), hotelId, hotelDealId,
                checkInDate, stayDuration, noOfAdults, dealType, isCommisionable, true);
        viewModelDealDetails.requestHotelDetailsAndTrack(requestHotelData);
    }

    /**
     * Returns the update label in red, followed by the formatted time in red when modTimeDate is
     * non-empty. An empty time leaves just the label.
     */
    private  Spannable updateTimeHandling(String modTimeDate){

        SpannableStringBuilder expanededBody = new SpannableStringBuilder();

        SpannableString text = new SpannableString(getString(R.string.update));
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.alertRed)), 0, text.length(), 0);
        expanededBody.append(text);
        if(!TextUtils.isEmpty(modTimeDate)) {
            String updateText=TimeUtils.updateTimeToShow(TimeUtils.getTimeInMillis(modTimeDate));
            SpannableString textDate = new SpannableString(updateText);
            textDate.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.alertRed)), 0, textDate.length(), 0);
            expanededBody.append(textDate);
        }
        return expanededBody;
    }

    /**
     * Types 2, 3 and 4 all count as hotels; 0 is travel and 1 is local. Any other value matches
     * none of the three checks.
     */
    public boolean isHotelDealType() {
        return dealType == 2 ||
                dealType == 3 ||
                dealType == 4;
    }

    public boolean isTravelDealType() {
        return dealType == 0;
    }

    public boolean isLocalDealType() {
        return dealType == 1;
    }

    /**
     * Fills the main footer: price text, the get-deal button for the deal type, share, favorite
     * and the sold-out state.
     */
    private void initFooter(DealDetailsEntity dealDetailsEntity) {
        //booking button
        TextView txtDiscountOff = (TextView) findViewById(R.id.txtDiscountOff);
        TextView txtDealPrice = (TextView) findViewById(R.id.txtDealPrice);
        int dealId = mDealId;
        String strDealPrice = "";
        // The intent's price text takes precedence over the entity's price.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_PRICE_TEXT))) {
            strDealPrice = getIntent().getStringExtra(EXTRA_PRICE_TEXT);
        } else if (!TextUtils.isEmpty(dealDetailsEntity.price)) {
            strDealPrice = dealDetailsEntity.price;
        }
        if (!TextUtils.isEmpty(strDealPrice)) {
            String pernight = getString(R.string.price_per_night);
            if (isHotelDealType()) {
                // For hotels the per-night text is cut out of the price when present and passed
                // lowercased as a suffix, along with the property-fees flag. Other types pass the
                // entity's value field as the second text.
                String totalDealPrice = strDealPrice.contains(pernight) ? strDealPrice.replace(pernight, "").trim() : strDealPrice;
                handleDealPrice(getContext(), txtDealPrice, totalDealPrice, "", pernight.toLowerCase(), dealDetailsEntity.isHotelPropertyFeesIncluded);
            } else {
                handleDealPrice(getContext(), txtDealPrice, strDealPrice, dealDetailsEntity.value, "", false);
            }
        } else {
            txtDealPrice.setVisibility(View.GONE);
        }

        boolean isSoldOut = dealDetailsEntity.getExpired();

        // Set only in the hotel branch. It hides the favorite button when no usable deal id exists
        // for it.
        boolean CheckDatesButtonFavIsHidden = false;

        //Bind the get this deal CTA with the required actions, depends on the deal type
        Button getThisDeal = (Button) findViewById(R.id.btnGetDeal);
        ServiceManager serviceManager = ServiceManager.getInstance();
        switch(dealType) {
            case 0: {
                getThisDeal.setText(getString(R.string.btn_txt_continue));
                getThisDeal.setOnClickListener(v -> {
                        // isVacationPackage is read when the button is tapped, not when the footer
                        // is built.
                        if (isVacationPackage) {
                            Intent intent = new Intent(getContext(), TravelDealExternalInfoActivity.class);
                            intent.setAction("app.activity.action.BACK");
                            String dealUrl = dealDetailsEntity.onlineBookingUrl;
                            if (!dealUrl.startsWith("http://") && !dealUrl.startsWith("https://")) {
                                dealUrl = "http://" + dealUrl;
                            }
                            intent.putExtra(TravelDealExternalInfoActivity.EXTRA_URL, dealUrl);
                            startActivity(intent);
                        } else {
                            TravelDealHelper.handleOnClickGetThisDeal(getActivity(), dealDetailsEntity);
                        }

                        // Sent on each tap, after the navigation has started.
                        AnalyticsUtils.trackSendEvent("Android Voucher Purchase", "PDP Continue Click", title, Long.valueOf(mDealId));
                });
                break;
            }
            case 1: {
                getThisDeal.setText(getString(R.string.btn_txt_continue));
                getThisDeal.setOnClickListener(v -> {
                        // Each tap records a click through ServiceManager before navigating.
                        serviceManager.trackRecordClickWithThread(getCountryId(), mDealId,false, dealType);

                        // Straight-redirect deals open their booking URL externally. Others open
                        // VoucherDealChildrenActivity with the deal details, including imageUrls
                        // and fullAddress set by initItems.
                        if (dealDetailsEntity.straightRedirect) {
                            Intent intent = new Intent(getContext(), TravelDealExternalInfoActivity.class);
                            intent.setAction("app.activity.action.BACK");
                            String bookingUrl = dealDetailsEntity.straightRedirectURL;
                            if (!bookingUrl.startsWith("http://") && !bookingUrl.startsWith("https://")) {
                                bookingUrl = "http://" + bookingUrl;
                            }
                            intent.putExtra(TravelDealExternalInfoActivity.EXTRA_URL, bookingUrl);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, VoucherDealChildrenActivity.class);
                            intent.putExtra("com.dalnedor.android,ui.VoucherDealChildrenActivity.deal_id", mDealId);
                            intent.putExtra("com.dalnedor.android,ui.VoucherDealChildrenActivity.site_edition", getCountryId());
                            intent.putExtra("com.dalnedor.android,ui.VoucherDealChildrenActivity.deal_title", dealDetailsEntity.headline);
                            intent.putExtra("com.dalnedor.android,ui.VoucherDealChildrenActivity.deal_url", dealDetailsEntity.url);
                            intent.putExtra("com.dalnedor.android,ui.VoucherDealChildrenActivity.deal_image", imageUrls);
                            intent.putExtra("com.dalnedor.android,ui.VoucherDealChildrenActivity.deal_merchant", dealDetailsEntity.sourceName);
                            intent.putExtra("com.dalnedor.android,ui.VoucherDealChildrenActivity.deal_merchant_address", fullAddress);
                            intent.setAction("app.activity.action.BACK");
                            startActivity(intent);
                        }
                });

                // Savings show upper-cased in the discount label. An empty value hides the label.
                if(!TextUtils.isEmpty(dealDetailsEntity.savings)){
                    txtDiscountOff.setText(dealDetailsEntity.savings.toUpperCase());
                    txtDiscountOff.setVisibility(View.VISIBLE);
                }else {
                    txtDiscountOff.setText("");
                    txtDiscountOff.setVisibility(View.GONE);
                }

                // Unlike the travel case, this event is sent when the footer is built, not when
                // the button is tapped.
                AnalyticsUtils.trackSendEvent("Android Voucher Purchase", "PDP Continue Click", title, Long.valueOf(mDealId));
                break;
            }
            case 2:
            case 3:
            case 4: {
                //save the hotel name to preference key
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).edit();
                edit.putString("selectedHotelName", dealDetailsEntity.headline);
                edit.apply();

                getThisDeal.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_search_calendar), null, null, null);
                // Only type 2 with rooms gets book-now, which opens room rates directly. hasRooms
                // was set by the hotel result before related deals led here.
                if (dealType == 2 && hasRooms) {
                    getThisDeal.setText(getString(R.string.book_now));
                    getThisDeal.setOnClickListener( v-> {
                        openRoomRatesFromDealScreen();
                    });
                } else {
                    getThisDeal.setText(getString(R.string.check_dates));
                    getThisDeal.setOnClickListener( v-> {
                        showCalendarActivity(false, getCountryId());
                    });
                }
                // determine the deal id used for the favorite button
                if (dealType != 3) {
                    // Favorites use hotelDealSearchId when it is non-zero. Types 2 and 4 also need
                    // dates selected in mlhSearchData, while type 3 needs only the id. Otherwise
                    // the favorite button is hidden and dealId keeps mDealId.
                    boolean noRoom = false;
                    if (MLHListFragment.isDateSelected(mlhSearchData)) {
                        if (dealDetailsEntity.hotelDealSearchId != null && dealDetailsEntity.hotelDealSearchId != 0) {
                            dealId = dealDetailsEntity.hotelDealSearchId;
                        } else {
                            noRoom = true;
                        }
                    } else {
                        noRoom = true;
                    }
                    if (noRoom) {
                        CheckDatesButtonFavIsHidden = true;
                    }
                } else {
                    if (dealDetailsEntity.hotelDealSearchId != null && dealDetailsEntity.hotelDealSearchId != 0) {
                        dealId = dealDetailsEntity.hotelDealSearchId;
                    } else {
                        CheckDatesButtonFavIsHidden = true;
                    }

                }
                // Sent when the footer is built, for every hotel type.
                AnalyticsUtils.trackSendEvent("Android Hotel Purchase", "PDP Check Dates", String.format(Locale.US, "title %s dealUrl %s", title, ConfigurationUtils.getHotelUrl(dealDetailsEntity.id)), Long.valueOf(mDealId));
                break;
            }
        }
        ImageView btnShare = (ImageView) findViewById(R.id.btnShare);
        btnShare.setOnClickListener(v-> {
            handleShare(dealType, dealDetailsEntity);
        });

        //set visibility for favorite button
        View btnFavorite = findViewById(R.id.btnFavorite);
        // Shown first here, then hidden below when the hotel branch flagged it.
        btnFavorite.setVisibility(View.VISIBLE);
        FavoritesButtonFragment fragment = (FavoritesButtonFragment) getSupportFragmentManager().findFragmentById(R.id.btnFavorite);
        // The fragment gets data only for a positive id and only when it is found.
        if(dealId > 0 && fragment != null) {
            fragment.setData(dealId, dealType);
        }

        if(CheckDatesButtonFavIsHidden) {
            btnFavorite.setVisibility(View.GONE);
        } else {
            btnFavorite.setVisibility(View.VISIBLE);
        }

        btnShare.setVisibility(View.VISIBLE);

        ConstraintLayout getThisDealContainer = (ConstraintLayout)findViewById(R.id.clPriceInformation);
        TextView soldOut = (TextView)findViewById(R.id.deal_sold_out);
        if(getThisDealContainer != null) {
            // A sold-out deal makes the container INVISIBLE, which keeps its space, and shows the
            // sold-out label in its place.
            getThisDealContainer.setVisibility(isSoldOut ? View.INVISIBLE : View.VISIBLE);
            // Buttons are rearranged only when there is no price, the deal is not sold out and it
            // has no vacation packages.
            if(TextUtils.isEmpty(strDealPrice) && !isSoldOut && !dealDetailsEntity.hasVacationPackages) {
                //constraint layout will use ideal alignment
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(getThisDealContainer);
                constraintSet.constrainHeight(R.id.btnGetDeal, ConstraintSet.WRAP_CONTENT);
                constraintSet.constrainWidth(R.id.btnGetDeal, 0);
                constraintSet.connect(R.id.btnShare, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
                constraintSet.connect(R.id.btnFavorite, ConstraintSet.LEFT, R.id.btnShare, ConstraintSet.RIGHT, 0);
                constraintSet.connect(R.id.btnGetDeal, ConstraintSet.LEFT, R.id.btnFavorite, ConstraintSet.RIGHT, 0);

                constraintSet.applyTo(getThisDealContainer);
            }
        }
        if(soldOut != null) {
            // When an expiration date exists, the sold-out text includes it formatted as "MMM dd";
            // otherwise the plain sold-out text is used.
            if(!TextUtils.isEmpty(dealDetailsEntity.expirationDate)) {
                soldOut.setText(String.format(getResources().getString(R.string.sold_out_on),
                        TimeUtils.getFormattedDate(TimeUtils.getTimeInMillis(dealDetailsEntity.expirationDate),"MMM dd")));
            } else {
                soldOut.setText(getResources().getString(R.string.sold_out));
            }
            soldOut.setVisibility(isSoldOut ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Runs off the main thread through AsyncLoader. It returns status 0 with the aux data, 1 with
     * a reason for a connection failure, 2 for maintenance, and 1 with no reason when the service
     * returns null.
     */
    public static class  AsyncGetTravelDealInfo extends AsyncLoader<LoaderPayload> {

        int mSiteEdition;
        int mDealId;
        int dealType;

        public AsyncGetTravelDealInfo(Context context, int siteEdition, int dealId, int dealType) {
            super(context);
            mSiteEdition = siteEdition;
            mDealId = dealId;
            this.dealType = dealType;
        }

        @Override
        public LoaderPayload loadInBackground() {
            ServiceManager serviceManager = ServiceManager.getInstance();
            try {
                CollectedData getVacationDealDetails = serviceManager.getTravelDealDetails(mSiteEdition, mDealId);
                UserUtils.hasLoginCredentials();

                // The click is recorded after the fetch. A ConnectionException here also ends in
                // status 1, discarding the fetched details.
                serviceManager.recordClick(mSiteEdition, mDealId,true, dealType);
                if (getVacationDealDetails != null) {
                    return new LoaderPayload(0, getVacationDealDetails.getAuxData());
                }

            } catch (ConnectionException e) {
                int errorCode = 0;
                // Status code 150 maps to reason -100 and any other code to 0. onLoadFinished only
                // tells zero from non-zero.
                if (e.getStatusCode() == 150) {
                    errorCode = -100;
                }
                return new LoaderPayload(1, errorCode);
            } catch (MaintenanceException ex) {
                return new LoaderPayload(2, 1);
            }
            return new LoaderPayload(1);
        }

    }

    /**
     * Uses the same status scheme as the other loaders. Its parameters are copied from activity
     * fields when onCreateLoader builds it.
     */
    public static class  AsyncGetRelatedDeals extends AsyncLoader<LoaderPayload> {

        int mSiteEdition;
        int dealId;
        int dealTagId;
        int dealType;
        int clientId;
        SearchObject searchObject;

        public AsyncGetRelatedDeals(Context context, int dealId, int siteEdition, int dealType, int dealTagId, int clientId, SearchObject searchObject) {
            super(context);
            mSiteEdition = siteEdition;
            this.dealType = dealType;
            this.searchObject = searchObject;
            this.dealTagId = dealTagId;
            this.clientId = clientId;
            this.dealId = dealId;
        }

        @Override
        public LoaderPayload loadInBackground() {
            ServiceManager serviceManager = ServiceManager.getInstance();
            try {
                CollectedData relatedDeals = serviceManager.getOnwardNavDetails(dealId, mSiteEdition, dealType, dealTagId, clientId, searchObject);
                if (relatedDeals != null) {
                    return new LoaderPayload(0, relatedDeals.getAuxData());
                }

            } catch (ConnectionException e) {
                int errorCode = 0;
                if (e.getStatusCode() == 150) {
                    errorCode = -100;
                }
                return new LoaderPayload(1, errorCode);
            } catch (MaintenanceException ex) {
                return new LoaderPayload(2, 1);
            }
            return new LoaderPayload(1);
        }

    }

    /**
     * Besides fetching the voucher details, signs a logged-in user in when
     * LoaderUtils.hasFinishedSignIn is false, then loads user cards and payment methods and
     * records a click. A ConnectionException in any step discards the fetched details and returns
     * status 1.
     */
    public static class  AsyncGetLocalDealInfo extends AsyncLoader<LoaderPayload> {

        int countryId;
        int mDealId;
        int dealType;

        public AsyncGetLocalDealInfo(Context context, int siteEdition, int dealId, int dealType) {
            super(context);
            countryId = siteEdition;
            mDealId = dealId;
            this.dealType = dealType;
        }

        @Override
        public LoaderPayload loadInBackground() {
            ServiceManager serviceManager = ServiceManager.getInstance();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            try {
                CollectedData getVacationDealDetails = serviceManager.getVoucherDealDetails(countryId, mDealId);

                User user = UserUtils.hasLoginCredentials();
                boolean loggedIn = user != null && user.isAuthUser();
                if (loggedIn) {
                    ConfigurationUtils.printLogInfo("LOCALINFO", "login");
                    int mSiteEdition = sharedPreferences.getInt("country", 1);
                    // Sign-in uses the edition stored under "country" in the default preferences,
                    // 1 when unset, rather than countryId.
                    if (!LoaderUtils.hasFinishedSignIn) {
                        serviceManager.signIn(user, mSiteEdition);
                    }
                }

                serviceManager.getUserCards(user, countryId, false);
                serviceManager.getEditionPaymentMethods(countryId, 1);
                serviceManager.recordClick(countryId, mDealId ,true, dealType);

                if (getVacationDealDetails != null) {
                    return new LoaderPayload(0, getVacationDealDetails.getAuxData());
                }

            } catch (ConnectionException e) {
                int errorCode = 0;
                if (e.getStatusCode() == 150) {
                    errorCode = -100;
                }
                return new LoaderPayload(1, errorCode);
            } catch (MaintenanceException ex) {
                return new LoaderPayload(2, 1);
            }
            return new LoaderPayload(1);
        }

    }

    /**
     * The dialog callbacks take no action here, so the screen stays as it is after an error or
     * maintenance dialog.
     */
    @Override
    public void onCancelClick() {}

    @Override
    public void onRetryClick() {}

    @Override
    public void onRetryMaintenance(int loaderId) {}

    @Override
    public void onSettingsClick() {}
}
