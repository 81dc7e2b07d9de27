/*
 * Loads one loan's detail by refId and keeps it in a private MutableLiveData. The value is exposed
 * only as read-only LiveData, so loadLoanDetail is the only writer.
 */
package com.talbeto.android.app.core.loan.detail

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.talbeto.android.app.entity.response.LoanDetailRes
import com.talbeto.android.app.http.ApiClient
import com.talbeto.android.app.http.ApiObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import xyz.lanrivo.mvvm.BaseViewModel
import xyz.lanrivo.mvvm.ILoading

class LoanRecordDetailViewModel(application: Application) : BaseViewModel(application) {

    /**
     * A plain MutableLiveData keeps the last value and delivers it again to each new observer,
     * unlike the SingleLiveEvent fields the list screens use.
     */
    private val loanDetail = MutableLiveData<LoanDetailRes>()

    fun getLoanDetail(): LiveData<LoanDetailRes> = loanDetail

    fun loadLoanDetail(loading: ILoading, refId: String) {
        ApiClient.getApi().getLoanDetail(refId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<LoanDetailRes>(loading) {
                override fun onNext(t: LoanDetailRes) {
                    super.onNext(t)
                    loanDetail.value = t
                }
            })
    }
}
