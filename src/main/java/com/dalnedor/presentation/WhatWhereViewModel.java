/*
 * Loads all category tag rows from the database on an IO thread, converts them into search items,
 * and publishes the result on the main thread. loadCategory starts the query, and onDealsFetch
 * does the conversion and sets the LiveData that getCategoryLiveData exposes. Each subscription
 * goes into a CompositeDisposable, which onCleared clears.
 */
package com.dalnedor.presentation;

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
    private CompositeDisposable compositeDisposable;
    private MutableLiveData<ArrayList<? extends SearchItem>> dealsLiveData;

    public WhatWhereViewModel() {
        compositeDisposable = new CompositeDisposable();
        dealsLiveData = new MutableLiveData<>();
    }

    public void loadCategory() {
        DalnedorDatabase dalnedorDatabase = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        // When no database is returned, nothing is queried and the LiveData keeps its previous
        // value.
        if (dalnedorDatabase != null) {
            Disposable disposable = dalnedorDatabase.categoryTagDao().getAll()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDealsFetch, this::onError);
            // The subscription is kept so that onCleared can cancel a query that is still running.
            compositeDisposable.add(disposable);
        }

    }

    /**
     * Errors are only logged, so observers get no update after a failed load.
     */
    private void onError(Throwable throwable) {
        Log.d("WhatWhereViewModel", String.valueOf(throwable.getMessage()), throwable);
    }

    private void onDealsFetch(List<CategoryTagEntity> locationEntityList) {
        // The conversion runs on the main thread, because observeOn moved delivery there, and that
        // same thread requirement allows setValue.
        dealsLiveData.setValue(SearchCategoryUtils.convertToSearchCategory(MyApp.getContext(), locationEntityList));
    }

    public LiveData<ArrayList<? extends SearchItem>> getCategoryLiveData() {
        return dealsLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
}
