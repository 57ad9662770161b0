/*
 * Turns an inbox-messages HTTP response into stored InboxMessage rows for the country id saved in
 * default preferences under "country". parseInboxMessages decodes the JSON and passes the result
 * to parseMessagesResponse. On a successful, non-empty response, parseMessagesResponse first loads
 * the stored messages, then reports analytics for ids not stored yet, and then writes the new set.
 * The old list must be read before writeMessages runs, because both the tracking and the deleted
 * and updated flags compare against it. Preference flags keyed by the country id are adjusted
 * after every response, whether it succeeded or not.
 */
package com.dalnedor.android.core

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.gson.GsonBuilder
import com.dalnedor.android.MyApp
import com.dalnedor.db.DalnedorDatabase
import com.dalnedor.db.entity.InboxMessage
import com.dalnedor.db.entity.InboxMessageWithDates
import com.dalnedor.model.Im
import com.dalnedor.model.InboxMessages
import com.dalnedor.util.ConfigurationUtils
import com.dalnedor.util.SLog
import com.dalnedor.util.date.DateBuilder
import com.dalnedor.util.date.LocalDateFormat
import com.dalnedor.util.date.UILocalizerImpl
import com.dalnedor.util.tracking.AnalyticsUtils
import java.util.Date
import java.util.Locale

object InboxMessagesParser {

    @JvmStatic
    fun parseInboxMessages(data: CollectedData) {
        // Any decoding or storage failure is printed and swallowed, so callers never see an
        // exception. If decoding fails, auxData is not assigned by this call.
        try {
            // Only fields marked with Gson's @Expose annotation are read; all other fields keep
            // their defaults.
            val gson = GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create()

            val inbox = gson.fromJson(data.httpResponse, InboxMessages::class.java)
            data.auxData = inbox
            parseMessagesResponse(inbox)

        } catch (e: Exception) {
            ConfigurationUtils.printStackTrace(e)
        } finally {
            // The raw body is cleared whether parsing succeeded or failed.
            data.httpResponse = null
        }
    }

    @JvmStatic
    fun parseMessagesResponse(inboxMessages: InboxMessages?): Boolean {
        // Success needs both isSuc true and a non-empty list. A null response, a false flag or an
        // empty list all return false and leave the stored messages untouched.
        val isSuccess = inboxMessages?.isSuc == true
        val ims = inboxMessages?.ims

        val success = isSuccess && ims?.isNotEmpty() == true
        if (success) {
            val oldList = getOldMessages()
            trackMessages(oldList, ims ?: emptyList())

            val ctx = MyApp.getContext()
            writeMessages(ctx, ims ?: emptyList(), oldList)
        }

        // Runs on every call, including failed or empty responses.
        fixMessageCenterFlags()

        return success
    }

    /**
     * The first time this runs for a country, "country<id>" is absent, reads as true and is set to
     * false. After that, "country<id>update" is set to true once. Example: for id 7, the first
     * call writes country7=false, the second writes country7update=true, and later calls write
     * nothing.
     */
    private fun fixMessageCenterFlags() {
        val sp = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext())
        val edit = sp.edit()

        val coid = sp.getInt("country", 0)
        val coidName = "country$coid"
        val coidNameUpdate = "country${coid}update"

        val value = sp.getBoolean(coidName, true)
        val updValue = sp.getBoolean(coidNameUpdate, false)

