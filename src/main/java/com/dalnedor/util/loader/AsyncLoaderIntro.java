package com.dalnedor.util.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.dalnedor.util.ConfigurationUtils;

/**
 * Base loader that keeps its last result so it can hand it back on restart without running the
 * background work again.
 */
public abstract class AsyncLoaderIntro<D> extends AsyncTaskLoader<D> {
	private D data;

	public AsyncLoaderIntro(Context context) {
		super(context);
	}

	@Override
	public void deliverResult(D data) {
		// After a reset the cached data was cleared, so a late result is dropped rather than
		// stored or delivered.
		if (isReset()) {
			ConfigurationUtils.printLogInfo("LOADER", "on deliver results reset");
			// The Loader has been reset; ignore the result.

			return;
		}
		// Cached so that onStartLoading can deliver it again when the loader restarts.
		this.data = data;
		super.deliverResult(data);
	}

	@Override
	public void onCanceled(D data) {
		ConfigurationUtils.printLogInfo("LOADER", "on canceled ");
		// A canceled load's result is still delivered, and loading stopped, but only once
		// LoaderUtils.hasParsedEditions is set and only while the loader is neither started nor
		// reset; otherwise it is discarded.
		if (!isReset() && !isStarted() && LoaderUtils.hasParsedEditions){
			super.deliverResult(data);
			stopLoading();

		}
	}

	/**
	 * Handles a request to start the Loader.
	 */
	@Override
	protected void onStartLoading() {
		// Cached data goes out first so the caller has something at once, even if a reload
		// follows.
		if (this.data != null) {
			ConfigurationUtils.printLogInfo("LOADER", "on start data !=null " + getId() + " " + isStarted());
			deliverResult(this.data);
		}
		// takeContentChanged also clears the changed flag; a load is forced only on a change or
		// when nothing is cached.
		if (takeContentChanged() || this.data == null) {
			ConfigurationUtils.printLogInfo("LOADER", "on start data ==null " + getId() + " " + isAbandoned());
			forceLoad();
		}

	}

	@Override
	protected void onStopLoading() {
		ConfigurationUtils.printLogInfo("LOADER", "on stop ");
	}

	@Override
	protected void onReset() {
		ConfigurationUtils.printLogInfo("LOADER", "on reset");
		super.onReset();

		onStopLoading();

		// Clearing the cache means the next start always forces a fresh load.
		this.data = null;
	}
}
