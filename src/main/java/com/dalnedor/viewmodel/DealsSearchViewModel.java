/*
 * Loads searched deals from the local database into a LiveData list, and writes freshly parsed
 * collection items into that store, with RxJava handling the threads. Both loadDeals variants run
 * their DAO query on the io scheduler and hand results to onDealsFetch on the main thread, which
 * publishes them through dealsLiveData. insertData runs loadInBackground on io. Every subscription
 * goes into one CompositeDisposable, which onCleared empties when the view model is discarded.
 */
package com.dalnedor.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.core.StreamParser;
import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.db.entity.DealsSearchEntity;
import com.dalnedor.model.collection.GetCollectionItems;
import com.dalnedor.util.parsing.ResponsiveParsingUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DealsSearchViewModel extends ViewModel {

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private MutableLiveData<List<DealsSearchEntity>> dealsLiveData = new MutableLiveData<>();

    public void loadDeals(String orderBy) {
        DalnedorDatabase database = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        if (database != null) {
            // orderBy is appended verbatim as the ORDER BY clause, so it must be valid SQL text:
            // passing "x DESC" yields SELECT * FROM deals_search ORDER BY x DESC. When the
            // database is not yet available, nothing is queried and dealsLiveData keeps its
            // previous value.
            String sql = "SELECT * FROM deals_search ORDER BY " + orderBy;
            Disposable disposable =
                    database.dealsSearchDao().runtimeQuery(new SimpleSQLiteQuery(sql))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onDealsFetch, this::onError);
            compositeDisposable.add(disposable);
        }
    }

    public void loadDeals() {
        DalnedorDatabase database = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        if (database != null) {
            Disposable disposable = database.dealsSearchDao().getAll()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDealsFetch, this::onError);
            compositeDisposable.add(disposable);
        }
    }

    private void onError(Throwable e) {
        // String.valueOf turns a null exception message into the text "null" before logging.
        Log.d("LocationViewModel", String.valueOf(e.getMessage()));
    }

    private void onDealsFetch(List<DealsSearchEntity> dealsSearchEntities) {
        // This runs on the main thread because of observeOn, which setValue requires.
        dealsLiveData.setValue(dealsSearchEntities);
    }

    public LiveData<List<DealsSearchEntity>> getDealsLiveData() {
        return dealsLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes pending queries and inserts but leaves the container usable for later
        // subscriptions.
        compositeDisposable.clear();
    }

    public void insertData(GetCollectionItems getCollectionItems) {
        Disposable disposable = Single.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return loadInBackground(getCollectionItems);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                System.out.println("fgfgfgfg");
            }
        }, this::onError);
        compositeDisposable.add(disposable);
    }

    public Object loadInBackground(GetCollectionItems getCollectionItems) {
        ArrayList<DealsSearchEntity> lastSearchArray = new ArrayList<DealsSearchEntity>();
        ResponsiveParsingUtil.getCollectionItems(lastSearchArray, getCollectionItems.getDls());
        if (lastSearchArray.size() > 0)
            StreamParser.insertDealsSearch(lastSearchArray);
        // Single.fromCallable does not accept a null result, so a placeholder object is returned
        // to signal completion; insertion itself is skipped when parsing produced no entries.
        return new Object();
    }
}
