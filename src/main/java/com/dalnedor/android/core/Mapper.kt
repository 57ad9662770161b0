/*
 * Base for one-way conversions. Subclasses supply the single-element map, and the list overload
 * applies it to each element in order. Null or empty input gives a new empty list.
 */
package com.dalnedor.android.core

abstract class Mapper<S : Any, T : Any> {
    abstract fun map(source: S): T

    fun map(source: List<S>?): List<T> {
        return if (!source.isNullOrEmpty()) {
            ArrayList<T>()
                    .apply {
                        source.forEach { element ->
                            map(element)?.let { mappedElement ->
                                add(mappedElement)
                            }
                        }
                    }

        } else {
            ArrayList()
        }
    }
}
