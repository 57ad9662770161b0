package com.dalnedor.android.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dalnedor.domain.AppTrackerRepository;
import com.dalnedor.domain.worker.TrackClickWorker;
import com.dalnedor.stubserver.Req;
import com.dalnedor.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** A deal click handed to WorkManager: TrackClickWorker posts it to the stand-in and succeeds. */
public class TrackingWorkerTest extends CoreTestBase {

    @Test
    public void clickWorkerPostsTheClick() {
        AppTrackerRepository.trackClick(app(), US, 1001, true, 1);
        networkUp();

        waitUntil("the click to reach the stand-in", () -> !StubServer.state().requests("/v1/track/recordclick").isEmpty());
        Req click = StubServer.state().requests("/v1/track/recordclick").get(0);
        assertEquals(1001, click.num("AdId", 0));
        assertEquals(1, click.num("IsPrimaryClick", 0));
        assertEquals(US, click.num("TzLocale", 0));

        waitUntil("the work to succeed", () -> offMain(() -> WorkManager.getInstance(app())
                .getWorkInfosByTag(TrackClickWorker.class.getName()).get()).stream()
                .anyMatch(info -> info.getState() == WorkInfo.State.SUCCEEDED));
    }

    /**
     * What the system tells WorkManager's network request once it listens: the connected network's
     * capabilities (Robolectric keeps callbacks without calling them).
     */
    private static void networkUp() {
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        waitUntil("WorkManager to watch the network", () -> !shadowOf(connectivity).getNetworkCallbacks().isEmpty());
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
