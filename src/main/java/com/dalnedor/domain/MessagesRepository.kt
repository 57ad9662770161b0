/*
 * Serves inbox messages from the local database and refreshes them from the API. The mark methods
 * wrap DAO updates in Completables, which run only when subscribed. A refresh reads the current
 * country and its flags from default preferences, asks the API for messages (since the previous
 * call time when the country was updated), parses the answer and then records this call's time.
 * Observed lists and unread counts drop messages whose start date is still in the future.
 */
package com.dalnedor.domain

import androidx.preference.PreferenceManager
import com.dalnedor.android.MyApp
import com.dalnedor.android.core.InboxMessagesParser
import com.dalnedor.data.retrofit.APIService
import com.dalnedor.data.retrofit.request.GetInboxMessages
import com.dalnedor.db.DalnedorDatabase
import com.dalnedor.db.dao.InboxMessagesDao
import com.dalnedor.db.entity.InboxMessage
import com.dalnedor.util.date.DateBuilder
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import java.util.Date
import javax.inject.Inject

class MessagesRepository @Inject constructor(private val database: DalnedorDatabase, private val apiService: APIService) : IMessagesRepository {
    /**
     * The DAO is fetched once at construction and shared by every method.
     */
    private var messagesDao: InboxMessagesDao = database.inboxMessagesDao()

    override fun markMessageAsRead(id: Int): Completable {
        // The first argument is the read flag value written for the message.
        return Completable.fromAction { messagesDao.updateMessageRead(1, id) }
    }

    override fun markAllMessagesAsRead(locale: Int): Completable {
        return Completable.fromAction { messagesDao.updateMessageAllRead(1, locale) }
    }

    override fun markMessagesAsRead(ids: List<Int>): Completable {
        return Completable.fromAction { messagesDao.updateMessagesAsRead(ids) }
    }

    override fun markMessagesDeleted(ids: List<Int>): Completable {
        return Completable.fromAction { messagesDao.updateMessagesDeleted(ids) }
    }

    override fun refreshMessages(): Single<Boolean> {
        return refreshMessagesByRetrofit()
    }

    fun refreshMessagesByRetrofit(): Single<Boolean> {
        val pref = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext())
        val currentCountry = pref.getInt("country", 1)
        // The per-country flag defaults to true, so a country never stored counts as not
        // initialized (1).
        val currentCountryNotInitialized = if (pref.getBoolean("country$currentCountry", true)) 1 else 0
        // Example: country 3 with "country3" false and "country3update" true gives 0 then 1, so
        // the previous call time is sent; in every other case the request carries null.
        val isCountryUpdated = if (currentCountryNotInitialized == 0 && pref.getBoolean("country$currentCountry" + "update", false)) 1 else 0

        // This call's time is stored only once its answer has been parsed, so a request that fails
        // or is never subscribed leaves the previous call time for the next refresh.
        val nowIsoDate = LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_DATE_TIME)
        // On the first refresh no time is stored, so this falls back to the current time.
        val previousCall = getPreviousMessageCallTime(nowIsoDate)
        return apiService.getMessages(GetInboxMessages(0,
                if (isCountryUpdated == 1) previousCall else null, currentCountryNotInitialized, currentCountry))
                .flatMap { inboxMessagesResponse -> Single.fromCallable { InboxMessagesParser.parseMessagesResponse(inboxMessagesResponse) } }
                .doOnSuccess { pref.edit().putString("previous_inbox_webservice_call", nowIsoDate).apply() }
    }

    private fun getPreviousMessageCallTime(nowIsoDate: String): String? {
        val pref = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext())

        return pref.getString("previous_inbox_webservice_call",
                nowIsoDate)
    }

    override fun observeMessages(locale: Int): Flowable<List<InboxMessage>> {
        return messagesDao.getInboxMessages(locale)
                .map { messages -> filterPresentDates(messages) { message -> message.startDate } }
    }

    override fun getUnreadCount(locale: Int): Flowable<Int> {
        // The count is taken after filtering, so unread messages that have not started yet are not
        // counted.
        return messagesDao.getUnreadCount(locale)
                .map { messages -> filterPresentDates(messages) { message -> message.startDate }.size }
    }

    /**
     * Keeps items whose date is null or not after now, keeping their input order. A start date
     * exactly equal to now is kept, because after() is false for equal instants.
     */
    private fun <T> filterPresentDates(listWithDates: List<T>, dateProvider: (T) -> Date?): List<T> {
        val now = DateBuilder(Date()).build()

        val filteredList = ArrayList<T>()
        for (t in listWithDates) {
            val startDate = dateProvider(t)
            if (startDate == null || !startDate.after(now)) {
                filteredList.add(t)
            }
        }
        return filteredList
    }
}
