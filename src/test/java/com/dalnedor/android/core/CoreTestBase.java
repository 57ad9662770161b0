package com.dalnedor.android.core;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.lifecycle.LiveData;

import com.dalnedor.android.AppTestBase;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.loader.LoaderUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The layer tests' setup: the edition the first run picks (US, 1), work off the main thread the
 * way the app's loaders and Rx chains do it, and the app-wide flags the error paths set put back.
 */
abstract class CoreTestBase extends AppTestBase {

    static final int US = 1;
    static final int MEMBER_ID = 700001;
    static final String EMAIL = "demo@deals.example";
    static final String TOKEN = "tok700001";

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void firstRunDone() {
        putFlagsBack();
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt("country", US).commit();
    }

    @After
    public void putFlagsBack() {
        LoaderUtils.serverDownCategories = LoaderUtils.serverDownLocalDeals = false;
        LoaderUtils.serverDownTravelDeals = LoaderUtils.serverDownVouchers = false;
        UserUtils.currentVersionWS = UserUtils.currentVersion;
    }

    /** Runs the work on a background thread (Room refuses the main one) while the main looper runs. */
    static <T> T offMain(Callable<T> work) {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        waitUntil("background work", task::isDone);
        try {
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new AssertionError(e.getCause() != null ? e.getCause() : e);
        }
    }

    /** The first value the LiveData delivers. */
    static <T> T valueOf(LiveData<T> data) {
        Object[] value = new Object[1];
        data.observeForever(v -> value[0] = v);
        waitUntil("a value", () -> value[0] != null);
        @SuppressWarnings("unchecked") T t = (T) value[0];
        return t;
    }
}
