package com.selrabex.shiping.tools;

import java.util.Locale;

/**
 * File sizes as short labels, e.g. 0B, 512B, 1.5KB, 2.3MB, 1.1GB.
 */
public class Size {

    /**
     * Below 1024 the label shows whole bytes; above that, divide by 1024 once per unit, e.g. 1536
     * gives 1.5KB.
     */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int i = 0;
        // The loop stops at TB, so larger values stay in TB, e.g. 2048 TB prints as 2048.0TB.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // Locale.US keeps the decimal separator a dot whatever the device language.
        return String.format(Locale.US, "%.1f%s", size, units[i]);
    }
}