        if (value) {
            edit.putBoolean(coidName, false)
            edit.apply()
        } else {
            if (!updValue) {
                edit.putBoolean(coidNameUpdate, true)
                edit.apply()
            }
        }
    }

    /**
     * Reports only messages whose id is not already stored and whose window contains the current
     * time. A message that is outside its window when it first arrives is still stored, so it is
     * not reported on later responses.
     */
    private fun trackMessages(oldMessages: List<InboxMessageWithDates>, inboxMessages: List<Im>) {
        val oldIds = oldMessages.map { it.id }
        val localizer = UILocalizerImpl { Locale.US }
        // Server date strings are parsed as UTC with the US locale, so the device locale does not
        // affect parsing.
        val mapper = localizer.getDateMapper("Etc/UTC", LocalDateFormat.SERVER_INBOX_MESSAGES)

        for (inboxMessage in inboxMessages) {
            if (!oldIds.contains(inboxMessage.id)) {
                if (checkIsValidTimeToTrack(inboxMessage.sdu, inboxMessage.edu, mapper::mapInverse)) {
                    AnalyticsUtils.trackMessageReceived(
                        inboxMessage.id,
                        inboxMessage.sub
                    )
                }
            }
        }
    }

    /**
     * A null or blank bound counts as open. The comparisons are strict, so a time exactly equal to
     * a bound is not tracked.
     */
    private fun checkIsValidTimeToTrack(startDate: String?, endDate: String?, dateMapper: (String) -> Date): Boolean {
        val dateBuilder = DateBuilder(Date()).build()

        // Example: with a blank start and an end one hour ahead, both checks are true and the
        // message is tracked; with the end one hour ago, isBeforeEnd is false.
        val isAfterStart =  startDate.isNullOrBlank() || dateBuilder.after(dateMapper(startDate))
        val isBeforeEnd = endDate.isNullOrBlank() || dateBuilder.before(dateMapper(endDate))

        return isAfterStart && isBeforeEnd
    }


    private fun getOldMessages(): List<InboxMessageWithDates> {
        val ctx = MyApp.getContext()
        val sp = PreferenceManager.getDefaultSharedPreferences(ctx)
        val coid = sp.getInt("country", 0)
        val dao = DalnedorDatabase.getInstance(MyApp.getContext()).inboxMessagesDao()
        // A null result from the DAO becomes an empty list, so every incoming message then counts
        // as new.
        return dao.getInboxMessagesOld(coid) ?: emptyList()
    }

    private fun writeMessages(ctx: Context, inboxMessages: List<Im>, oldImList: List<InboxMessageWithDates>) {
        SLog.d("InboxMessageAdapter", "writeMessages ${inboxMessages.size}")

        val sp = PreferenceManager.getDefaultSharedPreferences(ctx)
        val localizer = UILocalizerImpl { Locale.US }
        val mapper = localizer.getDateMapper("UTC", LocalDateFormat.SERVER_INBOX_MESSAGES)

        val coid = sp.getInt("country", 0)
        val oldIds = oldImList.map { it.id }

        val newImList: MutableList<InboxMessage> = mutableListOf()

        // Every incoming message becomes a fresh entity, and messageRead is reset to false even
        // for ids that are already stored.
        for (inboxMessage in inboxMessages) {
            val newEntity = InboxMessage().apply {
                messageID = inboxMessage.id
                locale = inboxMessage.tl
                status = inboxMessage.status
                title = inboxMessage.sub
                body = inboxMessage.body
                // A missing or blank start date is stored as null instead of being parsed.
                startDate = if (inboxMessage.sdu.isNullOrBlank()) {
                    null
                } else {
                    mapper.mapInverse(inboxMessage.sdu)
                }
                lastUpdatedDate = inboxMessage.ludu
                messageRead = false
                // Status 3 marks a message deleted only if its id is already stored; a first-seen
                // message with status 3 is stored with messageDeleted false.
                messageDeleted = (inboxMessage.status == 3) && (oldIds.contains(inboxMessage.id))
                typeId = inboxMessage.id
                // A color is drawn at random on each write, so a stored message can get a
                // different color each time the inbox is refreshed.
                color = ConfigurationUtils.getRandomMaterialColor("400", ctx)
                updated = oldIds.contains(inboxMessage.id)
            }

            newImList.add(newEntity)
        }

        val dbInstance = DalnedorDatabase.getInstance(MyApp.getContext())
        // The DAO call runs inside one transaction, so its changes for this country id are applied
        // as a single unit.
        dbInstance.runInTransaction {
            val dao = dbInstance.inboxMessagesDao()
            dao.clearDeletedAndInsertInboxMessages(coid, newImList)
        }
    }
}
