package xyz.lanrivo.mvvm

/**
 * A screen that can show a loading dialog while a request runs.
 */
interface ILoading {
    fun showLoading(cancelable: Boolean)
    fun dismissLoading()
}
