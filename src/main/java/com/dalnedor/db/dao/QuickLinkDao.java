/*
 * Declares bulk insert, an observable read of all rows and a full delete for quick link entities.
 */
package com.dalnedor.db.dao;

import androidx.lifecycle.LiveData;

import com.dalnedor.db.entity.QuickLinksEntity;

import java.util.List;

public interface QuickLinkDao {
    void insertAll(List<QuickLinksEntity> quickLinks);

    LiveData<List<QuickLinksEntity>> getAll();

    void deleteAll();
}
