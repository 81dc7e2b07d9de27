/*
 * Gson type token for a List of MallHomeBanner, used for banner sections.
 */
package com.talbeto.android.app.core.main.mall

import com.google.gson.reflect.TypeToken
import com.talbeto.android.app.entity.response.MallHomeBanner

class BannerListTypeToken : TypeToken<List<MallHomeBanner>>()
