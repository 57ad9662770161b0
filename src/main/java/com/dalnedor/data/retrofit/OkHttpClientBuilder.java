/*
 * Assembles an OkHttpClient for one backend host through chained with... calls, each of which adds
 * to a single OkHttp builder and returns this; build() produces the client. The host name is read
 * from the base URL once and shared by the certificate pinner and the host-name verifier, so both
 * admit only that host. Interceptors run in the order they were added, so the order of the with...
 * calls decides which interceptor sees the others' effects.
 */
package com.dalnedor.data.retrofit;

import com.dalnedor.data.AnalyticsInterceptor;

import java.net.URI;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpClientBuilder {

    private static final int UNAUTHORIZED_HTTP_CODE = 401;

    private OkHttpClient.Builder mClientBuilder = new OkHttpClient.Builder();
    private String mEndPoint;
    private String mHostName;

    private OkHttpClientBuilder(String endPoint) {
        // URI.create throws IllegalArgumentException for a malformed URL. For a URL without a
        // host, getHost() returns null, and the host-name verifier below then rejects every
        // connection.
        mHostName = URI.create(endPoint).getHost();
        mEndPoint = endPoint;
    }

    public static OkHttpClientBuilder newBuilder(String baseUrl) {
        return new OkHttpClientBuilder(baseUrl);
    }

    public OkHttpClientBuilder withLoggingInterceptor(HttpLoggingInterceptor.Level level) {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(level);
        mClientBuilder.addInterceptor(logInterceptor);

        return this;
    }

    public OkHttpClientBuilder withAnalyticsTrackingInterceptor() {
        mClientBuilder.addInterceptor(new AnalyticsInterceptor());

        return this;
    }


    /**
     * Each string is added as a pin for mHostName. A null or empty list returns without installing
     * a pinner, so connections stay unpinned.
     */
    public OkHttpClientBuilder withCertificatePinner(List<String> sha) {
        if (sha != null && !sha.isEmpty()) {
            CertificatePinner.Builder certificatePinner = new CertificatePinner.Builder();

            for (String hash : sha) {
                certificatePinner.add(mHostName, hash);
            }

            mClientBuilder.certificatePinner(certificatePinner.build());
        }

        return this;
    }

    /**
     * Values for this and the other two timeouts are in seconds, and OkHttp reads zero as no
     * timeout.
     */
    public OkHttpClientBuilder withReadTimeOut(int value) {
        mClientBuilder.readTimeout(value, TimeUnit.SECONDS);

        return this;
    }

    public OkHttpClientBuilder withWriteTimeOut(int value) {
        mClientBuilder.writeTimeout(value, TimeUnit.SECONDS);

        return this;
    }

    public OkHttpClientBuilder withConnectTimeOut(int value) {
        mClientBuilder.connectTimeout(value, TimeUnit.SECONDS);

        return this;
    }

    public OkHttpClient build() {
        return mClientBuilder.build();
    }

    public OkHttpClientBuilder withVersionAndTypeHeaderInterceptor(String webServiceAppVersion) {
        // Each request is rebuilt with the headers below before it goes down the chain, so those
        // headers reach the server whatever the interface declared.
        mClientBuilder.addInterceptor(chain -> {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();
            requestBuilder = addVersionAndTypeHeader(requestBuilder, webServiceAppVersion);
            Request newRequest = requestBuilder.build();
            return chain.proceed(newRequest);
        });

        return this;
    }

    public OkHttpClientBuilder withSelfSignedSSLSocketFactory() {
        try {
            // Server chains are judged by the platform's default trust manager, obtained by
            // initializing the factory with a null KeyStore. The wrapper forwards
            // checkServerTrusted and getAcceptedIssuers to it.
            SSLContext sslContext = SSLContext.getInstance("SSL");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final X509TrustManager systemTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            final X509TrustManager trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    systemTrustManager.checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return systemTrustManager.getAcceptedIssuers();
                }
            };

            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());

            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            mClientBuilder.sslSocketFactory(sslSocketFactory, trustManager);
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            // Checked setup failures become an unchecked exception, so the chain fails at once
            // instead of continuing without this factory.
            throw new RuntimeException("Failed to setup self signed ssl socket factory", e);
        }

        return this;
    }

    public OkHttpClientBuilder withHostNameVerifier() {
        // Both tests must pass: the host must equal the base URL's host, ignoring case, and the
        // platform's default verifier must accept the certificate for it. Connections to any other
        // host are rejected.
        mClientBuilder.hostnameVerifier((hostname, session) -> hostname.equalsIgnoreCase(mHostName)
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session));
        return this;
    }

    private Request.Builder addVersionAndTypeHeader(Request.Builder original, String webServiceAppVersion) {
        // header() replaces any existing value with the same name, so every request ends up with
        // Accept set to application/json and User-Agent set to the given version string.
        original.header("Accept", "application/json");
        original.header("User-Agent", webServiceAppVersion);

        return original;
    }

}
