package com.dalnedor.presentation.flow

import com.dalnedor.android.core.Mapper

/**
 * Typed builders for Resource, for Kotlin callers.
 */
object ResourceBuilder {

    fun success(): Resource<Unit> = Resource(Resource.Status.SUCCESS, Unit, null)

    fun <T> success(data: T): Resource<T> = Resource(Resource.Status.SUCCESS, data, null)

    fun <T> error(errorModel: ErrorModel): Resource<T> = Resource(Resource.Status.ERROR, null, errorModel)

    fun <T> loading(): Resource<T> = Resource(Resource.Status.LOADING, null, null)

    /**
     * On SUCCESS the data is mapped (null data stays null); any other status is copied with null
     * data.
     */
    fun <S, R> mapResource(resource: Resource<S>, mapResult: (S) -> R): Resource<R> {
        return if (resource.status == Resource.Status.SUCCESS) {
            Resource(Resource.Status.SUCCESS, resource.data?.let { mapResult(it) }, resource.errorModel)
        } else {
            copyWithNullData(resource)
        }
    }

    fun <S : Any, R : Any> mapSuccess(source: S, mapper: Mapper<S, R>): Resource<R> =
            success(mapper.map(source))

    fun <S, R> mapSuccess(source: S, mapper: (S) -> R): Resource<R> = success(mapper(source))

    fun <S, R> copyWithNullData(resource: Resource<S>): Resource<R> =
            Resource(resource.status, null, resource.errorModel)
}
