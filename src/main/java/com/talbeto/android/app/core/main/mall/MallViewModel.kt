/*
 * Loads the mall home screen from the API and flattens its sections into MallHomeMultiItem rows,
 * which are delivered once through cmdFeedData. onRefresh fetches on the io scheduler. Back on the
 * main thread it stores the item and cart URLs in UrlConfigStore and then runs convertData. The
 * notification icon follows the new_notification preference: checkNewNotification maps the flag to
 * a drawable, and clickNotification clears it before firing cmdOpenNotification.
 */
package com.talbeto.android.app.core.main.mall

import android.app.Application
import android.databinding.ObservableBoolean
import android.databinding.ObservableInt
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.talbeto.android.app.entity.response.MallHomeCatRes
import com.talbeto.android.app.entity.response.MallHomeCatSection
import com.talbeto.android.app.http.ApiClient
import com.talbeto.android.app.http.ApiObserver
import com.talbeto.android.app.manager.UrlConfigStore
import com.talbeto.android.app.manager.UserManager
import com.dradavio.android.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import xyz.lanrivo.util.Logger
import xyz.lanrivo.util.Toast
import xyz.lanrivo.mvvm.BaseViewModel
import xyz.lanrivo.mvvm.SingleLiveEvent

class MallViewModel(application: Application) : BaseViewModel(application) {

    val refreshing = ObservableBoolean(false)
    val messageIconRes = ObservableInt(R.drawable.ic_message_none)
    val cmdFeedData = SingleLiveEvent<List<MallHomeMultiItem>>()
    val cmdOpenNotification = SingleLiveEvent<Unit>()

    fun onRefresh() {
        ApiClient.getApi().home()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver<MallHomeCatRes>(refreshing) {
                    // super.onNext runs before the URLs are stored and the feed is converted.
                    override fun onNext(t: MallHomeCatRes) {
                        super.onNext(t)
                        UrlConfigStore.instance.itemUrl = t.itemHomeUrlConfigVO.itemUrl
                        UrlConfigStore.instance.cartUrl = t.itemHomeUrlConfigVO.cartUrl

                        cmdFeedData.value = convertData(t.component)
                    }
                })
    }

    fun checkNewNotification() {
        val hasNew = SPUtils.getInstance().getBoolean("new_notification", false)
        // A missing preference counts as false, so the empty icon is shown.
        val resId = if(hasNew) R.drawable.ic_message_n else R.drawable.ic_message_none
        messageIconRes.set(resId)
    }

    fun clickNotification() {
        // Inside the block the flag is cleared first, so the icon already shows no new messages
        // when the open event fires.
        UserManager.login {
            SPUtils.getInstance().put("new_notification", false)
            checkNewNotification()
            cmdOpenNotification.call()
        }
    }

    /**
     * Each section's raw values are parsed with a token chosen by its type, then mapped to an item
     * type and a span size. Example: a banner with two entries followed by itemType2 with four
     * entries gives (1,6,list), (5,6,title), four (6,2,child) items and the closing (12,6,null),
     * seven items in all.
     */
    private fun convertData(section: List<MallHomeCatSection>): List<MallHomeMultiItem> {
        val multiItems = ArrayList<MallHomeMultiItem>()
        for (item in section) {
            // The cast to JsonElement is inside the try, so a value that is not a JsonElement is
            // caught like a parse failure.
            val children = try {
                when (item.type) {
                    "banner" ->
                        Gson().fromJson<List<*>>(item.values as JsonElement, BannerListTypeToken().type)
                    "advertisement" ->
                        Gson().fromJson<List<*>>(item.values as JsonElement, AdvertisementListTypeToken().type)
                    "rootCat" ->
                        Gson().fromJson<List<*>>(item.values as JsonElement, RootCatListTypeToken().type)
                    else ->
                        Gson().fromJson<List<*>>(item.values as JsonElement, CatListTypeToken().type)
                }
            } catch (e: Exception) {
                Logger.e("CashBUS", "[MallViewModel] [convertData] ${e.message}")
                Toast.toast("数据解析异常")
                e.printStackTrace()
                // Returns the items built so far, without the closing type-12 item.
                return multiItems
            }

            // MallHomeMultiItem(itemType, spanSize, data)
            if (item.type == "banner") {
                // Banner and rootCat each become one span-6 item holding the whole list, even when
                // the list is empty.
                multiItems.add(MallHomeMultiItem(1, 6, children))
                continue
            } else if (item.type == "rootCat") {
                multiItems.add(MallHomeMultiItem(2, 6, children))
                continue
            }

            // Any other section with no entries adds nothing, not even a header.
            if (children.isEmpty()) {
                continue
            }

            // 头部
            val headerType: Int
            // 子元素
            val childType: Int
            // 跨度大小
            val spanSize: Int
            if (item.type == "advertisement") {
                // 广告
                headerType = 3
                childType = 11
                spanSize = 6
            } else if (item.type == "periodDiscount") {
                headerType = 9
                childType = 10
                spanSize = 2
            } else if (item.type == "itemType1") {
                headerType = 3
                childType = 4
                spanSize = 6
            } else if (item.type == "itemType3") {
                headerType = 8
                childType = 7
                spanSize = 3
            } else if (item.type == "itemType2") {
                headerType = 5
                childType = 6
                spanSize = 2
            } else {
                // Unknown types are dropped here, after already being parsed as CatBean lists.
                continue
            }

            // itemType1 keeps all its children in one item behind its header, while the other
            // types get one item per child.
            if (item.type == "itemType1") {
                multiItems.add(MallHomeMultiItem(headerType, 6, item.title))
                multiItems.add(MallHomeMultiItem(childType, spanSize, children))
            } else {
                // Advertisements get no header row; each ad becomes its own item.
                if(item.type == "advertisement") {
                    for (child in children) {
                        multiItems.add(MallHomeMultiItem(childType, spanSize, child))
                    }
                } else {
                    val title = if(item.type == "periodDiscount") {
                        // The periodDiscount header carries subTitle and limitDate as a Pair
                        // instead of the title.
                        Pair(item.subTitle, item.limitDate)
                    } else {
                        item.title
                    }
                    multiItems.add(MallHomeMultiItem(headerType, 6, title))
                    for (child in children) {
                        multiItems.add(MallHomeMultiItem(childType, spanSize, child))
                    }
                }
            }
        }

        // Every successful conversion ends with this type-12, span-6 item with no data, even when
        // no section produced a row.
        multiItems.add(
                MallHomeMultiItem(
                        12,
                        6,
                        null))
        return multiItems
    }
}
