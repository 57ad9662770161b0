/*
 * Sets up the HTTP client and Retrofit stack for the API and offers it both as static helpers and
 * as Dagger singletons. The static path pairs the shared client from OkSingleton with a Gson that
 * only reads and writes @Expose fields, and returns a generated APIService. The Dagger providers
 * do not build anything here: they pass on OkSingleton's client and RetrofitHolder's service.
 */
package com.dalnedor.presentation.di.beans

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dalnedor.android.core.ServiceManager
import com.dalnedor.data.retrofit.APIService
import com.dalnedor.data.retrofit.OkHttpClientBuilder
import com.dalnedor.data.retrofit.RxErrorHandlingCallAdapterFactory
import com.dalnedor.presentation.di.beans.legacy.OkSingleton
import com.dalnedor.presentation.di.beans.legacy.RetrofitHolder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {
    companion object {
        private val READ_WRITE_TIMEOUT = 60
        private val CONNECT_TIMEOUT = 30

        @JvmStatic
        fun buildOkHttpClient(): OkHttpClient {
            val userAgentHeader: String = ServiceManager.getUserAgentHeader()
            // Builds a fresh client on every call. The host comes from the dalnedor.api.host
            // system property with a fixed fallback, and logging is set to NONE.
            return OkHttpClientBuilder
                    .newBuilder(System.getProperty("dalnedor.api.host", "https://api.service.example"))
                    .withLoggingInterceptor(HttpLoggingInterceptor.Level.NONE)
                    .withAnalyticsTrackingInterceptor()
                    .withVersionAndTypeHeaderInterceptor(userAgentHeader)
                    .withReadTimeOut(READ_WRITE_TIMEOUT)
                    .withWriteTimeOut(READ_WRITE_TIMEOUT)
                    .withConnectTimeOut(CONNECT_TIMEOUT)
                    .build()
        }

        private fun <S> build(client: OkHttpClient, clazz: Class<S>): S {
            // Each call makes a new Gson and a new Retrofit. The base URL reads the same property
            // as buildOkHttpClient, so the two agree unless the property changes between calls.
            val gson = getGsonInstance()
            val retrofit = Retrofit.Builder()
                    .baseUrl(System.getProperty("dalnedor.api.host", "https://api.service.example"))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                    .build()
            return retrofit.create(clazz)
        }

        @JvmStatic
        fun getAPIService(): APIService {
            return build(OkSingleton.getInstance(), APIService::class.java)
        }

        @JvmStatic
        fun getGsonInstance(): Gson {
            val builder = GsonBuilder()
            builder.excludeFieldsWithoutExposeAnnotation()
            return builder.create()
        }
    }

    @Provides
    @Singleton
    fun provideUserSessionOkHttpClient(): OkHttpClient {
        return OkSingleton.getInstance()
    }

    @Provides
    @Singleton
    fun provideUserSessionApiService(client: OkHttpClient): APIService {
        return RetrofitHolder.getAPIService()
    }
}
