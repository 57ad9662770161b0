/*
 * Gives the UI two favorites lists, active and past, read from favoritesDao. Each list is a
 * switchMap over DatabaseCreator's creation flag and returns the shared null-holding ABSENT until
 * the database exists. After that, each passes the current System.currentTimeMillis() to its DAO
 * query. Factory builds the view model with the Application.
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
import com.dalnedor.db.entity.FavoriteEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class FavoritesViewModel extends AndroidViewModel {

    private final LiveData<List<FavoriteEntity>> mObservableFavoritesActive;
    private final LiveData<List<FavoriteEntity>> mObservableFavoritesPast;
    private static final MutableLiveData ABSENT = new MutableLiveData();

    public FavoritesViewModel(Application application) {
        super(application);

        ABSENT.setValue(null);

        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());

        // The time is read inside invoke, so the cutoff is fixed when the flag value is delivered.
        // It stays fixed for as long as that query is in use, and only a new flag emission builds
        // a query with a fresh time.
        mObservableFavoritesActive = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<List<FavoriteEntity>>>() {
                    @Override
                    public LiveData<List<FavoriteEntity>> invoke(Boolean isDbCreated) {
                        if (!isDbCreated) {
                            //noinspection unchecked
                            return ABSENT;
                        } else {
                             //Otherwise, we will observe the active favorites from the database and return them.
                            return databaseCreator.getDatabase().favoritesDao().getFavoritesActive(System.currentTimeMillis());
                        }
                    }
                });

        // This switchMap calls invoke only while its own result is observed, so the past list can
        // get a different cutoff time from the active list.
        mObservableFavoritesPast = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<List<FavoriteEntity>>>() {
                    @Override
                    public LiveData<List<FavoriteEntity>> invoke(Boolean isDbCreated) {
                        if (!isDbCreated) {
                            //noinspection unchecked
                            return ABSENT;
                        } else {
                             //Otherwise, we will observe the past favorites from the database and return them.
                            return databaseCreator.getDatabase().favoritesDao().getFavoritesPast(System.currentTimeMillis());
                        }
                    }
                });
    }
    /**
     * Expose the LiveData favorites queries so the UI can observe them.
     */
    public LiveData<List<FavoriteEntity>> getObservableFavoritesActive() {return mObservableFavoritesActive;
    }
    /**
     * Must be observed on its own; observing the active list does not load this one.
     */
    public LiveData<List<FavoriteEntity>> getObservableFavoritesPast() {return mObservableFavoritesPast;
    }


    /**
     * A creator is used to inject the application into the ViewModel
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final Application mApplication;

        public Factory(Application application) {
            mApplication = application;
        }

        /**
         * modelClass is ignored, and a FavoritesViewModel is always returned.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new FavoritesViewModel(mApplication);
        }
    }

}
