/*
 * Shows the home screen: an auto-advancing carousel above a list of deal sections, with
 * pull-to-refresh and a search bar. Two background loaders fetch the carousel items and the
 * home-screen sections for the country stored in preferences, and write the results into static
 * fields of HomeScreenModel. The list is rebuilt only after both loaders have finished, and
 * arriving recent deals trigger the same rebuild. A tapped deal is tracked and then routed by its
 * type to a detail screen. A failed load opens an error dialog offering retry, cancel or settings.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.core.httputil.BasicNameValuePair;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.domain.AppTrackerRepository;
import com.dalnedor.domain.CaptureType;
import com.dalnedor.model.buy.Wechat;
import com.dalnedor.model.homescreen.GetHomeScreenItems;
import com.dalnedor.model.homescreen.HomeScreenCarouselItems;
import com.dalnedor.model.homescreen.Ite_;
import com.dalnedor.model.homescreen.HomeScreenModel;
import com.dalnedor.model.homescreen.Ite;
import com.dalnedor.presentation.QuickLinkViewModel;
import com.dalnedor.presentation.RecentDealsViewModel;
import com.dalnedor.presentation.viewmodel.home.ImpressionsBlogTrackingVM;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.QuickLinkUtilsKt;
import com.dalnedor.util.SLog;
import com.dalnedor.util.constants.WeChatConstants;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.location.LocationUtil;
import com.dalnedor.util.tracking.AnalyticsUtils;
import com.dalnedor.util.tracking.CollectionsUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import me.relex.circleindicator.CircleIndicator;

import ru.noties.scrollable.DefaultCloseUpAlgorithm;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
    HomeScreenItemsAdapter.HomeScreenItemsCallback {
  private MyCarouselAdapter myCarouselAdapter;
  private MyRunnable carouselRunnable;
  /**
   * Static, so the carousel position is kept when a new fragment instance is made. Both the
   * page-change listener and MyRunnable write it.
   */
  private static int currentPage = 0;

  /**
   * The argument bundle is empty; nothing is read back from it.
   */
  public static HomeFragment newInstance() {
    HomeFragment fragment = new HomeFragment();
    Bundle bundle = new Bundle();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * The list is built only after both loaders have finished: ASYNC_LOADER_GET_HOME_SCREEN_ITEMS for
   * items and ASYNC_LOADER_GET_HOME_SCREEN_CAROUSEL_ITEMS for the carousel. onCreateLoader resets
   * the matching flag, so a restart waits again.
   */
  private boolean isHomeScreenItemsFinished;
  private boolean isHomeScreenCarouselItemsFinished;

  /**
   * Assigned in onViewCreated, so it is null before the view exists, and every user checks it
   * first.
   */
  protected SwipeRefreshLayout swipeLayout;

  private RecyclerView listView;

  private HomeScreenAdapter homeScreenAdapter;

  private View carouselContainerView;

  private View searchFieldContainer;
  /**
   * Resolved in onViewCreated and applied by the scroll listener. onDestroyView clears it, and the
   * listener's null check then skips the background.
   */
  private Drawable searchBackgroundDrawable;
  private int whiteColor;

  /**
   * Scoped to the host activity and fetched in onAttach, so it is ready before onResume calls
   * trackImpression.
   */
  private ImpressionsBlogTrackingVM viewModel;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    viewModel = ViewModelProviders.of(requireActivity()).get(ImpressionsBlogTrackingVM.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Loaders start here rather than per view, so recreating the view alone does not refetch.
    // getView() is still null here, which makes setListShown a no-op at this point.
    initData();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_home, container, false);
  }

  private Random random = new Random();

  /**
   * Copies the fields of data into a payment request, fixes the package value to "Sign=WXPay",
   * takes the signature as given and sends the request through the API. When the app is not
   * installed, only a toast is shown.
   */
  private void handleWeChatPay(Wechat data) {
    if (WeChatConstants.isWeChatInstalled()) {
      IWXAPI api = WXAPIFactory.createWXAPI(getContext(), null);

      PayReq req = new PayReq();
      req.appId = data.getAppId();
      req.partnerId = data.getPartnerId();
      req.prepayId = data.getPrepayId();
      req.packageValue = "Sign=WXPay";
      req.nonceStr = data.getRandomStr();
      req.timeStamp = data.getTimestamp();
      List<BasicNameValuePair> signParams = new LinkedList<>();
      signParams.add(new BasicNameValuePair("appid", req.appId));
      signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
      signParams.add(new BasicNameValuePair("package", req.packageValue));
      signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
      signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
      signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
      req.sign = data.getSign();
      api.sendReq(req);
    } else {
      Toast.makeText(getContext(), "Please install WeChat", Toast.LENGTH_LONG).show();
    }
  }

  private void initWeChatPay() {
    Wechat wechat = new Wechat();
    wechat.setAppId("YOUR_WECHAT_APP_ID");
    wechat.setPartnerId("YOUR_WECHAT_PARTNER_ID");
    wechat.setPrepayId("YOUR_WECHAT_PREPAY_ID");
    wechat.setPackage("Sign=WXPay");
    wechat.setRandomStr("18985ADF619B4C4FB9EC295D60FC93E1");
    wechat.setTimestamp("1547644798");
    wechat.setSign("YOUR_WECHAT_SIGN");
    handleWeChatPay(wechat);
  }

  /**
   * Keeps sections that have deals, plus deal-less sections that have a header, a URL and a named
   * image. Sections with a null deal list are skipped. An empty Ite is then inserted
   * at index 1. Example: A (2 deals), B (null deals), C (0 deals with header, URL and image) gives
   * [A, empty, C].
   */
  public static List<Ite> mapHomeScreenItems(GetHomeScreenItems getHomeScreenItems) {
    List<Ite> homeScreenItemsTmp = new ArrayList<>();

    if (getHomeScreenItems != null && getHomeScreenItems.getIte() != null && !getHomeScreenItems.getIte().isEmpty()) {
      List<Ite> homeScreenItems = getHomeScreenItems.getIte();
      for (Ite responseHomeScreenItem : homeScreenItems) {
        List<Ite_> deals = responseHomeScreenItem.getIte();

        if (deals == null) {
          continue;
        }

        boolean headerNotNull = !TextUtils.isEmpty(responseHomeScreenItem.getHdl());
        boolean urlNotEmpty = !TextUtils.isEmpty(responseHomeScreenItem.getUrl());
        boolean headerAndUrlValid = headerNotNull && urlNotEmpty;

        // Only a section with an empty deal list can pass this check, so a section that has deals
        // never needs a header, URL or image.
        boolean categoryIconValid = deals.isEmpty() && responseHomeScreenItem.getImg() != null
            && !TextUtils.isEmpty(responseHomeScreenItem.getImg().getNam());
        boolean headerItemValid = headerAndUrlValid && categoryIconValid;

        if (deals.size() > 0 || headerItemValid) {
          homeScreenItemsTmp.add(responseHomeScreenItem);
        }
      }
    }
    if (homeScreenItemsTmp.size() > 0) {
      // Inserting at index 1 is legal even for a one-element list, since index 1 then equals the
      // size: [A] becomes [A, empty].
      homeScreenItemsTmp.add(1, new Ite());
    }
    return homeScreenItemsTmp;
  }

  @Override
  public void onResume() {
    // Impressions come from the static model, so before the items loader has finished this may
    // track an empty or stale list. A successful load tracks again.
    super.onResume();
    FirebaseEventsUtil.firebaseEventScreenView("/tab/home");
    trackImpression();
  }

  private void initData() {
    setListShown(false);
    loadQuickLinks();
    LoaderManager loaderManager = LoaderManager.getInstance(this);
    // The carousel is always reloaded, while the items loader runs only when the static cache is
    // empty.
    loaderManager.restartLoader(LoaderIds.ASYNC_LOADER_GET_HOME_SCREEN_CAROUSEL_ITEMS, null, asyncLoaderCallbacks);
    // When the cache is used, loader ASYNC_LOADER_GET_HOME_SCREEN_ITEMS never runs, so the items
    // flag is set here directly. Otherwise the carousel callback would never see it as finished.
    if (HomeScreenModel.homeScreenItems != null && HomeScreenModel.homeScreenItems.size() > 0) {
      isHomeScreenItemsFinished = true;
    } else {
      loaderManager.restartLoader(LoaderIds.ASYNC_LOADER_GET_HOME_SCREEN_ITEMS, null, asyncLoaderCallbacks);
    }
  }

  private void trackImpression() {
    viewModel.trackImpressions(HomeScreenModel.getImpressionListFromHomeScreenItems());
  }

  /**
   * Shows the empty state only when both the carousel and the items are null or empty. Otherwise
   * it reveals the list, sets up the carousel and attaches a new adapter on every call.
   */
  private void refreshList() {
    boolean isHomeCarouselScreenItemsNullOrEmpty =
        CollectionsUtils.isNullOrEmpty(HomeScreenModel.homeScreenCarouselItems);
    boolean isHomeScreenItemsNullOrEmpty = CollectionsUtils.isNullOrEmpty(HomeScreenModel.homeScreenItems);

    if (isHomeCarouselScreenItemsNullOrEmpty && isHomeScreenItemsNullOrEmpty) {
      showEmpty();
      return;
    }
    setListShown(true);

    handleCarouselState();

    // The host activity must implement SearchCategoriesHorizontalAdapterCallback, or this cast
    // throws ClassCastException.
    homeScreenAdapter = new HomeScreenAdapter(getContext(), (HomeScreenAdapter.SearchCategoriesHorizontalAdapterCallback) getActivity(), this);
    LinearLayoutManager lm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
    listView.setLayoutManager(lm);
    listView.setAdapter(homeScreenAdapter);
  }

  /**
   * Hides the loading indicator and the list with GONE and leaves the rest of the layout visible.
   */
  public void showEmpty() {
    View v = getView();
    if (v != null) {
      v.findViewById(R.id.dashboardLoading).setVisibility(View.GONE);
      v.findViewById(R.id.swipe_container).setVisibility(View.GONE);
    }
  }

  /**
   * Reloads only when the list is visible. During loading the container is INVISIBLE, and in the
   * empty state it is GONE, so in those cases only the spinner is cancelled.
   */
  @Override
  public void onRefresh() {
    View view = getView();
    if (view != null && view.findViewById(R.id.swipe_container).getVisibility() == View.VISIBLE) {
      refreshHomePage();
    } else if (swipeLayout != null) {
      swipeLayout.setRefreshing(false);
    }
  }

  /**
   * Stops the swipe spinner at once because the full-screen loading view takes over. Unlike
   * initData, this restarts both loaders unconditionally and ignores the cached items.
   */
  public void refreshHomePage() {
    if (swipeLayout != null) {
      swipeLayout.setRefreshing(false);
    }
    setListShown(false);
    loadQuickLinks();
    LoaderManager loaderManager = LoaderManager.getInstance(this);
    loaderManager.restartLoader(LoaderIds.ASYNC_LOADER_GET_HOME_SCREEN_CAROUSEL_ITEMS, null, asyncLoaderCallbacks);
    loaderManager.restartLoader(LoaderIds.ASYNC_LOADER_GET_HOME_SCREEN_ITEMS, null, asyncLoaderCallbacks);
  }

  /**
   * Stores the converted quick links in the static HomeScreenModel.catList. This does not call
   * refreshList itself, so the links show at the next list rebuild.
   */
  public void loadQuickLinks() {
    QuickLinkViewModel viewModel = ViewModelProviders.of(this).get(QuickLinkViewModel.class);
    viewModel.getObservable().observe(this, quickLinks -> {
      HomeScreenModel.catList = QuickLinkUtilsKt.createQuickLinks(quickLinks);
    });
  }

  /**
   * While loading, the list is made INVISIBLE rather than GONE, so it keeps its layout space.
   */
  private void setListShown(boolean shown) {
    View v = getView();
    if (v != null) {
      v.findViewById(R.id.dashboardLoading).setVisibility(shown ? View.GONE : View.VISIBLE);
      v.findViewById(R.id.swipe_container).setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }
  }

  /**
   * Tracking runs first, then getDpf picks the destination. A value outside 0 to 4 and -1 is
   * tracked but opens nothing.
   */
  @Override
  public void onDealItemClick(Ite_ deal, int sectionType) {
    tryTrackCategoryItem(deal, sectionType);
    trackCollection(deal, sectionType);

    switch (deal.getDpf()) {
      case 0: {
        if (deal.getXdl()) {
          // external travel deal
          AppTrackerRepository.trackClick(getContext(), deal.getTzl(), deal.getId(), true, 0);
          AppTrackerRepository.trackClick(getContext(), deal.getTzl(), deal.getId(), false, 0);
          StartIntentHelper.startTravelDealExternal(getContext(), deal.getUrl(), deal.getSrc());
        } else {
          // travel deal
          StartIntentHelper.startTravelDeal(getContext(), deal.getHdl(), deal.getId(), "", null, null, null, deal.getTzl(), null);
        }
        break;
      }
      case 1: {
        // voucher deal
        StartIntentHelper.startVoucherDeal(getContext(), deal.getHdl(), deal.getId(), deal.getImg().getNam(), deal.getTzl(), null);
        break;
      }
      case 2: {
        // hotel commissionable deal
        StartIntentHelper.startHotelCommisionableDeal(getContext(), deal.getId(), deal.getTzl(), null, null);
        break;
      }
      case 3: {
        // hotel commissionable deal with hotel id
        StartIntentHelper.startHotelCommisionableDeal(getContext(), deal.getId(), deal.getTzl(), null, deal.getHid(),
            null);
        break;
      }
      case 4: {
        // meeDeal
        StartIntentHelper.startMEEDeal(getContext(), deal.getId(), deal.getPr1(), "", deal.getTzl(), null);
        break;
      }
      case -1: {
        // internal section(blogs & featured destinations)
        CaptureType captureType = sectionType == 3 ?
            CaptureType.Blog :
            CaptureType.Featured;

        if (viewModel != null) {
          viewModel.trackBlogOrFeatured(captureType, deal.getUrl(), deal.getHdl());
        }

        AppTrackerRepository.trackClick(getContext(), 0, deal.getId(), true, -1);
        AppTrackerRepository.trackClick(getContext(), 0, deal.getId(), false, -1);

        if (captureType == CaptureType.Blog) {
          StartIntentHelper.startBlogExternal(getContext(), deal.getUrl(), deal.getKik());
        } else {
          StartIntentHelper.startTravelDealExternal(getContext(), deal.getUrl(), deal.getKik());
        }
        break;
      }
    }
  }

  /**
   * An empty description skips the event, so external travel deals are never sent. Exceptions are
   * printed, not rethrown, so navigation in onDealItemClick still proceeds.
   */
  private void trackCollection(Ite_ deal, int sectionType) {
    String description = getDealDescription(deal, sectionType);
    try {
      if (!TextUtils.isEmpty(description)) {
        String trackerName = AnalyticsUtils.getCurrentCountryCode() + "/HomeVC";
        AnalyticsUtils.trackSendEvent(trackerName, description, deal.getHeaderTitle(), (long) deal.getId());
      }
    } catch (Exception e) {
      ConfigurationUtils.printStackTrace(e);
    }
  }

  /**
   * The returned string is the event category. For dpf -1, section type 2 gives "featured
   * destination" and any other type gives "blog". Every dpf other than 0 and -1 falls to
   * "collection".
   */
  private String getDealDescription(Ite_ deal, int sectionType) {
    switch (deal.getDpf()) {
      case 0:
        // external travel deals are not tracked as collection
        if (deal.getXdl()) {
          return "";
        } else {
          return "collection";
        }
      case -1:
        // blog or featured destinations
        if (sectionType == 2) {
          return "featured destination";
        } else {
          return "blog";
        }
      default:
        return "collection";
    }
  }

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);
    // Returns early when detached or viewless, so nothing below needs its own null checks.
    if (getView() == null || getActivity() == null) {
      return;
    }
    if (getActivity() instanceof MainActivity) {
      ((MainActivity) getActivity()).isNvigateToHome(true);
    }
    listView = (RecyclerView) v.findViewById(R.id.listView);

    carouselContainerView = getView().findViewById(R.id.container_carousel);

    searchFieldContainer = getView().findViewById(R.id.fl_search_field_home);
    searchFieldContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_action_bar));
    // A tap logs an analytics event and then opens the search screen. A tracking failure is only
    // printed, so the search still opens.
    searchFieldContainer.setOnClickListener((v1) -> {
      try {
        String mainTracker = AnalyticsUtils.getCurrentCountryCode() + "/Homescreen";
        AnalyticsUtils.trackSendEvent(mainTracker, "Search Bar Tap", "", 0L);
      } catch (Exception e) {
        ConfigurationUtils.printStackTrace(e);
      }
      WhatWhereActivity.openFromHome(getActivity());
    });

    Context context = requireContext();
    searchBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.search_bg);
    whiteColor = ContextCompat.getColor(context, R.color.white);
    scrollableLayout = v.findViewById(R.id.scrollableLayout);
    initCarouselView(true);
    // Country id 1 is the default when no "country" preference has been saved. Both loaders use
    // the same default.
    int countryId =
        PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", 1);
    RecentDealsViewModel.Factory factory =
        new RecentDealsViewModel.Factory(getActivity().getApplication(), countryId);

    RecentDealsViewModel viewModel = ViewModelProviders.of(this, factory).get(RecentDealsViewModel.class);
    // The observer is tied to the view lifecycle. Recent deals that arrive before both loaders
    // finish are only stored, and they show up when a loader completion calls refreshList.
    viewModel.getObservableRecentDeals().observe(getViewLifecycleOwner(), (recentDeals) -> {
      HomeScreenModel.homeRecentDeals = recentDeals;
      if (isHomeScreenItemsFinished && isHomeScreenCarouselItemsFinished) {
        refreshList();
      }
    });

    if (getView() != null) {
      swipeLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_container);
      if (swipeLayout != null) {
        swipeLayout.setOnRefreshListener(this);
      }
    }
  }

  private ScrollableLayout scrollableLayout;

  /**
   * With the carousel visible, this adds the parallax scroll listener and enables auto max scroll
   * and the close-up algorithm. With it hidden, it clears the listener, disables both and turns on
   * self-updating scroll.
   */
  private void initCarouselView(boolean isCarouselVisible) {
    if (getView() == null || getContext() == null) {
      return;
    }
    View imgCarousel = getView().findViewById(R.id.rl_carousel);
    View searchFl = getView().findViewById(R.id.cl_search_field_home);
    TextView searchTv = getView().findViewById(R.id.tv_search_field_home);
    ImageView searchImg = getView().findViewById(R.id.img_search_field_home);

    // Scroll checks are delegated to the RecyclerView, and any fling left over from the outer
    // layout is passed on to the list as a smooth scroll.
    scrollableLayout.setCanScrollVerticallyDelegate(direction -> listView.canScrollVertically(direction));

    scrollableLayout.setOnFlingOverListener((y, duration) -> listView.smoothScrollBy(0, y));

    OnScrollChangedListener onScrollChangedListener = (y, oldY, maxY) -> {
      if (imgCarousel != null) {
        // Parallax moves the carousel by half the scroll offset: at y = 200 it shifts 100 pixels.
        imgCarousel.setTranslationY(y / 2);
      }
      if (searchBackgroundDrawable != null) {
        searchFl.setBackground(searchBackgroundDrawable);
      }
      searchTv.setTextAppearance(R.style.SearchFieldTextColor);
      ImageViewCompat.setImageTintList(searchImg, ColorStateList.valueOf(whiteColor));
    };

    if (isCarouselVisible) {
      scrollableLayout.addOnScrollChangedListener(onScrollChangedListener);
    } else {
      scrollableLayout.setOnScrollChangedListener(null);
    }

    scrollableLayout.setAutoMaxScroll(isCarouselVisible);
    scrollableLayout.setCloseUpAlgorithm(isCarouselVisible ? new DefaultCloseUpAlgorithm() : null);
    scrollableLayout.setSelfUpdateScroll(!isCarouselVisible);
  }

  /**
   * Both flags are written only from these callbacks and from initData. Completion order does not
   * matter, because whichever loader finishes second calls refreshList.
   */
  public final LoaderManager.LoaderCallbacks<LoaderPayload> asyncLoaderCallbacks =
      new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
          switch (id) {
            case LoaderIds.ASYNC_LOADER_GET_HOME_SCREEN_ITEMS:
              isHomeScreenItemsFinished = false;
              return new AsyncLoaderGetHomeScreenItems(getContext());
            case LoaderIds.ASYNC_LOADER_GET_HOME_SCREEN_CAROUSEL_ITEMS:
              isHomeScreenCarouselItemsFinished = false;
              return new AsyncLoaderGetHomeScreenCarouselItems(getContext());
            default:
              break;
          }
          // An unknown id yields no loader.
          return null;
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload data) {
          switch (loader.getId()) {
            case LoaderIds.ASYNC_LOADER_GET_HOME_SCREEN_ITEMS:
              // Success needs status 0 and a GetHomeScreenItems payload. Anything else, including
              // status 0 with the wrong type, opens the error dialog.
              if (data.getStatus() == 0 && data.getData() != null && (data.getData()
                  instanceof GetHomeScreenItems)) {
                GetHomeScreenItems getHomeScreenItems = (GetHomeScreenItems) data.getData();
                HomeScreenModel.homeScreenItems = mapHomeScreenItems(getHomeScreenItems);
                trackImpression();
                // The flag is set only after the mapped list is stored, so refreshList never sees
                // the flag without the data.
                isHomeScreenItemsFinished = true;
                if (isHomeScreenCarouselItemsFinished) {
                  refreshList();
                }
              } else {
                showErrorFragment(data);
              }
              break;
            case LoaderIds.ASYNC_LOADER_GET_HOME_SCREEN_CAROUSEL_ITEMS:
              // Any non-zero status, meaning connection failure or maintenance, opens the dialog
              // and leaves the flag false.
              if (data.getStatus() != 0) {
                showErrorFragment(data);
                return;
              }
              // Status 0 with a payload of another type neither sets the flag nor shows an error,
              // so the list keeps waiting.
              if (data.getData() instanceof HomeScreenCarouselItems) {
                HomeScreenModel.homeScreenCarouselItems = ((HomeScreenCarouselItems) data.getData()).getDeals();

                isHomeScreenCarouselItemsFinished = true;
                if (isHomeScreenItemsFinished) {
                  refreshList();
                }
              }
              break;
            default:
              break;
          }
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {

        }
      };

  /**
   * Retry restarts the carousel loader, ASYNC_LOADER_GET_HOME_SCREEN_CAROUSEL_ITEMS, and also the
   * items loader, ASYNC_LOADER_GET_HOME_SCREEN_ITEMS, while the items have not finished. Cancel
   * finishes the host activity. Settings opens system settings with request code 200.
   */
  private void showErrorFragment(LoaderPayload data) {
    ErrorDialogFragment.OnErrorDialogListener onErrorDialogListener = new ErrorDialogFragment.OnErrorDialogListener() {
      @Override
      public void onRetryClick() {
        LoaderManager.getInstance(getFragment()).restartLoader(LoaderIds.ASYNC_LOADER_GET_HOME_SCREEN_CAROUSEL_ITEMS, null, asyncLoaderCallbacks);
        if (!isHomeScreenItemsFinished) {
          LoaderManager.getInstance(getFragment()).restartLoader(LoaderIds.ASYNC_LOADER_GET_HOME_SCREEN_ITEMS, null, asyncLoaderCallbacks);
        }
      }

      @Override
      public void onCancelClick() {
        if (getActivity() != null) {
          getActivity().finish();
        }
      }

      @Override
      public void onSettingsClick() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivityForResult(intent, 200);
      }
    };
    // The dialog takes its reason and message from the failed payload.
    ErrorDialogFragment.show(getFragmentManager(), data.getReason(), data.getErrorMessage(), onErrorDialogListener);
  }

  /**
   * A null or empty carousel list hides the container and switches the scroll layout to its
   * no-carousel mode. If the container views are not bound yet, nothing changes apart from the log
   * line.
   */
  private void handleCarouselState() {
    boolean shouldShow = CollectionsUtils.isNotNullOrEmpty(HomeScreenModel.homeScreenCarouselItems);
    SLog.d("Carousel", "handleCarouselState " + shouldShow);
    if (carouselContainerView == null || searchFieldContainer == null) {
      return;
    }
    if (shouldShow) {
      carouselContainerView.setVisibility(View.VISIBLE);
      initCarouselView(true);
      setupCarouselData();
    } else {
      carouselContainerView.setVisibility(View.GONE);
      initCarouselView(false);
    }
  }

  /**
   * Only section type 1 sends a category tap event. A null item is logged with an empty label.
   */
  private void tryTrackCategoryItem(Ite_ item, int sectionType) {
    if (sectionType == 1) {
      String label = item != null ? item.getHdl() : "";
      AnalyticsUtils.trackTapEvent("Category Item", label);
    }
  }

  /**
   * Builds a new carousel adapter from the static carousel list and links the indicator. It then
   * restarts the auto-advance chain, so only one runnable keeps rescheduling.
   */
  private void setupCarouselData() {
    if (getView() == null) {
      return;
    }
    ViewPager viewPager = (ViewPager) getView().findViewById(R.id.pager);

    CircleIndicator indicatorDefault = (CircleIndicator) getView().findViewById(R.id.indicator);
    myCarouselAdapter = new MyCarouselAdapter(getContext(), HomeScreenModel.homeScreenCarouselItems);

    if (viewPager != null) {
      viewPager.setAdapter(myCarouselAdapter);
      if (indicatorDefault != null) {
        indicatorDefault.setViewPager(viewPager);
      }
      // Stopping first marks any earlier runnable as stopped, so two chains never advance the same
      // pager.
      stopCarousel();
      carouselRunnable = new MyRunnable(myCarouselAdapter, viewPager, currentPage);
      // The first advance happens 2500 ms later, starting from the static currentPage.
      new Handler().postDelayed(carouselRunnable, 2500);
      viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
          // Keeps currentPage in step with manual swipes, so the next auto-advance continues from
          // the page the user chose.
          currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
      });
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    searchBackgroundDrawable = null;
    // Ends the auto-advance chain so it stops moving the pager of a destroyed view.
    stopCarousel();
  }

  /**
   * Only sets the flag on the pending runnable. Its already-posted call still fires once and then
   * returns without rescheduling.
   */
  private void stopCarousel() {
    if (carouselRunnable != null) {
      carouselRunnable.stopped = true;
      carouselRunnable = null;
    }
  }

  /**
   * Holds the adapter and pager weakly, so a pending post does not keep them reachable.
   * Rescheduling stops once stopped is set or the adapter has been collected.
   */
  private static class MyRunnable implements Runnable {
    private boolean stopped;
    private WeakReference<MyCarouselAdapter> myCarouselAdapterWeakReference;
    private WeakReference<ViewPager> myBaseHolderWeakReference;
    private WeakReference<Integer> currentPageRef;

    public MyRunnable(MyCarouselAdapter myCarouselAdapter, ViewPager viewPager, int currentPage) {
      this.myCarouselAdapterWeakReference = new WeakReference<>(myCarouselAdapter);
      this.myBaseHolderWeakReference = new WeakReference<>(viewPager);
      this.currentPageRef = new WeakReference<Integer>(currentPage);
    }

    @Override
    public void run() {
      if (stopped || myCarouselAdapterWeakReference.get() == null) {
        return;
      }
      // Wraps to the first page once the index reaches the item count: with 3 items, pages 0, 1
      // and 2 are shown, then 3 resets to 0.
      if (HomeScreenModel.homeScreenCarouselItems != null
          && currentPage == HomeScreenModel.homeScreenCarouselItems.size()) {
        currentPage = 0;
      }
      ViewPager viewPager = myBaseHolderWeakReference.get();
      if (viewPager != null) {
        // Post-increment shows the current page and then advances: at currentPage 1, page 1 is
        // shown and the next run targets 2.
        viewPager.setCurrentItem(currentPage++, true);
      }
      // new Handler() binds to the current thread's looper, so each run schedules the next one on
      // the same thread every 2500 ms.
      new Handler().postDelayed(this, 2500);
    }
  }

  public static class AsyncLoaderGetHomeScreenCarouselItems extends AsyncLoader<LoaderPayload> {
    public AsyncLoaderGetHomeScreenCarouselItems(Context context) {
      super(context);
    }

    /**
     * Status 0 carries the carousel data, status 1 marks a connection or unexpected failure, and
     * status 2 marks maintenance. onLoadFinished treats any non-zero status as an error.
     */
    @Override
    public LoaderPayload loadInBackground() {
      int countryId =
          PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", 1);
      ServiceManager serviceManager = ServiceManager.getInstance();
      try {
        ConfigurationUtils.printLogInfo("TRAVELDEALFR", "In load finish");

        // A response of another type throws ClassCastException here, and the generic catch below
        // turns it into status 1.
        HomeScreenCarouselItems carouselItemsHomeScreenItems =
            (HomeScreenCarouselItems) serviceManager.getHomeScreenCarouselItems(countryId).getAuxData();
        return new LoaderPayload(0, carouselItemsHomeScreenItems);
      } catch (ConnectionException e) {
        // A connection failure with status code 150 adds -100 to the payload, and any other code
        // adds 0.
        return new LoaderPayload(1, e.getStatusCode() == 150 ? -100 : 0);

      } catch (MaintenanceException e) {
        return new LoaderPayload(2, 1);
      } catch (Exception e) {
        ConfigurationUtils.printStackTrace(e);
        return new LoaderPayload(1);
      }
    }
  }

  public static class AsyncLoaderGetHomeScreenItems extends AsyncLoader<LoaderPayload> {
    public AsyncLoaderGetHomeScreenItems(Context context) {
      super(context);
    }

    @Override
    public LoaderPayload loadInBackground() {
      ServiceManager serviceManager = ServiceManager.getInstance();
      try {
        int countryId =
            PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", 1);
        // A location passes only when it is non-null, not exactly (0, 0) and within ±90 latitude
        // and ±180 longitude. Otherwise 0 and 0 are sent: for example (95, 10) is sent as (0, 0).
        LatLng latLng = LocationUtil.getLocationForDashboard(getContext(), countryId);
        boolean isLatLngValid =
            latLng != null && !(latLng.latitude == 0 && latLng.longitude == 0) && Math.abs(latLng.latitude) <= 90 &&
                Math.abs(latLng.longitude) <= 180;
        CollectedData collectedData = serviceManager.getHomeScreenItems(countryId,
            isLatLngValid ? latLng.latitude : 0,
            isLatLngValid ? latLng.longitude : 0);
        // A null response or missing aux data returns the same status 2 payload as maintenance.
        if (collectedData != null && collectedData.getAuxData() != null) {
          GetHomeScreenItems getHomeScreenItems = (GetHomeScreenItems) collectedData.getAuxData();
          return new LoaderPayload(0, getHomeScreenItems);
        } else {
          return new LoaderPayload(2, 1);
        }
      } catch (ConnectionException e) {
        return new LoaderPayload(1, e.getStatusCode() == 150 ? -100 : 0);
      } catch (MaintenanceException e) {
        return new LoaderPayload(2, 1);
      }
    }
  }
}
