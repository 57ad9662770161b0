package com.dalnedor.android.home;

import static com.dalnedor.android.home.HomeFeedTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalnedor.android.AppTestBase;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.Top20Fragment;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * The Top 20: the week's deals in rank order, and the lock that keeps them for members during the
 * members-first hours after the weekly release.
 */
@Config(qualifiers = "w411dp-h2400dp")
public class Top20Test extends AppTestBase {

    /**
     * Opens the Top 20 through the app's own link (as an inbox message's web page does) and returns
     * the screen once its list is in.
     */
    private View openTop20() {
        // The app has to be running before the deep link can be opened from home. Robolectric only
        // records the activity the link starts, so nextStartedActivity gives that intent and
        // launch starts it by hand.
        MainActivity main = startApp();
        StartIntentHelper.openDeepLinkFromHome(main, "dalnedor://dalnedor/top20", null);
        MainActivity withLink = launch(nextStartedActivity());
        // The wait ends only when the fragment is a Top20Fragment with a view and a row for one of
        // the deals. Callers therefore get a list that has loaded, not the loading state.
        waitUntil("the top 20 list", () -> {
            Fragment shown = withLink.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            return shown instanceof Top20Fragment && shown.getView() != null
                    && findText(shown.getView(), "Las Vegas Strip Hotel") != null;
        });
        return withLink.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
    }

    /** The edition's Top 20 settings on the stand-in: blurring on, members-first hours after the release. */
    private static void setMembersFirstWindow(int hours) {
        // Callers set these before openTop20, so they are in place when the screen loads.
        StubServer.state().setResource("IsTop20PageBlurringEnabled", "true");
        StubServer.state().setResource("Top20JobsExecutionGapInHour", String.valueOf(hours));
    }

    @Test
    public void listsTheWeeksDealsInRankOrder() {
        List<String> texts = visibleTexts(openTop20());
        // indexOf matches by substring and gives the first row containing the text, or -1 when
        // none does. Requiring first >= 0 and a strict order also fails when any of the three is
        // missing, because a -1 for the second or third breaks the chain.
        int first = indexOf(texts, "Cancun All-Inclusive");
        int second = indexOf(texts, "Las Vegas Strip Hotel");
        int third = indexOf(texts, "Chef's Tasting Menu");
        assertTrue(texts.toString(), first >= 0 && first < second && second < third);
    }

    /** A load the stand-in refuses (maintenance) ends the loading view: the list shows and can be pulled again. */
    @Test
    public void aFailedLoadDoesNotLeaveTheLoadingViewUp() {
        MainActivity main = startApp();
        // Switched on after startApp returns, so it is in force when the Top 20 screen makes its
        // request.
        StubServer.state().setMaintenance(true);
        StartIntentHelper.openDeepLinkFromHome(main, "dalnedor://dalnedor/top20", null);
        MainActivity withLink = launch(nextStartedActivity());
        waitUntil("the top 20 load to end", () -> {
            Fragment shown = withLink.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            return shown instanceof Top20Fragment && shown.getView() != null
                    && shown.getView().findViewById(R.id.top20Loading).getVisibility() == View.GONE;
        });
        View top20 = withLink.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
        // A visible swipe container means the list area is shown after the failure, and a pull can
        // retry the load.
        assertEquals(View.VISIBLE, top20.findViewById(R.id.swipe_container).getVisibility());
    }

    @Test
    public void nonMemberIsLockedOutDuringTheMembersFirstHours() {
        // 24 * 8 = 192 hours, which is longer than the week between releases. The current moment
        // therefore falls inside the members-first window whatever day the test runs.
        setMembersFirstWindow(24 * 8);

        openTop20();

        // Polled because the dialog appears only after the list has loaded.
        waitUntil("the lock dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog lock = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(lock.isShowing());
        assertNotNull(findText(lock.getWindow().getDecorView(), "for members first"));
    }

    @Test
    public void nobodyIsLockedOutOnceTheMembersFirstHoursAreOver() {
        // A window of 0 hours has closed as soon as the release happens, so any moment after it is
        // outside the window.
        setMembersFirstWindow(0);

        openTop20();

        // Both cases pass: no dialog at all (null), or a dialog that is not showing.
        AlertDialog lock = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(lock != null && lock.isShowing());
    }

    private static int indexOf(List<String> texts, String part) {
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).contains(part)) {
                return i;
            }
        }
        return -1;
    }
}
