package com.talbeto.android.app.entity.response

/**
 * hddtk is the token of the logged-in user.
 */
data class LoginRes(val hddtk: String = "")
