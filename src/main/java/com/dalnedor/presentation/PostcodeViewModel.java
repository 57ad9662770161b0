/*
 * Exposes the postcode options for one country as LiveData, gated on DatabaseCreator's creation
 * flag. The country id comes in through the Factory, is captured by the switchMap function, and is
 * passed to the DAO query once the flag is true. Before that, observers see the shared ABSENT
 * LiveData, which holds null. A ViewModel built by the Factory stays bound to a single country for
 * its lifetime.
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
import com.dalnedor.db.entity.PostcodeOptionsEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class PostcodeViewModel extends AndroidViewModel {

    /**
     * ABSENT is static, so all instances share one object, and each constructor resets it to null.
     */
    private static final MutableLiveData ABSENT = new MutableLiveData();
    private final LiveData<List<PostcodeOptionsEntity>> mObservable;

    public PostcodeViewModel(Application application, final int countryId) {
        super(application);

        ABSENT.setValue(null);

        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());

        mObservable = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<List<PostcodeOptionsEntity>>>() {
                    @Override
                    public LiveData<List<PostcodeOptionsEntity>> invoke(@Nullable Boolean isDbCreated) {
                        // The unboxing here requires the creation flag to be non-null.
                        if (!isDbCreated) {
                            //noinspection unchecked
                            return ABSENT;
                        } else {
                            // Every true emission asks the DAO for a new LiveData for countryId,
                            // and switchMap swaps it in as the source.
                            return databaseCreator.getDatabase().postcodeListDao().getAll(countryId);
                        }
                    }
                });
    }

    /**
     * Expose the LiveData postcode options query so the UI can observe it.
     */
    public LiveData<List<PostcodeOptionsEntity>> getmObservable() {
        return mObservable;
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;
        /**
         * countryId is fixed per factory, so switching country needs a new Factory and a new
         * ViewModel.
         */
        private final int countryId;

        public Factory(@NonNull Application application, int countryId) {
            mApplication = application;
            this.countryId = countryId;
        }

        /**
         * modelClass is not checked, and the unchecked cast always yields a PostcodeViewModel.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new PostcodeViewModel(mApplication, countryId);
        }
    }
}
