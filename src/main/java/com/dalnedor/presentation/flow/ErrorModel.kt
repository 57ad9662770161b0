/*
 * Error value that carries a message, a category and a numeric code, built through static
 * factories that Java can also call.
 */
package com.dalnedor.presentation.flow

open class ErrorModel(
    val message: String,
    val kind: Kind,
    val code: Int
) {
    enum class Kind {
        API_INTERNAL_ERROR,
        NETWORK,
        DATABASE,
        MAINTENANCE,
        UNEXPECTED
    }

    companion object {
        const val CODE_BOOKING_EXPIRED = 185
        const val CODE_CARDINAL_PAYMENT = 2
        /**
         * Used when an error has no specific code, as in database and unexpected errors.
         */
        const val CODE_UNDEFINED = -1

        @JvmStatic
        fun databaseError(message: String): ErrorModel = ErrorModel(message, Kind.DATABASE, CODE_UNDEFINED)
        @JvmStatic
        @JvmOverloads
        fun apiError(message: String, code: Int = CODE_UNDEFINED): ErrorModel = ErrorModel(message, Kind.API_INTERNAL_ERROR, code)
        /**
         * A null message becomes an empty string, so message is never null.
         */
        @JvmStatic
        fun unexpectedError(message: String?): ErrorModel = ErrorModel(message ?: "", Kind.UNEXPECTED, CODE_UNDEFINED)
    }
}
