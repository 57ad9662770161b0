/*
 * Parses HTML into a Spanned, returning an empty SpannableString for null or empty input.
 */
package com.dalnedor.util

import android.text.SpannableString
import android.text.Spanned
import androidx.core.text.HtmlCompat

object HtmlUtil {
    @JvmStatic
    @JvmOverloads
    fun fromHtml(string: String?, flags: Int = -1): Spanned {
        string?.takeIf {
            it.isNullOrEmpty().not()
        }?.let {
            return HtmlCompat.fromHtml(it, flags)
        }
        return SpannableString("")
    }
}
