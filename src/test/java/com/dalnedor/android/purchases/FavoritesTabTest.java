/*
 * Checks the favorites tab from start to finish. A deal seeded as a favorite on StubServer is
 * listed. Its row opens the deal screen with its ID. Edit mode's remove icon and the dialog's Yes
 * button then remove it, both from the screen and from the server's set.
 */
package com.dalnedor.android.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.DealInfoActivity;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.MyFavoritesFragment;
import com.dalnedor.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The favorites tab: a favorited deal shows, opens, and removing it leaves the empty state.
 */
public class FavoritesTabTest extends AreaTestBase {

    static final String HEADLINE = "Chef's Tasting Menu for Two at Harbor Grill";

    /**
     * isEditMode is static. Resetting it before each test keeps a value left by an earlier test
     * from showing the remove icons at the start.
     */
    @Before
    public void freshProcess() {
        // edit mode is a static of the tab; a new app process starts outside it
        MyFavoritesFragment.isEditMode = false;
    }

    @Test
    public void favoriteShowsOpensAndIsRemoved() {
        StubServer.state().favorites(Members.ID).add(1001);
        MainActivity main = startApp();
        Members.signIn();
        openTab(main, R.id.navigation_favorites);
        View root = main.getWindow().getDecorView();

        RecyclerView list = listShowing(root, HEADLINE);
        rowShowing(list, HEADLINE).performClick();
        Intent deal = nextStartedActivity();
        assertEquals(DealInfoActivity.class.getName(), deal.getComponent().getClassName());
        // 0 is only the default, so a missing extra fails against 1001.
        assertEquals(1001, deal.getIntExtra("com.dalnedor.android.ui.DealInfoActivity.ID", 0));

        // edit, then the row's remove icon and the confirmation
        shadowOf(main).clickMenuItem(R.id.action_edit);
        layOut(root);
        View remove = rowShowing(list, HEADLINE).findViewById(R.id.favorites_close);
        assertTrue("edit mode shows the remove icon", remove.isShown());
        remove.performClick();
        View[] yes = new View[1];
        // The assignment inside the condition keeps the Yes button found in the poll that
        // succeeded. The one-slot array lets the lambda write it.
        waitUntil("the remove confirmation", () -> ShadowDialog.getLatestDialog() != null
                && (yes[0] = ShadowDialog.getLatestDialog().findViewById(R.id.yes_button_dialog)) != null);
        yes[0].performClick();

        String empty = main.getString(R.string.favorites_no_active_deals);
        waitUntil("the empty state", () -> {
            layOut(root);
            return visibleTexts(root).contains(empty);
        });
        // Checks StubServer as well, so the removal is seen on the server and not only on the
        // screen.
        assertTrue(StubServer.state().favorites(Members.ID).isEmpty());
    }
}
