/*
 * Gives code outside the dependency graph one shared OkHttpClient built by
 * NetworkModule.buildOkHttpClient.
 */
package com.dalnedor.presentation.di.beans.legacy;

import com.dalnedor.presentation.di.beans.NetworkModule;

import okhttp3.OkHttpClient;

public class OkSingleton {
    private static class LazyHolder {
        /**
         * Built when the holder class is first initialised, on the first getInstance call; class
         * initialisation ensures a single build even under concurrent first calls.
         */
        private static final OkHttpClient instance = NetworkModule.buildOkHttpClient();
    }

    public static OkHttpClient getInstance() {
        return LazyHolder.instance;
    }
}
