package com.dalnedor.android.purchases;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.AppTestBase;
import com.dalnedor.android.ui.MainActivity;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * What the area's tests do on its screens: tap a tab of the main screen, find a list by what it
 * shows, take one of its rows, read the latest dialog. A tall screen, so that a list's rows all
 * show.
 */
@Config(qualifiers = "w360dp-h1600dp")
abstract class AreaTestBase extends AppTestBase {

    /** Taps the main screen's bottom navigation item. */
    static void openTab(MainActivity main, int itemId) {
        main.findViewById(itemId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for a shown list (RecyclerView) under the root that shows the text, and returns it. */
    static RecyclerView listShowing(View root, String text) {
        return listShowing(root, "\"" + text + "\"", text::equals);
    }

    /** Waits for a shown list under the root with a text that matches, and returns it. */
    static RecyclerView listShowing(View root, String what, Predicate<String> match) {
        RecyclerView[] found = new RecyclerView[1];
        waitUntil("a list showing " + what, () -> {
            layOut(root);
            for (RecyclerView list : all(root, RecyclerView.class)) {
                if (visibleTexts(list).stream().anyMatch(match)) {
                    found[0] = list;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Waits for the text where the user sees it: shown and within the screen (on the page a pager
     * shows, not on the pages beside it); gives its row.
     */
    static View rowOnScreen(MainActivity main, String text) {
        View[] found = new View[1];
        waitUntil("\"" + text + "\" on the screen", () -> {
            layOut(main.getWindow().getDecorView());
            for (TextView view : all(main.getWindow().getDecorView(), TextView.class)) {
                if (view.isShown() && text.contentEquals(view.getText()) && view.getGlobalVisibleRect(new Rect())) {
                    found[0] = rowInList(view);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The row of the list that shows the text. */
    static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows \"" + text + "\": " + visibleTexts(list));
    }

    /** The latest dialog once it shows the text. */
    static Dialog dialogShowing(String text) {
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog showing \"" + text + "\"", () -> {
            found[0] = ShadowDialog.getLatestDialog();
            return found[0] != null && found[0].isShowing()
                    && visibleTexts(found[0].getWindow().getDecorView()).contains(text);
        });
        return found[0];
    }

    /** The view with the text under the root (e.g. a tab's label or a dialog's button). */
    static View viewWithText(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("nothing shows \"" + text + "\": " + visibleTexts(root));
    }

    static <V extends View> List<V> all(View root, Class<V> cls) {
        List<V> out = new ArrayList<>();
        collect(root, cls, out);
        return out;
    }

    private static <V extends View> void collect(View view, Class<V> cls, List<V> out) {
        if (cls.isInstance(view)) {
            out.add(cls.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), cls, out);
            }
        }
    }

    /**
     * Lays the views out at the screen's size, as the window's next frame would, so that pagers
     * create their pages and lists their rows.
     */
    static void layOut(View root) {
        assertNotNull(root);
        DisplayMetrics screen = root.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        ShadowLooper.idleMainLooper();
    }
}
