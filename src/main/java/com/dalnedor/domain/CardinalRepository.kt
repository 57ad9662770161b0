/*
 * Runs a payment's Cardinal authentication from the app's side. configureCardinal sets up the
 * Cardinal singleton once, and getCardinalFlowable then fetches a token from the server and hands
 * it to the SDK. Data flows from the API call, through RxApiErrorHandlerUtil, into a Flowable fed
 * by the SDK callbacks; each callback emits a map keyed by the companion constants. verifyPurchase
 * then sends the validated server JWT back to the server and yields the returned pgid.
 */
package com.dalnedor.domain

import android.content.Context

import com.cardinalcommerce.cardinalmobilesdk.Cardinal
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalEnvironment
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalRenderType
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalUiType
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService
import com.cardinalcommerce.shared.userinterfaces.UiCustomization
import com.dalnedor.data.retrofit.APIService
import com.dalnedor.data.retrofit.request.CheckCardinalPaymentRequest
import com.dalnedor.data.retrofit.request.GetCardinalTokenRequest
import com.dalnedor.data.retrofit.response.GetCardinalTokenResponse
import com.dalnedor.presentation.di.beans.legacy.RetrofitHolder
import com.dalnedor.presentation.flow.ErrorModel
import com.dalnedor.presentation.flow.Resource
import com.dalnedor.presentation.flow.ResourceBuilder
import com.dalnedor.presentation.flow.error.RxApiErrorHandlerUtil
import com.dalnedor.util.AndroidDevicesUtils

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single

import org.json.JSONArray

class CardinalRepository {

    companion object {
        /**
         * Keys of the maps emitted by cardinalInit, which callers read to get the token id, the
         * server JWT and the session id.
         */
        const val JTI = "JTI"
        const val JWT = "JWT"
        const val CONSUMER_SESSION_PARAMETER = "consumerSessionId"

        /**
         * Configures the shared Cardinal instance; this must run before cardinalInit calls init on
         * that same instance.
         */
        @JvmStatic
        fun configureCardinal(context: Context) {
            val cardinal: Cardinal = Cardinal.getInstance()
            val configurationParameters = CardinalConfigurationParameters()

            // valueOf looks up the enum constant by its name and throws IllegalArgumentException
            // if no constant has that name.
            val cardinalEnvironment =
                    CardinalEnvironment.valueOf("PRODUCTION")
            configurationParameters.setEnvironment(cardinalEnvironment)
            // The request timeout is given in milliseconds, so this allows 8 seconds.
            configurationParameters.setRequestTimeout(8000)
            configurationParameters.setChallengeTimeout(5)
            // Supported challenge render types
            val renderTypes = JSONArray()
            // Adds each challenge render type the app accepts; the SDK reads this JSON array
            // through setRenderType.
            renderTypes.put(CardinalRenderType.OTP)
            renderTypes.put(CardinalRenderType.SINGLE_SELECT)
            renderTypes.put(CardinalRenderType.MULTI_SELECT)
            renderTypes.put(CardinalRenderType.OOB)
            renderTypes.put(CardinalRenderType.HTML)
            configurationParameters.setRenderType(renderTypes)
            // BOTH allows both native and HTML challenge screens.
            configurationParameters.setUiType(CardinalUiType.BOTH)
            configurationParameters.setUICustomization(UiCustomization())

            cardinal.configure(context, configurationParameters)
        }
    }

    /**
     * Fetched once when the repository is built and reused for every call.
     */
    private var apiService: APIService = RetrofitHolder.getAPIService()

    /**
     * Fetches the token, then starts SDK setup with it. A failed fetch becomes a one-item Flowable
     * that copies the error with its data set to null.
     */
    fun getCardinalFlowable(locale: Int, siteEditionPaymentMethod: Int): Flowable<Resource<Map<String, String>>> {
        // Version "2.4" and service client id "4" are sent as fixed strings, as they are again in
        // verifyPurchase.
        val request = GetCardinalTokenRequest("2.4", "4", locale, siteEditionPaymentMethodId = siteEditionPaymentMethod)
        return apiService.getCardinalAuthToken(request)
                .compose(RxApiErrorHandlerUtil.proceedWithOrError { it })
                .flatMapPublisher {
                    if (it.status == Resource.Status.SUCCESS) {
                        // On success the data is asserted non-null with !!; a success holding no
                        // data would throw here.
                        cardinalInit(it.data!!)
                    } else {
                        Flowable.fromCallable { ResourceBuilder.copyWithNullData(it) }
                    }
                }
    }

    fun verifyPurchase(locale: Int, authVersion: String, memberIdEncrypted: String, transactionId: Long, jti: String, serverJwt: String): Single<Resource<String>> {
        // For example, transaction 123 with jti "abc" gives "123||abc".
        val s = "$transactionId||$jti"
        val ipAddress = AndroidDevicesUtils.getIPAddress(true)
        val request = CheckCardinalPaymentRequest("2.4", "4", locale, memberIdEncrypted, s, serverJwt, ipAddress, authVersion)
        return apiService.checkCardinalPayerCallback(request)
                .compose(RxApiErrorHandlerUtil.proceedWithOrError { it.pgid ?: "" })
    }

    @Suppress("UNCHECKED_CAST")
    private fun cardinalInit(cardinalTokenResponse: GetCardinalTokenResponse): Flowable<Resource<Map<String, String>>> {
        // The SDK callbacks push items into this emitter, and LATEST keeps only the newest item if
        // the subscriber falls behind. The init call runs on each subscription.
        return Flowable.create({ emitter ->
            val cardinalInitService = object : CardinalInitService {

                override fun onSetupCompleted(consumerSessionId: String) {
                    // The cast only changes the declared type; a null jti is still stored as null.
                    // The result looks like {JTI=jti, consumerSessionId=id}.
                    val dataTokenMap = mutableMapOf(JTI to cardinalTokenResponse.jti) as MutableMap<String, String>
                    dataTokenMap[CONSUMER_SESSION_PARAMETER] = consumerSessionId
                    emitter.onNext(
                            ResourceBuilder.success(dataTokenMap)
                    )
                }

                override fun onValidated(validateResponse: ValidateResponse, serverJwt: String?) {
                    /*
                      A blank server JWT means validation failed
                     */
                    val dataModelResource: Resource<Map<String, String>>
                    // isNullOrBlank treats null, "" and whitespace-only strings alike, and sends
                    // each of them to the error branch.
                    if (serverJwt.isNullOrBlank()) {
                        val errorDescription = validateResponse.errorDescription
                        val errorModel = ErrorModel.unexpectedError(errorDescription)
                        dataModelResource = ResourceBuilder.error(
                                errorModel
                        )
                    } else {
                        // On success the map holds the token id and the server JWT, which callers
                        // pass to verifyPurchase as its jti and serverJwt.
                        val dataTokenMap = mutableMapOf(JTI to cardinalTokenResponse.jti) as MutableMap<String, String>
                        dataTokenMap[JWT] = serverJwt
                        dataModelResource = ResourceBuilder.success(
                                dataTokenMap
                        )
                    }
                    emitter.onNext(dataModelResource)
                }
            }
            // Starts SDK setup with the server token; the results arrive later through the
            // callbacks above.
            Cardinal.getInstance().init(cardinalTokenResponse.jwToken, cardinalInitService)
        }, BackpressureStrategy.LATEST)
    }

}
