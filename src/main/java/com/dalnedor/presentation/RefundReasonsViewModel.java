/*
 * Exposes refund reason rows as LiveData that starts querying only when DatabaseCreator's creation
 * flag is true. switchMap listens to the flag. While the flag is false, observers see the shared
 * ABSENT LiveData, which holds null. Once it is true, they see the DAO's getAll query. The Factory
 * builds the instance from the stored Application.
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
import com.dalnedor.db.entity.RefundReasonsEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class RefundReasonsViewModel extends AndroidViewModel {

    /**
     * Unlike the others, this ABSENT is public, so other classes can reach the same shared object.
     * Each constructor resets it to null.
     */
    public static final MutableLiveData ABSENT = new MutableLiveData();
    private final LiveData<List<RefundReasonsEntity>> mObservable;

    public RefundReasonsViewModel(Application application) {
        super(application);

        ABSENT.setValue(null);

        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());

        mObservable = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<List<RefundReasonsEntity>>>() {
                    @Override
                    public LiveData<List<RefundReasonsEntity>> invoke(@Nullable Boolean isDbCreated) {
                        // Unboxing requires the creation flag to be non-null.
                        if (!isDbCreated) {
                            //noinspection unchecked
                            return ABSENT;
                        } else {
                            // When the flag turns true, switchMap replaces ABSENT with the DAO's
                            // LiveData, and observers receive its rows from then on.
                            return databaseCreator.getDatabase().refundReasonsDao().getAll();
                        }
                    }
                });
    }

    /**
     * Expose the LiveData refund reasons query so the UI can observe it.
     */
    public LiveData<List<RefundReasonsEntity>> getmObservable() {
        return mObservable;
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;

        public Factory(@NonNull Application application) {
            mApplication = application;
        }

        /**
         * modelClass is not checked; the unchecked cast always returns a RefundReasonsViewModel.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new RefundReasonsViewModel(mApplication);
        }
    }
}
