/*
 * Asks the server whether a newer version exists and passes the outcome to the activity as
 * one-shot commands. A response goes out through cmdAppUpgrade, an error through cmdCheckSwitch,
 * and checkSwitchEnable fires cmdFinish. The request runs on the IO scheduler and results arrive
 * on the main thread, so the events can be set directly.
 */
package com.talbeto.android.app.core.splash

import android.app.Application
import com.talbeto.android.app.entity.response.VersionRes
import com.talbeto.android.app.http.ApiClient
import com.talbeto.android.app.http.ApiObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import xyz.lanrivo.mvvm.BaseViewModel
import xyz.lanrivo.mvvm.SingleLiveEvent

class SplashViewModel(application: Application) : BaseViewModel(application) {

    val cmdAppUpgrade = SingleLiveEvent<VersionRes>()
    val cmdCheckSwitch = SingleLiveEvent<Unit>()
    val cmdFinish = SingleLiveEvent<Unit>()

    override fun onStart() {
        // Each punctuation mark in the version becomes "0", so "1.1.8" is sent as "10108".
        ApiClient.getApi().checkVersion("android", "1.1.8".replace("\\p{Punct}".toRegex(), "0"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver<VersionRes>() {
                    override fun onNext(versionRes: VersionRes) {
                        super.onNext(versionRes)
                        cmdAppUpgrade.value = versionRes
                    }
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        cmdCheckSwitch.call()
                    }
                })
    }

    /**
     * The activity calls this on each path where the launch should move on to the main screen.
     */
    fun checkSwitchEnable() = cmdFinish.call()
}
