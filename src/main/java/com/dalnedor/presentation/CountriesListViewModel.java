/*
 * Gives the UI the countries table as LiveData that waits for the database to be ready. A
 * switchMap over DatabaseCreator's creation flag yields the shared ABSENT holder while the flag is
 * false, and the DAO's getAll query once it is true. Factory lets a ViewModelProvider build the
 * view model with the Application.
 */
package com.dalnedor.presentation;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.entity.CountriesListEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class CountriesListViewModel extends AndroidViewModel {

    private final LiveData<List<CountriesListEntity>> mObservableCountryList;
    /**
     * Static, so one holder is shared by every instance of this class. It holds null, so observers
     * see null rather than a list while the database is not ready. The raw type lets it stand in
     * for the typed list.
     */
    private static final MutableLiveData ABSENT = new MutableLiveData();

    public CountriesListViewModel(Application application) {
        super(application);

        // Each new instance sets the shared holder back to null.
        ABSENT.setValue(null);

        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());

        // switchMap drops the previous inner source whenever the flag emits, so a change from
        // false to true moves observers from ABSENT to the live query.
        mObservableCountryList = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<List<CountriesListEntity>>>() {
                    @Override
                    public LiveData<List<CountriesListEntity>> invoke(Boolean isDbCreated) {
                        if (!isDbCreated) {
                            //noinspection unchecked
                            return ABSENT;
                        } else {
                             //Otherwise, we will observe the countries from the database and return them.
                            return databaseCreator.getDatabase().countriesListDao().getAll();
                        }
                    }
                });
    }
    /**
     * Expose the LiveData country list query so the UI can observe it.
     */
    public LiveData<List<CountriesListEntity>> getObservableCountryList() {return mObservableCountryList;
    }

    /**
     * A creator is used to inject the application into the ViewModel
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final Application mApplication;

        public Factory(Application application) {
            mApplication = application;
        }

        /**
         * modelClass is ignored and a CountriesListViewModel is always returned. Because of the
         * unchecked cast, a request for another class fails only where the result is used.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new CountriesListViewModel(mApplication);
        }
    }
}
