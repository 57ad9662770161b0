/*
 * Loads the location rows for one category from the local database on an IO thread and publishes
 * them to observers on the main thread. loadLocations starts the query. Both a result and an error
 * end in onLocationFetched, which sets the LiveData that getLocationLiveData exposes. Each
 * subscription is kept in a CompositeDisposable, and onCleared clears it when the ViewModel is
 * discarded.
 */
package com.dalnedor.presentation;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalnedor.android.MyApp;
import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.db.entity.LocationEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LocationViewModel extends ViewModel {
    private CompositeDisposable compositeDisposable;
    private MutableLiveData<List<LocationEntity>> locationLiveData;

    public LocationViewModel() {
        compositeDisposable = new CompositeDisposable();
        locationLiveData = new MutableLiveData<>();
    }

    public void loadLocations(final int id_category) {
        DalnedorDatabase dalnedorDatabase = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        // When no database is returned the call does nothing, so the LiveData keeps whatever value
        // it already had.
        if (dalnedorDatabase != null) {
            Disposable disposable = dalnedorDatabase.locationDao().getAll(id_category)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onLocationFetched, this::onError);

            // The subscription is kept so that onCleared can cancel a query that is still running.
            compositeDisposable.add(disposable);
        }
    }

    private void onError(Throwable throwable) {
        Log.d("LocationViewModel", String.valueOf(throwable.getMessage()));
        // On failure, observers still get a value: an empty list rather than no update at all.
        onLocationFetched(new ArrayList<LocationEntity>() {
        });
    }

    private void onLocationFetched(List<LocationEntity> locationEntityList) {
        // setValue must run on the main thread, and observeOn(mainThread) above guarantees that.
        locationLiveData.setValue(locationEntityList);
    }

    public LiveData<List<LocationEntity>> getLocationLiveData() {
        return this.locationLiveData;
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        this.compositeDisposable.clear();
    }
}
