package com.talbeto.android.app.ext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.textWatcher(body: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {}

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        // body receives the full current text on every edit; null text becomes "null".
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            body(p0.toString())
        }
    })
}
