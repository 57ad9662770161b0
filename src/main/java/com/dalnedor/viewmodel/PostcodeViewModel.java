/*
 * Exposes the postcode options for one country as LiveData. It holds null until the database is
 * created, then follows the DAO query for that country. switchMap re-evaluates the lambda on each
 * emission of the creation flag and swaps the source. The Factory supplies the Application and the
 * country id, which a plain NewInstanceFactory cannot pass.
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
import com.dalnedor.db.entity.PostcodeOptionsEntity;

import java.util.List;

public class PostcodeViewModel extends AndroidViewModel {
    /**
     * Shared by every instance of this class. It is only ever set to null.
     */
    private static final MutableLiveData ABSENT = new MutableLiveData();
    private final LiveData<List<PostcodeOptionsEntity>> mObservable;

    public PostcodeViewModel(@NonNull Application application, final int countryId) {
        super(application);

        // Must run on the main thread because LiveData.setValue does.
        ABSENT.setValue(null);
        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());
        // countryId is captured once, so this ViewModel always queries the same country. Observers
        // see null while the flag is false.
        mObservable = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                                                (Function1<Boolean, LiveData<List<PostcodeOptionsEntity>>>) isDbCreated -> {
                                                    if (!isDbCreated) {
                                                        //noinspection unchecked
                                                        return ABSENT;
                                                    } else {
                                                        //noinspection ConstantConditions
                                                        return databaseCreator.getDatabase().postcodeListDao().getAll(countryId);
                                                    }
                                                });
    }

    public LiveData<List<PostcodeOptionsEntity>> getmObservable() {
        return mObservable;
    }

    /**
     * Needed because the constructor takes a country id in addition to the Application.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private final Application mApplication;
        @NonNull
        private final int countryId;

        public Factory(@NonNull Application application, int countryId) {
            mApplication = application;
            this.countryId = countryId;
        }

        /**
         * The class requested in modelClass is not checked, so only requests for PostcodeViewModel
         * are valid.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new PostcodeViewModel(mApplication, countryId);
        }
    }
}
