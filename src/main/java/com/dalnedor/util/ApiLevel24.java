/*
 * Turns an HTML string into a Spanned, calling the flag-taking Html.fromHtml on API 24 (N) and
 * later and the one-argument form on older devices. Null or empty input returns an empty
 * SpannableString before any HTML parsing happens.
 */
package com.dalnedor.util;

import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public class ApiLevel24 {

    public static Spanned fromHtml(String content) {
        if (TextUtils.isEmpty(content)) {
            return new SpannableString("");
        }
        // -1 means no flags were given, which on N and later falls through to flag value 0.
        return fromHtml(content, -1);
    }

    public static Spanned fromHtml(String content, int id) {
        if (TextUtils.isEmpty(content)) {
            return new SpannableString("");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Any id of 0 or more is passed through as the fromHtml flags, and negative values
            // become 0.
            if (id > -1) {
                return Html.fromHtml(content, id);
            } else {
                return Html.fromHtml(content, 0);
            }
        } else {
            // On devices older than N, the id argument is ignored.
            return Html.fromHtml(content);
        }

    }

}
