/*
 * Exposes the stored member info as LiveData that holds null until the database reports that it
 * has been created. After that it follows the DAO's query. Transformations.switchMap watches the
 * creation flag and, on each emission, swaps its source for either the ABSENT placeholder or the
 * query. The nested Factory lets a ViewModelProvider build this class with the Application it
 * needs.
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
import com.dalnedor.db.entity.MemberInfoEntity;

import java.util.List;

public class MemberInfoViewModel extends AndroidViewModel {
    /**
     * Static, so every instance of this class shares one placeholder, and the only value it is
     * ever set to is null.
     */
    private static final    MutableLiveData ABSENT         = new MutableLiveData();
    private final           LiveData<List<MemberInfoEntity>> mObservableCountryList;

    public MemberInfoViewModel(@NonNull Application application) {
        super(application);

        // LiveData.setValue must be called on the main thread, so this constructor must run there
        // too.
        ABSENT.setValue(null);
        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());
        mObservableCountryList = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                                                           new Function1<Boolean, LiveData<List<MemberInfoEntity>>>() {
                                                               @Override
                                                               public LiveData<List<MemberInfoEntity>> invoke(Boolean isDbCreated) {
                                                                   // Runs again on each emission of the flag. switchMap
                                                                   // detaches the previous source before attaching the
                                                                   // one returned here.
                                                                   if (!isDbCreated) {
                                                                       return ABSENT;
                                                                   } else {
                                                                       return databaseCreator.getDatabase().memberInfoDao().loadMemberInfo();
                                                                   }
                                                               }
                                                           });
    }

    public LiveData<List<MemberInfoEntity>> getmObservableMemberInfo() {
        return mObservableCountryList;
    }

    /**
     * Needed because the default NewInstanceFactory can only call a no-argument constructor.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private final Application mApplication;

        public Factory(@NonNull Application application) {
            mApplication = application;
        }

        /**
         * modelClass is not consulted, so callers must request MemberInfoViewModel or the
         * unchecked cast fails where the result is used.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new MemberInfoViewModel(mApplication);
        }
    }
}
