/*
 * Holds the current search selections (a category, a location, airfare from and to locations, and
 * a Bundle) in one process-wide instance, so different screens read and write the same values.
 * Nothing is persisted; the values last only as long as the instance. containsData reports whether
 * any one of them is set.
 */
package com.dalnedor.android.repository;

import android.os.Bundle;

import com.dalnedor.model.SearchCategory;
import com.dalnedor.model.SearchLocation;

@SuppressWarnings("ALL")
public class SearchRepository {
    /**
     * All five fields start null and change only through their setters.
     */
    private SearchCategory mSearchCategory;
    private SearchLocation mSearchLocation;
    private SearchLocation mSearchAirfareFrom;
    private SearchLocation mSearchAirfareTo;
    private Bundle mlhSearchData;

    // Private constructor
    private SearchRepository(){
        // Throws if an instance already exists, so the constructor can only create the first
        // instance.
        if (searchRepositoryInstance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
    private static SearchRepository searchRepositoryInstance;

    // Static getInstance method
    public static SearchRepository getInstance()
    {
        // The instance is created lazily on the first call and reused afterwards.
        if (searchRepositoryInstance == null) {
            searchRepositoryInstance = new SearchRepository();
        }
        return searchRepositoryInstance;
    }

    public SearchCategory getSearchCategory() {
        return mSearchCategory;
    }

    public SearchLocation getSearchLocation() {
        return mSearchLocation;
    }

    public SearchLocation getSearchAirfareFrom() {
        return mSearchAirfareFrom;
    }

    public SearchLocation getSearchAirfareTo() {
        return mSearchAirfareTo;
    }

    public Bundle getMlhSearchData() {
        return mlhSearchData;
    }

    public void setSearchCategory(SearchCategory mSearchCategory) {
        this.mSearchCategory = mSearchCategory;
    }

    public void setSearchLocation(SearchLocation mSearchLocation) {
        this.mSearchLocation = mSearchLocation;
    }

    public void setSearchAirfareFrom(SearchLocation mSearchAirfareFrom) {
        this.mSearchAirfareFrom = mSearchAirfareFrom;
    }

    public void setSearchAirfareTo(SearchLocation mSearchAirfareTo) {
        this.mSearchAirfareTo = mSearchAirfareTo;
    }

    /**
     * Stores the given reference as is, so later changes made to that Bundle by the caller show up
     * here too.
     */
    public void setMlhSearchData(Bundle mlhSearchData) {
        this.mlhSearchData = mlhSearchData;
    }

    public boolean containsData() {
        // True if at least one of the five fields is non-null. For example, with only the
        // airfare-to location set it returns true; setting every field back to null makes it
        // false.
        return mlhSearchData != null ||
                mSearchAirfareTo != null ||
                mSearchCategory != null ||
                mSearchAirfareFrom != null ||
                mSearchLocation != null;
    }
}
