/*
 * Reads and fills the deals_search table with RxJava instead of database-gated LiveData. Both
 * loadDeals overloads run their DAO call on the io scheduler and switch to the main thread. They
 * then push the list into dealsLiveData, and errors are logged. insertData parses a
 * GetCollectionItems into entities and stores them in the background. Every subscription goes into
 * one CompositeDisposable, which onCleared empties.
 */
package com.dalnedor.presentation;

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
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DealsSearchViewModel extends ViewModel {

    /**
     * Written only by onDealsFetch, on the main thread, with setValue. Each result replaces the
     * whole list; nothing is merged.
     */
    private MutableLiveData<List<DealsSearchEntity>> dealsLiveData;
    private CompositeDisposable compositeDisposable;

    public DealsSearchViewModel() {

        dealsLiveData = new MutableLiveData<>();
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * The argument is appended after ORDER BY unchanged, so it must be a valid ordering clause.
     * For example, "x ASC" gives SELECT * FROM deals_search ORDER BY x ASC.
     */
    public void loadDeals(String query) {

        DalnedorDatabase database = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        // If the database is not available yet, nothing is subscribed and dealsLiveData keeps its
        // previous value.
        if (database != null) {
            String data = "SELECT * FROM deals_search ORDER BY "+ query;
            Disposable disposable = database.dealsSearchDao().runtimeQuery(new SimpleSQLiteQuery(data))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDealsFetch, this::onError);

            // Earlier subscriptions are not disposed when a new load starts, so the value left in
            // dealsLiveData is the last one delivered, from whichever call finishes last.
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
    /**
     * Only the message is logged, under the tag "LocationViewModel". The error is not passed to
     * the UI, so dealsLiveData keeps its previous value.
     */
    private void onError(Throwable throwable) {

        Log.d("LocationViewModel", String.valueOf(throwable.getMessage()));
    }
    private void onDealsFetch(List<DealsSearchEntity> locationEntityList) {

        dealsLiveData.setValue(locationEntityList);
    }
    public LiveData<List<DealsSearchEntity>> getDealsLiveData() {

        return dealsLiveData;
    }

    @Override
    protected void onCleared() {

        super.onCleared();
        // clear disposes every stored subscription, so no result is delivered after the view model
        // is gone. Unlike dispose, it leaves the container usable.
        compositeDisposable.clear();
    }
    public void insertData(GetCollectionItems getCollectionItems) {

       // The parse and insert run on the io scheduler. The success callback ignores the result and
       // only prints a fixed line.
       Disposable disposable = Single.fromCallable(() -> {
            // Do some long running operation
            return loadInBackground(getCollectionItems);
        })
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(o -> {
                   System.out.println("fgfgfgfg");
               }, this::onError);

        compositeDisposable.add(disposable);

    }
    /**
     * Blocking; it must run off the main thread. Entities are collected from getDls through
     * ResponsiveParsingUtil and inserted only when the list is not empty. A new Object is returned
     * because RxJava's fromCallable fails on a null result.
     */
    public Object loadInBackground(GetCollectionItems getCollectionItems) {

        ArrayList<DealsSearchEntity> dealsSearchEntities = new ArrayList<>();
        ResponsiveParsingUtil.getCollectionItems(dealsSearchEntities, getCollectionItems.getDls());

        if (dealsSearchEntities.size() > 0) {
                StreamParser.insertDealsSearch(dealsSearchEntities);
            }

        return new Object();
    }
}
