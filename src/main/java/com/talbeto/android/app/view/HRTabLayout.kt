/*
 * Builds a tab strip on MagicIndicator from XML attributes or the public properties.
 * setupWithViewPager installs a CommonNavigator whose adapter makes one SimplePagerTitleView per
 * title and, only when there are at least two titles, one LinePagerIndicator. The adapter reads
 * the properties each time it builds a view, not when setupWithViewPager runs. Clicking a title
 * switches the ViewPager page, and ViewPagerHelper.bind sends page scrolling back to this
 * indicator.
 */
package com.talbeto.android.app.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import com.dradavio.android.app.R

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class HRTabLayout : MagicIndicator {

    companion object {
        /**
         * tabMode values: FIXED turns on the navigator's adjust mode in setupWithViewPager, and
         * SCROLLABLE leaves it off.
         */
        const val TAB_MODE_FIXED = 0
        const val TAB_MODE_SCROLLABLE = 1

        /**
         * These values are passed unchanged to LinePagerIndicator.mode, and tabIndicatorWidth is
         * applied only in EXACTLY mode.
         */
        const val TAB_INDICATOR_MODE_EXACTLY = 2
        const val TAB_INDICATOR_MODE_MATCH_VIEW = 0
        const val TAB_INDICATOR_MODE_WRAP_CONTENT = 1

        /**
         * These are Typeface style ints, which Typeface.defaultFromStyle turns into the title
         * typeface.
         */
        const val TAB_TEXT_STYLE_NORMAL = Typeface.NORMAL
        const val TAB_TEXT_STYLE_BOLD = Typeface.BOLD
    }

    /**
     * Tabs share the width unless scrollable mode is set.
     */
    var tabMode: Int = TAB_MODE_FIXED
    /**
     * A width in pixels from getDimension, used only when tabIndicatorMode is
     * TAB_INDICATOR_MODE_EXACTLY.
     */
    var tabIndicatorWidth: Float = 0F
    var tabIndicatorMode = TAB_INDICATOR_MODE_MATCH_VIEW
    var tabIndicatorColor = Color.BLACK
    /**
     * Pixels: an XML value goes through getDimension, and the default of 2 is passed unchanged as
     * 2 px.
     */
    var tabIndicatorHeight = 2F
    var tabIndicatorCornerRadius = 0F
    var tabIndicatorYOffset = 0F
    var tabTextColor = Color.BLACK
    var tabSelectedTextColor = Color.BLACK
    /**
     * Pixels, not sp: the default of 12 is applied as 12 px.
     */
    var tabTextSize = 12
    var tabTextStyle = TAB_TEXT_STYLE_NORMAL
    var showTouchFeedback = true
    /**
     * When true, both ends of the indicator move linearly; otherwise the start accelerates and the
     * end decelerates.
     */
    var linearInterpolator = false

    /**
     * This constructor skips init, so every property keeps its default until set in code.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Visits only the attributes actually present in the XML through indexCount and getIndex, and
     * each read falls back to the property's current value, so absent attributes keep their
     * defaults.
     */
    private fun init(context: Context, attrs: AttributeSet) {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.HRTabLayout, 0, 0)
        for (i in 0 until ta.indexCount) {
            val index = ta.getIndex(i)
            when (index) {
                R.styleable.HRTabLayout_tabMode -> tabMode = ta.getInt(index, tabMode)
                R.styleable.HRTabLayout_tabIndicatorColor -> tabIndicatorColor = ta.getColor(index, tabIndicatorColor)
                R.styleable.HRTabLayout_tabIndicatorWidth -> tabIndicatorWidth = ta.getDimension(index, tabIndicatorWidth)
                R.styleable.HRTabLayout_tabIndicatorHeight -> tabIndicatorHeight = ta.getDimension(index, tabIndicatorHeight)
                R.styleable.HRTabLayout_tabIndicatorCornerRadius -> tabIndicatorCornerRadius = ta.getDimension(index, tabIndicatorCornerRadius)
                R.styleable.HRTabLayout_tabIndicatorYOffset -> tabIndicatorYOffset = ta.getDimension(index, tabIndicatorYOffset)
                R.styleable.HRTabLayout_tabTextColor -> tabTextColor = ta.getColor(index, tabTextColor)
                R.styleable.HRTabLayout_tabSelectedTextColor -> tabSelectedTextColor = ta.getColor(index, tabSelectedTextColor)
                R.styleable.HRTabLayout_tabIndicatorMode -> tabIndicatorMode = ta.getInt(index, tabIndicatorMode)
                R.styleable.HRTabLayout_tabTextStyle -> tabTextStyle = ta.getInt(index, tabTextStyle)
                // getDimensionPixelOffset truncates, so a dimension that resolves to 14.7 px
                // becomes 14.
                R.styleable.HRTabLayout_tabTextSize -> tabTextSize = ta.getDimensionPixelOffset(index, tabTextSize)
                R.styleable.HRTabLayout_linearInterpolator -> linearInterpolator = ta.getBoolean(index, linearInterpolator)
                R.styleable.HRTabLayout_showTouchFeedback -> showTouchFeedback = ta.getBoolean(index, showTouchFeedback)
            }
        }
        // The TypedArray must be recycled after the loop and must not be read afterwards.
        ta.recycle()
    }

    /**
     * The titles must follow the pager's page order, because clicking the title at an index sets
     * currentItem to that same index.
     */
    fun setupWithViewPager(titleList: List<String>, viewPager: ViewPager) {
        setNavigator(CommonNavigator(context).apply {
            // Fixed mode lets the tabs share the width, while scrollable mode lets them keep their
            // own widths and scroll.
            this.isAdjustMode = tabMode == TAB_MODE_FIXED
            this.scrollPivotX = 0.65F
            this.adapter = object : CommonNavigatorAdapter() {

                override fun getCount(): Int = titleList.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val colorTitleView = SimplePagerTitleView(context)
                    if (showTouchFeedback) {
                        TypedValue().run {
                            // With resolveRefs true, resourceId holds the theme's
                            // selectableItemBackground drawable, which gives the title press
                            // feedback.
                            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
                            colorTitleView.setBackgroundResource(resourceId)
                        }
                    }
                    colorTitleView.text = titleList[index]
                    // tabTextSize holds a pixel value
                    colorTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize.toFloat())
                    colorTitleView.typeface = Typeface.defaultFromStyle(tabTextStyle)
                    colorTitleView.normalColor = tabTextColor
                    colorTitleView.selectedColor = tabSelectedTextColor
                    colorTitleView.setOnClickListener { viewPager.currentItem = index }
                    return colorTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    // With zero or one title there is nothing to move between, so no indicator is
                    // drawn.
                    if (getCount() <= 1) {
                        return null
                    }
                    val indicator = LinePagerIndicator(context)
                    indicator.mode = tabIndicatorMode
                    indicator.lineHeight = tabIndicatorHeight
                    if (tabIndicatorMode == TAB_INDICATOR_MODE_EXACTLY) {
                        indicator.lineWidth = tabIndicatorWidth
                    }
                    indicator.roundRadius = tabIndicatorCornerRadius
                    indicator.setColors(tabIndicatorColor)
                    indicator.yOffset = tabIndicatorYOffset
                    indicator.startInterpolator = if (linearInterpolator) LinearInterpolator() else AccelerateInterpolator()
                    // The end interpolator decelerates with factor 2.0, so it slows more sharply
                    // than the default factor of 1.
                    indicator.endInterpolator = if (linearInterpolator) LinearInterpolator() else DecelerateInterpolator(2.0F)
                    return indicator
                }
            }
        })
        ViewPagerHelper.bind(this, viewPager)
    }
}
