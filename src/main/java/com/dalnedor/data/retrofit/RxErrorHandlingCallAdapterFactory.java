/*
 * Wraps the stock RxJava2 call adapter factory so that Retrofit service methods returning Single
 * or Completable report failures as RetrofitException. get asks the stock factory for an adapter
 * and, when there is one, wraps it. The wrapper keeps the stock response type. In adapt, it
 * attaches an error mapper to the stream the stock adapter built, and returns other stream types
 * as built.
 */
package com.dalnedor.data.retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * RxJava2CallAdapterFactory whose Single and Completable calls fail with RetrofitException for
 * HTTP error answers and network failures. Other errors pass through unchanged.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory original;

    private RxErrorHandlingCallAdapterFactory() {
        // One stock factory, built with default settings, serves every return type this factory is
        // asked about.
        original = RxJava2CallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> adapter = original.get(returnType, annotations, retrofit);
        // The stock factory answers null for return types it cannot adapt; passing that null on
        // lets Retrofit try its next factory.
        if (adapter == null) {
            return null;
        }
        return new RxCallAdapterWrapper<>(adapter);
    }

    private static class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final CallAdapter<R, ?> wrapped;

        @SuppressWarnings("unchecked")
        RxCallAdapterWrapper(CallAdapter<?, ?> wrapped) {
            this.wrapped = (CallAdapter<R, ?>) wrapped;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Object adapt(Call<R> call) {
            // Observable, Flowable and Maybe results match neither check below, so they keep their
            // original errors.
            Object result = wrapped.adapt(call);
            if (result instanceof Single) {
                return ((Single) result).onErrorResumeNext(
                        throwable -> Single.error(asRetrofitException((Throwable) throwable)));
            }
            if (result instanceof Completable) {
                return ((Completable) result).onErrorResumeNext(
                        throwable -> Completable.error(asRetrofitException(throwable)));
            }
            return result;
        }

        private Throwable asRetrofitException(Throwable throwable) {
            // An HTTP error answer, such as a 404, becomes an http error that carries the URL of
            // the request that got it and the full response for the caller to read.
            if (throwable instanceof HttpException) {
                Response response = ((HttpException) throwable).response();
                return RetrofitException.httpError(response.raw().request().url().toString(), response);
            }
            if (throwable instanceof IOException) {
                return RetrofitException.networkError((IOException) throwable);
            }
            return throwable;
        }
    }
}
