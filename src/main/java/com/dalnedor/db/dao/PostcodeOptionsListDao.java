/*
 * Declares bulk insert, an observable per-country read and a per-country delete for postcode
 * option entities.
 */
package com.dalnedor.db.dao;

import androidx.lifecycle.LiveData;

import com.dalnedor.db.entity.PostcodeOptionsEntity;

import java.util.List;

public interface PostcodeOptionsListDao {
    void insertAll(List<PostcodeOptionsEntity> countries);

    LiveData<List<PostcodeOptionsEntity>> getAll(int country);

    void deleteAll(int country);

}
