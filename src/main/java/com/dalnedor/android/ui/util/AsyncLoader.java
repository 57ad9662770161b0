package com.dalnedor.android.ui.util;

import android.content.Context;
import androidx.loader.content.AsyncTaskLoader;

import com.dalnedor.util.Utils;

/**
 * Loader that caches its last result and hands it back on restart without reloading. Subclasses
 * only supply loadInBackground.
 */
public abstract class AsyncLoader<D> extends AsyncTaskLoader<D> {

    private D data;

    public AsyncLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(D data) {
        if (isReset()) {
            // An async query came in while the loader is reset. We
            // don't need the result.
            Utils.printLogInfo("LOADER", "on deliver results reset");
            return;
        }
        // Cached so that onStartLoading can deliver it again at once.
        this.data = data;
        super.deliverResult(data);
    }

    @Override
    protected void onStartLoading() {
        if (data != null) {
            deliverResult(data);
        }
        // Reloads when the content changed, even if a cached result was just delivered.
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // A load already running is left to finish; its result is cached for the next start.
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        // Cleared so that the next start loads fresh data.
        data = null;
    }
}
