/*
 * Declares Room access to reviews: a bulk insert that replaces on conflict, the reviews of one
 * deal sorted by date descending (as LiveData or as a blocking list), and every review as
 * LiveData.
 */
package com.dalnedor.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalnedor.db.entity.ReviewsEntity;

import java.util.List;

@Dao
public interface ReviewsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ReviewsEntity> repos);

    @Query("select * from reviews where deal_id = :dealId order by date desc")
    LiveData<List<ReviewsEntity>> loadReviews(int dealId);

    @Query("SELECT * FROM reviews")
    LiveData<List<ReviewsEntity>> loadAllReviews();

    /**
     * Same query as loadReviews, returned once instead of observed.
     */
    @Query("select * from reviews where deal_id = :dealId order by date desc")
    List<ReviewsEntity> loadReviewsSync(int dealId);

}
