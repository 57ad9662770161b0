/*
 * Builds the networking stack. buildOkHttpClient configures an OkHttpClient with interceptors and
 * timeouts. getAPIService returns one lazily created Retrofit APIService running on OkSingleton's
 * client, a Gson converter and RxErrorHandlingCallAdapterFactory. Client and service both read the
 * host from the dalnedor.api.host system property with the same fallback, so they agree.
 */
package com.dalnedor.data.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnedor.data.OkSingleton;
import com.dalnedor.util.tracking.AnalyticsUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHolder {
    private static final int CONNECT_TIMEOUT = 15;
    private static final int READ_WRITE_TIMEOUT = 25;

    public static APIService getAPIService() {
        return LazyHolder.instance;
    }

    /**
     * Each call builds a fresh client, and OkSingleton calls it once for the shared one. Read and
     * write use READ_WRITE_TIMEOUT (25), connect uses CONNECT_TIMEOUT (15), and logging is NONE.
     */
    public static OkHttpClient buildOkHttpClient(){
        return OkHttpClientBuilder.newBuilder(System.getProperty("dalnedor.api.host", "https://api.example"))
                .withLoggingInterceptor(HttpLoggingInterceptor.Level.NONE)
                .withAnalyticsTrackingInterceptor()
                .withVersionAndTypeHeaderInterceptor("Example Android App v.4.12 / WS 2.10")
                .withReadTimeOut(READ_WRITE_TIMEOUT)
                .withWriteTimeOut(READ_WRITE_TIMEOUT)
                .withConnectTimeOut(CONNECT_TIMEOUT)
                .build();
    }

    /**
     * Created on the first getAPIService call. It reuses OkSingleton's client instead of building
     * another.
     */
    private static class LazyHolder {
        private static final APIService instance = getAPIService();

        private static APIService getAPIService() {
            return build(OkSingleton.getInstance(), APIService.class);
        }

        private static <S> S build(OkHttpClient okHttpClient, Class<S> apiClass) {
            Gson gson = getGsonInstance();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("dalnedor.api.host", "https://api.example"))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                    .build();

            return retrofit.create(apiClass);
        }
    }

    public static Gson getGsonInstance(){
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only fields marked @Expose are read or written; each call returns a new Gson.
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        return gsonBuilder.create();
    }
}
