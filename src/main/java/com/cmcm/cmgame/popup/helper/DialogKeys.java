/*
 * Builds the storage keys for a popup's show count, last show time and clicked flag from a shared
 * prefix; for id "7" the count key is "section_common_sdk_dialog_7_dialog_show_count".
 */
package com.cmcm.cmgame.popup.helper;

public class DialogKeys {

    public static String getShowCountKey(String dialogKey) {
        return getKeyPrefix(dialogKey) + "_dialog_show_count";
    }

    public static String getShowLastKey(String dialogKey) {
        return getKeyPrefix(dialogKey) + "_dialog_show_last";
    }

    public static String getClickedKey(String dialogKey) {
        return getKeyPrefix(dialogKey) + "_dialog_clicked";
    }

    private static String getKeyPrefix(String dialogKey) {
        return "section_common_sdk_dialog_" + dialogKey;
    }
}
