/*
 * Loads the voucher records on an IO thread and hands the result, converted into the BaseSection
 * list a recycler consumes, to cmdRecords on the main thread. The caller's ILoading goes to
 * ApiObserver, and onNext runs the observer's own handling before publishing.
 */
package com.talbeto.android.app.core.vc.record

import android.app.Application
import com.talbeto.android.app.entity.response.SectionGroup
import com.talbeto.android.app.entity.response.VoucherRecordBean
import com.talbeto.android.app.entity.response.toSections
import com.talbeto.android.app.http.ApiClient
import com.talbeto.android.app.http.ApiObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import xyz.lanrivo.mvvm.BaseViewModel
import xyz.lanrivo.mvvm.ILoading
import xyz.lanrivo.mvvm.SingleLiveEvent
import xyz.lanrivo.recycler.BaseSection

class VoucherRecordsViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Only onNext below assigns it, so it changes only when a load succeeds.
     */
    val cmdRecords = SingleLiveEvent<MutableList<BaseSection>>()

    fun loadRecords(loading: ILoading) {
        ApiClient.getApi().getVoucherRecords()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<List<SectionGroup<VoucherRecordBean>>>(loading) {
                override fun onNext(t: List<SectionGroup<VoucherRecordBean>>) {
                    super.onNext(t)
                    // Setting value directly is done on the main thread, because observeOn has
                    // already moved delivery there.
                    cmdRecords.value = t.toSections()
                }
            })
    }
}
