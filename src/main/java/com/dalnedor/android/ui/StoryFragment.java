/*
 * Shows a vertically scrolling list of stories that grows as the user scrolls, in one of two modes
 * chosen by categoryTagFilterId. With -1 it pages through the server: each scroll-triggered page
 * sets PageId and restarts the loader, and the background task fetches that page, whose stories
 * are appended to the list. With any other value a single search request returns every match at
 * once. Those matches are kept in storiesBySearch and revealed locally twelve at a time as the
 * scroll listener asks for more pages. allStories is the very list the adapter shows, so every
 * append goes through refreshStory, which adds the items and tells the adapter which range was
 * inserted.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.domain.AppTrackerRepository;
import com.dalnedor.model.story.StoriesInterface;
import com.dalnedor.model.story.Story;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.HtmlUtil;
import com.dalnedor.util.URLUtils;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderPayload;

import java.util.ArrayList;
import java.util.List;

public class StoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, StoryItemsAdapter.StoryItemCallback {

    /**
     * Loader id used both when creating the loader and when checking which loader finished;
     * restarting with this id replaces any earlier request.
     */
    private static final int GET_STORY_REFRESH_DEALS = 279;
    /**
     * -1 selects server paging; any other value selects one search request paged locally. Set by
     * the constructor and, after recreation, from the arguments bundle.
     */
    private int categoryTagFilterId;
    private int locationID;
    private StoryItemsAdapter storyItemsAdapter;
    /**
     * Current 1-based page; the scroll listener overwrites it before each load, and an empty
     * server page resets it to 1.
     */
    private int PageId = 1;
    /**
     * Page size for slicing search results locally; also handed to the scroll listener.
     */
    private int chankSize = 12;
    /**
     * Every search result received, the source that showMoreStories slices from.
     */
    private List<Story> storiesBySearch;
    /**
     * Backing list shared with the adapter; only refreshStory appends to it.
     */
    private List<Story> allStories;
    private TextView headerView;

    //--------Load data from server--------//
    public final LoaderManager.LoaderCallbacks<LoaderPayload> asyncLoaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        @NonNull
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, @Nullable Bundle args) {
            switch (id) {
                case GET_STORY_REFRESH_DEALS:
                    // PageId is read here, at creation time, so it must be set before initData
                    // runs; Math.max keeps the requested page at 1 or more.
                    return new AsyncGetStoryRefreshDeals(getContext(), Math.max(PageId, 1),categoryTagFilterId,locationID);
            }
            // Any other id gets no loader.
            return null;
        }

        @Override
        public void onLoadFinished(@NonNull Loader<LoaderPayload> loader, LoaderPayload payload) {
            List<Story> stories = null;
            boolean hasStories = false;
            // A failed load, a maintenance status or null data skips this block and leaves the
            // screen unchanged.
            if (loader.getId() == GET_STORY_REFRESH_DEALS && payload.getStatus() == LoaderPayload.STATUS_OK && payload.getData() instanceof StoriesInterface && payload.getData() != null) {
                stories = ((StoriesInterface)payload.getData()).getStories();
                hasStories = stories != null && !stories.isEmpty();

                // In search mode even an empty result is passed on, so the header then shows a
                // count of 0.
                if (categoryTagFilterId != -1) {
                    prepareStoriesBySearch(stories != null ? stories : new ArrayList<Story>());
                } else {
                    if (hasStories) {
                        refreshStory(stories);
                    } else {
                        // An empty page in browse mode resets paging to the first page and appends
                        // nothing.
                        PageId = 1;
                    }
                }//End if check category id != -1
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<LoaderPayload> loader) {
        }
    };

    public StoryFragment() {}

    /**
     * Values set only here are lost if the system recreates the fragment through the no-arg
     * constructor; newInstance also stores them as arguments for that case.
     */
    public StoryFragment(int categoryTagFilterId, int selectedLocation) {
        this.categoryTagFilterId = categoryTagFilterId;
        this.locationID = selectedLocation;
    }

    /**
     * Puts both values in the arguments bundle so onCreate can restore them after recreation.
     */
    public static StoryFragment newInstance(int categoryTagFilterId, int selectedLocation) {
        StoryFragment fragment = new StoryFragment(categoryTagFilterId,selectedLocation);
        Bundle args = new Bundle();
        args.putInt("categoryTagFilterId", categoryTagFilterId);
        args.putInt("selectedLocation", selectedLocation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The current field value is the fallback when a key is missing.
            categoryTagFilterId = args.getInt("categoryTagFilterId", categoryTagFilterId);
            locationID = args.getInt("selectedLocation", locationID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.story_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Set screen label and header text
        String string = getString(categoryTagFilterId == -1 ? R.string.story_title:R.string.story_search_title);
        String headerTitle = "";
        if(categoryTagFilterId == -1){
            headerTitle = getString(R.string.story_header);
        }
        setLabel(HtmlUtil.fromHtml(string));

        headerView = view.findViewById(R.id.tvStoryTitle);
        headerView.setText(headerTitle);

        //Create adapter
        RecyclerView recyclerView = view.findViewById(R.id.rvItems);
        allStories = new ArrayList<>();
        storiesBySearch = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setReverseLayout(false);

        // The adapter keeps this same list object, so rows appear by appending to allStories and
        // notifying the adapter.
        storyItemsAdapter = new StoryItemsAdapter(allStories, (StoryItemsAdapter.StoryItemCallback) this);
        recyclerView.setAdapter(storyItemsAdapter);

        recyclerView.setLayoutManager(layoutManager);

        //create scroll listener
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager, chankSize, 1) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The listener's page number drives both modes: browse fetches that page from the
                // server, search slices it from storiesBySearch.
                PageId = page;
                if(categoryTagFilterId == -1) {
                    initData();
                }else{
                    showMoreStories();
                }
            }
        };
        scrollListener.resetState();
        recyclerView.addOnScrollListener(scrollListener);

        // Loads the first page; in search mode this is the only server request.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();

        FirebaseEventsUtil.firebaseEventScreenView("/tab/story");
    }

    @Override
    public void onStoryItemClick(Story story) {
        // Two tracking calls for the same story that differ only in the boolean flag.
        AppTrackerRepository.trackClick(getContext(), 0, story.getId(), true, -1);
        AppTrackerRepository.trackClick(getContext(), 0, story.getId(), false, -1);
        // Adds inapp=1 to the story's canonical URL before opening it.
        String url = URLUtils.appendUrl(story.getCanonicalUrl(), "inapp=1");
        StartIntentHelper.startTravelDealExternal(getContext(), url, "Blog");
    }


    @Override
    public void onRefresh() {

    }

    /**
     * Restarts the story loader.
     */
    private void initData() {
        // restartLoader drops any running request with this id and builds a new one through
        // onCreateLoader with the current PageId.
        LoaderManager.getInstance(this).restartLoader(GET_STORY_REFRESH_DEALS, null, asyncLoaderCallbacks);
    }

    /**
     * Example: 30 results put the count 30 in the header, keep all 30 in storiesBySearch and show
     * indices 0 to 11; later pages reveal 12 to 23 and then 24 to 29.
     */
    private void prepareStoriesBySearch(List<Story> response){
        headerView.setText(getString(R.string.story_search_header, response.size()));

        //Set all data to temp array, use for scroll show this
        storiesBySearch.addAll(response);

        // Only the first chunk is shown now; subList is a view of response, and refreshStory
        // copies its items into allStories.
        if(response.size() > chankSize){
            List<Story> limitedList = response.subList(0, chankSize);
            refreshStory(limitedList);
        }else {
            refreshStory(response);
        }
    }

    /**
     * Page n covers indices (n-1)*12 up to n*12, clipped to the list size: with 30 results page 3
     * gives 24 to 30, and page 4 starts at 36, past the end, so nothing is added.
     */
    private void showMoreStories() {
        List<Story> pageList = new ArrayList<>();
        int temp = (PageId -1) * chankSize;
        int finalIndex = Math.min( temp + chankSize, storiesBySearch.size());
        // Keeps subList from being called with a start index beyond the list.
        if(temp < storiesBySearch.size()){
            pageList = storiesBySearch.subList(temp, finalIndex);
        }
        if (!pageList.isEmpty()) {
            refreshStory(pageList);
        }
    }

    private void refreshStory(List<Story> newData) {
        // The old count is where the insertion starts: with 12 rows showing and 12 new stories,
        // rows 12 to 23 are announced as inserted.
        int currentSize = storyItemsAdapter.getItemCount();

        allStories.addAll(newData);

        storyItemsAdapter.notifyItemRangeInserted(currentSize, newData.size());
    }

    /**
     * Loads stories from the server.
     */
    public static class AsyncGetStoryRefreshDeals extends AsyncLoader<LoaderPayload> {
        /**
         * Copies of the fragment's page, category and location taken at construction; the class is
         * static and holds no reference to the fragment.
         */
        int pageId;
        int categoryTagFilterId;
        int locationID;
        public AsyncGetStoryRefreshDeals(Context context, int pageId, int categoryID, int locationID) {
            super(context);
            this.pageId = pageId;
            this.categoryTagFilterId = categoryID;
            this.locationID = locationID;
        }

        @Override
        public LoaderPayload loadInBackground() {
            ServiceManager sm = ServiceManager.getInstance();
            CollectedData response;
            StoriesInterface data = null;

            try {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                // Country id from the default preferences, 1 when none is stored.
                int n = pref.getInt("country", 1);

                // Search ignores the page and fetches all matches at once with an empty string
                // argument; browse fetches only the requested page.
                if(categoryTagFilterId != -1){
                    response = sm.getStoriesSearchResults(n, categoryTagFilterId, "", locationID);
                }else {
                    response = sm.getStories(n, pageId);
                }

                // A null response still reports success with null data, which onLoadFinished
                // ignores.
                if(response != null) data = (StoriesInterface)response.getAuxData();
                return new LoaderPayload(LoaderPayload.STATUS_OK, 1, data);
            } catch (ConnectionException ce) {
                int status = 0;
                // Connection status code 150 is reported as -100; every other connection error as
                // 0.
                if (ce.getStatusCode() == 150)
                    status = -100;

                return new LoaderPayload(LoaderPayload.STATUS_ERROR, status);
            } catch (MaintenanceException me) {
                // Maintenance gets its own status, which onLoadFinished does not act on.
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }
    }
}
