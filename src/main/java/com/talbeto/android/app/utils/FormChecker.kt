/*
 * Validates form input and reports failures by showing a long toast built from a string resource,
 * then returning a Boolean for the caller to branch on. The return sense differs between checks:
 * isEmpty returns true on failure, while the match and policy checks return true on success. The
 * bank card check compares the final digit with a Luhn check digit computed from the rest.
 */
package com.talbeto.android.app.utils

import android.support.annotation.StringRes
import android.text.TextUtils
import com.blankj.utilcode.util.RegexUtils
import com.talbeto.android.app.HddApplication
import xyz.lanrivo.util.Toast

/**
 * 表单检查工具
 */
object FormChecker {

    /**
     * 检查内容是否为空
     */
    fun isEmpty(param: String?,
                @StringRes errorMsg: Int): Boolean {
        // Null and "" both count as empty, but a string of spaces does not.
        return if (param.isNullOrEmpty()) {
            Toast.show("${HddApplication.instance.getString(errorMsg)}不能为空", android.widget.Toast.LENGTH_LONG)
            true
        } else {
            false
        }
    }

    /**
     * 检查内容是否不为空
     */
    fun isNotEmpty(param: String?,
                   @StringRes errorMsg: Int): Boolean {
        return !isEmpty(param, errorMsg)
    }

    /**
     * 检查正则匹配
     */
    fun isRegexMatch(regex: String, param: String?,
                     @StringRes errorMsg: Int): Boolean {
        return if (!RegexUtils.isMatch(regex, param)) {
            Toast.show("请输入正确的${HddApplication.instance.getString(errorMsg)}", android.widget.Toast.LENGTH_LONG)
            false
        } else {
            true
        }
    }

    fun isAgreePolicy(isChecked: Boolean, @StringRes errorMsg: Int): Boolean {
        // Resolves the policy name from resources and delegates to the String overload.
        return isAgreePolicy(isChecked, HddApplication.instance.getString(errorMsg))
    }

    /**
     * 检查是否同意某政策
     *
     * @param isChecked if check box is checked
     * @param errorMsg policy name
     */
    fun isAgreePolicy(isChecked: Boolean, errorMsg: String): Boolean {
        return if (!isChecked) {
            Toast.show("请阅读并勾选$errorMsg", android.widget.Toast.LENGTH_LONG)
            false
        } else {
            true
        }
    }

    fun isBankCardMatch(cardNumber: String, @StringRes errorMsg: Int): Boolean {
        return if (!checkBankCard(cardNumber)) {
            Toast.show("请输入正确的${HddApplication.instance.getString(errorMsg)}", android.widget.Toast.LENGTH_LONG)
            false
        } else {
            true
        }
    }

    private fun checkBankCard(cardId: String): Boolean {
        // Input shorter than 16 characters fails at once. Otherwise every character except the
        // last goes to the check-digit routine, and the result is compared with the last
        // character.
        if (!TextUtils.isEmpty(cardId) && cardId.length >= 16) {
            val bit = getBankCardCheckCode(cardId.substring(0, cardId.length - 1))
            // 'N' marks non-digit input, so any letter or symbol before the last character fails
            // the card.
            return if (bit == 'N') {
                false
            } else cardId[cardId.length - 1] == bit
        }
        return false
    }

    /**
     * 从不含校验位的银行卡卡号采用 Luhm 校验算得校验位
     *
     * 数字变换位运算 j=k*2/10+k*2%10
     *
     * @param nonCheckCodeCardId 银行卡卡号
     */
    private fun getBankCardCheckCode(nonCheckCodeCardId: String?): Char {
        if (nonCheckCodeCardId == null || nonCheckCodeCardId.trim().isEmpty()
                || !nonCheckCodeCardId.matches("\\d+".toRegex())) {
            // 如果传的不是数据返回N
            return 'N'
        }
        val chs = nonCheckCodeCardId.trim().toCharArray()
        var luhmSum = 0
        var i = chs.size - 1
        var j = 0
        while (i >= 0) {
            var k = chs[i] - '0'
            // Walking from right to left, digits at even j are doubled and a two-digit result is
            // folded; for example, 8 becomes 16 and then 1+6=7.
            if (j % 2 == 0) {
                k *= 2
                k = k / 10 + k % 10
            }
            luhmSum += k
            j++
            i--
        }
        // Example: the body 7992739871 sums to 67, so the check digit is 10-7=3. A sum ending in 0
        // gives '0'.
        return if (luhmSum % 10 == 0) '0' else (10 - luhmSum % 10 + '0'.toInt()).toChar()
    }
}
