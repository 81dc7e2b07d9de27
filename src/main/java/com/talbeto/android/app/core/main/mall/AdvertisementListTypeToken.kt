package com.talbeto.android.app.core.main.mall

import com.google.gson.reflect.TypeToken
import com.talbeto.android.app.entity.response.MallHomeBanner

// for "advertisement" sections
class AdvertisementListTypeToken : TypeToken<List<MallHomeBanner>>()
