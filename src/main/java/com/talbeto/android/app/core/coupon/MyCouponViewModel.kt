/*
 * Fetches the user's coupons and publishes them on cmdCoupons for MyCouponActivity. The request
 * runs on the io scheduler and its result arrives on the main thread, which is where LiveData
 * values may be set directly.
 */
package com.talbeto.android.app.core.coupon

import android.app.Application
import com.talbeto.android.app.entity.response.CouponBean
import com.talbeto.android.app.entity.response.SectionGroup
import com.talbeto.android.app.entity.response.toSections
import com.talbeto.android.app.http.ApiClient
import com.talbeto.android.app.http.ApiObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import xyz.lanrivo.mvvm.BaseViewModel
import xyz.lanrivo.mvvm.ILoading
import xyz.lanrivo.mvvm.SingleLiveEvent
import xyz.lanrivo.recycler.BaseSection

class MyCouponViewModel(application: Application) : BaseViewModel(application) {

    val cmdCoupons = SingleLiveEvent<MutableList<BaseSection>>()

    fun loadCoupons(loading: ILoading) {
        ApiClient.getApi().getMyCoupons()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<List<SectionGroup<CouponBean>>>(loading) {
                override fun onNext(t: List<SectionGroup<CouponBean>>) {
                    super.onNext(t)
                    // toSections turns the grouped response into the MutableList of BaseSection
                    // that cmdCoupons carries.
                    cmdCoupons.value = t.toSections()
                }
            })
    }
}
