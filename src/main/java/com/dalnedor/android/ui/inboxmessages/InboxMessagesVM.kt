/*
 * Runs inbox message operations on `MessagesRepository` and hands each outcome to observers as a
 * `Resource`. Every chain maps its result to success and turns any error into an error `Resource`
 * through `ErrorHandler`, so observers get a value either way. It then applies the `RxUtils`
 * schedulers, posts the value, and ties the subscription to `disposeOnDestroy`. The message list
 * and unread count are ongoing `Flowable` streams; each keeps its own `Disposable` and is replaced
 * on reload. Commands such as mark-read, delete and refresh report once through
 * `SingleLiveEvent`s.
 */
package com.dalnedor.android.ui.inboxmessages

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.dalnedor.db.entity.InboxMessage
import com.dalnedor.domain.MessagesRepository
import com.dalnedor.presentation.SingleLiveEvent
import com.dalnedor.presentation.flow.Resource
import com.dalnedor.presentation.flow.ResourceBuilder
import com.dalnedor.presentation.flow.error.ErrorHandler
import com.dalnedor.presentation.viewmodel.BaseAndroidVM
import com.dalnedor.util.RxUtils
import com.dalnedor.util.SLog
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.Unit

class InboxMessagesVM @Inject
constructor(private val messageRepository: MessagesRepository, app: Application) : BaseAndroidVM(app) {

    // Keeps the last list `Resource`, so an observer that subscribes again gets it at once.
    val inboxMessagesLiveData: MutableLiveData<Resource<List<InboxMessage>>> = MutableLiveData()
    // The current list stream; each `loadInboxMessages` call replaces it.
    private var messagesDisposable: Disposable? = null
    val inboxMessageUnreadCount: MutableLiveData<Resource<Int>> = MutableLiveData()
    val deletedMessageEvent = SingleLiveEvent<Int>()
    val markedMessageAsRead = SingleLiveEvent<Resource<InboxMessage>>()
    val markSelectedMessagesAsRead = SingleLiveEvent<Resource<Unit>>()
    val deleteSelectedMessages = SingleLiveEvent<Resource<Unit>>()
    val markAllMessagesAsRead = SingleLiveEvent<Resource<Unit>>()
    val onDataRefreshEvent = SingleLiveEvent<Resource<Boolean>>()
    val onUnreadCountRefreshEvent = SingleLiveEvent<Resource<Boolean>>()

    private var unreadCountDisposable: Disposable? = null
    private val errorHandler: ErrorHandler = ErrorHandler.getErrorHandler()

    fun loadInboxMessages(locale: Int) {
        SLog.d("InboxMessageAdapter", "loadInboxMessages ")

        // Stops the earlier stream, so a stream for a previous locale can no longer post into the
        // same LiveData.
        removeDisposable(messagesDisposable)
        // After `onErrorReturn` emits the error `Resource`, the `Flowable` completes, so later
        // updates arrive only after another load. `postValue` can be called from any thread.
        messagesDisposable = messageRepository.observeMessages(locale)
                .map { messages -> ResourceBuilder.success(messages) }
                .onErrorReturn { throwable -> ResourceBuilder.error(errorHandler.handleError(throwable)) }
                .compose(RxUtils.applySchedulersFlowable())
                .subscribe { inboxMessagesLiveData.postValue(it) }
                .disposeOnDestroy()
    }

    fun getUnreadCount(locale: Int) {
        // Same replace-then-subscribe pattern as the list stream, kept in its own `Disposable`.
        removeDisposable(unreadCountDisposable)
        unreadCountDisposable = messageRepository.getUnreadCount(locale)
                .map { ResourceBuilder.success(it) }
                .onErrorReturn { ResourceBuilder.error(errorHandler.handleError(it)) }
                .compose(RxUtils.applySchedulersFlowable())
                .subscribe { inboxMessageUnreadCount.postValue(it) }
                .disposeOnDestroy()
    }

    fun markMessageAsRead(message: InboxMessage) {
        // A null `messageID` is sent as 0. `andThen` builds the success value only after the
        // `Completable` completes; a failure skips it and goes to `onErrorReturn`.
        messageRepository.markMessageAsRead(message.messageID ?: 0)
                .andThen(Single.fromCallable { ResourceBuilder.success(message) })
                .onErrorReturn { ResourceBuilder.error(errorHandler.handleError(it)) }
                .compose(RxUtils.applySchedulersSingle())
                .subscribe { markedMessageAsRead.postValue(it) }
                .disposeOnDestroy()
    }

    fun markAllMessagesAsRead(locale: Int) {
        messageRepository.markAllMessagesAsRead(locale)
                .andThen(Single.fromCallable { ResourceBuilder.success() })
                .onErrorReturn { ResourceBuilder.error(errorHandler.handleError(it)) }
                .compose(RxUtils.applySchedulersSingle())
                .subscribe { markAllMessagesAsRead.postValue(it) }
                .disposeOnDestroy()
    }

    // The ids are passed through unchanged, including an empty list.
    fun markSelectedMessageAsRead(idsToMarkAsRead: List<Int>) {
        messageRepository.markMessagesAsRead(idsToMarkAsRead)
                .andThen(Single.fromCallable { ResourceBuilder.success() })
                .onErrorReturn { ResourceBuilder.error(errorHandler.handleError(it)) }
                .compose(RxUtils.applySchedulersSingle())
                .subscribe { markSelectedMessagesAsRead.postValue(it) }
                .disposeOnDestroy()
    }

    fun deleteSelectedMessages(ids: List<Int>) {
        messageRepository.markMessagesDeleted(ids)
                .andThen(Single.fromCallable { ResourceBuilder.success() })
                .onErrorReturn { ResourceBuilder.error(errorHandler.handleError(it)) }
                .compose(RxUtils.applySchedulersSingle())
                .subscribe { deleteSelectedMessages.postValue(it) }
                .disposeOnDestroy()
    }

    // A one-shot `Single`, not kept in a field; it is disposed only through `disposeOnDestroy`.
    fun refresh() {
        messageRepository.refreshMessages()
                .map { ResourceBuilder.success(it) }
                .onErrorReturn { ResourceBuilder.error(errorHandler.handleError(it)) }
                .compose(RxUtils.applySchedulersSingle())
                .subscribe {
                    // The same `Resource`, success or error, goes to both events, so list and
                    // count observers can each react to one refresh.
                    onDataRefreshEvent.postValue(it)
                    onUnreadCountRefreshEvent.postValue(it) }
                .disposeOnDestroy()
    }

}
