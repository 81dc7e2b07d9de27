/*
 * Hold the user/profile answer: the user with their membership, the orders page link, order counts
 * per status, and whether a repayment entry should show. Every constructor parameter has a
 * default, so Kotlin gives each class a no-argument constructor, and fields the JSON leaves out
 * keep empty, zero or false. AccountTest relies on this, sending only a few fields.
 */
package com.talbeto.android.app.entity.response

data class ProfileUserInfo(
    val userDTO: UserDTO = UserDTO(),
    val orderList: OrderList = OrderList(),
    val orderCount: OrderCount = OrderCount(),
    val hasRepayment: Boolean = false
)

/**
 * Flags that the Mine screen turns into shown or hidden entries; for example isInviteEntranceOpen
 * left at false hides the invite entry in AccountTest.
 */
data class UserDTO(
    val phone: String = "",
    val whiteLineQuota: Double = 0.0,
    val isShowWhiteLine: Boolean = false,
    val canAskLoan: Boolean = false,
    val isLoanEntranceOpen: Boolean = false,
    val isInviteEntranceOpen: Boolean = false,
    val membershipDTO: MembershipDTO = MembershipDTO()
)

/**
 * status is waitForOpen, normal, expired or locked; times in ms.
 */
data class MembershipDTO(
    val status: String = "",
    val endTime: Long = 0L,
    val currentTime: Long = 0L
)

/**
 * url is the orders page; tapping a status on the Mine screen opens it with that status added as a
 * query, e.g. ?status=submitted.
 */
data class OrderList(val url: String = "")

/**
 * Order counts per status; a count of zero, including one the JSON omits, hides that status's
 * badge in AccountTest.
 */
data class OrderCount(
    val submitted: Int = 0,
    val waitForUse: Int = 0,
    val waitForShipping: Int = 0,
    val shipped: Int = 0
)
