/*
 * Exposes, as LiveData from the local database, the customer support entries for one site edition
 * and tag. The constructor maps the database-created flag through switchMap. Observers get null
 * from the shared ABSENT holder while the database is not yet created, then the list from
 * loadCustomerSupports for the siteEdition and mTag captured at construction. The nested Factory
 * holds those two values with the Application so ViewModelProvider can call the three-argument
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
import com.dalnedor.db.entity.CustomerSupportEntity;

import java.util.List;

public class CustomerViewModel extends AndroidViewModel {
    private final LiveData<List<CustomerSupportEntity>> mObservableDeal;

    /**
     * Static and shared by every instance. The block below sets it to null on each construction, a
     * setValue call that LiveData allows only on the main thread.
     */
    private static final MutableLiveData ABSENT = new MutableLiveData();

    {
        //noinspection unchecked
        ABSENT.setValue(null);
    }

    public CustomerViewModel(@NonNull Application application, final int siteEdition, String mTag) {
        super(application);
        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());
        mObservableDeal = Transformations.switchMap(databaseCreator.isDatabaseCreated(), new Function1<Boolean, LiveData<List<CustomerSupportEntity>>>() {
            @Override
            public LiveData<List<CustomerSupportEntity>> invoke(Boolean isDbCreated) {
                if (!isDbCreated) {

                    return ABSENT;
                } else {
                    //noinspection ConstantConditions

                    return databaseCreator.getDatabase().customerSupportDao().loadCustomerSupports(siteEdition, mTag);
                }
            }
        });

    }

    public LiveData<List<CustomerSupportEntity>> getObservableDeal() {

        return mObservableDeal;
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;

        @NonNull
        private final String mTag;

        @NonNull
        private final int siteEdition;

        public Factory(@NonNull Application application, int siteEdition, String mTag) {
            mApplication = application;
            this.mTag=mTag;
            this.siteEdition = siteEdition;
        }

        /**
         * modelClass is not inspected; each call returns a fresh CustomerViewModel built from the
         * stored siteEdition and tag.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new CustomerViewModel(mApplication, siteEdition, mTag);
        }

    }

}
