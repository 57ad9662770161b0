/*
 * Declares the countries list operations: clear every row, observe all rows as LiveData, and
 * insert a list.
 */
package com.dalnedor.db.dao;

import androidx.lifecycle.LiveData;

import com.dalnedor.db.entity.CountriesListEntity;

import java.util.List;

public interface CountriesListDao {

    void deleteAll();

    LiveData<List<CountriesListEntity>> getAll();

    void insertAll(List<CountriesListEntity> countries);
}
