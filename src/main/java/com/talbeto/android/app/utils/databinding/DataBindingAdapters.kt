/*
 * Supplies two data-binding adapters for ImageView: "load" fetches a nullable URL through Glide,
 * showing white while loading or on error and center-cropping the result; "android:src" sets a
 * drawable resource id.
 */
package com.talbeto.android.app.utils.databinding

import android.databinding.BindingAdapter
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dradavio.android.app.R

object DataBindingAdapters {

    @BindingAdapter("load")
    @JvmStatic fun loadNetworkImage(imageView: ImageView, url: String?) {
        Glide.with(imageView.context).load(url)
                .apply(RequestOptions().placeholder(R.color.white).error(R.color.white).centerCrop())
                .into(imageView)
    }

    @BindingAdapter(value = ["android:src"])
    @JvmStatic fun setImageResource(imageView: ImageView, resourceId: Int) {
        imageView.setImageResource(resourceId)
    }
}
