package com.dalnedor.android.home;

import static com.dalnedor.android.home.HomeFeedTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalnedor.android.AppTestBase;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.DealResultsFragment;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.StoryFragment;
import com.dalnedor.android.ui.TravelDealExternalInfoActivity;
import com.dalnedor.model.SearchCategory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The quick links of the home feed: a category opens its results, the blog link opens the story
 * list, and a story opens its page.
 */
@Config(qualifiers = "w411dp-h2400dp")
public class QuickLinkStoryTest extends AppTestBase {

    /**
     * The feed reads its quick links from the database; in the tree only ServiceManager.getQuickLinks
     * fills it (its caller, the current splash, is not in the tree), so the test fetches them first.
     */
    @Before
    public void fetchQuickLinks() throws Exception {
        Thread fetch = new Thread(() -> {
            try {
                ServiceManager.getInstance().getQuickLinks(1);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        fetch.start();
        fetch.join();
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private static MainActivity tapQuickLink(String name) {
        MainActivity main = startApp();
        View root = main.getWindow().getDecorView();
        waitUntil("the quick link " + name, () -> quickLink(root, name) != null);
        quickLink(root, name).performClick();
        return main;
    }

    /** The quick link tile showing exactly that name. */
    private static View quickLink(View root, String name) {
        TextView text = findText(root, name::equals);
        return text == null ? null : (View) text.getParent();
    }

    @Test
    public void aCategoryQuickLinkOpensItsResults() {
        MainActivity main = tapQuickLink("Restaurants");

        waitUntil("the results screen", () -> shown(main) instanceof DealResultsFragment);
        SearchCategory category = shown(main).getArguments().getParcelable(DealResultsFragment.KEY_SEARCH_CATEGORY);
        assertEquals("Restaurants", category.getName());
    }

    @Test
    public void theBlogQuickLinkListsStoriesAndAStoryOpensItsPage() {
        MainActivity main = tapQuickLink("Blog");

        waitUntil("the story list", () -> shown(main) instanceof StoryFragment && shown(main).getView() != null
                && findText(shown(main).getView(), "10 Weekend Escapes") != null);
        View story = findText(shown(main).getView(), "10 Weekend Escapes");
        while (!((View) story.getParent()).getClass().getName().contains("RecyclerView")) {
            story = (View) story.getParent();
        }
        story.performClick();

        Intent page = nextStartedActivity();
        assertEquals(TravelDealExternalInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.deals.example/blog/9001?inapp=1",
                page.getStringExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.URL"));
        assertNotNull(findText(shown(main).getView(), "How to Find Cheap Flights"));
    }
}
