/*
 * Room DAO for deal details in which the queries are abstract, plus one concrete insert path that
 * prunes old deals, stamps the change time and the current user, then stores the deal.
 */
package com.dalnedor.db.dao;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.lifecycle.LiveData;

import com.dalnedor.android.MyApp;
import com.dalnedor.db.entity.DealDetailsEntity;
import com.dalnedor.util.date.DateBuilder;

import java.util.Date;
import java.util.List;

public abstract class DealDetailsDao {

	public abstract void insertDeal(DealDetailsEntity deal);

	public void insertDealDetailsAndClearOld(DealDetailsEntity deal) {
		// drop deals older than a week
		Date beforeDate = new DateBuilder(new Date()).minusDays(7).build();

		// Pruning runs before the insert, so this call can never remove the deal being saved.
		clearOutdatedDeals(beforeDate);
		deal.timestampChanged = System.currentTimeMillis();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
		// If the userID preference is missing, the deal is stored with user 0.
		deal.userId = prefs.getInt("userID", 0);
		insertDeal(deal);
	}

	public abstract LiveData<List<DealDetailsEntity>> getRecentDeals(int userId, Date beforeDate, int offset);

	public abstract LiveData<List<DealDetailsEntity>> getAllDeals();

	public abstract LiveData<DealDetailsEntity> findDealById(int id);

	public abstract DealDetailsEntity findDealByIdSync(int id);

	abstract void clearOutdatedDeals(Date since);
}
