/*
 * Holds the quick links query LiveData. It is fetched once from the database singleton in the
 * constructor, without waiting for any creation flag, and is returned unchanged by getObservable.
 */
package com.dalnedor.presentation;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.db.entity.QuickLinksEntity;

import java.util.List;

public class QuickLinkViewModel extends AndroidViewModel {
    private final LiveData<List<QuickLinksEntity>> mObservable;

    public QuickLinkViewModel(Application application) {
        super(application);
        mObservable = DalnedorDatabase.getInstance(application).quickLinkDao().getAll();
    }

    /**
     * Expose the LiveData quick links query so the UI can observe it.
     */
    public LiveData<List<QuickLinksEntity>> getObservable() {
        return mObservable;
    }
}
