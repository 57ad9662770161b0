/*
 * Gives code outside the dependency graph one shared APIService from NetworkModule.getAPIService.
 */
package com.dalnedor.presentation.di.beans.legacy;

import com.dalnedor.data.retrofit.APIService;
import com.dalnedor.presentation.di.beans.NetworkModule;

public class RetrofitHolder {
    private static class LazyHolder {
        /**
         * Created on the first getAPIService call; later calls return the same object.
         */
        private static final APIService instance = NetworkModule.getAPIService();
    }

    public static APIService getAPIService() {
        return LazyHolder.instance;
    }
}
