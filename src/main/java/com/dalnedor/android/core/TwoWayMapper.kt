/*
 * Adds reverse conversion; the list form drops null elements and turns null input into an empty
 * list.
 */
package com.dalnedor.android.core

abstract class TwoWayMapper<S : Any, T : Any> : Mapper<S, T>() {
    abstract fun mapInverse(source: T): S

    fun mapInverse(source: List<T>?): List<S> = source?.filterNotNull()?.map(::mapInverse)?.toMutableList() ?: listOf()
}
