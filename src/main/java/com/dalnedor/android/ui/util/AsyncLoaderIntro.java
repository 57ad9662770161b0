package com.dalnedor.android.ui.util;

import android.content.Context;
import androidx.loader.content.AsyncTaskLoader;

import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.Utils;

/**
 * Loader that caches its last result and hands it back on restart without reloading.
 */
public abstract class AsyncLoaderIntro<D> extends AsyncTaskLoader<D> {

    private D data;

    public AsyncLoaderIntro(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(D data) {
        if (isReset()) {
            // An async query came in while the loader is reset. We
            // don't need the result.
        	Utils.printLogInfo("LOADER","on deliver results reset");
            return;
        }
        // Cached so that onStartLoading can deliver it again at once.
        this.data = data;
        super.deliverResult(data);
    }
    
    @Override
    public void onCanceled(D data) {
    	Utils.printLogInfo("LOADER", "on canceled ");
    	// A cancelled load still delivers its data, but only once all four LoaderUtils parse flags
    	// are set, and only while the loader is neither started nor reset.
    	if(!isReset() && !isStarted() && LoaderUtils.hasParsedCategories && LoaderUtils.hasParsedCities && LoaderUtils.hasParsedEditions &&LoaderUtils.hasParsedTravelDeals ) {
	        super.deliverResult(data);
	        stopLoading();
    	}
    }


    @Override
    protected void onStartLoading() {
        if (data != null) {
        	Utils.printLogInfo("LOADER", "on start data !=null " +getId() +" " + isStarted() );
            deliverResult(data);
        }
        // Reloads when the content changed, even if a cached result was just delivered.
        if (takeContentChanged() || data == null) {
        	Utils.printLogInfo("LOADER", "on start data ==null " +getId() +" " +isAbandoned() );
            forceLoad();
            
        }
    }

    @Override
    protected void onStopLoading() {
    	Utils.printLogInfo("LOADER", "on stop ");
    }

    @Override
    protected void onReset() {
    	Utils.printLogInfo("LOADER", "on reset");
        super.onReset();
 
        // Ensure the loader is stopped
        onStopLoading();
 
        // Cleared so that the next start loads fresh data.
        data = null;
    }
}
