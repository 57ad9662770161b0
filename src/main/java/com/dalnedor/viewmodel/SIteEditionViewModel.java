/*
 * Exposes a list of site edition entries from the local database as LiveData. Until the database
 * reports that it is created, the LiveData holds null from a shared placeholder. After that,
 * switchMap picks a DAO query by site edition, or by country code, or with edition 1 as a
 * fallback. The Factory carries the Application and both optional filters into the constructor.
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
import com.dalnedor.db.dao.SiteEditionsListDao;
import com.dalnedor.db.entity.SiteEditionsListEntity;

import java.util.List;

public class SIteEditionViewModel extends AndroidViewModel {
    /**
     * Static placeholder shared across instances of this class. The only value it is ever set to
     * is null.
     */
    private static final    MutableLiveData ABSENT         = new MutableLiveData();
    private final           LiveData<List<SiteEditionsListEntity>> mObservableCountryList;

    /**
     * Both filters are nullable and are captured for the instance's lifetime. siteEdition is boxed
     * so that null can mean "not given".
     */
    public SIteEditionViewModel(@NonNull Application application, final Integer siteEdition, final String countryCode) {
        super(application);

        // Calls setValue, so the constructor must run on the main thread.
        ABSENT.setValue(null);
        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());
        mObservableCountryList = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                                                           new Function1<Boolean, LiveData<List<SiteEditionsListEntity>>>() {
                                                               @Override
                                                               public LiveData<List<SiteEditionsListEntity>> invoke(Boolean isDbCreated) {
                                                                   // Observers get null while the flag is false and
                                                                   // must accept it.
                                                                   if (!isDbCreated) {
                                                                       return ABSENT;
                                                                   } else {
                                                                       SiteEditionsListDao siteEditionsListDao = databaseCreator.getDatabase().siteEditionsListDao();
                                                                       // siteEdition takes precedence over countryCode.
                                                                       // With siteEdition 3 and countryCode "GB", the
                                                                       // edition-3 query is used and the country code is
                                                                       // ignored.
                                                                       if (siteEdition != null) {
                                                                           return siteEditionsListDao.getCountriesBySiteEdition(siteEdition);
                                                                       }else if (countryCode !=null){
                                                                           return siteEditionsListDao.getCountriesByCountryCode(countryCode);
                                                                       }
                                                                       // Used when both filters are null, so the query
                                                                       // falls back to site edition 1.
                                                                       return siteEditionsListDao.getCountriesBySiteEdition(1);
                                                                   }
                                                               }
                                                           });
    }

    public LiveData<List<SiteEditionsListEntity>> getmObservableCountryList() {
        return mObservableCountryList;
    }

    /**
     * Needed because the constructor takes two filters that ViewModelProvider cannot supply on its
     * own.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private final Application mApplication;
        private final Integer siteEdition;
        private final String countryCode;

        public Factory(@NonNull Application application, Integer siteEdition, String countryCode) {
            mApplication = application;
            this.siteEdition = siteEdition;
            this.countryCode = countryCode;
        }

        /**
         * modelClass is not consulted, so callers must request SIteEditionViewModel for the
         * unchecked cast to hold.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new SIteEditionViewModel(mApplication, siteEdition, countryCode);
        }
    }
}
