/*
 * Loads one country's locations from the local database on an RxJava IO thread and publishes them
 * on the main thread to a LiveData for the UI. If the load fails, it publishes an empty list
 * instead. Each load's subscription is kept in a CompositeDisposable, which onCleared empties when
 * the ViewModel is destroyed.
 */
package com.dalnedor.viewmodel;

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

    /**
     * Holds every load subscription so that onCleared can dispose of them all together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private MutableLiveData<List<LocationEntity>> locationLiveData = new MutableLiveData<>();

    /**
     * When the database is not available yet, nothing is loaded and the LiveData keeps its
     * previous value. Earlier subscriptions are not disposed here, so each call's subscription
     * stays active until onCleared.
     */
    public void loadlocations(int countryId) {
        DalnedorDatabase dalnedorDatabase = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        if (dalnedorDatabase != null) {
            Disposable disposable =
                    dalnedorDatabase.locationDao().getAll(countryId).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onLocationFetched, this::onError);
            compositeDisposable.add(disposable);
        }
    }

    private void onError(Throwable throwable) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        Log.d("LocationViewModel", String.valueOf(throwable.getMessage()));
        // Publishes an empty list so observers see no locations rather than a stale result.
        onLocationFetched(new ArrayList<>());
    }

    private void onLocationFetched(List<LocationEntity> list) {
        locationLiveData.setValue(list);
    }

    public LiveData<List<LocationEntity>> getLocationLiveData() {
        return locationLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes pending subscriptions so their callbacks no longer write to the LiveData once
        // the ViewModel is gone.
        compositeDisposable.clear();
    }
}
