/*
 * Holds a sequence number constant labelled for setting an alias.
 */
package com.talbeto.android.app.push

object JPushSequenceConstants {

    /**
     * 设置别名
     */
    const val SEQUENCE_SET_ALIAS = 1281
}
