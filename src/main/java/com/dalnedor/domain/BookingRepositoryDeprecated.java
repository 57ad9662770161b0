/*
 * Builds a BookingRepository without injection, taking the database from
 * DalnedorDatabase.getInstance and the API service from RetrofitHolder; it adds no behaviour of
 * its own.
 */
package com.dalnedor.domain;

import android.content.Context;

import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.presentation.di.beans.legacy.RetrofitHolder;

@SuppressWarnings("ALL")
@Deprecated
public class BookingRepositoryDeprecated extends BookingRepository {

    public BookingRepositoryDeprecated(Context context) {
        super(DalnedorDatabase.getInstance(context), RetrofitHolder.getAPIService());
    }

}
