/*
 * Registers a listener that hands each changed text, as a String, to body.
 */
package com.talbeto.android.app.ext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Each call adds one more listener and never replaces earlier ones.
 */
fun EditText.textWatcher(body: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            body(s.toString())
        }
    })
}
