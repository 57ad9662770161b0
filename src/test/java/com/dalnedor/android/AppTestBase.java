package com.dalnedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.ui.CountriesActivity;
import com.dalnedor.android.ui.IntroActivity;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.model.User;
import com.dalnedor.stubserver.Req;
import com.dalnedor.stubserver.State;
import com.dalnedor.stubserver.StubServer;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.Loaders;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Base of the app's tests: the backend stand-in runs in-process on loopback and the API host
 * property points at it (the content providers come up with the app: RobolectricHostApp).
 * The helpers drive the real screens the way the program joins them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static {
        StubServer.start();
    }

    @Before
    public void setUpApp() {
        StubServer.state().reset();
    }

    /**
     * Lets the app's answers still on their way land while this test's app is up: posted late,
     * they would run in the next test's set-up, before its application is there.
     */
    @After
    public void letLateAnswersLand() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int quiet = 0, round = 0; quiet < 10 && round < 250; round++) {
            Thread.sleep(20);
            quiet = main.isIdle() ? quiet + 1 : 0;
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Runs the main looper until the condition holds (background loaders and Rx answer on it); its
     * clock moves on as the wait goes on, so delayed posts run when their time comes.
     */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            networkUp();
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The next activity the app asked to start, waiting for it. */
    protected static Intent nextStartedActivity() {
        Intent[] next = new Intent[1];
        waitUntil("an activity start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A launch(Intent intent) {
        try {
            Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
            ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
            ShadowLooper.idleMainLooper();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <A extends Activity> A launch(Class<A> cls) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * The program's start: the launcher (IntroActivity), on a first run the country list, where the
     * first country is picked, then the main screen.
     */
    protected static MainActivity startApp() {
        return startApp(activity -> { });
    }

    /** The same, handing each screen to the consumer once it shows (the start runner's dump). */
    protected static MainActivity startApp(Consumer<Activity> shown) {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("launcher intent", launcher);
        Activity current = launch(launcher);
        shown.accept(current);
        for (int step = 0; step < 6; step++) {
            Intent next = nextStartedActivity();
            String name = next.getComponent().getClassName();
            current = launch(next);
            shown.accept(current);
            if (current instanceof MainActivity) {
                return (MainActivity) current;
            }
            if (current instanceof CountriesActivity) {
                RecyclerView list = findFirst(current.getWindow().getDecorView(), RecyclerView.class);
                waitUntil("the country list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 720, 1280);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
                assertNotNull("a country row", holder);
                holder.itemView.performClick();
            } else if (!(current instanceof IntroActivity)) {
                fail("unexpected screen at start: " + name);
            }
        }
        fail("the main screen was not reached");
        return null;
    }

    /** The program's start, tapping that country in the list a first run shows. */
    protected static MainActivity startAppIn(String country) {
        Activity current = launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        while (!(current instanceof MainActivity)) {
            current = launch(nextStartedActivity());
            if (current instanceof CountriesActivity) {
                Activity countries = current;
                waitUntil("the country list", () -> textView(layout(countries), country) != null);
                tap(countries, country);
            }
        }
        return (MainActivity) current;
    }

    /** The texts of the shown TextViews (and their subclasses) under the view. */
    protected static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /** The first view of the class under the root, depth first. */
    protected static <V extends View> V findFirst(View root, Class<V> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = findFirst(group.getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The id of the Visa ending 4242 that saveVisaCardEnding4242 saves on the stand-in. */
    protected static final int CARD_ID = 900001;

    /** Saves a Visa ending 4242 (the member's default card) on the stand-in for the member. */
    protected static void saveVisaCardEnding4242(State.Member member) {
        StubServer.state().cards(member.id).add(new JsonParser().parse("{\"CustomerPaymentObjectId\":" + CARD_ID
                + ",\"CardNumber\":\"************4242\",\"Last4Digits\":\"4242\",\"CardHolder\":\"Dana Demo\","
                + "\"ExpirationMonth\":12,\"ExpirationYear\":2030,\"IsCardEditable\":true,\"IsCardExpired\":false,"
                + "\"IsDefault\":true,\"PaymentMethod\":{\"id\":1,\"nam\":\"Visa\",\"scm\":true,\"scms\":true,"
                + "\"pae\":true,\"man\":\"VI\",\"spi\":11,\"ppi\":1},\"BillingAddress\":{\"FirstName\":\"Dana\","
                + "\"LastName\":\"Demo\",\"PhoneNumber\":\"2125550199\",\"Line1\":\"1 Main St\",\"City\":\"New York\","
                + "\"State\":\"NY\",\"Country\":\"US\",\"PostalCode\":\"10001\"}}").getAsJsonObject());
    }

    /** Keeps the member signed in the way the app keeps a sign-in (what UserUtils reads). */
    protected static State.Member keepSignedIn(State.Member member) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("userEmail", member.email)
                .putString("authResponsiveToken", member.token)
                .putInt("userID", member.id)
                .commit();
        return member;
    }

    /**
     * What the sign-in screen's loader does on "Sign in" (sign-in with the token kept, saved cards into
     * the database...), run on a loader's background thread: the database refuses the main thread.
     */
    public static void signInThroughLoginLoader(String email, String password) {
        Context app = RuntimeEnvironment.getApplication();
        LoaderPayload[] payload = new LoaderPayload[1];
        Thread loader = new Thread(() -> payload[0] = new Loaders.AsyncLogin(app, false, new User(email, password, "")).loadInBackground());
        loader.start();
        try {
            loader.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertEquals("sign-in", 0, payload[0].getStatus());
    }

    /** What the system does when a screen started for a result finishes with RESULT_OK. */
    protected static void returnResult(Activity caller, Intent request, Activity finished) {
        assertEquals(Activity.RESULT_OK, shadowOf(finished).getResultCode());
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Measures and lays the views out tall enough for every row of their lists. */
    protected static void measure(View root) {
        for (int pass = 0; pass < 2; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 8000);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Lays the screen out tall enough for every row of its lists, and gives its root. */
    protected static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        measure(root);
        return root;
    }

    /** The texts the screen shows, laid out tall. */
    protected static List<String> texts(Activity activity) {
        return visibleTexts(layout(activity));
    }

    /** The shown text view whose text contains the given text. */
    protected static TextView textView(View root, String text) {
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
    protected static void tap(Activity activity, String text) {
        tap(layout(activity), text);
    }

    protected static void tap(View root, String text) {
        View view = textView(root, text);
        assertNotNull("shown: " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The row of the RecyclerView that holds the view. */
    protected static View rowInList(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The requests the app sent on that path (at least one). */
    protected static List<Req> requests(String path) {
        List<Req> requests = StubServer.state().requests(path);
        assertFalse("no request on " + path, requests.isEmpty());
        return requests;
    }

    /**
     * What the system tells a network callback (WorkManager's watch of its CONNECTED constraint):
     * the connected network's capabilities. Robolectric keeps the callbacks without calling them.
     */
    private static void networkUp() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        for (int capability : new int[]{NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
                NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING,
                NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED, NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED}) {
            shadowOf(capabilities).addCapability(capability);
        }
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), capabilities);
            callback.onBlockedStatusChanged(connectivity.getActiveNetwork(), false);
        }
    }
}
