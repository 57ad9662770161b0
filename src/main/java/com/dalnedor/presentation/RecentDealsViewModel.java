/*
 * Builds a LiveData of deal details for one site edition, limited to a seven-day window and to the
 * user id stored in the default shared preferences. The edition id is fixed through the Factory.
 * The cutoff date and the user id are read again on each call to getObservableRecentDeals.
 */
package com.dalnedor.presentation;

import android.app.Application;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalnedor.android.MyApp;
import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.db.dao.DealDetailsDao;
import com.dalnedor.db.entity.DealDetailsEntity;
import com.dalnedor.util.date.DateBuilder;

import java.util.Date;
import java.util.List;

public class RecentDealsViewModel extends AndroidViewModel {

    private final int selectedEditionId;

    public RecentDealsViewModel(Application mApplication, final int selectedEditionId) {
        super(mApplication);
        this.selectedEditionId = selectedEditionId;
    }

    /**
     * Expose the LiveData recent deals query (last 7 days) so the UI can observe it.
     */
    public LiveData<List<DealDetailsEntity>> getObservableRecentDeals() {
        // Each call returns a new query LiveData, so observing the result of a second call does
        // not replace an observer on the first.
        DealDetailsDao dealDetailsDao = DalnedorDatabase.getInstance(this.getApplication()).dealDetailsDao();
        // The cutoff is computed from the current time on every call, so calling later moves the
        // window forward.
        Date date = new DateBuilder(new Date()).minusDays(7).build();
        // If no "userID" preference has been saved, 0 is passed to the query.
        int userId = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("userID", 0);
        return dealDetailsDao.getRecentDeals(selectedEditionId, date, userId);
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;
        /**
         * The edition is captured per factory and handed to each ViewModel it creates.
         */
        private final int selectedEditionId;

        public Factory(@NonNull Application application, int selectedEditionId) {
            mApplication = application;
            this.selectedEditionId = selectedEditionId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new RecentDealsViewModel(mApplication, selectedEditionId);
        }
    }
}
