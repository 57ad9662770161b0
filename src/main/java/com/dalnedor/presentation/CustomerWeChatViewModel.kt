/*
 * Reads two kinds of support data from the local database and hands the combined result to
 * observers as one Resource. The constructor fixes the site edition, tag and club flag, and the
 * init block takes both DAOs from the database instance. loadSupportData zips the two queries,
 * pairs their results, turns any failure into an error Resource and posts the outcome to
 * supportDataEvent. The nested Factory passes the same arguments through, so a ViewModelProvider
 * can build this ViewModel.
 */
package com.dalnedor.presentation

import android.app.Application
import android.util.Pair

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dalnedor.db.DalnedorDatabase
import com.dalnedor.db.dao.CustomerSupportDao
import com.dalnedor.db.dao.WeChatSupportDao
import com.dalnedor.db.entity.CustomerSupportEntity
import com.dalnedor.db.entity.WeChatSupportEntity
import com.dalnedor.presentation.flow.Resource
import com.dalnedor.presentation.flow.ResourceBuilder
import com.dalnedor.presentation.flow.error.ErrorHandler
import com.dalnedor.presentation.viewmodel.BaseAndroidVM
import com.dalnedor.util.RxUtils

import io.reactivex.Single
import io.reactivex.functions.BiFunction

class CustomerWeChatViewModel(
    application: Application,
    private val siteEdition: Int,
    private val tag: String,
    private val isClubMember: Boolean
) : BaseAndroidVM(application) {

    /**
     * Receives one Resource per loadSupportData call: either success with the support list and
     * WeChat entity, or an error.
     */
    var supportDataEvent = SingleLiveEvent<Resource<Pair<List<CustomerSupportEntity>, WeChatSupportEntity?>>>()
    private val errorHandler: ErrorHandler = ErrorHandler.getErrorHandler()
    private val customerSupportDao: CustomerSupportDao
    private val weChatSupportDao: WeChatSupportDao

    init {
        val dalnedorDatabase = DalnedorDatabase.getInstance(application)
        customerSupportDao = dalnedorDatabase.customerSupportDao()
        weChatSupportDao = dalnedorDatabase.weChatSupportDao()
    }

    fun loadSupportData() {
        // An empty WeChat result is replaced with WeChatSupportEntity.emptyMock(), so the zip
        // still emits and the pair's second element is not null here despite its nullable type. An
        // error from either query becomes an error Resource in onErrorReturn, so the subscriber
        // only ever receives a value.
        val disposable = Single.zip(
            customerSupportDao.loadCustomerSupportsSingle(siteEdition, tag, isClubMember),
            weChatSupportDao.loadWeChatSupport(siteEdition).toSingle(WeChatSupportEntity.emptyMock()),
            BiFunction<List<CustomerSupportEntity>, WeChatSupportEntity, Resource<Pair<List<CustomerSupportEntity>, WeChatSupportEntity?>>> { cs, weChat ->
                ResourceBuilder.success(Pair(cs, weChat))
            }
        )
            .onErrorReturn { e: Throwable ->
                ResourceBuilder.error(errorHandler.handleError(e))
            }
            .compose(RxUtils.applySchedulersSingle())
            .subscribe { resource ->
                supportDataEvent.postValue(resource)
            }

        // Passes the subscription to disposeOnDestroy, which ties it to this ViewModel's teardown.
        disposeOnDestroy(disposable)
    }

    class Factory(
        private val mApplication: Application,
        private val siteEdition: Int,
        private val mTag: String,
        private val isClubMember: Boolean
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is not consulted: every call builds a new CustomerWeChatViewModel from the
         * stored arguments and casts it unchecked to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CustomerWeChatViewModel(mApplication, siteEdition, mTag, isClubMember) as T
        }
    }
}
