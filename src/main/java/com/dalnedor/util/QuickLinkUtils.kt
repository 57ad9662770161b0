/*
 * Converts stored quick-link entities into SearchCategory items and maps some icon names to fixed
 * category ids.
 */
package com.dalnedor.util

import android.text.TextUtils
import com.dalnedor.db.entity.QuickLinksEntity
import com.dalnedor.model.SearchCategory

fun createQuickLinks(quickList: List<QuickLinksEntity>?): List<SearchCategory> {
    // Null or empty input yields a new empty list; entries with id -1 are dropped, and all others
    // get category type 999.
    return if (!quickList.isNullOrEmpty()) {
        quickList
            .filter { it.id == null || it.id != -1 }
            .map {
                createQuickLink(it.nam, it.id, it.ico, it.url, 999)
            }
    } else ArrayList()
}

private fun createQuickLink(
    name: String,
    responsiveCategoryId: Int,
    ico: String,
    url: String,
    categoryType: Int
): SearchCategory {
    var categoryId = responsiveCategoryId
    if (!TextUtils.isEmpty(ico)) {
        // Icon "ql_top20" maps to 102 and "ql_blog" to 105, ignoring case; any other icon keeps
        // the entity id.
        categoryId = when {
            ico.equals("ql_top20", ignoreCase = true) -> {
                102
            }
            ico.equals("ql_blog", ignoreCase = true) -> {
                105
            }
            else -> {
                responsiveCategoryId
            }
        }
    }
    return SearchCategory(name, url, ico, categoryId, categoryType)
}
