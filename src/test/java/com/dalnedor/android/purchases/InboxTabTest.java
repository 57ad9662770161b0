package com.dalnedor.android.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.stubserver.StubServer;
import com.dalnedor.util.WebViewHelperActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The inbox tab: messages from the stand-in, one opened (read, kept in Room, the unread count
 * lowered), one deleted.
 */
public class InboxTabTest extends AreaTestBase {

    static final String WELCOME = "Welcome to Deals!";
    static final String TOP20 = "This week's Top 20 is here";
    static final String CRUISES = "Flash sale: Caribbean cruises";

    /** The main screen on the inbox tab, with the stand-in's messages the start brought. */
    static MainActivity inboxWithMessages() {
        MainActivity main = startApp();
        openTab(main, R.id.navigation_inbox);
        listShowing(main.getWindow().getDecorView(), CRUISES);
        return main;
    }

    /**
     * The user's pull-down on the inbox list: the spinner shows and the layout calls its refresh
     * listener (the gesture's end); the tab hides the spinner when the refresh has finished.
     */
    static void pullToRefresh(MainActivity main) {
        layOut(main.getWindow().getDecorView());
        SwipeRefreshLayout swipe = main.findViewById(R.id.pullToRefresh);
        swipe.setRefreshing(true);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitUntil("the refresh to finish", () -> !swipe.isRefreshing());
    }

    static View messageRow(MainActivity main, String title) {
        return rowShowing(listShowing(main.getWindow().getDecorView(), title), title);
    }

    @Test
    public void messagesListOpenOneMarkedReadDeleteOne() {
        MainActivity main = startApp();
        // the tab's badge shows the stand-in's unread count from the start
        waitUntil("the badge's three unread", () -> {
            TextView badge = main.findViewById(R.id.badge_text_view);
            return badge != null && badge.isShown() && "3".equals(badge.getText().toString());
        });
        openTab(main, R.id.navigation_inbox);
        View root = main.getWindow().getDecorView();
        listShowing(root, CRUISES);
        assertTrue(visibleTexts(root).containsAll(Arrays.asList(WELCOME, TOP20, CRUISES)));

        // opening a message shows it and marks it read
        View top20 = messageRow(main, TOP20);
        assertEquals(Typeface.BOLD, ((TextView) top20.findViewById(R.id.txtTitle)).getTypeface().getStyle());
        top20.performClick();
        Intent shown = nextStartedActivity();
        assertEquals(WebViewHelperActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(TOP20, shown.getStringExtra(WebViewHelperActivity.EXTRA_TITLE));
        waitUntil("two unread", () -> MainActivity.inboxUnreadCount == 2);
        waitUntil("the message drawn as read", () -> {
            TextView title = messageRow(main, TOP20).findViewById(R.id.txtTitle);
            return title.getTypeface() == null || title.getTypeface().getStyle() == Typeface.NORMAL;
        });

        // a long press selects a message; the action bar's delete removes it
        messageRow(main, CRUISES).performLongClick();
        layOut(root);
        viewWithText(root, "Delete").performClick();
        waitUntil("the deleted message gone", () -> {
            layOut(root);
            return !visibleTexts(root).contains(CRUISES);
        });
        waitUntil("one unread", () -> MainActivity.inboxUnreadCount == 1);
        assertFalse(visibleTexts(root).contains(CRUISES));
    }

    /**
     * The read and deleted flags live in Room: a refresh that brings only the changes since the
     * last one keeps them; a message the server changed comes back unread and marked updated.
     */
    @Test
    public void readAndDeletedFlagsSurviveARefresh() {
        MainActivity main = inboxWithMessages();
        View root = main.getWindow().getDecorView();
        pullToRefresh(main); // the second call asks for every message again; later ones for changes only
        messageRow(main, TOP20).performClick();
        messageRow(main, CRUISES).performLongClick();
        layOut(root);
        viewWithText(root, "Delete").performClick();
        waitUntil("one unread", () -> MainActivity.inboxUnreadCount == 1);

        pullToRefresh(main);
        layOut(root);
        assertFalse(visibleTexts(root).contains(CRUISES));
        assertEquals(1, MainActivity.inboxUnreadCount);

        // the stand-in keeps update times in whole seconds: change the message a second after the last call
        sleep(1100);
        StubServer.state().setInboxMessageStatus(8002, 1);
        pullToRefresh(main);
        waitUntil("the changed message unread again", () -> MainActivity.inboxUnreadCount == 2);
        View top20 = messageRow(main, TOP20);
        assertTrue(((TextView) top20.findViewById(R.id.txtStartDate)).getText().toString().endsWith(" (Updated)"));
    }

    /** A refresh that fails keeps the time of the last one that came: the next refresh brings what changed since. */
    @Test
    public void aFailedRefreshLosesNoChangedMessage() {
        MainActivity main = inboxWithMessages();
        pullToRefresh(main);
        messageRow(main, TOP20).performClick();
        waitUntil("two unread", () -> MainActivity.inboxUnreadCount == 2);

        sleep(1100);
        StubServer.state().setInboxMessageStatus(8002, 1);
        StubServer.state().setHttpError(500);
        pullToRefresh(main);
        StubServer.state().setHttpError(0);
        pullToRefresh(main);
        waitUntil("the changed message unread again", () -> MainActivity.inboxUnreadCount == 3);
    }

    /** A message the server sends with an empty title is listed with the others and opens. */
    @Test
    public void aMessageWithAnEmptyTitleIsListedAndOpens() {
        JsonObject untitled = new JsonObject();
        untitled.addProperty("id", 8004);
        untitled.addProperty("tzl", 1);
        untitled.addProperty("title", "");
        untitled.addProperty("body", "<p>A message without a title.</p>");
        untitled.addProperty("days", 1);
        untitled.addProperty("url", "https://www.deals.example/untitled");
        StubServer.state().addInboxMessage(untitled);

        MainActivity main = inboxWithMessages();
        RecyclerView list = listShowing(main.getWindow().getDecorView(), CRUISES);
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(visibleTexts(list).containsAll(Arrays.asList(WELCOME, TOP20, CRUISES)));

        untitledRow(list).performClick();
        waitUntil("the message drawn as read", () -> {
            layOut(list);
            TextView title = untitledRow(list).findViewById(R.id.txtTitle);
            return title.getTypeface() == null || title.getTypeface().getStyle() == Typeface.NORMAL;
        });
    }

    private static View untitledRow(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.txtTitle)).length() == 0) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row without a title");
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
