/*
 * Fetches the items of one category by refId and publishes them unchanged on cmdOptions for
 * VoucherCenterFragment. The request runs on the io scheduler with no ILoading, and the result is
 * set on the main thread.
 */
package com.talbeto.android.app.core.vc

import android.app.Application
import com.talbeto.android.app.entity.response.CatBean
import com.talbeto.android.app.http.ApiClient
import com.talbeto.android.app.http.ApiObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import xyz.lanrivo.mvvm.BaseViewModel
import xyz.lanrivo.mvvm.SingleLiveEvent

class VoucherCenterViewModel(application: Application) : BaseViewModel(application) {

    val cmdOptions = SingleLiveEvent<List<CatBean>>()

    fun loadOptions(refId: String) {
        ApiClient.getApi().getCategoryItems(refId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<List<CatBean>>() {
                override fun onNext(t: List<CatBean>) {
                    super.onNext(t)
                    cmdOptions.value = t
                }
            })
    }
}
