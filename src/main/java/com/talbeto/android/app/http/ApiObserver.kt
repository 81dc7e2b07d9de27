package com.talbeto.android.app.http

import android.databinding.ObservableBoolean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import xyz.lanrivo.mvvm.ILoading
import xyz.lanrivo.util.Toast

/**
 * Shows the loading dialog or the refresh state while the request runs, and turns a failure into
 * the message ExceptionHandler gives for it.
 */
abstract class ApiObserver<T> : Observer<T> {

    private var loading: ILoading? = null
    private var refreshing: ObservableBoolean? = null

    constructor()

    constructor(loading: ILoading) {
        this.loading = loading
    }

    constructor(refreshing: ObservableBoolean) {
        this.refreshing = refreshing
    }

    override fun onSubscribe(d: Disposable) {
        loading?.showLoading(true)
        refreshing?.set(true)
    }

    override fun onNext(t: T) {
    }

    override fun onError(e: Throwable) {
        finish()
        Toast.show(ExceptionHandler.handleException(e).uiMessage.toString())
    }

    override fun onComplete() {
        finish()
    }

    private fun finish() {
        loading?.dismissLoading()
        refreshing?.set(false)
    }
}
