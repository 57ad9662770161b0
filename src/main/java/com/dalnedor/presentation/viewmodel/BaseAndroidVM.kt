/*
 * Gives Android view models one CompositeDisposable that collects their subscriptions and is
 * cleared when the view model is cleared.
 */
package com.dalnedor.presentation.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseAndroidVM(app: Application) : AndroidViewModel(app) {
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }

    protected fun Disposable.disposeOnDestroy(): Disposable {
        disposables.add(this)
        return this
    }

    @JvmName("addDisposable")
    protected fun disposeOnDestroy(disposable: Disposable): Disposable = disposable.disposeOnDestroy()

    /**
     * remove also disposes the subscription if it was in the set; a null argument is ignored.
     */
    protected fun removeDisposable(disposable: Disposable?) {
        disposable?.let { disposables.remove(it) }
    }
}
