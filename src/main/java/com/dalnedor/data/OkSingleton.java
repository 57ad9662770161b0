/*
 * Supplies one shared OkHttpClient, built by RetrofitHolder.buildOkHttpClient on the first
 * getInstance call; holder-class initialization makes that happen once.
 */
package com.dalnedor.data;

import com.dalnedor.data.retrofit.RetrofitHolder;

import okhttp3.OkHttpClient;

public class OkSingleton {
    public static OkHttpClient getInstance() {
        return LazyHolder.instance;
    }

    private static class LazyHolder {
        private static final OkHttpClient instance = getOkHttpInstance();

        private static OkHttpClient getOkHttpInstance() {
            return RetrofitHolder.buildOkHttpClient();
        }
    }
}
