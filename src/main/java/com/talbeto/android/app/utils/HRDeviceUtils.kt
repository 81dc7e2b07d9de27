/*
 * Collects device, build and configuration facts as label/value pairs, with labels taken from
 * debug-mode string resources. getAppInfo reads application meta-data, getDeviceInfo combines
 * Build fields with RomUtils and screen metrics, and getAppConfig lists HttpConfig values.
 * isX86CPU inspects the ABI list separately. Each call builds a fresh list, so nothing is cached
 * between calls.
 */
package com.talbeto.android.app.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import com.talbeto.android.app.http.HttpConfig
import com.dradavio.android.app.R
import com.umeng.analytics.AnalyticsConfig
import java.text.SimpleDateFormat
import java.util.Locale

object HRDeviceUtils {

    /**
     * 判断是否是x86的CPU abi
     */
    fun isX86CPU(): Boolean {
        val abis = getCpuAbi()

        // Only the first ABI in the list is tested, so a device that lists x86 later still returns
        // false.
        return abis.isNotEmpty() && (abis[0] == "x86" || abis[0] == "x86_64")
    }

    /**
     * 获取支持CPU abis
     */
    private fun getCpuAbi(): Array<String> = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Before Lollipop the ABIs come from CPU_ABI and CPU_ABI2, and the second is added
            // only when it is non-empty; later releases use SUPPORTED_ABIS.
            if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
                arrayOf(Build.CPU_ABI, Build.CPU_ABI2)
            } else {
                arrayOf(Build.CPU_ABI)
            }
        } else Build.SUPPORTED_ABIS


    fun getAppInfo(context: Context): List<Pair<String, String>> {

        val list = mutableListOf<Pair<String, String>>()

        val packageInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val versionInfo = StringBuilder()
        // The value joins a fixed string, a fixed number, the analytics channel and "release" with
        // underscores, in that order.
        versionInfo.append("1.1.8").append("_")
        versionInfo.append(101080).append("_")
        versionInfo.append(AnalyticsConfig.getChannel(context)).append("_")
        versionInfo.append("release")
        list.add(Pair(context.getString(R.string.debug_mode_info_app_version), versionInfo.toString()))

        // A missing IS_JENKINS key counts as false, and in that case only the version and this
        // flag are listed.
        val isJenkins = packageInfo.metaData.getBoolean("IS_JENKINS", false)
        list.add(Pair(context.getString(R.string.debug_mode_info_app_is_jenkins), isJenkins.toString()))

        // When the flag is true, three more pairs follow. An absent GIT_TAG or GIT_COMMIT shows as
        // the text null, because toString runs on the nullable value.
        if (isJenkins) {
            // JENKINS
            list.add(Pair(context.getString(R.string.debug_mode_info_app_is_tag_or_branch), packageInfo.metaData.getString("GIT_TAG").toString()))
            list.add(Pair(context.getString(R.string.debug_mode_info_app_is_tag_commit), packageInfo.metaData.getString("GIT_COMMIT").toString()))
            // BUILD_TIME is parsed as yyyyMMdd-HHmmss and reformatted as yyyy/MM/dd HH:mm:ss. A
            // missing key yields the text null, while text in any other format makes parse throw
            // ParseException.
            list.add(Pair(context.getString(R.string.debug_mode_info_app_is_build_time), packageInfo.metaData.getString("BUILD_TIME")?.let { SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault()).parse(it) }?.let { SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(it) }.toString()))
        }

        return list
    }

    fun getDeviceInfo(context: Context): List<Pair<String, String>> {
        val osVersion = "Android " + Build.VERSION.RELEASE + ", Level " + Build.VERSION.SDK_INT
        val shortDescription = Build.MANUFACTURER + "/" + Build.BRAND + "/" + Build.MODEL
        val buildID = Build.FINGERPRINT
        val systemVersion = RomUtils.getRomName() + "/" + RomUtils.getRomVersion()
        val rom = Build.DISPLAY
        val density = getDensityString(context)

        // Returns six pairs in fixed order: OS release with API level, manufacturer/brand/model,
        // fingerprint, ROM name/version, display build ID and screen metrics.
        return listOf(
                Pair(context.getString(R.string.debug_mode_info_device_android_version), osVersion),
                Pair(context.getString(R.string.debug_mode_info_device_manufacturer_brand_model), shortDescription),
                Pair(context.getString(R.string.debug_mode_info_device_fingerprint), buildID),
                Pair(context.getString(R.string.debug_mode_info_device_rom), systemVersion),
                Pair(context.getString(R.string.debug_mode_info_device_display), rom),
                Pair(context.getString(R.string.debug_mode_info_device_display_metrics), density)
        )
    }

    private fun getDensityString(context: Context): String {
        val displayMetrics = context.resources.displayMetrics
        val sb = StringBuilder()
        val size = HRScreenUtils.getScreenSize(context)

        val width = size.x
        val height = size.y
        // Standard buckets get their name, and any other density prints its raw dpi; for example,
        // 420 gives 420dpi.
        when (displayMetrics.densityDpi) {
            DisplayMetrics.DENSITY_MEDIUM -> sb.append("mdpi")
            DisplayMetrics.DENSITY_HIGH -> sb.append("hdpi")
            DisplayMetrics.DENSITY_XHIGH -> sb.append("xhdpi")
            DisplayMetrics.DENSITY_XXHIGH -> sb.append("xxhdpi")
            DisplayMetrics.DENSITY_XXXHIGH -> sb.append("xxxhdpi")
            else -> sb.append(displayMetrics.densityDpi).append("dpi")
        }
        // Example: densityDpi 480 with density 3.0, scaledDensity 3.0 and a 1080x1920 screen gives
        // "xxhdpi (3.0x 3.0x) - 1080x1920".
        sb.append(" (" + displayMetrics.density + "x " + displayMetrics.scaledDensity + "x)").append(" - ").append(width).append("x").append(height)
        return sb.toString()
    }

    fun getAppConfig(context: Context): List<Pair<String, String>> {

        val list = mutableListOf<Pair<String, String>>()

        list.add(Pair(context.getString(R.string.debug_mode_app_config_product), "com.dradavio.android.app"))
        list.add(Pair(context.getString(R.string.debug_mode_app_config_wechat), context.getString(R.string.we_chat_id)))
        list.add(Pair(context.getString(R.string.debug_mode_app_config_ua), HttpConfig.userAgent))
        val apiUrl = StringBuilder()
        // All four domains go into one value, each under its own header line and followed by a
        // line break, so the text ends with a newline.
        apiUrl.append("API\n").append(HttpConfig.DOMAIN_SIT).appendln()
        apiUrl.append("API_DEBUG\n").append(HttpConfig.DOMAIN_UAT).appendln()
        apiUrl.append("H5\n").append(HttpConfig.DOMAIN_H5_SIT).appendln()
        apiUrl.append("H5_DEBUG\n").append(HttpConfig.DOMAIN_H5_UAT).appendln()

        list.add(Pair(context.getString(R.string.debug_mode_app_config_domain), apiUrl.toString()))

        return list
    }

}
