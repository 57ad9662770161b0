/*
 * Shows the account tab: a list view with a header for member details and a sign-in button,
 * followed by menu rows and, in countries with paid membership, a benefits section. Every rebuild
 * goes through instantiateList, which clears the shared items list and refills it from stored
 * preferences, the sign-in state and the selected card, before the adapter is refreshed. Member
 * data arrives through a MemberInfoViewModel observer registered in onCreate; each emission fills
 * or hides the header, rebuilds the list while the fragment is added, and the first emission ends
 * the initial loading state. When the app returns to the foreground, a process lifecycle observer
 * restarts a background loader that fetches member info from the service and hides a refresh
 * overlay when it finishes. Row taps are dispatched by matching the row title against string
 * resources, and sign-in and card-selection results come back through onActivityResult.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.db.entity.CreditCardEntity;
import com.dalnedor.db.entity.MemberInfoEntity;
import com.dalnedor.model.ItemMyAccount;
import com.dalnedor.model.User;
import com.dalnedor.presentation.GetCreditCardViewModel;
import com.dalnedor.presentation.MemberInfoViewModel;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.ImageUtils;
import com.dalnedor.util.SafeToast;
import com.dalnedor.util.UserUtils;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.Loaders;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.util.ArrayList;

public class MyAccountActivityFragment extends BaseFragment
{
    /**
     * Takes no arguments; state comes from preferences, UserUtils and the view models once the
     * fragment is attached.
     */
    public static MyAccountActivityFragment newInstance()
    {
        return new MyAccountActivityFragment();
    }

    /**
     * Request code for PaymentMethodActivity, started from handlePaymentMethod; a RESULT_OK reply
     * re-reads the selected card through checkCard.
     */
    public static final int REQUEST_CODE_SELECT_CARD = 556;
    private static final String TAG = "AccountActivityFragment";
    /**
     * Request code for the login screen; a RESULT_OK reply makes onActivityResult re-check the
     * card and pass the result intent on to the activity's sign dialog check.
     */
    private static final int SIGN_IN_REQUEST_CODE = 1;

    /**
     * Rows for the adapter, shared by every rebuild: instantiateList clears and refills it in
     * display order, and callers then hand it to the adapter with addItems.
     */
    private final ArrayList<ItemMyAccount> items = new ArrayList<>();

    ListView mList;
    SharedPreferences prefs;
    MyApp app;

    /**
     * Latest member record from the observer. It stays null until a signed-in emission with data
     * arrives and goes back to null on an empty or signed-out emission, so handleMembershipDetails
     * attaches paid-membership extras only when it is set.
     */
    private MemberInfoEntity memberInfo = null;

    private MyAccountListAdapter myAccountListAdapter;

    /**
     * Country and user id cached by initUI and initUIWithTransition; refreshUIAfterSignOut reuses
     * the cached country and forces userId to 0.
     */
    int country;
    int userId;
    /**
     * Card chosen for the current country, filled asynchronously by the observer in checkCard;
     * instantiateList reads it only on its next run.
     */
    CreditCardEntity selectedCreditCard;

    private MemberInfoViewModel viewModel;

    private ProgressBar loadingIndicator;

    private View refreshLoadingOverlay;
    /**
     * Must be true for reloadData to restart the loader; reloadData clears it after a successful
     * restart.
     */
    private Boolean shouldReload = false;
    /**
     * True until the first member-info emission. It keeps the loading indicator on in onCreateView
     * and stops the foreground observer from reloading before any data has arrived.
     */
    private boolean isInitialLoad = true;
    private androidx.lifecycle.DefaultLifecycleObserver processLifecycleObserver;
    // The list's header: a header is a child of the list only while it is laid out and shown.
    private View listHeader;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_my_account, container, false);
        // These references stay null until this runs, which is why getListView, getListAdapter and
        // the show/hide helpers check for null.
        mList = (ListView) view.findViewById(R.id.listView);
        loadingIndicator = view.findViewById(R.id.loadingIndicator);
        refreshLoadingOverlay = view.findViewById(R.id.refreshLoadingOverlay);

        // Show loading immediately 
        if (isInitialLoad) {
            // showLoading hides the list and shows the indicator; showContent, reached from the
            // first observer emission, reverses both.
            showLoading();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.title_activity_my_account));

        // Add header view only once to prevent duplication
        if (getListView().getHeaderViewsCount() == 0) {
            // Kept in listHeader because hideUserInfo, tryToPopulateUserInfo and showLoginButton
            // look up the header's views through it directly.
            View headerView = getLayoutInflater().inflate(R.layout.my_account_header_view, null);
            getListView().addHeaderView(headerView);
            listHeader = headerView;
        }

        setupListClickListener();
    }

    private void setupListClickListener()
    {
        // Positions count the header as position 0, and after addHeaderView the list's adapter is
        // the header-wrapping adapter, so getItem(pos) maps pos 1 to the first entry of items.
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Per-listener flag that drops repeated taps on menu rows: the first tap sets it and a
            // posted handler clears it 500 ms later.
            boolean isDoubleTap = false;

            @Override
            public void onItemClick(AdapterView<?> adapterView, View clickedView, int pos, long id) {
                if (pos > 0) //Avoid Header Item
                {
                    ItemMyAccount clickedItem = (ItemMyAccount) getListAdapter().getItem(pos);
                    if (clickedItem != null)
                    {
                        // Type 1 rows go to the benefit handler and type 2 rows are dispatched by
                        // their title; a tap on a row of any other type does nothing.
                        if (clickedItem.getViewType() == 1)
                        {
                            handleBenefitClick(clickedItem);
                        }
                        else if (clickedItem.getViewType() == 2)
                        {
                            if (!isDoubleTap)
                            {
                                isDoubleTap = true;

                                String itemListClick = clickedItem.getTitle();
                                onClickSwitch(itemListClick);
                            }
                            // Every type 2 tap posts its own reset, whether it was acted on or
                            // not. Example: taps at 0 ms and 300 ms open one screen; the reset
                            // from the first tap clears the flag at 500 ms, so a tap at 600 ms
                            // opens again.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isDoubleTap = false;
                                }
                            }, 500);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Everything in this block needs the activity; without one, app, prefs, the adapter and
        // the process observer all stay null.
        if (getActivity() != null) {
            app = (MyApp) getActivity().getApplication();
            prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

            myAccountListAdapter = new MyAccountListAdapter(getActivity());
            
            // Add lifecycle observer to reload data when app resumes from background
            processLifecycleObserver = new androidx.lifecycle.DefaultLifecycleObserver() {
                @Override
                public void onStart(androidx.lifecycle.LifecycleOwner owner) {
                    // Reload data when app comes to foreground (but not on initial load)
                    if (!isInitialLoad) {
                        // reloadData returns at once while this flag is false, so it is set right
                        // before the call.
                        shouldReload = true;
                        reloadData();
                    }
                }
            };
            // ProcessLifecycleOwner outlives this fragment, so the observer is removed again in
            // onDestroy. Adding it while the app is already started replays onStart at once, which
            // the isInitialLoad check above ignores.
            androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().addObserver(processLifecycleObserver);
            
            // Set up the upgrade membership callback
            myAccountListAdapter.setOnUpgradeClickListener(new MyAccountListAdapter.OnUpgradeClickListener() {
                @Override
                public void onUpgradeClick() {
                    handleUpgradeMembership();
                }
            });
        }
        setupMemberInfoObserver();
        // Both run on every creation. When checkCard falls through to initUI here, no view exists
        // yet, so setListAdapter and showLoginButton return without touching any views.
        checkCard();
    }
    
    /**
     * The observer is bound to the fragment's lifecycle, so emissions are delivered only while the
     * fragment is at least started and stop when it is destroyed.
     */
    private void setupMemberInfoObserver() {
        // Ensure we have a valid fragment context before setting up observer
        if (getActivity() == null) {
            // If no activity context, still need to call initUI() to unlock UI
            initUI();
            return;
        }
        
        try {
            MemberInfoViewModel.Factory factory = new MemberInfoViewModel.Factory(getActivity().getApplication());
            // ViewModelProviders keeps one instance per fragment, so the factory is used only the
            // first time this fragment asks for the view model.
            viewModel = ViewModelProviders.of(this, factory).get(MemberInfoViewModel.class);
            viewModel.getmObservableMemberInfo().observe(
                this,
                memberInfos -> {
                    // A local that shadows the userId field; the field itself is set only in
                    // initUI, initUIWithTransition and refreshUIAfterSignOut.
                    int userId = UserUtils.getUserId();
                    // Only populate user info if user is signed in AND has valid member data
                    if (memberInfos != null && !memberInfos.isEmpty() && userId > 0) {
                        // Only the first record in the emitted list is used.
                        memberInfo = memberInfos.get(0);
                        tryToPopulateUserInfo(memberInfo);
                        // Runs after tryToPopulateUserInfo and, when the user is signed in, makes
                        // the user-info container visible whatever the fill step chose.
                        showLoginButton(userId);
                    } else {
                        memberInfo = null;
                        hideUserInfo(); // Ensure user info is hidden until signed in
                        showLoginButton(userId);
                    }

                    // Initialize UI - will show current state
                    initUIWithTransition();
                    isInitialLoad = false; // Mark first load as complete
                }
            );
        } catch (Exception e) {
            // If observer setup fails, still ensure UI is unlocked
            initUIWithTransition();
        }
    }
    
    /**
     * Initialize UI with smooth transition
     */
    private void initUIWithTransition() {
        // Hide loading immediately
        hideRefreshLoading();
        
        // Ensure fragment is still added and has valid context
        if (!isAdded() || getActivity() == null) {
            // When detached, nothing is rebuilt. The overlay call above comes first, so an overlay
            // shown by reloadData is cleared on every emission.
            return;
        }
        
        try {
            // Read again on each emission, so a changed country or sign-in state shows up in the
            // rebuilt rows.
            userId = UserUtils.getUserId();
            country = CountryUtils.getCountryId();
            
            // Always instantiate list
            instantiateList(country, userId);
            // items has just been cleared and refilled, so the adapter receives the complete
            // current row list.
            myAccountListAdapter.addItems(items);
            
            // The adapter is attached only once; later passes only notify it. Once attached,
            // getListAdapter returns the header-wrapping adapter, so this stays non-null.
            if (getListAdapter() == null) {
                setListAdapter(myAccountListAdapter);
            }
            myAccountListAdapter.notifyDataSetChanged();
            
            // Small delay for smooth transition
            new Handler().postDelayed(() -> {
                // Only proceed if fragment is still added
                if (isAdded()) {
                    showContent();
                }
            }, 50);
        } catch (Exception e) {
            // If UI initialization fails, still unlock the screen
            showContent();
        }
    }
    
    /**
     * Show loading state
     */
    private void showLoading() {
        if (!isAdded()) {
            return;
        }
        
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.VISIBLE);
        }
        if (mList != null) {
            // GONE rather than INVISIBLE: showContent checks for a list that is not visible before
            // it starts its fade-in.
            mList.setVisibility(View.GONE);
        }
    }
    
    /**
     * Show content after all data is loaded
     */
    private void showContent() {
        if (!isAdded()) {
            return;
        }
        
        // Hide loading
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
        }
        
        // Fade in list
        if (mList != null && mList.getVisibility() != View.VISIBLE) {
            // Starts fully transparent and animates alpha to 1 over 150 ms; a list that is already
            // visible is not faded again.
            mList.setAlpha(0f);
            mList.setVisibility(View.VISIBLE);
            mList.animate()
                .alpha(1f)
                .setDuration(150)
                .setListener(null);
        }
        
        // Ensure header view is visible
        if (getListView() != null && getListView().getHeaderViewsCount() > 0) {
            // getChildAt reads only children that are currently laid out and returns null before
            // layout, which the null check covers.
            View headerView = getListView().getChildAt(0);
            if (headerView != null && headerView.getVisibility() != View.VISIBLE) {
                headerView.setVisibility(View.VISIBLE);
            }
        }
    }
    
    private void hideUserInfo() {
        // Guard against fragment lifecycle issues
        if (!isAdded() || getView() == null || getListView() == null) {
            return;
        }
        
        // tvUserInfo is the user-info container inside the header; only the container is hidden,
        // and its text fields keep their last values.
        View headerView = listHeader.findViewById(R.id.tvUserInfo);
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate ran without an activity.
        if (processLifecycleObserver != null) {
            androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().removeObserver(processLifecycleObserver);
        }
    }
    
    private void reloadData() {
        // Guard against fragment lifecycle issues
        if (!isAdded() || getActivity() == null) {
            return;
        }
        
        // The flag is cleared only after restartLoader returns without throwing, so a failed
        // restart leaves it set for the next foreground return.
        if (!shouldReload) {
            return;
        }
        
        // The overlay shown here is hidden by onLoadFinished. It is also cleared in
        // initUIWithTransition, when the loader's database write makes the member-info observer
        // emit again.
        try {
            // Show loading while refreshing member info from API
            showRefreshLoading();
            
            // Trigger background refresh of member info from API
            androidx.loader.app.LoaderManager.getInstance(this).restartLoader(LoaderIds.ASYNC_GET_REFRESH_MEMBER_DETAILS, null, asyncLoaderCallbacks);
            
            // restartLoader replaces any loader already registered under this id with a new
            // AsyncGetRefreshMemberDetails from asyncLoaderCallbacks.
            shouldReload = false;
        } catch (Exception e) {
            // If loader restart fails, just hide loading
            hideRefreshLoading();
        }
    }
    
    /**
     * Rebuilds the signed-out state in place; clearUserSession calls this in countries without
     * paid membership instead of opening sign-in.
     */
    private void refreshUIAfterSignOut() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        
        // Forced to 0 rather than read again, so instantiateList and showLoginButton take their
        // signed-out branch whatever credentials remain stored.
        userId = 0;
        
        // Hide user info since user is signed out
        hideUserInfo();
        
        showLoginButton(userId);
        
        // Rebuild the list to reflect signed-out state
        instantiateList(country, userId);
        myAccountListAdapter.addItems(items);
        myAccountListAdapter.notifyDataSetChanged();
    }
    
    private void showRefreshLoading() {
        if (!isAdded()) {
            return;
        }
        
        // The overlay is null until onCreateView runs.
        if (refreshLoadingOverlay != null) {
            refreshLoadingOverlay.setVisibility(View.VISIBLE);
        }
    }
    
    private void hideRefreshLoading() {
        if (!isAdded()) {
            return;
        }
        
        if (refreshLoadingOverlay != null) {
            refreshLoadingOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches member info synchronously and turns the outcome into a payload: OK; an error with
     * code -100 for connection status 150 and 0 for any other status; or maintenance with code 1.
     * It calls getActivity, so the fragment must be attached.
     */
    public LoaderPayload loadInBackground()
    {
        int errorCode = 0;
        try
        {
            ServiceManager serviceManager = ServiceManager.getInstance();
            User user = UserUtils.hasLoginCredentials();
            // The stored country, with 1 as the default. getSiteEdition returns -1 when no extra
            // was passed, so -1 falls back to this value, while an extra of 3 is used in its
            // place.
            int countryId = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication()).getInt("country", 1);

            // Prefer the site edition passed in the intent over the stored country
            serviceManager.getMemberInfo(user, getSiteEdition() > 0 ? getSiteEdition() : countryId);

            return new LoaderPayload(LoaderPayload.STATUS_OK);
        }
        catch (ConnectionException e)
        {
            // Example: status 150 yields STATUS_ERROR with -100; status 500 yields STATUS_ERROR
            // with 0.
            if(e.getStatusCode() == 150)
            {
                errorCode = -100;
            }
            return new LoaderPayload(LoaderPayload.STATUS_ERROR, errorCode);
        }
        catch (MaintenanceException e)
        {
            return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
        }
    }

    /**
     * Background loader for refreshing member info from API
     */
    public static class AsyncGetRefreshMemberDetails extends AsyncLoader<LoaderPayload>
    {
        /**
         * Static, so the loader holds no reference to the fragment; it reads preferences through
         * MyApp.getContext instead.
         */
        public AsyncGetRefreshMemberDetails(Context context)
        {
            super(context);
        }

        @Override
        public LoaderPayload loadInBackground()
        {
            ServiceManager serviceManager = ServiceManager.getInstance();

            try
            {
                // Unlike the fragment's own loadInBackground, this ignores any site edition extra
                // and uses only the stored country, default 1.
                int countryId = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", 1);
                User userInfo = UserUtils.getUserInfo();

                // This will call API and update database
                serviceManager.getMemberInfo(userInfo, countryId);

                // OK here carries the code 1, while the fragment's own method returns OK without a
                // code.
                return new LoaderPayload(LoaderPayload.STATUS_OK, 1);
            }
            catch (ConnectionException e)
            {
                int errorCode = 0;
                if(e.getStatusCode() == 150)
                {
                    errorCode = -100;
                }
                return new LoaderPayload(LoaderPayload.STATUS_ERROR, errorCode);
            }
            catch (MaintenanceException e)
            {
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }
    }

    /**
     * Returns the site edition extra from the hosting intent, or -1 when there is no intent or no
     * extra; loadInBackground treats any value of 0 or below as absent.
     */
    private int getSiteEdition() {
        if(getIntent() != null) {
            return getIntent().getIntExtra("com.dalnedor.android.ui.DealResultsFragment.EXTRA_SITE_EDITION", -1);
        }
        return -1;
    }

    /**
     * Fills the header's user-info fields from memberInfo and the stored phone number. The
     * container starts hidden and becomes visible when the name, email or status line is shown;
     * showLoginButton, called next by the observer, sets its final visibility.
     */
    private void tryToPopulateUserInfo(MemberInfoEntity memberInfo) {
        // Read once and reused for both the name and the status decisions.
        int userStatus = UserUtils.getUserInfo().getUserStatus();
        this.memberInfo = memberInfo;

        View headerView = listHeader.findViewById(R.id.tvUserInfo);
        headerView.setVisibility(View.GONE);
        TextView tvUserName = (TextView) headerView.findViewById(R.id.tvUserName);
    
        if (tvUserName != null) {
            // A non-empty member name is always shown; without one, non-paid members in
            // paid-membership countries get no name line, and everyone else gets the generic
            // member label.
            if (!TextUtils.isEmpty(UserUtils.getMemberName(memberInfo))) {
                tvUserName.setText(UserUtils.getMemberName(memberInfo));
                tvUserName.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.VISIBLE);
            } else if (CountryUtils.isPaidMembershipAvailable() && !UserUtils.isPaidMember(userStatus)) {
                // Hide user name field if no real name exists for tier countries
                tvUserName.setVisibility(View.GONE);
            } else {
                // Keep original behavior for non-tier countries
                tvUserName.setText(getString(R.string.dalnedor_member));
                tvUserName.setVisibility(View.VISIBLE);
            }
        }
        TextView tvUserEmail = (TextView) headerView.findViewById(R.id.tvUserEmail);
        // The second line shows the email from memberInfo first, then a stored phone number, and
        // is hidden when both are empty.
        String phoneNo = prefs.getString("phoneNumber", "");
        if (tvUserEmail != null) {
            if (!TextUtils.isEmpty(memberInfo.email)) {
                tvUserEmail.setText(memberInfo.email);
                tvUserEmail.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(phoneNo)) {
                tvUserEmail.setText(phoneNo);
                tvUserEmail.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.VISIBLE);
            } else {
                tvUserEmail.setVisibility(View.GONE);
            }
        }
        TextView tvUserStatus = (TextView) headerView.findViewById(R.id.tvUserStatus);
        // In paid-membership countries the status line always shows, as club member for paid users
        // and legacy member otherwise, and it makes the container visible; elsewhere it is hidden.
        if (CountryUtils.isPaidMembershipAvailable()) {
            if (UserUtils.isPaidMember(userStatus)) {
                tvUserStatus.setText(R.string.myaccount_clubMember);
                tvUserStatus.setVisibility(View.VISIBLE);
                tvUserStatus.setVisibility(View.VISIBLE);
            }
            else {
                tvUserStatus.setText(R.string.myaccount_legacyMember);
                tvUserStatus.setVisibility(View.VISIBLE);
            }

            headerView.setVisibility(View.VISIBLE);
        } else {
            tvUserStatus.setVisibility(View.GONE);
        }

        TextView tvMemberSince = (TextView) headerView.findViewById(R.id.tvMemberSince);
        if (tvMemberSince != null) {
            if (!TextUtils.isEmpty(memberInfo.memberSince)) {
                // The same date under different labels: the part-since string in paid-membership
                // countries and member since elsewhere; an empty date hides the line.
                if (CountryUtils.isPaidMembershipAvailable()) {
                    tvMemberSince.setText(getString(R.string.myaccount_partSince, memberInfo.memberSince));
                } else {
                    tvMemberSince.setText(getString(R.string.member_since, memberInfo.memberSince));
                }
                tvMemberSince.setVisibility(View.VISIBLE);
            } else {
                tvMemberSince.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Looks up the saved card for the stored country under the key selectedCardNew plus the
     * country id, for example selectedCardNew3 for country 3. With a card id it observes that card
     * and only stores it; with id 0 or no activity it rebuilds the list at once through initUI.
     */
    public void checkCard() {
        int countryId = prefs.getInt("country", 1);
        int selectedCardId = prefs.getInt("selectedCardNew" + countryId, 0);

        if(selectedCardId != 0 && getActivity() != null) {
            GetCreditCardViewModel.Factory factory = new GetCreditCardViewModel.Factory(
                    getActivity().getApplication(),
                    countryId,
                    2,
                    selectedCardId);
            // Built with factory.create rather than through ViewModelProviders, so the view model
            // is not kept in this fragment's view model store.
            GetCreditCardViewModel getCreditCardViewModel = factory.create(GetCreditCardViewModel.class);
            //Always use fragment lifecycle to ensure callback is received
            getCreditCardViewModel.cardLiveData.observe(this, card -> {
                // Only stores the card; the payment row picks it up the next time instantiateList
                // runs, such as on the next member-info emission.
                selectedCreditCard = card;
            });
        }
        else {
            initUI();
        }
    }

    /**
     * Builds the list at once from current preferences, without the loading transition;
     * setupMemberInfoObserver calls it when there is no activity and checkCard calls it when no
     * card is saved.
     */
    public void initUI() {
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        userId = UserUtils.getUserId();
        country = CountryUtils.getCountryId();

        instantiateList(country, userId);
        myAccountListAdapter.addItems(items);
        myAccountListAdapter.notifyDataSetChanged();
        // Attaches the adapter only when the list exists and has none; before onCreateView mList
        // is null and setListAdapter does nothing.
        if(getListAdapter() == null)
            setListAdapter(myAccountListAdapter);

        showLoginButton(userId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen view on every resume; the card check that follows either observes the
        // saved card again or rebuilds the list.
        FirebaseEventsUtil.firebaseEventScreenView("/tab/account");
        
        // Always refresh data when activity resumes
        checkCard();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * These three mirror the ListFragment accessors over mList and return null or do nothing
     * before onCreateView. With a header present, the returned adapter is the list's wrapper, not
     * myAccountListAdapter itself.
     */
    public ListAdapter getListAdapter()
    {
        if(mList != null)
            return mList.getAdapter();
        else return null;
    }

    public void setListAdapter(ListAdapter listAdapter)
    {
        if(mList != null)
            mList.setAdapter(listAdapter);
    }

    public ListView getListView()
    {
        return mList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, so backing out of sign-in or card selection leaves the
        // list as it was.
        if (resultCode == Activity.RESULT_OK)
        {
            switch(requestCode) {
                case SIGN_IN_REQUEST_CODE:
                    // Just refresh card data and check for sign dialog
                    // Don't clear data - let observer/loader update it
                    checkCard();
                    checkIfneededSignDialog(data);
                    break;
                case REQUEST_CODE_SELECT_CARD:
                    checkCard();
                    break;
            }
        }
    }

    public void checkIfneededSignDialog(Intent data) {
        final Activity activity = getActivity();

        // Only a BaseActivity host runs the check; any other host ignores it.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).checkIfneededSignDialog(data);
        }
    }

    /**
     * Each check is a separate if, so a title that matches more than one resource string, ignoring
     * case, runs each matching handler. The title is tracked before matching, even when nothing
     * matches.
     */
    private void onClickSwitch(String itemClick) {
        trackAccountSettingsClicked(itemClick);
        if(itemClick.equalsIgnoreCase(getResources().getString(R.string.myaccount_membership_details)))
            handleMembershipDetails();
        if(itemClick.equalsIgnoreCase(getResources().getString(R.string.myaccount_member_profile)) || itemClick.equalsIgnoreCase(getResources().getString(R.string.myaccount_my_profile)))
            handleMemberProfile();
        if(itemClick.equalsIgnoreCase(getResources().getString(R.string.myaccount_myinformation_payment)))
            handlePaymentMethod();
        if(itemClick.equalsIgnoreCase(getResources().getString(R.string.myaccount_myinformation_my_discount_codes)))
            handleMyDiscountCodes();
        if(itemClick.equalsIgnoreCase(getResources().getString(R.string.myaccount_myinformation_password)))
            handleChangePassword();
        if(itemClick.equalsIgnoreCase(getResources().getString(R.string.myaccount_setting_change)))
            handleChangeNotification();
        if(itemClick.equalsIgnoreCase(getResources().getString(R.string.myaccount_edition)))
            handleChangeCountry();
        if(itemClick.equalsIgnoreCase(getResources().getString(R.string.message_center_title)))
            handleInboxMessages();
        if(itemClick.equalsIgnoreCase(getResources().getString(R.string.myaccount_about)))
            handleAboutLegal();
        itemClick.equalsIgnoreCase(getResources().getString(R.string.myaccount_about_rate));
        if(itemClick.equalsIgnoreCase(getResources().getString(R.string.myaccount_about_service)))
            handleAboutService();
        if (itemClick.equalsIgnoreCase(getResources().getString(R.string.sign_out_button)))
            handleSignOut();
    }

    /**
     * A non-empty URL opens the benefit screen; an empty or null one switches MainActivity to the
     * top-20 screen, and any other host does nothing. Any exception while tracking or opening
     * shows an error toast instead of propagating.
     */
    private void handleBenefitClick(ItemMyAccount item) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        
        if (item == null) {
            return;
        }

        try {
            String url = item.getUrl();

            trackBenefitClick(item);

            if (!TextUtils.isEmpty(url)) {
                openBenefitItem(item);
            } else {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).getNavigationManager().startTop20Fragment();
                }
            }
        } catch (Exception e) {
            SafeToast.show(getActivity(), R.string.error_opening_link);
        }
    }

    private void openBenefitItem(ItemMyAccount item) {
        if (!isAdded() || getActivity() == null) {
            return;
        }

        try {
            MyBenefitsActivity.startWithBenefitItem(getActivity(), item);
        } catch (Exception e) {
            SafeToast.show(getActivity(), R.string.error_opening_link);
        }
    }

    private void trackBenefitClick(ItemMyAccount itemMyAccount) {
        AnalyticsUtils.trackTapEvent("Club Member Benefits", itemMyAccount.getTitle());
    }

    private void handleMembershipDetails() {
        AnalyticsUtils.trackTapEvent("Change Location", "Membership Details");

        Intent intent = new Intent(getActivity(), MembershipDetailsActivity.class);
        intent.setAction("app.activity.action.BACK");
        // Paid status is read from UserUtils at tap time, whether or not memberInfo is set.
        intent.putExtra("com.dalnedor.android.ui.MembershipDetailsActivity.EXTRA_IS_PAID_MEMBER", UserUtils.isPaidMember(UserUtils.getUserInfo().getUserStatus()));
        // The member's details go along only once the observer has set memberInfo from a
        // signed-in emission; without them the details screen falls back to its own data.
        if (memberInfo != null) {
            intent.putExtra("com.dalnedor.android.ui.MembershipDetailsActivity.EXTRA_PAID_MEMBERSHIP_END_DATE", memberInfo.paidMembershipEndDate);
            intent.putExtra("com.dalnedor.android.ui.MembershipDetailsActivity.EXTRA_PAID_IS_AUTO_RENEWAL", memberInfo.paidIsAutoRenewable);
            intent.putExtra("com.dalnedor.android.ui.MembershipDetailsActivity.EXTRA_PAID_MEMBERSHIP_AMOUNT_PAID", memberInfo.paidMembershipAmountPaid);
            intent.putExtra("com.dalnedor.android.ui.MembershipDetailsActivity.EXTRA_PAID_MEMBERSHIP_RENEWAL_RATE", memberInfo.paidMembershipRenewalRate);
        }
        startActivity(intent);
    }

    private void handleMemberProfile() {
        Intent profileIntent = new Intent(getActivity(), MemberProfileActivity.class);
        // Back button is default here!
        profileIntent.setAction("app.activity.action.BACK");
        startActivity(profileIntent);
    }

    private void handleMyDiscountCodes() {
        Intent profileIntent = new Intent(getActivity(), MyPromoCodesActivity.class);
        // Back button is default here!
        profileIntent.setAction("app.activity.action.BACK");
        startActivity(profileIntent);
    }

    /**
     * Builds the rows in display order. Signed-in users get benefit and membership rows in
     * paid-membership countries, profile, payment and discount rows when isJapan is false, and a
     * password row; everyone gets inbox when flagged, notifications, edition, service and about;
     * signed-in users end with sign out.
     */
    private void instantiateList(int country, int userId) {
        // Cleared first so repeated rebuilds never duplicate rows.
        items.clear();
        String userPass = prefs.getString("userPass", "");
        String authResponsiveToken = prefs.getString("authResponsiveToken", "");
        String userEmail = prefs.getString("userEmail", "");

        // Signed in means a positive id and stored credentials accepted by UserUtils; the sign-out
        // row and showLoginButton apply the same two-part test.
        if(userId > 0 && UserUtils.isUserSignedIn("", userEmail, userPass, authResponsiveToken))
        {
            boolean isPaidMember = UserUtils.isPaidMember(UserUtils.getUserInfo().getUserStatus());
            boolean isTierCountry = CountryUtils.isPaidMembershipAvailable();

            if (isTierCountry) {
                if (isPaidMember) {
                    addUnlockedBenefitsSection();
                } else {
                    addLockedBenefitsSection();
                }
                // Account-management section header, placed after the benefits block and only in
                // paid-membership countries.
                items.add(new ItemMyAccount(getString(R.string.myaccount_section_account_management), 0));
            }
            
            // Only show membership options for tiered countries
            if (isTierCountry && !UserUtils.isClubMemberSpecial(UserUtils.getUserInfo().getUserStatus())) {
                // Add membership details
                items.add(new ItemMyAccount(getString(R.string.myaccount_membership_details), null, true, null));
            }
            
            // Show profile section when an email is stored
            if (!TextUtils.isEmpty(userEmail)) {
                if (isTierCountry) {
                    if (!UserUtils.isPaidMember(UserUtils.getUserInfo().getUserStatus())) {
                        items.add(new ItemMyAccount(getResources().getString(R.string.myaccount_my_profile), null, true, null));
                    }
                    else {
                        items.add(new ItemMyAccount(getResources().getString(R.string.myaccount_member_profile), null, true, null));
                    }
                } else {
                    items.add(new ItemMyAccount(getResources().getString(R.string.myaccount_member_profile), null, true, null));
                }
            }

            if (!CountryUtils.isJapan()) {
                // Until checkCard's observer has stored a card, the payment row has no second line
                // and no icon.
                if (selectedCreditCard != null) {
                    String displayText;
                    
                    // First try to display last 4 digits if available
                    if (!TextUtils.isEmpty(selectedCreditCard.last4Digits)) {
                        displayText = selectedCreditCard.last4Digits;
                    } else {
                        // If no last4digits, show credit card name/brand
                        displayText = selectedCreditCard.creditCardName;
                    }
                    
                    // Payment methods 31 and 40 show only their icon
                    int paymentMethodId = selectedCreditCard.paymentMethodId;
                    String line2 = null;
                    // Example: a card with last4Digits 1234 and method 5 gets 1234 as its second
                    // line plus method 5's icon, while with method 31 it shows only the icon. An
                    // empty last4Digits falls back to the card name.
                    if (paymentMethodId == 31 || paymentMethodId == 40) {
                        line2 = null; // No text needed, icon will be displayed
                    } else {
                        line2 = displayText;
                    }
                    
                    items.add(new ItemMyAccount(getResources().getString(R.string.myaccount_myinformation_payment), 
                            line2, true, ImageUtils.getCardIcon(selectedCreditCard.paymentMethodId)));
                } else {
                    items.add(new ItemMyAccount(getResources().getString(R.string.myaccount_myinformation_payment), null, true, null));
                }
                items.add(new ItemMyAccount(getResources().getString(R.string.myaccount_myinformation_my_discount_codes), null, true, null));
            }

            items.add(new ItemMyAccount(getResources().getString(R.string.myaccount_myinformation_password), null, true, null));
        }

        // Shown to signed-out users as well, whenever the stored flag is true.
        if (prefs.getBoolean("isInboxMessageAvailable", false)) {
            items.add(new ItemMyAccount(getResources().getString(R.string.message_center_title), null, true, null));
        }

        items.add(new ItemMyAccount(getResources().getString(R.string.myaccount_setting_change), null, true, null));

        String countryName = CountryUtils.getCurrentCountryName("-");
        // US is the default when no code is stored, and gb in any case is rewritten to uk before
        // the flag lookup, so GB becomes uk.
        String countryCode = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getString("countryCode","US");
        if (countryCode.equalsIgnoreCase("gb"))
            countryCode = "uk";

        int countryFlag = CountryUtils.getCountryFlagSmall(countryCode);
        items.add(new ItemMyAccount(getResources().getString(R.string.myaccount_edition), countryName, true, countryFlag));

        items.add(new ItemMyAccount(getResources().getString(R.string.myaccount_about_service), null, true, null));
        items.add(new ItemMyAccount(getResources().getString(R.string.myaccount_about), null, true, null));


        if(userId > 0 && UserUtils.isUserSignedIn("", userEmail, userPass, authResponsiveToken))
            items.add(new ItemMyAccount(getResources().getString(R.string.sign_out_button), null, false, null));
    }

    /**
     * Paid members' benefits: a section header, then top 20, medical assistance unless isDE is
     * true, lounge, and member days, whose path also depends on isDE.
     */
    private void addUnlockedBenefitsSection() {
        items.add(new ItemMyAccount(getString(R.string.myaccount_section_my_benefits), 0));
        items.add(new ItemMyAccount(getString(R.string.myaccount_benefit_top20), null, null, R.drawable.icon_top20));

        if (!CountryUtils.isDE()) {
            items.add(new ItemMyAccount(getString(R.string.myaccount_benefit_medical_assistance_pm), null, "/hotline/", R.drawable.icon_medical_assistance));
        }

        items.add(new ItemMyAccount(getString(R.string.myaccount_benefit_lounge), null, "/loungeaccess/", R.drawable.icon_lounge_onwhite));

        items.add(new ItemMyAccount(getString(R.string.myaccount_benefit_member_days), null,
                CountryUtils.isDE() ? "/collection/mitglieder-special/" : "/collection/member-days/",
                R.drawable.icon_memberdays_onwhite));
    }

    /**
     * Non-paid members see the benefits as a preview under a header with a subtitle, with an
     * upgrade entry at the end. handleUpgradeMembership is reached through the adapter's upgrade
     * listener set in onCreate.
     */
    private void addLockedBenefitsSection() {
        // Add club member benefits header with subtitles
        items.add(new ItemMyAccount(getString(R.string.myaccount_section_club_member_benefits), getString(R.string.myaccount_section_my_benefits_subtitle), 5));

        // Add benefit items
        items.add(new ItemMyAccount(getString(R.string.myaccount_benefit_top20_wednesday), R.drawable.icon_top20, true));
        if (!CountryUtils.isDE()) {
            items.add(new ItemMyAccount(getString(R.string.myaccount_benefit_medical_assistance_lm), R.drawable.icon_medical_assistance, true));
        }
        items.add(new ItemMyAccount(getString(R.string.myaccount_benefit_lounge_complimentary), R.drawable.icon_lounge_onwhite, true));
        items.add(new ItemMyAccount(getString(R.string.myaccount_benefit_member_days_sales_events), R.drawable.icon_memberdays_onwhite, true));
        items.add(ItemMyAccount.createUpgradeButton(getString(R.string.myaccount_button_upgrade_membership)));
    }

    /**
     * When isUs is true, opens the signup page through RedirectToWebsite and marks data for
     * reload; otherwise shows the lock overlay from the fragment layout.
     */
    private void handleUpgradeMembership() {
        AnalyticsUtils.trackTapEvent("Account", "My Account Upgrade Membership");
        if (CountryUtils.isUs()) {
            Intent intent = new Intent(getContext(), RedirectToWebsite.class);
            intent.putExtra("com.dalnedor.android.ui.RedirectToWebsite.REDIRECT_URL", ServiceManager.getAppSignupUrl("appmyaccount"));
            startActivity(intent);
            
            // Refresh data after webview closes
            shouldReload = true;
            
        } else {
            showMemberUpdateLockDialog();
        }
    }
    
    /**
     * Show the member update lock message dialog
     */
    private void showMemberUpdateLockDialog() {
        // Returns when the layout has no overlay. Each call replaces the close button's listener,
        // which only hides the overlay.
        View overlay = getView().findViewById(R.id.alertOverlay);
        ImageView closeButton = getView().findViewById(R.id.closeButton);

        if(overlay == null) return;

        overlay.setVisibility(View.VISIBLE);

        closeButton.setOnClickListener(v -> {
            overlay.setVisibility(View.GONE);
        });
    }

    private void handleAboutLegal() {
        AnalyticsUtils.trackTapEvent("Settings", "Legal");

        Intent intent = new Intent(getActivity(), LegalActivity.class);
        intent.setAction("app.activity.action.BACK");
        startActivity(intent);
    }

    private void handleInboxMessages() {
        AnalyticsUtils.trackTapEvent("Settings", "Inbox Messages");

        // Uses the stored country, default 1, rather than the cached country field.
        int country = prefs.getInt("country", 1);

        InboxMessagesActivity.openMessages(requireActivity(), country);
    }

    private void handleChangeCountry() {
        AnalyticsUtils.trackTapEvent("Change Location", "Change Country");
        CountriesActivity.startWithBackAction(getActivity());
    }

    private void handleChangeNotification() {
        AnalyticsUtils.trackTapEvent("Change Location", "Change Country");

        startNotificationActivity();
    }

    private void trackAccountSettingsClicked(String itemClick) {
        AnalyticsUtils.trackTapEvent("Account", itemClick);
    }

    private void handleChangePassword() {
        Intent changePasswordIntent = new Intent(getActivity(), ChangePasswordActivity.class);
        changePasswordIntent.setAction("app.activity.action.BACK");
        startActivity(changePasswordIntent);
    }

    private void startCountriesActivity() {
        Intent countriesIntent = new Intent(getActivity(), CountriesActivity.class);
        countriesIntent.setAction("app.activity.action.BACK");
        startActivity(countriesIntent);
    }

    private void startNotificationActivity() {
        Intent notificationIntent = new Intent(getActivity(), NotificationActivity.class);
        notificationIntent.setAction("app.activity.action.BACK");
        startActivity(notificationIntent);
    }

    private void handleAboutService() {
        AnalyticsUtils.trackTapEvent("Settings", "Customer Support");

        Intent serviceIntent = new Intent(getActivity(), CustomerSupportActivity.class);
        serviceIntent.setAction("app.activity.action.BACK");
        startActivity(serviceIntent);
    }

    /**
     * Opens the login screen for a result, so a RESULT_OK reply comes back to onActivityResult
     * under SIGN_IN_REQUEST_CODE; isFromProfile is true only when called from clearUserSession.
     */
    private void handleSignIn(boolean isFromProfile, boolean ableToSendDownloadApp) {
        AnalyticsUtils.trackTapEvent("Settings", "Sign In ");
        StartIntentHelper.openLoginScreenFromFragment(this, SIGN_IN_REQUEST_CODE, isFromProfile, ableToSendDownloadApp);
    }

    private void handleSignOut() {
        // The dialog receives clearUserSession as its callback; nothing is cleared here.
        new SignOutDialog(requireActivity(), this::clearUserSession).show();
    }

    /**
     * Resets the analytics dimension and logs the tap before signing the user out, then deletes
     * saved cards through a background loader whose finish callback does nothing. Paid-membership
     * countries go straight to sign-in; others rebuild the list in the signed-out state.
     */
    private void clearUserSession() {
        AnalyticsUtils.updateCustomDimension(AnalyticsUtils.CustomDimension.EMPTY);

        AnalyticsUtils.trackTapEvent("Settings", "Sign Out");

        UserUtils.signOutUser();

        androidx.loader.app.LoaderManager.getInstance(this).restartLoader(LoaderIds.ASYNC_DELETE_CREDIT_CARDS_SETTINGS, null, loaderCallbacks);

        if (CountryUtils.isPaidMembershipAvailable()) {
            handleSignIn(true, false);
        }
        else {
            refreshUIAfterSignOut();
        }
    }

    /**
     * Signed in, it hides the button and shows the user-info container; signed out, it shows the
     * button, hides the container and makes a tap call handleSignIn.
     */
    private void showLoginButton(int userId) {
        // Guard against fragment lifecycle issues
        if (getView() == null || getListView() == null) {
            return;
        }
        
        Button loginButton = (Button) listHeader.findViewById(R.id.tvItemNameHeader);
        View headerView = listHeader.findViewById(R.id.tvUserInfo);

        String userPassword = prefs.getString("userPass", "");
        String authResponsiveToken = prefs.getString("authResponsiveToken", "");
        String userEmail = prefs.getString("userEmail", "");

        // The label is sign in for paid-membership countries and sign in or up elsewhere.
        loginButton.setText(CountryUtils.isPaidMembershipAvailable() ? R.string.sign_in
                : R.string.sign_in_up);

        if(userId > 0 && UserUtils.isUserSignedIn("", userEmail, userPassword, authResponsiveToken))
        {
            loginButton.setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
        }
        else
        {
            loginButton.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.GONE);
            loginButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {

                    // ableToSendDownloadApp is true only when an email is stored, read again at
                    // tap time.
                    boolean ableToSendDownloadApp = !TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("userEmail", ""));

                    handleSignIn(false, ableToSendDownloadApp);
                }
            });
        }
    }

    /**
     * Opened for a result, so a RESULT_OK return reloads the card through checkCard; the cached
     * country goes along as the site edition extra.
     */
    private void handlePaymentMethod() {
        Intent getPaymentIntent = new Intent(getActivity(), PaymentMethodActivity.class);
        // Back button is default here!
        getPaymentIntent.setAction("app.activity.action.BACK");
        // Brings an existing PaymentMethodActivity in the task to the front instead of starting
        // another one.
        getPaymentIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        getPaymentIntent.putExtra("is_paypal_active", true);
        getPaymentIntent.putExtra("is_from", 2);
        getPaymentIntent.putExtra("com.dalnedor.android.ui.DealResultsFragment.EXTRA_SITE_EDITION", country);
        startActivityForResult(getPaymentIntent, REQUEST_CODE_SELECT_CARD);
    }

    /**
     * Creates only the card-deletion loader and returns null for any other id; its results and
     * resets are ignored.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks =
            new LoaderManager.LoaderCallbacks<LoaderPayload>() {
                @Override
                public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
                    if (id == LoaderIds.ASYNC_DELETE_CREDIT_CARDS_SETTINGS) {
                        return new Loaders.AsyncDeleteCreditCards(getContext());
                    }
                    return null;
                }

                @Override
                public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload) {
                }

                @Override
                public void onLoaderReset(Loader<LoaderPayload> loader) {
                }
            };

    /**
     * Serves the member refresh that reloadData restarts.
     */
    public final LoaderManager.LoaderCallbacks<LoaderPayload> asyncLoaderCallbacks =
            new LoaderManager.LoaderCallbacks<LoaderPayload>() {

                @Override
                public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
                    if (id == LoaderIds.ASYNC_GET_REFRESH_MEMBER_DETAILS) {
                        return new AsyncGetRefreshMemberDetails(getContext());
                    }
                    return null;
                }

                // Hides the overlay whatever the payload status, so an error or maintenance result
                // also ends the refresh with no message.
                @Override
                public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload) {
                    // Data refresh is handled by MemberInfoViewModel
                    hideRefreshLoading();
                }

                @Override
                public void onLoaderReset(Loader<LoaderPayload> loader) {
                }
            };
}
