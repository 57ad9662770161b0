/*
 * Opens deal screens to check the picture carousel, the large gallery it launches, and sharing.
 * shareThroughMessages registers a Messages activity with Robolectric's package manager for
 * text/plain SEND, then taps Share and picks that activity from CustomShareActivity's list. It
 * returns the text of the SEND intent wrapped in the chooser that follows, so each share test
 * checks only how that text begins.
 */
package com.dalnedor.android.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.CustomShareActivity;
import com.dalnedor.android.ui.DealInfoActivity;
import com.dalnedor.android.ui.LargeGalleryActivity;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.util.StartIntentHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The deal's pictures (carousel and the large gallery) and sharing a deal. */
public class DealGalleryShareTest extends DealTestBase {

    private static final String TITLE = "Chef's Tasting Menu for Two at Harbor Grill";

    private static DealInfoActivity openVoucherDeal() {
        MainActivity main = startApp();
        StartIntentHelper.startVoucherDeal(main, TITLE, 1001, "deal_1001.jpg", 1, null);
        return openDeal();
    }

    @Test
    public void tappingThePictureOpensTheLargeGalleryWithAllTheDealsPictures() {
        DealInfoActivity deal = openVoucherDeal();
        ViewPager carousel = layout(deal).findViewById(R.id.fpHotelImageCarousel);
        // Three pictures give the carousel adapter a count of 3 + 2; the gallery's pager below
        // reports the same count.
        assertEquals(3 + 2, carousel.getAdapter().getCount());
        ((ViewGroup) carousel).getChildAt(0).performClick();

        Intent intent = nextStartedActivity();
        assertEquals(LargeGalleryActivity.class.getName(), intent.getComponent().getClassName());
        // Only the three picture names travel to the gallery in this extra.
        String[] images = intent.getStringArrayExtra("com.dalnedor.android.ui.LargeGalleryActivity.EXTRA_LARGE_GALLERY_IMAGES");
        assertEquals(3, images.length);

        LargeGalleryActivity gallery = launch(intent);
        // One button per picture in the gallery's button row.
        assertEquals(3, ((LinearLayout) layout(gallery).findViewById(R.id.button_container)).getChildCount());
        assertEquals(3 + 2, ((ViewPager) gallery.findViewById(R.id.large_gallery_linear)).getAdapter().getCount());
    }

    @Test
    public void shareListsTheAppsThatShareTextAndSendsTheDealsTitleAndLink() {
        String text = shareThroughMessages(openVoucherDeal());
        // The shared text is the title, a space, then a link starting with http.
        assertTrue(text, text.startsWith(TITLE + " http"));
    }

    @Test
    public void sharingATravelDealSendsItsHeadline() {
        // Opened with an empty title; the shared text must still begin with the travel deal's
        // headline.
        StartIntentHelper.startTravelDeal(startApp(), "", 2001, "", null, null, null, null);
        String text = shareThroughMessages(openDeal());
        assertTrue(text, text.startsWith("Cancun All-Inclusive 5-Night Escape http"));
    }

    /** Taps Share on the deal, picks the Messages app the share screen lists, and gives the text it is sent. */
    private static String shareThroughMessages(DealInfoActivity deal) {
        ComponentName messages = new ComponentName("org.example.messages", "org.example.messages.Compose");
        // Registers the component so the package manager can resolve it. The label set next is the
        // name the share list shows.
        ActivityInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(messages);
        info.nonLocalizedLabel = "Messages";
        // The filter matches ACTION_SEND with the DEFAULT category and text/plain, so a plain-text
        // share resolves to this activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // addDataType declares a checked exception; any failure here becomes a test error
            // instead of being ignored.
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(messages, filter);

        deal.findViewById(R.id.btnShare).performClick();
        Intent intent = nextStartedActivity();
        assertEquals(CustomShareActivity.class.getName(), intent.getComponent().getClassName());

        CustomShareActivity share = launch(intent);
        assertTrue(texts(share).toString(), texts(share).contains("Messages"));
        ListView list = share.findViewById(android.R.id.list);
        // Clicks the first row, which the check below requires to be the Messages activity.
        list.performItemClick(list.getChildAt(0), 0, 0);

        Intent chooser = nextStartedActivity();
        // What the share screen starts is a chooser; the real SEND intent is inside it under
        // EXTRA_INTENT, aimed at the registered component.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(messages, sent.getComponent());
        return sent.getStringExtra(Intent.EXTRA_TEXT);
    }
}
