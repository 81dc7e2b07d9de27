/*
 * Loads category data from the API on an IO thread and hands results back on the main thread
 * through two live events. One event carries the full root category list and the other carries the
 * detail of one category. Only the full-list load passes a loading handle to its observer.
 */
package com.talbeto.android.app.core.category.all

import android.app.Application
import com.talbeto.android.app.entity.response.RootCatBean
import com.talbeto.android.app.http.ApiClient
import com.talbeto.android.app.http.ApiObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import xyz.lanrivo.mvvm.BaseViewModel
import xyz.lanrivo.mvvm.ILoading
import xyz.lanrivo.mvvm.SingleLiveEvent

class AllCategoriesViewModel(application: Application) : BaseViewModel(application) {

    val cmdRootCatList = SingleLiveEvent<List<RootCatBean>>()

    val cmdCategoryDetail = SingleLiveEvent<List<RootCatBean>>()

    fun loadAllCategoryData(loading: ILoading) {
        ApiClient.getApi().getAllCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<List<RootCatBean>>(loading) {
                // Assigning value directly is valid only because observeOn moved delivery onto the
                // main thread, as LiveData requires. The base onNext runs before the list is
                // published.
                override fun onNext(t: List<RootCatBean>) {
                    super.onNext(t)
                    cmdRootCatList.value = t
                }
            })
    }

    /**
     * refId goes to the request unchanged, and the observer gets no loading handle, so this
     * request shows no loading state through it.
     */
    fun loadCategoryDetailData(refId: String) {
        ApiClient.getApi().getCategoryDetail(refId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<List<RootCatBean>>() {
                override fun onNext(t: List<RootCatBean>) {
                    super.onNext(t)
                    cmdCategoryDetail.value = t
                }
            })
    }

}
