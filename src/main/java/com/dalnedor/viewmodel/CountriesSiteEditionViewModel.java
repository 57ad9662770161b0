/*
 * Provides, as LiveData, the countries linked to one site edition, read from the local database
 * once it exists. The constructor maps the database-created flag through switchMap. While the flag
 * is false, observers see null from the shared ABSENT holder; after that, they see the result of
 * the DAO's getCountriesBySiteEdition for the siteEdition fixed at construction. The nested
 * Factory carries the Application and siteEdition so ViewModelProvider can call the two-argument
 * constructor.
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
import com.dalnedor.db.entity.SiteEditionsCountriesListEntity;

import java.util.List;

public class CountriesSiteEditionViewModel extends AndroidViewModel {
    private final LiveData<List<SiteEditionsCountriesListEntity>> mObservableCountryList;

    private static final MutableLiveData ABSENT = new MutableLiveData();
    {
        //noinspection unchecked
        ABSENT.setValue(null);
    }
    public CountriesSiteEditionViewModel(@NonNull Application application, final int siteEdition) {
        super(application);

        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());
        // Each time the flag emits, this function picks a new source and switchMap drops the
        // previous one, so a false after a true sends observers back to the null holder.
        mObservableCountryList = Transformations.switchMap(databaseCreator.isDatabaseCreated(), new Function1<Boolean, LiveData<List<SiteEditionsCountriesListEntity>>>() {
            @Override
            public LiveData<List<SiteEditionsCountriesListEntity>> invoke(Boolean isDbCreated) {
                if (!isDbCreated) {
                    return ABSENT;
                } else {
                    //noinspection ConstantConditions
                    return databaseCreator.getDatabase().siteEditionsCountriesListDao().getCountriesBySiteEdition(siteEdition);
                }
            }
        });
    }

    public LiveData<List<SiteEditionsCountriesListEntity>> getmObservableCountryList() {
        return mObservableCountryList;
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;

        @NonNull
        private final int siteEdition;

        public Factory(@NonNull Application application, int siteEdition) {
            mApplication = application;
            this.siteEdition = siteEdition;
        }

        /**
         * modelClass is not checked: every call returns a new CountriesSiteEditionViewModel for
         * the stored siteEdition, so the factory should be asked only for that class.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new CountriesSiteEditionViewModel(mApplication, siteEdition);
        }
    }
}
