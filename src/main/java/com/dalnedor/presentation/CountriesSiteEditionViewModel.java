/*
 * Gives the UI the countries of one site edition as LiveData. It uses the same pattern as the full
 * country list: while DatabaseCreator reports the database as not created, observers get the
 * shared ABSENT holder. After that they get getCountriesBySiteEdition for the edition passed in.
 * Factory carries the Application and the edition into the constructor.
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
import com.dalnedor.db.entity.SiteEditionsCountriesListEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class CountriesSiteEditionViewModel extends AndroidViewModel {
    private final LiveData<List<SiteEditionsCountriesListEntity>> mObservableCountryList;
    /**
     * This holder is separate from the ABSENT fields of the other view models, but it is shared by
     * every instance of this class and always holds null.
     */
    private static final MutableLiveData ABSENT = new MutableLiveData();

    /**
     * siteEdition is final so the inner function can capture it. Each flag change rebuilds the
     * query with this same edition, so showing another edition needs a new instance.
     */
    public CountriesSiteEditionViewModel(Application application, final int siteEdition) {
        super(application);

        ABSENT.setValue(null);

        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());

        mObservableCountryList = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<List<SiteEditionsCountriesListEntity>>>() {
                    @Override
                    public LiveData<List<SiteEditionsCountriesListEntity>> invoke(Boolean isDbCreated) {
                        if (!isDbCreated) {
                            //noinspection unchecked
                            return ABSENT;
                        } else {
                            //Otherwise, we will observe the site edition's countries from the database and return them.
                            return databaseCreator.getDatabase().siteEditionsCountriesListDao().getCountriesBySiteEdition(siteEdition);
                        }
                    }
                });
    }
    /**
     * Expose the LiveData country list query so the UI can observe it.
     */
    public LiveData<List<SiteEditionsCountriesListEntity>> getmObservableCountryList() {return mObservableCountryList;
    }


    /**
     * A creator is used to inject the site edition into the ViewModel
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final Application mApplication;
        /**
         * ViewModelProvider returns the existing instance for the same owner and key. A Factory
         * made with a new edition therefore has no effect there unless a different owner or key is
         * used.
         */
        private final int siteEdition;

        public Factory(Application application, int siteEdition) {
            mApplication = application;
            this.siteEdition = siteEdition;
        }

        /**
         * modelClass is ignored, and the view model is always built from the stored Application
         * and edition.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new CountriesSiteEditionViewModel(mApplication, siteEdition);
        }
    }

}
