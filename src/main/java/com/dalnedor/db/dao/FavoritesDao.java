/*
 * Data-access contract for favorite entries, with LiveData reads of all entries or filtered by a
 * since value, plus bulk insert and full delete.
 */
package com.dalnedor.db.dao;

import androidx.lifecycle.LiveData;

import com.dalnedor.db.entity.FavoriteEntity;

import java.util.List;

public interface FavoritesDao {

	LiveData<List<FavoriteEntity>> getAllFavorites();

	LiveData<List<FavoriteEntity>> getFavoritesActive(Long since);

	LiveData<List<FavoriteEntity>> getFavoritesPast(Long since);

	public void insertAll(List<FavoriteEntity> favorites);

	void deleteAll();
}
