/*
 * Data-access contract for searched deals, with Flowable reads, bulk insert, full delete and a
 * query built by the caller.
 */
package com.dalnedor.db.dao;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.dalnedor.db.entity.DealsSearchEntity;

import io.reactivex.Flowable;

import java.util.List;

public interface DealsSearchDao {
	Flowable<List<DealsSearchEntity>> getAll();

	void deleteAll();

	public void insertAll(List<DealsSearchEntity> deals);

	public Flowable<List<DealsSearchEntity>> runtimeQuery(SupportSQLiteQuery query);
}
