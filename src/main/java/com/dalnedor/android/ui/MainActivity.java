package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.databinding.ActivityMainBinding;
import com.dalnedor.android.databinding.LayoutInboxBadgeBinding;
import com.dalnedor.android.ui.inboxmessages.InboxMessagesVM;
import com.dalnedor.android.ui.util.DeepLinkHandler;
import com.dalnedor.model.SearchCategory;
import com.dalnedor.presentation.flow.Resource;
import com.dalnedor.util.constants.SearchCategoriesConstants;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import javax.inject.Inject;

/**
 * The main screen: a bottom navigation over the root tabs (home, favorites, inbox, purchases,
 * account) that NavigationManager opens into R.id.frame_layout, the search toolbar on the home tab
 * and a centred title elsewhere.
 */
public class MainActivity extends BaseActivity implements NavigationManager.NavigationListener,
        HomeScreenAdapter.SearchCategoriesHorizontalAdapterCallback, DeepLinkHandler.DeepLinkHandlerCallback,
        HomeScreenItemsAdapter.HomeScreenItemsAdapterSeeMoreCallback,
        BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String EXTRA_NAVIGATE_TO = "com.dalnedor.android.ui.MainActivity.NAVIGATE_TO";
    private static final String EXTRA_IS_DEEPLINK = "com.dalnedor.android.ISDEEPLINK";
    private static final String EXTRA_DEEPLINK_URL = "com.dalnedor.android.ISDEEPLINK.URL";

    public static int currentMenuItemID = 0;
    public static int inboxUnreadCount = 0;

    @Inject
    ViewModelProvider.Factory factory;

    private ActivityMainBinding binding;
    private final NavigationManager navigationManager = new NavigationManager();
    private InboxMessagesVM inboxMessagesVM;
    private LayoutInboxBadgeBinding inboxBadge;

    /**
     * Opens the main screen on a tab: 1 the favorites, 2 the purchases; any other value the home.
     */
    public static void navigateTo(Activity activity, int destination) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_NAVIGATE_TO, destination);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MyApp.getAppComponent(this).mainActivity().create().inject(this);
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        navigationManager.init(getSupportFragmentManager());
        navigationManager.setNavigationListener(this);
        binding.navigation.setOnNavigationItemSelectedListener(this);

        // The inbox view model is scoped to this activity, so the inbox tab shares it.
        inboxMessagesVM = ViewModelProviders.of(this, factory).get(InboxMessagesVM.class);
        inboxMessagesVM.getInboxMessageUnreadCount().observe(this, resource -> {
            if (resource != null && resource.getStatus() == Resource.Status.SUCCESS && resource.getData() != null) {
                inboxUnreadCount = resource.getData();
                showInboxBadge();
            }
        });
        inboxMessagesVM.getUnreadCount(getCountryId());
        // the messages come from the server when the main screen opens; then the count is read again
        inboxMessagesVM.getOnUnreadCountRefreshEvent().observe(this, resource -> inboxMessagesVM.getUnreadCount(getCountryId()));
        inboxMessagesVM.refresh();

        if (savedInstanceState == null) {
            currentMenuItemID = R.id.navigation_home;
            navigationManager.startHomeFragment();
            handleIntent(getIntent());
            // a sign-in that ended here asks for the welcome
            checkIfneededSignDialog(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int destination = intent.getIntExtra(EXTRA_NAVIGATE_TO, 0);
        if (destination == 1) {
            binding.navigation.setSelectedItemId(R.id.navigation_favorites);
        } else if (destination == 2) {
            binding.navigation.setSelectedItemId(R.id.navigation_purchases);
        } else if (intent.getBooleanExtra(EXTRA_IS_DEEPLINK, false)) {
            DeepLinkHandler.handleDeepLinks(this, this, intent.getStringExtra(EXTRA_DEEPLINK_URL), this);
        }
    }

    /** The unread count on the inbox tab of the bottom navigation; hidden at 0. */
    private void showInboxBadge() {
        if (inboxBadge == null) {
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) binding.navigation.getChildAt(0);
            ViewGroup inboxTab = (ViewGroup) menuView.findViewById(R.id.navigation_inbox);
            inboxBadge = LayoutInboxBadgeBinding.inflate(getLayoutInflater(), inboxTab, true);
        }
        inboxBadge.badgeTextView.setText(String.valueOf(inboxUnreadCount));
        inboxBadge.badgeFrameLayout.setVisibility(inboxUnreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    public NavigationManager getNavigationManager() {
        return navigationManager;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == currentMenuItemID) {
            return true;
        }
        currentMenuItemID = id;
        if (id == R.id.navigation_home) {
            navigationManager.startHomeFragment();
        } else if (id == R.id.navigation_favorites) {
            navigationManager.startMyFavoritesFragment();
        } else if (id == R.id.navigation_inbox) {
            navigationManager.startInboxMessagesFragment(getCountryId(), true);
        } else if (id == R.id.navigation_purchases) {
            navigationManager.startMyPurchasesFragment();
        } else if (id == R.id.navigation_account) {
            navigationManager.startMyAccountActivityFragment();
        }
        return true;
    }

    /**
     * The home tab shows its own search field (HomeFragment's fl_search_field_home); elsewhere the
     * centred title.
     */
    @Override
    public void isNvigateToHome(Boolean isNavigeteToHomeScreen) {
        boolean home = isNavigeteToHomeScreen != null && isNavigeteToHomeScreen;
        binding.searchToolbar.setVisibility(View.GONE);
        binding.toolbar.setVisibility(home ? View.GONE : View.VISIBLE);
    }

    public void setLabel(CharSequence label) {
        binding.toolbar.setTitle(label);
    }

    @Override
    public void onBackstackChanged() {
        if (navigationManager.isRootFragmentVisible() && currentMenuItemID == 0) {
            currentMenuItemID = binding.navigation.getSelectedItemId();
        }
    }

    @Override
    public void onBackPressed() {
        navigationManager.navigateBack(this);
    }

    /**
     * A quick link opens its search results; the inbox link opens the messages.
     */
    @Override
    public void onQuickLinkClicked(SearchCategory category) {
        if (category.getCategoryConstant() == SearchCategoriesConstants.SEARCH_CATEGORY_TOP_20) {
            changeToTop20();
            return;
        }
        if (category.getCategoryConstant() == SearchCategoriesConstants.SEARCH_CATEGORY_BLOG) {
            // -1: the general story feed
            navigationManager.startBlogFragment(-1, 0);
            return;
        }
        if (category.getUrl() != null && category.getUrl().contains("/messages")) {
            navigationManager.addMessageCenterToStack(getCountryId());
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putParcelable(DealResultsFragment.KEY_SEARCH_CATEGORY, category);
        navigationManager.startDealResultsFragment(arguments);
    }

    /** A home section's "see more" opens that section's results. */
    @Override
    public void onSeeMoreClick(SearchCategory category, String seeMoreTitle) {
        onQuickLinkClicked(category);
    }

    public void changeToTop20() {
        navigationManager.startTop20Fragment();
    }

    @Override
    public void startTop20() {
        changeToTop20();
    }

    @Override
    public void updateMemberStatus() {
        inboxMessagesVM.getUnreadCount(getCountryId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WhatWhereActivity.REQUEST_SEARCH_CODE && resultCode == RESULT_OK && data != null) {
            navigationManager.startDealResultsFragment(data.getExtras());
        }
    }
}
