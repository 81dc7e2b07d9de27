package com.talbeto.android.app.core.main.mall

import com.google.gson.reflect.TypeToken
import com.talbeto.android.app.entity.response.RootCatBean

/**
 * The subclass keeps List<RootCatBean> for Gson despite type erasure.
 */
class RootCatListTypeToken : TypeToken<List<RootCatBean>>()
