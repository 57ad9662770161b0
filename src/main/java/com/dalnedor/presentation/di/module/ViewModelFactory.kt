package com.dalnedor.presentation.di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null) { // if the exact class was not initially bound...
            // loop through all the models
            for ((key, value) in creators) {
                // check for a bound subclass of the requested class
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) { // if a match isn't found, throw exception
            throw IllegalArgumentException("unknown model class " + modelClass)
        }
        // Creation failures from the provider are wrapped in RuntimeException.
        return try {
            creator!!.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
