/*
 * Exposes the recent deals for one selected edition as LiveData. It holds null until the database
 * reports that it is created, then follows the DAO's getRecentDeals query for that edition.
 * switchMap swaps the source on each emission of the creation flag. The Factory carries the
 * Application and the edition id into the constructor, which the default provider factory cannot
 * do.
 */
package com.dalnedor.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.entity.DealDetailsEntity;

import java.util.List;

public class RecentDealsViewModel extends AndroidViewModel {
    /**
     * Static, so every instance of this class shares it. The only value it is ever set to is null.
     */
    private static final MutableLiveData ABSENT = new MutableLiveData();
    private final LiveData<List<DealDetailsEntity>> mObservableRecentDeals;

    /**
     * selectedEditionId is captured by the switch function, so one instance always shows the same
     * edition. Showing another edition needs a new ViewModel.
     */
    public RecentDealsViewModel(Application application, final int selectedEditionId) {
        super(application);

        // LiveData.setValue must run on the main thread, so this constructor must as well.
        ABSENT.setValue(null);
        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());
        mObservableRecentDeals = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                                                              new Function1<Boolean, LiveData<List<DealDetailsEntity>>>() {
                                                                  @Override
                                                                  public LiveData<List<DealDetailsEntity>> invoke(Boolean isDbCreated) {
                                                                      // Observers see null from ABSENT until the flag
                                                                      // turns true, so they must handle a null list.
                                                                      if (!isDbCreated) {
                                                                          return ABSENT;
                                                                      } else {
                                                                          return databaseCreator.getDatabase()
                                                                                                .dealDetailsDao()
                                                                                                .getRecentDeals(selectedEditionId);
                                                                      }
                                                                  }
                                                              });
    }

    public LiveData<List<DealDetailsEntity>> getObservableRecentDeals() {
        return mObservableRecentDeals;
    }

    /**
     * The default NewInstanceFactory only calls no-argument constructors, so this subclass passes
     * the edition id through.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private final Application mApplication;
        private final int selectedEditionId;

        public Factory(@NonNull Application application, int editionId) {
            mApplication = application;
            selectedEditionId = editionId;
        }

        /**
         * modelClass is not checked, so requesting any class other than RecentDealsViewModel makes
         * the unchecked cast fail where the result is used.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new RecentDealsViewModel(mApplication, selectedEditionId);
        }
    }
}
