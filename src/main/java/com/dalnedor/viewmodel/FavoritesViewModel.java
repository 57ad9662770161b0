/*
 * Splits the user's favorites held in the local database into an active list and a past list, both
 * as LiveData. The constructor builds two switchMap chains over the database-created flag. Each
 * yields null from the shared ABSENT holder until the database exists, then the DAO query for
 * active or past favorites relative to the current time. The nested Factory only needs the
 * Application.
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
import com.dalnedor.db.entity.FavoriteEntity;

import java.util.List;

public class FavoritesViewModel extends AndroidViewModel {
    private final LiveData<List<FavoriteEntity>> mObservableFavoritesActive;
    private final LiveData<List<FavoriteEntity>> mObservableFavoritesPast;

    /**
     * Static holder shared by all instances. The trailing instance block resets it to null on each
     * construction, and setValue there needs the main thread.
     */
    private static final MutableLiveData ABSENT = new MutableLiveData();{
        //noinspection unchecked
        ABSENT.setValue(null);
    }

    public FavoritesViewModel(@NonNull Application application) {
        super(application);

        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());

        mObservableFavoritesActive = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<List<FavoriteEntity>>>() {
                    @Override
                    public LiveData<List<FavoriteEntity>> invoke(Boolean isDbCreated) {
                        if (!isDbCreated) {
                            return ABSENT;
                        } else {
                            //noinspection ConstantConditions
                            return databaseCreator.getDatabase().favoritesDao().getFavoritesActive(System.currentTimeMillis());
                        }
                    }
                });

        mObservableFavoritesPast = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<List<FavoriteEntity>>>() {
                    @Override
                    public LiveData<List<FavoriteEntity>> invoke(Boolean isDbCreated) {
                        if (!isDbCreated) {
                            return ABSENT;
                        } else {
                            //noinspection ConstantConditions
                            return databaseCreator.getDatabase().favoritesDao().getFavoritesPast(System.currentTimeMillis());
                        }
                    }
                });
    }

    public LiveData<List<FavoriteEntity>> getObservableFavoritesActive() {
        return mObservableFavoritesActive;
    }

    public LiveData<List<FavoriteEntity>> getObservableFavoritesPast() {
        return mObservableFavoritesPast;
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;

        public Factory(@NonNull Application application) {
            mApplication = application;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new FavoritesViewModel(mApplication);
        }
    }
}
