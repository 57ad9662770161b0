/*
 * Checks whether the stored site edition still appears in a freshly loaded editions list, and
 * whether the editions refresh is older than five minutes. The Context overloads read the current
 * edition and the last refresh time from SharedPrefsUtil.
 */
package com.dalnedor.domain

import android.content.Context
import com.dalnedor.data.SharedPrefsUtil
import com.dalnedor.db.entity.SiteEditionsListEntity
import com.dalnedor.util.date.DateBuilder
import java.util.Date

object SiteEditionRepository {

    @JvmStatic
    fun checkIfSiteEditionValid(currentSiteEditionId: Int?, freshSiteEditionsList: List<SiteEditionsListEntity>?): Boolean {
        // Treated as valid when the id or list is missing or the list is empty. Otherwise valid
        // only if some entry has that id: id 5 with ids [1, 5] gives true, and with [1, 2] gives
        // false.
        return !(currentSiteEditionId != null && freshSiteEditionsList != null && freshSiteEditionsList.isNotEmpty()) ||
                freshSiteEditionsList
                    .map { siteEdition -> siteEdition.id }
                    .contains(currentSiteEditionId)
    }

    @JvmStatic
    fun checkIfSiteEditionNotValid(currentSiteEditionId: Int?, freshSiteEditionsList: List<SiteEditionsListEntity>?): Boolean {
        return !checkIfSiteEditionValid(currentSiteEditionId, freshSiteEditionsList)
    }

    @JvmStatic
    fun checkIfSiteEditionNotValid(context: Context, freshSiteEditionsList: List<SiteEditionsListEntity>?): Boolean {
        return checkIfSiteEditionNotValid(SharedPrefsUtil.getLocale(context), freshSiteEditionsList)
    }

    @JvmStatic
    fun checkIfSiteEditionRefreshExpired(context: Context): Boolean {
        val previousSiteEditionsRefresh = SharedPrefsUtil.getTimestampSiteEditionsRefresh(context)
        // A negative stored timestamp means no refresh time has been saved.
        if (previousSiteEditionsRefresh < 0) {
            // .. probably first time when these values are checked
            return true
        }
        val now = DateBuilder(Date())
        // Compares in milliseconds: a refresh six minutes ago is before now minus five minutes, so
        // it counts as expired, while one two minutes ago does not.
        return now.minusMinutes(5)
            .build().time > previousSiteEditionsRefresh
    }

}
