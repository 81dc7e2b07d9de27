/*
 * Fetches the membership record from the API and republishes it through cmdMemberShip. The request
 * runs on the IO scheduler, switches to the main thread, and gives the loading indicator to
 * ApiObserver.
 */
package com.talbeto.android.app.core.vip

import android.app.Application
import com.talbeto.android.app.entity.response.MembershipRes
import com.talbeto.android.app.http.ApiClient
import com.talbeto.android.app.http.ApiObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import xyz.lanrivo.mvvm.BaseViewModel
import xyz.lanrivo.mvvm.ILoading
import xyz.lanrivo.mvvm.SingleLiveEvent

class VipViewModel(application: Application) : BaseViewModel(application) {
    val cmdMemberShip: SingleLiveEvent<MembershipRes> = SingleLiveEvent()

    fun loadVipInfo(loading: ILoading) {
        ApiClient.getApi().getMembership()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<MembershipRes>(loading) {
                override fun onNext(res: MembershipRes) {
                    super.onNext(res)
                    // super.onNext runs first, then the result is published; because of observeOn,
                    // this assignment happens on the main thread.
                    cmdMemberShip.value = res
                }
            })
    }
}
