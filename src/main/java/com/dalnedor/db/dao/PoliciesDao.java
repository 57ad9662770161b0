/*
 * Declares policy storage: bulk insert, observable reads of all policies or one deal's, and a
 * blocking per-deal read.
 */
package com.dalnedor.db.dao;

import androidx.lifecycle.LiveData;

import com.dalnedor.db.entity.PoliciesEntity;

import java.util.List;

public interface PoliciesDao {

    void insertAll(List<PoliciesEntity> policies);

    LiveData<List<PoliciesEntity>> loadAllPolicies();

    LiveData<List<PoliciesEntity>> loadPolicies(int idDeal);

    List<PoliciesEntity> loadPoliciesSync(int idDeal);

}
