/*
 * Wraps a value with a status of SUCCESS, ERROR or LOADING plus an optional ErrorModel, and offers
 * static factories and mappers. No method changes the fields after construction, so a Resource can
 * be passed around as a fixed snapshot.
 */
package com.dalnedor.presentation.flow;

import com.dalnedor.android.core.Mapper;

public class Resource<T> {
    private Status status;
    private T data;
    private ErrorModel errorModel;

    public Resource(Status status, T data, ErrorModel errorModel) {
        this.status = status;
        this.data = data;
        this.errorModel = errorModel;
    }

    public enum Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public ErrorModel getErrorModel() {
        return errorModel;
    }

    public static Resource<Void> success() {
        return new Resource<>(Status.SUCCESS, null, null);
    }

    public static <T> Resource success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(ErrorModel errorModel) {
        return new Resource<>(Status.ERROR, null, errorModel);
    }

    public static <T> Resource<T> error(Throwable throwable) {
        // Keeps only the throwable's localized message, which may be null; the throwable itself is
        // not stored.
        return error(ErrorModel.unexpectedError(throwable.getLocalizedMessage()));
    }

    public static <S, R> Resource<R> mapResource(Resource<S> sourceResource, Mapper<S, R> mapper) {
        S sourceData = sourceResource.data;
        if (sourceResource.status == Status.SUCCESS) {
            // The mapper is skipped for null data, so a SUCCESS with no payload stays SUCCESS with
            // null; the source errorModel is carried over even on success.
            R resultData = sourceData == null ? null : mapper.map(sourceData);
            return new Resource<>(Status.SUCCESS, resultData, sourceResource.errorModel);
        } else {
            // ERROR and LOADING keep their status and errorModel but drop the data; for example a
            // LOADING Resource<String> becomes a LOADING Resource<Integer> with null data.
            return copyWithNullData(sourceResource);
        }
    }

    public static <S, R> Resource<R> map(S source, Mapper<S, R> mapper) {
        // Always yields SUCCESS; a null source gives SUCCESS with null data and the mapper is not
        // called.
        return success(source == null ? null : mapper.map(source));
    }

    private static <S, R> Resource<R> copyWithNullData(Resource<S> source) {
        return new Resource<>(source.status, null, source.errorModel);
    }
}
