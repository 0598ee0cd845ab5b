package com.velvatra.zxj.mi;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int fr2_icon = 0x7f020000;
    }
    public static final class id {
        public static final int loading_img = 0x7f050000;
    }
    public static final class layout {
        public static final int splash = 0x7f030000;
    }
    public static final class string {
        public static final int app_name = 0x7f040017;
        public static final int back_alert_content = 0x7f04001a;
        public static final int back_alert_title = 0x7f040018;
        public static final int game_name = 0x7f040019;
        public static final int guangyv_camera_select_failed = 0x7f04000f;
        public static final int guangyv_camera_snap_failed = 0x7f040010;
        public static final int guangyv_confirm = 0x7f040003;
        public static final int guangyv_datail = 0x7f040004;
        public static final int guangyv_game_name = 0x7f040000;
        public static final int guangyv_game_res_dir = 0x7f040001;
        public static final int guangyv_hint = 0x7f040002;
        public static final int guangyv_login_no_network = 0x7f040016;
        public static final int guangyv_no_storage = 0x7f040006;
        public static final int guangyv_quit = 0x7f040005;
        public static final int guangyv_share_auth_failed = 0x7f040014;
        public static final int guangyv_share_cancelled = 0x7f040013;
        public static final int guangyv_share_failed = 0x7f040012;
        public static final int guangyv_share_no_picture = 0x7f040015;
        public static final int guangyv_share_success = 0x7f040011;
        public static final int guangyv_update_connect_failed = 0x7f04000d;
        public static final int guangyv_update_create_file_error = 0x7f04000e;
        public static final int guangyv_update_download_error = 0x7f04000c;
        public static final int guangyv_update_msg = 0x7f040007;
        public static final int guangyv_update_no_apk = 0x7f040009;
        public static final int guangyv_update_prepare_error = 0x7f04000a;
        public static final int guangyv_update_title = 0x7f040008;
        public static final int guangyv_update_url_error = 0x7f04000b;
    }
}
