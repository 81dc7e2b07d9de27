/*
 * Fetches the notifications and publishes them unchanged on cmdNotifications. The request runs on
 * the io scheduler and the result arrives on the main thread, where LiveData values may be set
 * directly. The given ILoading is handed to ApiObserver.
 */
package com.talbeto.android.app.core.notification

import android.app.Application
import com.talbeto.android.app.entity.response.NotificationBean
import com.talbeto.android.app.http.ApiClient
import com.talbeto.android.app.http.ApiObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import xyz.lanrivo.mvvm.BaseViewModel
import xyz.lanrivo.mvvm.ILoading
import xyz.lanrivo.mvvm.SingleLiveEvent

class NtfCenterViewModel(application: Application) : BaseViewModel(application) {

    val cmdNotifications = SingleLiveEvent<List<NotificationBean>>()

    fun loadNotifications(loading: ILoading) {
        ApiClient.getApi().getNotifications()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<List<NotificationBean>>(loading) {
                override fun onNext(t: List<NotificationBean>) {
                    super.onNext(t)
                    cmdNotifications.value = t
                }
            })
    }
}
