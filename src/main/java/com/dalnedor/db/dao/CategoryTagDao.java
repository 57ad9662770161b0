package com.dalnedor.db.dao;

import com.dalnedor.db.entity.CategoryTagEntity;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Data Access Object for the category_tag table.
 */
public interface CategoryTagDao {
    /**
     * Removes every row from category_tag.
     */
    void deleteAll();

    /**
     * Emits again after each write to the table.
     */
    Flowable<List<CategoryTagEntity>> getAll();

    void insertAll(List<CategoryTagEntity> pages);
}
