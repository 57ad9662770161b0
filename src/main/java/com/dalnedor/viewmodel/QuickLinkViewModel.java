/*
 * Exposes all stored quick links as LiveData. It holds null until the database reports that it is
 * created, then follows the DAO's getAll query. switchMap re-evaluates the lambda each time the
 * creation flag emits and swaps the source accordingly. The Factory lets ViewModelProvider
 * construct this AndroidViewModel with its Application.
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
import com.dalnedor.db.entity.QuickLinksEntity;

import java.util.List;

public class QuickLinkViewModel extends AndroidViewModel {
    /**
     * Placeholder shared by every instance of this class. The only value it is ever set to is
     * null.
     */
    private static final MutableLiveData ABSENT = new MutableLiveData();
    private final LiveData<List<QuickLinksEntity>> mObservable;

    public QuickLinkViewModel(@NonNull Application application) {
        super(application);

        // Because of setValue, this constructor must be called on the main thread.
        ABSENT.setValue(null);
        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());
        mObservable = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                                                (Function1<Boolean, LiveData<List<QuickLinksEntity>>>) isDbCreated -> {
                                                    // While the flag is false, observers receive null
                                                    // and must handle it.
                                                    if (!isDbCreated) {
                                                        //noinspection unchecked
                                                        return ABSENT;
                                                    } else {
                                                        //noinspection ConstantConditions
                                                        return databaseCreator.getDatabase().quickLinkDao().getAll();
                                                    }
                                                });
    }

    public LiveData<List<QuickLinksEntity>> getObservable() {
        return mObservable;
    }

    /**
     * Supplies the Application through a NewInstanceFactory subclass.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private final Application mApplication;

        public Factory(@NonNull Application application) {
            mApplication = application;
        }

        /**
         * Returns a QuickLinkViewModel whatever modelClass names, so callers must ask for this
         * class.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new QuickLinkViewModel(mApplication);
        }
    }
}
