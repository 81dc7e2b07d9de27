/*
 * A SwipeRefreshLayout whose constructor sets the refresh spinner to the colorAccent color
 * resource; this XML-inflation constructor is its only one.
 */
package com.talbeto.android.app.view

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.util.AttributeSet

import com.dradavio.android.app.R

class HddSwipeRefreshLayout : SwipeRefreshLayout {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setColorSchemeResources(R.color.colorAccent)
    }
}
