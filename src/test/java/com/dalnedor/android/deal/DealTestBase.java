package com.dalnedor.android.deal;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnedor.android.AppTestBase;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.DealInfoActivity;
import com.dalnedor.stubserver.State;
import com.dalnedor.stubserver.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** What the deal screens' tests share: signing in, laying a screen out, finding and tapping texts. */
abstract class DealTestBase extends AppTestBase {

    static final String MEMBER_EMAIL = "demo@deals.example";

    /** Signs the stand-in's seeded member in the way the app keeps a sign-in (what UserUtils reads). */
    static State.Member signIn() {
        State.Member member = StubServer.state().member(MEMBER_EMAIL);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("userEmail", member.email)
                .putString("authResponsiveToken", member.token)
                .putInt("userID", member.id)
                .commit();
        return member;
    }

    /** Lays the screen out tall enough for every row of its lists, and gives its root. */
    static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        for (int pass = 0; pass < 2; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 8000);
            ShadowLooper.idleMainLooper();
        }
        return root;
    }

    static List<String> texts(Activity activity) {
        return visibleTexts(layout(activity));
    }

    /** The shown text view whose text contains the given text. */
    static TextView textView(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text the way a finger would: on the nearest view that takes the tap. */
    static void tap(Activity activity, String text) {
        View view = textView(layout(activity), text);
        assertNotNull("shown: " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The deal screen the app asked for, started and shown with its loading done. */
    static DealInfoActivity openDeal() {
        return showDeal(nextStartedActivity());
    }

    static DealInfoActivity showDeal(Intent intent) {
        DealInfoActivity deal = launch(intent);
        waitUntil("the deal's details", () -> deal.findViewById(R.id.dealDetailsLoading).getVisibility() == View.GONE);
        layout(deal);
        return deal;
    }
}
