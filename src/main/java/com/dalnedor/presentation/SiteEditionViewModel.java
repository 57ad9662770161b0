/*
 * Exposes a list of site edition rows as LiveData. The list is selected either by an edition id or
 * by a country code, and the query waits until DatabaseCreator reports that the database was
 * created. switchMap watches the creation flag. While it is false, observers see the shared ABSENT
 * LiveData, which holds null. Once it is true, the function picks a DAO query from the two
 * constructor arguments: edition id first, then country code, then edition 1 as the default. The
 * Factory carries both arguments, and either may be null.
 */
package com.dalnedor.presentation;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import kotlin.jvm.functions.Function1;

public class SiteEditionViewModel extends AndroidViewModel {

    /**
     * ABSENT is static and shared by all instances, and each constructor sets it back to null.
     */
    private static final MutableLiveData ABSENT = new MutableLiveData();
    private final LiveData<List<SiteEditionsListEntity>> mObservableCountryList;

    public SiteEditionViewModel(Application application, Integer siteEdition, String countryCode) {
        super(application);

        ABSENT.setValue(null);

        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());
        // The anonymous function captures these two locals, and reads them each time the flag
        // turns true.
        final Integer editionId = siteEdition;
        final String countryCodeFromConfig = countryCode;

        mObservableCountryList = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<List<SiteEditionsListEntity>>>() {
                    @Override
                    public LiveData<List<SiteEditionsListEntity>> invoke(
                            @Nullable Boolean isDbCreated) {
                        // The Boolean is unboxed here, so the creation flag must not be emitted as
                        // null.
                        if (!isDbCreated) {
                            //noinspection unchecked
                            return ABSENT;
                        } else {
                            final SiteEditionsListDao siteEditionsListDao = databaseCreator.getDatabase().siteEditionsListDao();

                            // The edition id takes precedence. For example, siteEdition 3 with
                            // countryCode "GB" queries edition 3 and ignores "GB". The country
                            // code is used only when siteEdition is null.
                            if (editionId != null) {
                                return siteEditionsListDao.getCountriesBySiteEdition(editionId);
                            } else if (countryCodeFromConfig != null) {
                                return siteEditionsListDao.getCountriesByCountryCode(
                                        countryCodeFromConfig);
                            } else {
                                // When both arguments are null, the query falls back to edition id
                                // 1.
                                return siteEditionsListDao.getCountriesBySiteEdition(1);
                            }
                        }
                    }
                });
    }

    /**
     * Expose the LiveData country list query so the UI can observe it.
     */
    public LiveData<List<SiteEditionsListEntity>> getmObservableCountryList() {
        return mObservableCountryList;
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;
        /**
         * siteEdition is an Integer rather than an int, so that null can mean no edition was
         * chosen and the country-code branch can run.
         */
        private final Integer siteEdition;
        private final String countryCode;

        public Factory(@NonNull Application application, Integer siteEdition, String countryCode) {
            mApplication = application;
            this.siteEdition = siteEdition;
            this.countryCode = countryCode;
        }

        /**
         * modelClass is ignored, and both nullable values are passed through unchanged.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new SiteEditionViewModel(mApplication, siteEdition, countryCode);
        }
    }
}
