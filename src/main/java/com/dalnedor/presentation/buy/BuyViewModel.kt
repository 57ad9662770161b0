/*
 * Runs a two-step card payment through CardinalRepository. startCardinalPayment configures
 * Cardinal, waits half a second, then streams the token status for the card's payment method.
 * finishCardinalPayment verifies the purchase using the server JWT. Each step posts its results,
 * failures included, as Resource values to its own SingleLiveEvent, and hands its subscription to
 * disposeOnDestroy. finishCardinalPayment reads cardinalJTI, which nothing in this class
 * reassigns.
 */
package com.dalnedor.presentation.buy

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import com.dalnedor.data.SharedPrefsUtil
import com.dalnedor.db.entity.CreditCardEntity
import com.dalnedor.domain.CardinalRepository
import com.dalnedor.presentation.SingleLiveEvent
import com.dalnedor.presentation.flow.ErrorModel
import com.dalnedor.presentation.flow.Resource
import com.dalnedor.presentation.flow.ResourceBuilder
import com.dalnedor.presentation.flow.error.ErrorHandler
import com.dalnedor.presentation.viewmodel.BaseAndroidVM
import com.dalnedor.util.RxUtils
import com.dalnedor.util.UserUtils

import io.reactivex.Single

import java.util.concurrent.TimeUnit

class BuyViewModel(app: Application) : BaseAndroidVM(app) {

    companion object {
        const val TRANSACTION_ID = "TRANSACTION_ID"
        const val PURCHASE_ID = "PURCHASE_ID"
    }

    private val cardinalRepository = CardinalRepository()
    private val errorHandler = ErrorHandler.getErrorHandler()
    /**
     * Receives the token stream's results; a missing card or any stream error arrives here as an
     * error Resource.
     */
    val getCardinalTokenStatusOperation = SingleLiveEvent<Resource<Map<String, String>>>()
    val getCardinalPurchaseStatusOperation = SingleLiveEvent<Resource<Map<String, String>>>()
    /**
     * Passed to verifyPurchase, with null sent as an empty string.
     */
    var cardinalJTI: String? = ""

    @SuppressLint("CheckResult")
    fun startCardinalPayment(creditCard: CreditCardEntity?) {
        val locale = SharedPrefsUtil.getLocale(getApplication<Application>())
        // A null card posts an error right away and starts no configuration or repository stream.
        if (creditCard == null) {
            getCardinalTokenStatusOperation.postValue(
                ResourceBuilder.error(
                    ErrorModel.unexpectedError("No Credit Card")
                )
            )
        } else {
            // Cardinal is configured inside the chain, so the configuration runs on the schedulers
            // applied below rather than on the calling thread.
            configureCardinal(getApplication<Application>())
                .delay(500, TimeUnit.MILLISECONDS)
                .flatMapPublisher {
                    cardinalRepository.getCardinalFlowable(
                        locale,
                        creditCard.siteEditionPaymentMethodId
                    )
                }
                .onErrorReturn { Resource.error(errorHandler.handleError(it)) }
                .compose(RxUtils.applySchedulersFlowable())
                .subscribe {
                    // Because onErrorReturn turns any upstream error into an error Resource, this
                    // observer gets that value as the stream's last item instead of an error
                    // signal.
                    getCardinalTokenStatusOperation.postValue(it)
                }.let {
                    disposeOnDestroy(it)
                }
        }
    }

    /**
     * Emits true once configuration returns; an exception thrown there becomes the Single's error.
     */
    private fun configureCardinal(context: Context): Single<Boolean> {
        return Single.fromCallable {
            CardinalRepository.configureCardinal(context)
            true
        }
    }

    @SuppressLint("CheckResult")
    fun finishCardinalPayment(
        authVersion: String?,
        serverJWT: String?,
        transactionId: Long?,
        memberIdEncrypted: String
    ) {
        // server jwt, auth version and transaction id are required
        if (serverJWT.isNullOrBlank() || authVersion.isNullOrBlank() || transactionId == null) {
            // A blank JWT or auth version, or a null transaction id, posts one error and returns
            // without calling verifyPurchase.
            getCardinalPurchaseStatusOperation.postValue(
                Resource.error(
                    errorHandler.handleError(
                        IllegalStateException("empty server jwt token")
                    )
                )
            )
            return
        }
        val locale = SharedPrefsUtil.getLocale(getApplication<Application>())
        // The stored login's encrypted member id takes priority, and the argument is used only
        // when that id is null.
        val memberId = UserUtils.hasLoginCredentials().memberIdEncrypted ?: memberIdEncrypted
        cardinalRepository
            .verifyPurchase(
                locale,
                authVersion,
                memberId,
                transactionId,
                cardinalJTI ?: "",
                serverJWT
            )
            .map {
                // A successful result becomes a two-entry map. For example, purchase id "p1" with
                // transaction 42 gives PURCHASE_ID to "p1" and TRANSACTION_ID to "42".
                ResourceBuilder.mapResource(it, mapResult = { purchaseId ->
                    mapOf(
                        PURCHASE_ID to purchaseId,
                        TRANSACTION_ID to transactionId.toString()
                    )
                })
            }
            .onErrorReturn { Resource.error(errorHandler.handleError(it)) }
            .compose(RxUtils.applySchedulersSingle())
            .subscribe {
                getCardinalPurchaseStatusOperation.postValue(it)
            }.let {
                disposeOnDestroy(it)
            }
    }
}
