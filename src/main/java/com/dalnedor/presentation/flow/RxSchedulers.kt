/*
 * Rx transformers for Single and Maybe that subscribe upstream on the provider's io scheduler and
 * deliver on its ui scheduler.
 */
package com.dalnedor.presentation.flow

import io.reactivex.MaybeTransformer
import io.reactivex.SingleTransformer

/**
 * Subscribes on the provider's io scheduler and delivers on its ui scheduler.
 */
fun <T> applySchedulersSingle(schedulerProvider: BaseSchedulerProvider): SingleTransformer<T, T> =
        SingleTransformer { upstream ->
            upstream.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
        }

/**
 * The same scheduling as the Single version, applied to a Maybe.
 */
fun <T> applySchedulersMaybe(schedulerProvider: BaseSchedulerProvider): MaybeTransformer<T, T> =
        MaybeTransformer { upstream ->
            upstream.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
        }
