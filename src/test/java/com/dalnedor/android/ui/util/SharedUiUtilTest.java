/*
 * Tests the app's shared helpers one by one under Robolectric with a plain Application, so none of
 * the app's own start-up code runs. Each test builds its inputs directly, from strings, array
 * adapters and a MatrixCursor to the shadow LocationManager and a local HTTP server. It then calls
 * the helper and checks its output or the state of the views it touched. The dialog, card-form and
 * toolbar tests share activity(), which applies AppTheme before setup.
 */
package com.dalnedor.android.ui.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.actionbar.CenteredTitleToolbar;
import com.dalnedor.android.ui.util.creditCardUtils.CardType;
import com.dalnedor.android.ui.util.creditCardUtils.views.FieldHolder;
import com.dalnedor.android.wxapi.WXEntryActivity;
import com.dalnedor.paymentchina.PayResultAlipay;
import com.dalnedor.util.LocaleHelper;
import com.dalnedor.util.location.CustomLocationManager;
import com.dalnedor.util.location.LocationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The shared list, dialog, form and text helpers the screens rest on, each on its own (a plain
 * application, so the app's start-up does not run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedUiUtilTest {

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A plain activity in the app's theme, as the screens that use these helpers have. */
    private static AppCompatActivity activity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // setTheme comes before setup, because setup runs onCreate and the theme has to be in
        // place when the activity's views are created.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    @Test
    public void arrayStringRoundTripAndBulletList() {
        // The second element contains a comma, so the round trip shows that a comma inside an
        // element survives.
        String stored = Functions.convertArrayToString(new String[]{"Pool", "Spa, wellness"});
        assertArrayEquals(new String[]{"Pool", "Spa, wellness"}, Functions.convertStringToArray(stored));
        // An empty stored string decodes to an empty array, not to one empty element.
        assertEquals(0, Functions.convertStringToArray("").length);
        // The empty item between the two semicolons is dropped, and the bullets are joined by
        // newlines with no trailing one.
        assertEquals("\u2022 Breakfast\n\u2022 Wifi\n\u2022 Parking", Functions.convertToBulletList("Breakfast;Wifi;;Parking"));
    }

    @Test
    public void htmlCleanupAndLinks() {
        assertEquals("Room with view", Functions.removeLastBr("Room with view<br />"));
        assertEquals("see the menu", Functions.removeEmptyHref("see <a href=\"\">the menu</a>"));
        // The tel: link is skipped and the http link returned.
        assertEquals("http://book.example/x", Functions.getUrl("<a href=\"tel:123\">call</a> <a href=\"http://book.example/x\">book</a>"));
        assertEquals("+1 555 123 4567", Functions.getPhoneNumber("Call +1 555 123 4567 today"));
        // A null input gives the empty string rather than null.
        assertEquals("", Functions.getPhoneNumber(null));
        String linked = Functions.linkifyPhoneNumber("<p>Call 555-123-4567</p>", context());
        // The link target keeps only the digits, 5551234567, while the shown text keeps the
        // dashes.
        assertTrue(linked, linked.contains("<a href=\"tel:5551234567\">555-123-4567</a>"));
        assertEquals("12.00 EUR", Functions.addCurrencyCode("12.00", "EUR"));
        // An empty amount yields an empty string with no code appended.
        assertEquals("", Functions.addCurrencyCode("", "EUR"));
    }

    @Test
    public void countsOfAdultsAndNights() {
        assertEquals("1 night", Functions.getNightsText(context(), 1));
        assertEquals("3 nights", Functions.getNightsText(context(), 3));
        assertEquals("2 adults", Functions.getAdultsText(context(), 2));
    }

    @Test
    public void alipayResultIsSplitIntoItsParts() {
        // The raw string has three key={value} parts separated by semicolons; each getter returns
        // the text inside the braces, and the result part keeps its inner quotes and ampersand.
        PayResultAlipay result = new PayResultAlipay("resultStatus={9000};memo={paid};result={partner=\"1\"&success=\"true\"}");
        assertEquals("9000", result.getResultStatus());
        assertEquals("paid", result.getMemo());
        assertEquals("partner=\"1\"&success=\"true\"", result.getResult());
        // A null raw string leaves the fields null instead of throwing.
        assertNull(new PayResultAlipay(null).getResultStatus());
    }

    @Test
    public void mergeAdapterJoinsViewsAndAdapters() {
        MergeAdapter merge = new MergeAdapter();
        TextView title = new TextView(context());
        merge.addView(title);
        ArrayAdapter<String> cities = new ArrayAdapter<String>(context(), android.R.layout.simple_list_item_1,
                Arrays.asList("Rome", "Paris"));
        merge.addAdapter(cities);

        // The count is one added view plus two cities, and the view is wrapped in its own
        // SackOfViewsAdapter, giving two adapters.
        assertEquals(3, merge.getCount());
        assertEquals(2, merge.getAdapters().size());
        assertSame(title, ((SackOfViewsAdapter) merge.getAdapters().get(0)).getItem(0));
        assertSame(title, merge.getView(0, null, new FrameLayout(context())));
        // Position 0 is the plain view and reports disabled, while the city rows from position 1
        // on are enabled.
        assertFalse(merge.isEnabled(0));
        assertTrue(merge.isEnabled(1));
        assertSame(cities, merge.getAdapter(2));
        // Position 2 maps to the second item of the cities adapter, Paris; position 3 is past the
        // end and -1 before the start, both giving null.
        assertEquals("Paris", merge.getItem(2));
        assertNull(merge.getAdapter(3));
        assertNull(merge.getMyAdapter(-1));

        // getAdapters returns the live list: removing the cities adapter from it drops the count
        // to 1.
        ListAdapter removed = merge.getMyAdapter(1);
        merge.getAdapters().remove(removed);
        assertEquals(1, merge.getCount());
    }

    @Test
    public void altCursorAdapterBindsColumnsAndSwapsCursors() {
        // A null cursor at construction gives a count of 0 until swapCursor supplies one.
        AltCursorAdapter adapter = new AltCursorAdapter(context(), new int[]{android.R.layout.simple_list_item_1},
                null, new String[]{"city_name"}, new int[]{android.R.id.text1});
        assertEquals(0, adapter.getCount());

        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "city_name"});
        cursor.addRow(new Object[]{1, "Rome"});
        cursor.addRow(new Object[]{2, "Paris"});
        adapter.swapCursor(cursor);
        assertEquals(2, adapter.getCount());
        // Row 1 binds the city_name column of the second cursor row to text1.
        TextView row = (TextView) adapter.getView(1, null, new FrameLayout(context()));
        assertEquals("Paris", row.getText().toString());

        // A binder that handles the view replaces the column text.
        adapter.setViewBinder(new AltCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, android.database.Cursor c, int columnIndex) {
                ((TextView) view).setText("City: " + c.getString(columnIndex));
                return true;
            }

            @Override
            public int getItemViewType(android.database.Cursor c, int position) {
                // A single view type, 0, matches the one layout the adapter was built with.
                return 0;
            }
        });
        row = (TextView) adapter.getView(0, null, new FrameLayout(context()));
        assertEquals("City: Rome", row.getText().toString());
    }

    @Test
    public void errorDialogOffersRetrySettingsAndCancel() {
        AppCompatActivity activity = activity();
        // Index 0 counts retries, 1 cancels and 2 settings; the array lets the anonymous listener
        // increment counters declared in the test.
        final int[] clicks = new int[3];
        ErrorDialogFragment.OnErrorDialogListener listener = new ErrorDialogFragment.OnErrorDialogListener() {
            @Override
            public void onRetryClick() {
                clicks[0]++;
            }

            @Override
            public void onCancelClick() {
                clicks[1]++;
            }

            @Override
            public void onSettingsClick() {
                clicks[2]++;
            }
        };
        ErrorDialogFragment.show(activity.getSupportFragmentManager(), 0, null, listener);
        // show commits a fragment transaction, so the looper is idled before the fragment is
        // looked up by tag.
        ShadowLooper.idleMainLooper();
        ErrorDialogFragment shown = (ErrorDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_error");
        assertNotNull(shown);
        AlertDialog dialog = (AlertDialog) shown.getDialog();
        // The dialog shown with code 0 and no message has a neutral button.
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, clicks[0]);

        // A server message replaces the text, and there is no settings button when online.
        ErrorDialogFragment.show(activity.getSupportFragmentManager(), -90, "Card declined", listener, "other");
        ShadowLooper.idleMainLooper();
        AlertDialog timeout = (AlertDialog) ((ErrorDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("other")).getDialog();
        TextView message = timeout.findViewById(android.R.id.message);
        assertEquals("Card declined", message.getText().toString());
        // Here the neutral button exists but is GONE, rather than being absent.
        assertEquals(View.GONE, timeout.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        timeout.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, clicks[1]);
    }

    @Test
    public void cardFormChecksTheNumberAndSplitsTheExpiry() {
        AppCompatActivity activity = activity();
        FieldHolder form = new FieldHolder(activity);
        form.getCardNumHolder().getCardNumberEditText().setText("4111111111111111");
        // The field groups the digits in fours as they are set, while getCardNumber returns them
        // without spaces.
        assertEquals("4111 1111 1111 1111", form.getCardNumHolder().getCardNumberEditText().getText().toString());
        assertEquals("4111111111111111", form.getCardNumHolder().getCardNumber());
        assertTrue(form.getCardNumHolder().isCardNumValid());
        assertEquals(CardType.VISA, form.getCardIcon().getCardType());

        form.getCardNumHolder().getCardNumberEditText().setText("4111111111111112");
        // Changing the last digit breaks the Luhn checksum, so the same length and prefix is
        // reported invalid.
        assertFalse(form.getCardNumHolder().isCardNumValid());

        // "07/27" splits into month 07 and the two-digit year 27; an empty field gives an empty
        // year rather than an error.
        form.getExpirationEditText().setText("07/27");
        assertEquals("07", form.getExpirationEditText().getMonth());
        assertEquals("27", form.getExpirationEditText().getYearForWS());
        form.getExpirationEditText().setText("");
        assertEquals("", form.getExpirationEditText().getYearForWS());
        // The spaced 15-digit form is accepted, and its 37 prefix is classed as American Express.
        assertEquals(CardType.AMERICAN_EXPRESS, CardType.fromCardNumber("3782 822463 10005"));
    }

    @Test
    public void centeredToolbarShowsTitleRatingAndLogo() {
        AppCompatActivity activity = activity();
        CenteredTitleToolbar toolbar = new CenteredTitleToolbar(activity);
        // The two-argument setTitle takes a rating and shows the rating view; the one-argument
        // form hides it again.
        toolbar.setTitle("Hotel Roma", 4f);
        assertEquals("Hotel Roma", toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, toolbar.findViewById(R.id.toolbar_rating).getVisibility());
        toolbar.setTitle("Deals");
        assertEquals(View.GONE, toolbar.findViewById(R.id.toolbar_rating).getVisibility());
        toolbar.showLogo();
        // After showLogo, even a null title leaves the icon view visible.
        toolbar.setTitle(null);
        assertEquals(View.VISIBLE, toolbar.findViewById(R.id.icon).getVisibility());
    }

    @Test
    public void locationHelpersFollowTheDevicesFixes() {
        // The permission grant and the enabled GPS provider come first, so the helpers can read a
        // fix from the shadow LocationManager.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix(41.9, 12.5));

        // The simulated fix comes back as a LatLng; latitude is compared within 1e-6.
        LatLng point = LocationUtil.getCurentLocation(context());
        assertNotNull(point);
        assertEquals(41.9, point.latitude, 1e-6);
        assertTrue(LocationUtil.isLocationEnabled(context()));

        CustomLocationManager manager = new CustomLocationManager(context());
        final List<Location> delivered = new ArrayList<Location>();
        manager.RegisterLocationUpdates(new CustomLocationManager.CustomLocationManagerInterface() {
            @Override
            public void onUpdateLocation(Location loc) {
                delivered.add(loc);
            }
        }, 0, 0f);
        // Idling the looper delivers the update queued on registration.
        ShadowLooper.idleMainLooper();
        // The recent last fix comes first, then each new one.
        assertEquals(1, delivered.size());
        // A second simulated fix arrives as a second update, in order.
        shadowOf(lm).simulateLocation(fix(48.85, 2.35));
        ShadowLooper.idleMainLooper();
        assertEquals(2, delivered.size());
        assertEquals(48.85, delivered.get(1).getLatitude(), 1e-6);

        // After unregistering, a further fix must not reach the listener, so the list stays at
        // two.
        manager.UnregisterLocationUpdates();
        shadowOf(lm).simulateLocation(fix(40.4, -3.7));
        ShadowLooper.idleMainLooper();
        assertEquals(2, delivered.size());
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(10f);
        // The time is set to now so the last known fix counts as recent, as the delivery count
        // expects.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void weChatSignInLeavesItsCodeForTheSignInScreens() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp accepted = new SendAuth.Resp();
        // A successful response stores its code in the static token and finishes the activity.
        accepted.errCode = BaseResp.ErrCode.ERR_OK;
        accepted.code = "auth-code";
        entry.onResp(accepted);
        assertEquals("auth-code", WXEntryActivity.token);
        assertTrue(entry.isFinishing());

        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled response on a new instance sets the static token back to null, so the
        // earlier code does not linger.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(cancelled);
        assertNull(WXEntryActivity.token);
    }

    @Test
    public void imageDownloaderShowsThePictureOnceDownloaded() throws Exception {
        // A 1x1 PNG served on loopback.
        final byte[] png = android.util.Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==",
                android.util.Base64.DEFAULT);
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/deal.png", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            // The exact body length is declared, then the bytes are written and the exchange
            // closed, so the client gets a complete response.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            ImageView view = new ImageView(context());
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/deal.png";
            new ImageDownloader(false).getPicture(view, url);
            // The picture arrives asynchronously, so the loop idles the main looper and sleeps
            // until a BitmapDrawable appears or ten seconds pass.
            long end = System.currentTimeMillis() + 10000;
            while (!(view.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertTrue(view.getDrawable() instanceof BitmapDrawable);

            // A row recycled for another picture is cleared at once, not left showing the old one.
            new ImageDownloader(false).getPicture(view, "http://127.0.0.1:" + server.getAddress().getPort() + "/missing.png");
            // The drawable is null right after the call, before any answer for the missing path
            // could arrive.
            assertNull(view.getDrawable());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void localeIsStoredAndApplied() {
        // setLocale returns a context whose configuration carries the given locale.
        Context german = LocaleHelper.setLocale(context(), Locale.GERMANY);
        assertEquals(Locale.GERMANY, german.getResources().getConfiguration().getLocales().get(0));
        // The result is still German, so the locale saved by the previous call wins over the
        // default language passed here.
        Context again = LocaleHelper.onAttach(context(), "en");
        assertEquals("de", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Resetting to US keeps the stored German locale from carrying into later tests in the
        // same application.
        LocaleHelper.setLocale(context(), Locale.US);
    }
}
