/*
 * Declares member info access: a plain insert, a delete of all rows, and two reads of every row.
 * One read is observable and one returns synchronously.
 */
package com.dalnedor.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.dalnedor.db.entity.MemberInfoEntity;

import java.util.List;

@Dao
public interface MemberInfoDao {
    @Insert
    void insert(MemberInfoEntity entity);

    @Query("Select * from memberInfo")
    LiveData<List<MemberInfoEntity>> loadMemberInfo();

    @Query("Select * from memberInfo")
    List<MemberInfoEntity> loadMemberInfoSync();

    @Query("DELETE FROM memberInfo")
    void deleteAll();
}
