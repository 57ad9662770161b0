/*
 * Lets a response expose an API error; a null error means there is none.
 */
package com.dalnedor.presentation.flow.error

import com.dalnedor.model.Err

interface HasApiError {
    fun error(): Err?
}
