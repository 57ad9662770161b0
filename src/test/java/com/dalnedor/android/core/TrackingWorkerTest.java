/*
 * Hands a deal click to AppTrackerRepository and waits until StubServer has recorded the
 * click-tracking request, then checks the ad id, primary-click flag and locale it carried. It then
 * polls WorkManager until some work tagged with TrackClickWorker's class name reaches SUCCEEDED.
 */
package com.dalnedor.android.core;

import static org.junit.Assert.assertEquals;


import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dalnedor.domain.AppTrackerRepository;
import com.dalnedor.domain.worker.TrackClickWorker;
import com.dalnedor.stubserver.Req;
import com.dalnedor.stubserver.StubServer;

import org.junit.Test;

/** A deal click handed to WorkManager: TrackClickWorker posts it to the stand-in and succeeds. */
public class TrackingWorkerTest extends CoreTestBase {

    @Test
    public void clickWorkerPostsTheClick() {
        // Ad 1001, primary click true, which is sent as 1 below.
        AppTrackerRepository.trackClick(app(), US, 1001, true, 1);

        waitUntil("the click to reach the stand-in", () -> {
            return !StubServer.state().requests("/v1/track/recordclick").isEmpty();
        });
        Req click = StubServer.state().requests("/v1/track/recordclick").get(0);
        // num returns the given default of 0 when the field is absent, so a missing field fails
        // these comparisons rather than throwing.
        assertEquals(1001, click.num("AdId", 0));
        assertEquals(1, click.num("IsPrimaryClick", 0));
        assertEquals(US, click.num("TzLocale", 0));

        // getWorkInfosByTag returns a future whose get blocks, so it runs inside offMain on each
        // poll.
        waitUntil("the work to succeed", () -> offMain(() -> WorkManager.getInstance(app())
                .getWorkInfosByTag(TrackClickWorker.class.getName()).get()).stream()
                .anyMatch(info -> info.getState() == WorkInfo.State.SUCCEEDED));
    }
}
