/*
 * Exposes member info rows as LiveData that queries the database only after DatabaseCreator
 * reports that the database was created. switchMap watches the creation flag. While the flag is
 * false, observers see the shared ABSENT LiveData, which holds null. Once it is true, the source
 * switches to the DAO's loadMemberInfo query. The nested Factory builds the instance with the
 * stored Application.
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
import com.dalnedor.db.entity.MemberInfoEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class MemberInfoViewModel extends AndroidViewModel {

    /**
     * ABSENT is static, so every instance of this class shares it, and each constructor call sets
     * it back to null.
     */
    private static final MutableLiveData ABSENT = new MutableLiveData();
    private final LiveData<List<MemberInfoEntity>> mObservableCountryList;

    public MemberInfoViewModel(Application application) {
        super(application);

        ABSENT.setValue(null);

        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());

        mObservableCountryList = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<List<MemberInfoEntity>>>() {
                    @Override
                    public LiveData<List<MemberInfoEntity>> invoke(@Nullable Boolean isDbCreated) {
                        // The Boolean is unboxed here, so the creation LiveData must only emit
                        // non-null values.
                        if (!isDbCreated) {
                            //noinspection unchecked
                            return ABSENT;
                        } else {
                            // After the flag turns true, switchMap drops ABSENT and forwards the
                            // DAO's LiveData results instead.
                            return databaseCreator.getDatabase().memberInfoDao().loadMemberInfo();
                        }
                    }
                });
    }

    /**
     * Expose the LiveData member info query so the UI can observe it.
     */
    public LiveData<List<MemberInfoEntity>> getmObservableMemberInfo() {
        return mObservableCountryList;
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;

        public Factory(@NonNull Application application) {
            mApplication = application;
        }

        /**
         * modelClass is not consulted; the result is always a MemberInfoViewModel, and the cast to
         * T is unchecked.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new MemberInfoViewModel(mApplication);
        }
    }
}
