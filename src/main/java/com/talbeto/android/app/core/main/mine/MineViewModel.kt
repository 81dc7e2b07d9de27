/*
 * Fetches the profile and keeps it in a private MutableLiveData, exposed read-only through
 * getProfileInfo, so the last profile stays available to any new observer. The request is made
 * without an ILoading, and its result is set on the main thread.
 */
package com.talbeto.android.app.core.main.mine

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.talbeto.android.app.entity.response.ProfileUserInfo
import com.talbeto.android.app.http.ApiClient
import com.talbeto.android.app.http.ApiObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import xyz.lanrivo.mvvm.BaseViewModel

class MineViewModel(application: Application) : BaseViewModel(application) {

    private val profileInfo = MutableLiveData<ProfileUserInfo>()

    fun getProfileInfo(): LiveData<ProfileUserInfo> = profileInfo

    fun fetchProfile() {
        ApiClient.getApi().getProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ProfileUserInfo>() {
                override fun onNext(t: ProfileUserInfo) {
                    super.onNext(t)
                    profileInfo.value = t
                }
            })
    }
}
