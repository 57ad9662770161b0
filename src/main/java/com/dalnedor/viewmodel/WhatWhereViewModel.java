/*
 * Loads all category tags from the local database on an RxJava IO thread. It converts them on the
 * main thread into search items through SearchCategoryUtils and publishes them to a LiveData.
 * Failures are only logged, so the LiveData keeps its last value. Subscriptions are collected in a
 * CompositeDisposable that onCleared empties.
 */
package com.dalnedor.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalnedor.android.MyApp;
import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.db.entity.CategoryTagEntity;
import com.dalnedor.model.search.SearchItem;
import com.dalnedor.util.SearchCategoryUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WhatWhereViewModel extends ViewModel {

    /**
     * Holds each load's subscription so that all of them can be disposed together in onCleared.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private MutableLiveData<ArrayList<? extends SearchItem>> dealsLiveData = new MutableLiveData<>();

    /**
     * Does nothing if the database is not yet available. Repeated calls each add a subscription
     * that stays active until onCleared.
     */
    public void loadCategory() {
        DalnedorDatabase dalnedorDatabase = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        if (dalnedorDatabase != null) {
            Disposable disposable = dalnedorDatabase.categoryTagDao().getAll().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDealsFetch, this::onError);
            compositeDisposable.add(disposable);
        }
    }

    private void onError(Throwable throwable) {
        // No value is published on failure, so observers keep whatever list they had, or nothing
        // if there was no earlier load.
        Log.d("WhatWhereViewModel", String.valueOf(throwable.getMessage()), throwable);
    }

    private void onDealsFetch(List<CategoryTagEntity> list) {
        // The conversion runs on the main thread, where setValue requires it to be.
        dealsLiveData.setValue(SearchCategoryUtils.convertToSearchCategory(MyApp.getContext(), list));
    }

    public LiveData<ArrayList<? extends SearchItem>> getCategoryLiveData() {
        return dealsLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops pending loads from delivering into the LiveData after the ViewModel is destroyed.
        compositeDisposable.clear();
    }
}
