/*
 * Works like BaseAndroidVM without the Application: subscriptions are collected and then cleared
 * in onCleared.
 */
package com.dalnedor.presentation.viewmodel

import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseVM : ViewModel() {
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Returns Unit, so unlike the BaseAndroidVM version it can only end a chain.
     */
    protected fun Disposable.disposeOnDestroy() {
        disposables.add(this)
    }

    @JvmName("addDisposable")
    protected fun disposeOnDestroy(disposable: Disposable) = disposable.disposeOnDestroy()
}
