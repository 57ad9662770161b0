/*
 * Gives the UI customer support entries filtered by site edition, a type string and a registration
 * flag. The same database-created switchMap returns the shared null-holding ABSENT until the
 * database exists. After that it returns loadCustomerSupports with all three filters. Factory
 * keeps the filters and passes them to the constructor in its parameter order.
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
import com.dalnedor.db.entity.CustomerSupportEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class CustomerViewModel extends AndroidViewModel {

    /**
     * Holds the support entries for the given filters; getObservableDeal returns it.
     */
    private final LiveData<List<CustomerSupportEntity>> mObservableDeal;
    private static final MutableLiveData ABSENT = new MutableLiveData();

    /**
     * The three filters are captured final and sent unchanged to the DAO each time the creation
     * flag emits. userDetailsIsRegistered is a boxed Boolean, so a null value reaches
     * loadCustomerSupports as null.
     */
    public CustomerViewModel(Application application,final int siteEdition, final String type, final Boolean userDetailsIsRegistered) {
        super(application);

        ABSENT.setValue(null);

        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());

        mObservableDeal = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<List<CustomerSupportEntity>>>() {
                    @Override
                    public LiveData<List<CustomerSupportEntity>> invoke(Boolean isDbCreated) {
                        if (!isDbCreated) {
                            //noinspection unchecked
                            return ABSENT;
                        } else {
                             //Otherwise, we will observe the customer support entries from the database and return them.
                            return databaseCreator.getDatabase().customerSupportDao().loadCustomerSupports(siteEdition, type, userDetailsIsRegistered);
                        }
                    }
                });
    }
    /**
     * Expose the LiveData customer support query so the UI can observe it.
     */
    public LiveData<List<CustomerSupportEntity>> getObservableDeal() {return mObservableDeal;
    }

    /**
     * A creator is used to inject the site edition, type and club membership into the ViewModel
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final Application mApplication;
        private final Boolean isClubMember;
        private final int siteEdition;
        private final String mTag;

        /**
         * type is kept as mTag, and isClubMember becomes the view model's userDetailsIsRegistered
         * argument.
         */
        public Factory(Application application,  int siteEdition, String type, Boolean isClubMember) {
            mApplication = application;
            mTag= type;
            this.siteEdition=siteEdition;
            this.isClubMember=isClubMember;
        }

        /**
         * modelClass is ignored, and a CustomerViewModel is always built from the stored
         * Application, edition, tag and flag.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new CustomerViewModel(mApplication, siteEdition, mTag, isClubMember);
        }
    }

}
