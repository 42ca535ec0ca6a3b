package com.demo.app;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int numbers = 2130903040;

        private array() {
        }
    }

    public static final class attr {
        public static final int item_color = 2130969143;
        public static final int item_selector_color = 2130969144;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099688;
        public static final int loading_bg = 2131099759;
        public static final int loading_color = 2131099760;
        public static final int tips = 2131100274;
        public static final int white = 2131100277;

        private color() {
        }
    }

    public static final class drawable {
        public static final int aasc = 2131230756;
        public static final int ad_img = 2131230838;
        public static final int ajiantouheh = 2131230839;
        public static final int bg = 2131230842;
        public static final int bg_ad = 2131230843;
        public static final int border2 = 2131230848;
        public static final int border3 = 2131230849;
        public static final int border4 = 2131230850;
        public static final int bottom = 2131230851;
        public static final int btn = 2131230852;
        public static final int aaxz = 2131230758;
        public static final int aawxz = 2131230757;
        public static final int dd = 2131230871;
        public static final int ces = 2131230861;
        public static final int edit = 2131230877;
        public static final int icon_login_password = 2131230890;
        public static final int icon_login_phone = 2131230891;
        public static final int im_snsimg = 2131230892;
        public static final int image_bg_mine = 2131230894;
        public static final int k_splash = 2131230906;
        public static final int nicheng = 2131230963;
        public static final int p_bg1 = 2131230976;
        public static final int p_bg2 = 2131230977;
        public static final int pinglun_bg = 2131230978;
        public static final int sdk_back = 2131230979;
        public static final int sdk_shape_select = 2131230980;
        public static final int sdk_shape_unselect = 2131230981;
        public static final int selected = 2131230982;
        public static final int shape_agree = 2131230983;
        public static final int shape_reject = 2131230985;
        public static final int shape_white_10 = 2131230986;
        public static final int tanchang = 2131230989;
        public static final int timer = 2131230991;
        public static final int toweb_btn = 2131230994;
        public static final int toweb_btn2 = 2131230995;
        public static final int unselected = 2131230996;
        public static final int xj = 2131230999;
        public static final int xl = 2131231000;
        public static final int zan = 2131231001;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ad_click = 2131296339;
        public static final int ad_tv = 2131296340;
        public static final int agree_tv = 2131296343;
        public static final int agreement = 2131296344;
        public static final int avatar_image = 2131296362;
        public static final int back = 2131296363;
        public static final int bar = 2131296364;
        public static final int bg_img = 2131296375;
        public static final int bg_view = 2131296376;
        public static final int btn = 2131296386;
        public static final int checkbox = 2131296412;
        public static final int close = 2131296420;
        public static final int content_tv = 2131296431;
        public static final int del = 2131296454;
        public static final int download = 2131296470;
        public static final int edit = 2131296487;
        public static final int edit1 = 2131296488;
        public static final int edit2 = 2131296489;
        public static final int edit_nick = 2131296490;
        public static final int edit_phone = 2131296491;
        public static final int edit_psw1 = 2131296492;
        public static final int edit_psw2 = 2131296493;
        public static final int image = 2131296558;
        public static final int image_list = 2131296561;
        public static final int jubao = 2131296589;
        public static final int layout_title = 2131296596;
        public static final int line1 = 2131296601;
        public static final int line_ad = 2131296603;
        public static final int linglun_line = 2131296605;
        public static final int loading = 2131296609;
        public static final int logo = 2131296611;
        public static final int logo_layout = 2131296612;
        public static final int message_tv = 2131296637;
        public static final int name_tv = 2131296676;
        public static final int no_agree_tv = 2131296690;
        public static final int p2_tv = 2131296703;
        public static final int p_tv = 2131296704;
        public static final int phone = 2131296718;
        public static final int pinglun = 2131296721;
        public static final int pinglun_img = 2131296722;
        public static final int privacy = 2131296732;
        public static final int push = 2131296735;
        public static final int refresh_layout = 2131296743;
        public static final int register = 2131296744;
        public static final int rv = 2131296754;
        public static final int save = 2131296756;
        public static final int select_v = 2131296781;
        public static final int selected = 2131296782;
        public static final int a1 = 2131296276;
        public static final int a2 = 2131296277;
        public static final int a3 = 2131296278;
        public static final int a4 = 2131296279;
        public static final int a5 = 2131296280;
        public static final int a6 = 2131296281;
        public static final int a7 = 2131296282;
        public static final int spinner1 = 2131296803;
        public static final int text_tv = 2131296867;
        public static final int time_tv = 2131296875;
        public static final int tips_tv = 2131296877;
        public static final int title_bar_view = 2131296880;
        public static final int title_tv = 2131296882;
        public static final int tousu = 2131296888;
        public static final int tv = 2131296897;
        public static final int tv2 = 2131296898;
        public static final int tv3 = 2131296899;
        public static final int tv33 = 2131296900;
        public static final int tv_title = 2131296915;
        public static final int update_btn = 2131296920;
        public static final int view = 2131296938;
        public static final int webview = 2131296953;
        public static final int zan = 2131296970;
        public static final int zan_img = 2131296971;
        public static final int zan_pinglun_layout = 2131296972;

        private id() {
        }
    }

    public static final class layout {
        public static final int sdk_activity_feedback = 2131493027;
        public static final int sdk_activity_login = 2131493028;
        public static final int sdk_activity_push_pyq = 2131493029;
        public static final int sdk_activity_register = 2131493030;
        public static final int sdk_activity_selected_image = 2131493031;
        public static final int sdk_activity_update = 2131493032;
        public static final int sdk_activity_user_info = 2131493033;
        public static final int sdk_activity_web = 2131493034;
        public static final int sdk_dialog_ad = 2131493035;
        public static final int sdk_dialog_comment = 2131493036;
        public static final int sdk_dialog_first = 2131493037;
        public static final int sdk_dialog_loading = 2131493038;
        public static final int sdk_dialog_toweb = 2131493039;
        public static final int sdk_fragment_pyq = 2131493040;
        public static final int sdk_fragment_show_image = 2131493041;
        public static final int sdk_item_push = 2131493042;
        public static final int sdk_item_push_add = 2131493043;
        public static final int sdk_item_pyq = 2131493044;
        public static final int sdk_item_pyq_ad = 2131493045;
        public static final int sdk_item_pyq_header = 2131493046;
        public static final int sdk_item_search_image = 2131493047;
        public static final int sdk_view_ad = 2131493048;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820572;
        public static final int comment_tips = 2131820584;
        public static final int host = 2131820592;
        public static final int host_get_pkg_info = 2131820593;
        public static final int host_logOut = 2131820594;
        public static final int host_login = 2131820595;
        public static final int host_register = 2131820596;
        public static final int host_update = 2131820597;
        public static final int push_tips = 2131820707;

        private string() {
        }
    }

    public static final class style {
        public static final int sdk_dialog = 2131887139;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] PraiseListView = {2130969143, 2130969144};
        public static final int PraiseListView_item_color = 0;
        public static final int PraiseListView_item_selector_color = 1;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int filepaths = 2132017154;
        public static final int network_security_config = 2132017155;

        private xml() {
        }
    }
}
