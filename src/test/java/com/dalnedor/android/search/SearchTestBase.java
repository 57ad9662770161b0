package com.dalnedor.android.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnedor.android.AppTestBase;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.DealResultsFragment;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.WhatWhereActivity;
import com.dalnedor.stubserver.Req;
import com.dalnedor.stubserver.StubServer;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The search screens as the program joins them: the home tab's search field opens WhatWhereActivity for a
 * result, and the main screen shows that result in DealResultsFragment.
 */
@Config(qualifiers = "w411dp-h2400dp")
abstract class SearchTestBase extends AppTestBase {

    MainActivity main;
    Intent searchRequest;

    /** Starts the app and taps the home tab's search field. */
    WhatWhereActivity openSearch() {
        main = startApp();
        waitUntil("the home search field", () -> main.findViewById(R.id.fl_search_field_home) != null);
        main.findViewById(R.id.fl_search_field_home).performClick();
        searchRequest = nextStartedActivity();
        assertEquals(WhatWhereActivity.class.getName(), searchRequest.getComponent().getClassName());
        WhatWhereActivity search = launch(searchRequest);
        waitUntil("the category list", () -> text(search, "Categories") != null);
        return search;
    }

    static void type(Activity activity, int editTextId, String text) {
        EditText edit = activity.findViewById(editTextId);
        edit.requestFocus();
        edit.setText(text);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps the row, chip or button that shows exactly the text (its nearest clickable view), once it
     * shows; hides AppTestBase.tap, which taps at once on a text containing it.
     */
    protected static void tap(Activity activity, String text) {
        waitUntil("\"" + text + "\"", () -> text(activity, text) != null);
        View view = text(activity, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Hands the search screen's result back to the main screen and waits for the results list. */
    View results(WhatWhereActivity search) {
        assertTrue("the search screen closes", search.isFinishing());
        returnResult(main, searchRequest, search);
        waitUntil("the results", () -> main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof DealResultsFragment
                && main.findViewById(R.id.dealResultsLoading).getVisibility() != View.VISIBLE);
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
    }

    /** The deal headlines the results list shows, top to bottom. */
    static List<String> headlines(View results) {
        List<String> out = new ArrayList<>();
        collect(results.findViewById(R.id.listView), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == R.id.textViewDealHeadline) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The last deal search the app sent to the stand-in. */
    static Req lastSearch() {
        List<Req> sent = StubServer.state().requests("/v1/search/searchapp");
        assertTrue("a search was sent", !sent.isEmpty());
        return sent.get(sent.size() - 1);
    }

    /** Runs the main looper past the delay the sort panel's buttons wait for. */
    static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static TextView text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && !(view instanceof EditText) && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
