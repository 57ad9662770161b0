/*
 * Exposes the full country list from the local database as LiveData for a screen. The constructor
 * chains the database-created flag through switchMap: while the flag is false, observers get null
 * from the shared ABSENT holder, and once it is true they get whatever the countries DAO's getAll
 * LiveData emits. The nested Factory lets ViewModelProvider build the view model with the
 * Application it needs.
 */
package com.dalnedor.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.entity.CountriesListEntity;

import java.util.List;

public class CountriesListViewModel extends AndroidViewModel {

    private final LiveData<List<CountriesListEntity>> mObservableCountryList;

    /**
     * Static, so one null-valued holder serves every instance. The instance block below runs on
     * each construction and resets it to null through setValue, which LiveData allows only on the
     * main thread.
     */
    private static final MutableLiveData ABSENT = new MutableLiveData();
    {
        //noinspection unchecked
        ABSENT.setValue(null);
    }
    public CountriesListViewModel(@NonNull Application application) {
        super(application);

        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());
        mObservableCountryList = Transformations.switchMap(databaseCreator.isDatabaseCreated(), isDbCreated -> {
            if (!isDbCreated) {
                return ABSENT;
            } else {
                //noinspection ConstantConditions
                return databaseCreator.getDatabase().countriesListDao().getAll();
            }
        });
    }

    public LiveData<List<CountriesListEntity>> getObservableCountryList() {
        return mObservableCountryList;
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;

        public Factory(@NonNull Application application) {
            mApplication = application;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new CountriesListViewModel(mApplication);
        }
    }
}
