package com.talrario.x5fit;

/**
 * 自己建立的R文件
 */
public final class R {

    public static final class drawable {
        public static final int cmgame_sdk_net_error_icon = 2131230917;

        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820576;
        public static final int cmgame_sdk_membership_failed_no_wx_install;
        public static final int cmgame_sdk_net_error_text = 2131820698;
        public static final int cmgame_sdk_pay_title;

        static {
            cmgame_sdk_membership_failed_no_wx_install = 2131820696;
            cmgame_sdk_pay_title = 2131820702;
        }

        private string() {
        }
    }
}
