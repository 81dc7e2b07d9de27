/*
 * Fetches the loan records and publishes them unchanged on cmdRecords, which LoanFragment
 * observes. The request runs on the io scheduler and the result comes back on the main thread. No
 * ILoading is passed, so ApiObserver is built with its no-argument constructor.
 */
package com.talbeto.android.app.core.loan

import android.app.Application
import com.talbeto.android.app.entity.response.LoanRecordBean
import com.talbeto.android.app.http.ApiClient
import com.talbeto.android.app.http.ApiObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import xyz.lanrivo.mvvm.BaseViewModel
import xyz.lanrivo.mvvm.SingleLiveEvent

class LoanViewModel(application: Application) : BaseViewModel(application) {

    val cmdRecords = SingleLiveEvent<List<LoanRecordBean>>()

    fun loadRecords() {
        ApiClient.getApi().getLoanRecords()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<List<LoanRecordBean>>() {
                override fun onNext(t: List<LoanRecordBean>) {
                    super.onNext(t)
                    cmdRecords.value = t
                }
            })
    }
}
