/*
 * Wraps Android logging so output appears only when ConfigurationUtils.DEBUG_MODE is set; each
 * public call passes Log.d or Log.e as the printer to a private helper.
 */
package com.dalnedor.util

import android.util.Log

class SLog {
    companion object {

        @JvmStatic
        fun d(tag: String, vararg txt: Any?) {
            // With a single String argument, Kotlin picks the non-vararg overload below, which
            // splits long text.
            SLog.logMultiple(tag, txt, Log::d)
        }

        @JvmStatic
        fun d(tag: String, logMsg: String) {
            SLog.log(tag, logMsg, Log::d)
        }

        @JvmStatic
        fun e(tag: String, message: String) {
            SLog.log(tag, message, Log::e)
        }

        // Throwables are not logged.
        fun e(tag: String, throwable: Throwable) {
        }

        private fun logMultiple(
            tag: String,
            txt: Array<out Any?>,
            printer: (String, String) -> Int
        ) {
            if (!ConfigurationUtils.DEBUG_MODE) return
            // One argument prints its toString; several are joined with no separator and nulls
            // shown as "null"; zero arguments print an empty line.
            val len = txt.size
            if (len == 1) {
                val obj = txt[0]
                printer(tag, obj?.toString() ?: "null")
            } else {
                val sb = StringBuilder(len * 50)
                txt.forEach {
                    sb.append(it ?: "null")
                }
                val line = sb.toString()
                printer(tag, line)
            }
        }

        // Splits long messages into chunks the logger can print in full.
        private fun log(
            tag: String,
            logMsg: String,
            printer: (String, String) -> Int
        ) {
            if (!ConfigurationUtils.DEBUG_MODE) return
            // A 9000-character message prints as 0–4000, 4000–8000 and 8000–9000, while an empty
            // message prints nothing.
            val maxLogSize = 4000
            var i = 0
            while (i < logMsg.length) {
                val end = if (i + maxLogSize < logMsg.length) i + maxLogSize else logMsg.length
                printer(tag, logMsg.substring(i, end))
                i += maxLogSize
            }

        }
    }
}
