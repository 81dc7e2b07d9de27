/*
 * Sends the login request. On success it stores the returned hddtk value and the phone in the
 * default SPUtils preferences, then fires cmdLoginSuccess. The response is handled on the main
 * thread, and the caller supplies the ILoading.
 */
package com.talbeto.android.app.core.login

import android.app.Application
import com.blankj.utilcode.util.SPUtils
import com.talbeto.android.app.entity.response.LoginRes
import com.talbeto.android.app.http.ApiClient
import com.talbeto.android.app.http.ApiObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import xyz.lanrivo.mvvm.BaseViewModel
import xyz.lanrivo.mvvm.ILoading
import xyz.lanrivo.mvvm.SingleLiveEvent

class LoginViewModel(application: Application) : BaseViewModel(application) {

    val cmdLoginSuccess = SingleLiveEvent<Unit>()

    fun login(loading: ILoading, phone: String, code: String) {
        ApiClient.getApi().login(phone, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<LoginRes>(loading) {
                override fun onNext(t: LoginRes) {
                    super.onNext(t)
                    // UserManager reads the token and phone from these preferences
                    SPUtils.getInstance().put("hddtk", t.hddtk)
                    SPUtils.getInstance().put("phone", phone)
                    // The event fires after both values are stored, so anything that runs once the
                    // login screen closes already finds them.
                    cmdLoginSuccess.call()
                }
            })
    }
}
