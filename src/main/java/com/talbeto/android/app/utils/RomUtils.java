/*
 * Identifies which vendor Android ROM the device runs and reports its version. getRomName probes
 * vendor system properties in a fixed order and takes the first non-empty one. It then falls back
 * to Build.DISPLAY and Build.MANUFACTURER for Flyme and 360. getRomVersion calls it and reads the
 * version back from the property that matched. Exceptions in either method are swallowed, leaving
 * its default value.
 */
package com.talbeto.android.app.utils;

import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;

public class RomUtils {

    /**
     * System property keys probed by getRomName; a matched key's value also serves as that ROM's
     * version string.
     */
    public static final String BUILD_VIVO = "ro.vivo.os.version";
    public static final String BUILD_OPPO = "ro.build.version.opporom";
    public static final String BUILD_MIUI = "ro.miui.ui.version.name";
    public static final String BUILD_EMUI = "ro.build.version.emui";
    public static final String BUILD_SMARTISANOS = "ro.smartisan.version";
    public static final String BUILD_H2OS = "ro.rom.version";
    public static final String BUILD_OXYGENOS = "ro.oxygen.version";


    /**
     * Names returned by getRomName; getRomVersion switches on these same constants, so both
     * methods must share them.
     */
    public static final String COLOROS = "ColorOS";
    public static final String FUNTOUCH = "Funtouch";
    public static final String MIUI = "MIUI";
    public static final String EMUI = "EMUI";
    public static final String SMARTISANOS = "Smartisan OS";
    public static final String H2OS = "Hydrogen OS";
    public static final String OXYGENOS = "Oxygen OS";
    public static final String FLYME = "Flyme";
    public static final String QIKU360 = "360 OS";
    public static final String UNKNOWN = "UNKNOWN";

    public static String getRomName() {
        String manufacturer = UNKNOWN;
        try {
            // The first non-empty property wins, so a device setting both the OPPO and the MIUI
            // key is reported as ColorOS.
            if (!TextUtils.isEmpty(SystemProperties.get(BUILD_OPPO))) {
                manufacturer = COLOROS;
            } else if (!TextUtils.isEmpty(SystemProperties.get(BUILD_VIVO))) {
                manufacturer = FUNTOUCH;
            } else if (!TextUtils.isEmpty(SystemProperties.get(BUILD_MIUI))) {
                manufacturer = MIUI;
            } else if (!TextUtils.isEmpty(SystemProperties.get(BUILD_EMUI))) {
                manufacturer = EMUI;
            } else if (!TextUtils.isEmpty(SystemProperties.get(BUILD_SMARTISANOS))) {
                manufacturer = SMARTISANOS;
            } else if (!TextUtils.isEmpty(SystemProperties.get(BUILD_H2OS))) {
                manufacturer = H2OS;
            } else if (!TextUtils.isEmpty(SystemProperties.get(BUILD_OXYGENOS))) {
                manufacturer = OXYGENOS;
            } else if (Build.DISPLAY.toUpperCase().contains(FLYME.toUpperCase())) {
                manufacturer = FLYME;
            } else if ("360".equalsIgnoreCase(Build.MANUFACTURER) || "QIKU".equalsIgnoreCase(Build.MANUFACTURER)) {
                manufacturer = QIKU360;
            }
        } catch (Throwable ignore) {
        }
        // UNKNOWN when nothing matched, or when a property read threw before any match.
        return manufacturer;
    }

    /**
     * 返回识别出的ROM的版本号，无法识别时返回 Build.DISPLAY
     */
    public static String getRomVersion() {
        // Kept as the result for Flyme, 360 and UNKNOWN, and whenever a property read throws.
        String version = Build.DISPLAY;
        try {
            String name = getRomName();
            // getRomName never returns null, so the string switch cannot fail on its input.
            switch (name) {
                case COLOROS:
                    version = SystemProperties.get(BUILD_OPPO);
                    break;
                case FUNTOUCH:
                    version = SystemProperties.get(BUILD_VIVO);
                    break;
                case MIUI:
                    version = SystemProperties.get(BUILD_MIUI);
                    break;
                case EMUI:
                    version = SystemProperties.get(BUILD_EMUI);
                    break;
                case SMARTISANOS:
                    version = SystemProperties.get(BUILD_SMARTISANOS);
                    break;
                case H2OS:
                    version = SystemProperties.get(BUILD_H2OS);
                    break;
                case OXYGENOS:
                    version = SystemProperties.get(BUILD_OXYGENOS);
                    break;
                case FLYME:
                case QIKU360:
                default:
                    break;
            }
        } catch (Throwable ignore) {
        }
        return version;
    }
}
