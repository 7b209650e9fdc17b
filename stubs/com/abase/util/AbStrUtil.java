// Stand-in for the ABase library's (com.abase) AbStrUtil: string checks.
package com.abase.util;

import androidx.annotation.Nullable;

import java.util.regex.Pattern;

public final class AbStrUtil {
    private static final Pattern NUMBER = Pattern.compile("[0-9]+");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    private AbStrUtil() {
    }

    /** null, "" or only blanks */
    public static boolean isEmpty(@Nullable String str) {
        return str == null || str.trim().length() == 0;
    }

    /** digits only */
    public static boolean isNumber(@Nullable String str) {
        return str != null && NUMBER.matcher(str).matches();
    }

    public static boolean isEmail(@Nullable String str) {
        return str != null && EMAIL.matcher(str).matches();
    }
}
