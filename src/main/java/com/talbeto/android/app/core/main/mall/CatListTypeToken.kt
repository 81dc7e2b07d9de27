/*
 * Gson type token for a List of CatBean; MallViewModel parses every section type other than
 * banner, advertisement and rootCat with it.
 */
package com.talbeto.android.app.core.main.mall

import com.google.gson.reflect.TypeToken
import com.talbeto.android.app.entity.response.CatBean

class CatListTypeToken : TypeToken<List<CatBean>>()
