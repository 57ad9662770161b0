/*
 * Builds Single transformers that turn each upstream item into a Resource. An item implementing
 * HasApiError whose error() is non-null becomes Resource.error, built from the error's msg and
 * cod. Any other item goes down the success path. The two proceedWithOrError variants map the item
 * inside Single.fromCallable, so an exception thrown by the mapper ends that Single with an error
 * instead of escaping flatMap. proceedWithOrErrorSingle replaces the item with a given Single.
 * Errors signalled by the upstream itself pass through unchanged, so callers still need their own
 * onErrorReturn.
 */
package com.dalnedor.presentation.flow.error

import com.dalnedor.android.core.Mapper
import com.dalnedor.presentation.flow.ErrorModel
import com.dalnedor.presentation.flow.Resource
import com.dalnedor.presentation.flow.ResourceBuilder

import io.reactivex.Single
import io.reactivex.SingleTransformer

object RxApiErrorHandlerUtil {
    @JvmStatic
    @Deprecated("use lambda version instead")
    fun <S : Any, R : Any> proceedWithOrError(mapper: Mapper<S, R>): SingleTransformer<S, Resource<R>> {
        return SingleTransformer { upstream ->
            upstream.flatMap {
                when (it) {
                    is HasApiError -> {
                        it.error()?.let {
                            Single.just(
                                Resource.error(
                                    ErrorModel.Companion.apiError(it.msg, it.cod)
                                )
                            )
                        } ?: Single.fromCallable {
                            // Here `it` is the upstream item again, not the Err, because the elvis
                            // branch sits outside the let lambda.
                            ResourceBuilder.mapSuccess(
                                it,
                                mapper
                            )
                        }
                    }
                    else -> {
                        Single.fromCallable {
                            ResourceBuilder.mapSuccess(
                                it,
                                mapper
                            )
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun <S, R> proceedWithOrError(mapper: (S) -> R): SingleTransformer<S, Resource<R>> {
        return SingleTransformer { upstream ->
            upstream.flatMap {
                when (it) {
                    is HasApiError -> {
                        it.error()?.let {
                            Single.just(
                                Resource.error(
                                    ErrorModel.Companion.apiError(it.msg, it.cod)
                                )
                            )
                        } ?: Single.fromCallable {
                            ResourceBuilder.mapSuccess(
                                it,
                                mapper
                            )
                        }
                    }
                    else -> {
                        Single.fromCallable {
                            ResourceBuilder.mapSuccess(
                                it,
                                mapper
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * On success the upstream value is dropped, and the same successSingle is subscribed once for
     * each clean item, so whatever it does is repeated for every such item.
     */
    @JvmStatic
    fun <S, R> proceedWithOrErrorSingle(successSingle: Single<Resource<R>>): SingleTransformer<S, Resource<R>> {
        return SingleTransformer { upstream ->
            upstream.flatMap {
                when (it) {
                    is HasApiError -> {
                        it.error()?.let {
                            Single.just(
                                Resource.error(
                                    ErrorModel.Companion.apiError(it.msg, it.cod)
                                )
                            )
                        } ?: successSingle
                    }
                    else -> {
                        successSingle
                    }
                }
            }
        }
    }
}
