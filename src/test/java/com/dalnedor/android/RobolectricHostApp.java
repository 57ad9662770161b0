package com.dalnedor.android;

import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.dalnedor.stubserver.StubServer;

import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Comparator;

/**
 * The host's part under Robolectric: on a device the system creates the manifest's content providers
 * (Firebase, Facebook, androidx.startup, the app's DbProvider) before Application.onCreate;
 * Robolectric does not, so this does it, in the system's order (initOrder, highest first), and then
 * runs the app's own MyApp.onCreate unchanged. The backend stand-in starts first, so the app's API
 * host points at it. Named in robolectric.properties.
 */
public class RobolectricHostApp extends MyApp {

    @Override
    public void onCreate() {
        // the API host property must point at the backend stand-in before MyApp loads ServiceManager
        StubServer.start();
        // the system names the app's process after its package; WorkManager runs work only there
        getApplicationInfo().processName = getPackageName();
        installContentProviders();
        super.onCreate();
    }

    @SuppressWarnings("unchecked")
    private void installContentProviders() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
            ProviderInfo[] providers = info.providers == null ? new ProviderInfo[0] : info.providers.clone();
            Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
            for (ProviderInfo provider : providers) {
                Class<? extends ContentProvider> cls = (Class<? extends ContentProvider>) Class.forName(provider.name);
                Robolectric.buildContentProvider(cls).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
