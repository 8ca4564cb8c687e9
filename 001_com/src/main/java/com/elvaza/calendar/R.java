package com.elvaza.calendar;

public final class R {
    private R() {}

    public static final class anim {
        public static int in_activity_new = 2130772036;
        public static int out_activity_new = 2130772041;
        public static int ucrop_fade_in = 2130772084;

        private anim() {}
    }

    public static final class attr {
        public static int ucrop_artv_ratio_title = 2130969792;
        public static int ucrop_artv_ratio_x = 2130969793;
        public static int ucrop_artv_ratio_y = 2130969794;

        private attr() {}
    }

    public static final class color {
        public static int black = 2131099695;
        public static int colorAccent = 2131099720;
        public static int colorPrimary = 2131099723;
        public static int colorPrimaryDark = 2131099724;
        public static int purple_200 = 2131100039;
        public static int purple_500 = 2131100040;
        public static int purple_700 = 2131100041;
        public static int teal_200 = 2131100069;
        public static int teal_700 = 2131100070;
        public static int ucrop_color_crop_background = 2131100090;
        public static int ucrop_color_progress_wheel_line = 2131100095;
        public static int ucrop_color_statusbar = 2131100096;
        public static int ucrop_color_title = 2131100097;
        public static int ucrop_color_toolbar = 2131100098;
        public static int ucrop_color_widget = 2131100099;
        public static int ucrop_color_widget_active = 2131100100;
        public static int ucrop_color_widget_background = 2131100101;
        public static int ucrop_color_widget_text = 2131100102;
        public static int ucrop_scale_text_view_selector = 2131100103;
        public static int white = 2131100105;

        private color() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165280;
        public static int activity_vertical_margin = 2131165281;
        public static int ucrop_height_crop_aspect_ratio_text = 2131165763;
        public static int ucrop_height_divider_shadow = 2131165764;
        public static int ucrop_height_horizontal_wheel_progress_line = 2131165765;
        public static int ucrop_height_wrapper_controls = 2131165766;
        public static int ucrop_height_wrapper_states = 2131165767;
        public static int ucrop_margin_horizontal_wheel_progress_line = 2131165768;
        public static int ucrop_margit_top_widget_text = 2131165769;
        public static int ucrop_size_dot_scale_text_view = 2131165771;
        public static int ucrop_size_wrapper_rotate_button = 2131165772;
        public static int ucrop_text_size_widget_text = 2131165773;
        public static int ucrop_width_horizontal_wheel_progress_line = 2131165774;

        private dimen() {}
    }

    public static final class drawable {
        public static int bg_rounded_rectangle = 2131230835;
        public static int button_selector = 2131230851;
        public static int helper_0 = 2131230917;
        public static int helper_1 = 2131230918;
        public static int helper_2 = 2131230919;
        public static int helper_3 = 2131230920;
        public static int ic_done = 2131230934;
        public static int ic_file_download = 2131230937;
        public static int new_ideal_login_btn_bg = 2131231328;
        public static int start_page_guodu = 2131231424;
        public static int ucrop_shadow_upside = 2131231447;
        public static int ucrop_vector_ic_crop = 2131231448;
        public static int yjdlicon = 2131231726;

        private drawable() {}
    }

    public static final class id {
        public static int crop_bottom = 2131296557;
        public static int crop_btn_cancel = 2131296558;
        public static int crop_btn_capture = 2131296559;
        public static int crop_capture_preview = 2131296560;
        public static int crop_drawrect_framelayout = 2131296561;
        public static int crop_drawrect_relativelayout = 2131296562;
        public static int crop_image_zoom_view_layout = 2131296563;
        public static int monthCalendar = 2131297663;
        public static int toolbar = 2131297969;
        public static int tv_calendar_month = 2131298095;
        public static int tv_dataRadish = 2131298118;
        public static int tv_descRadish = 2131298126;
        public static int ucrop_frame = 2131298321;
        public static int weixin_act_crop_tv_cancel = 2131298386;
        public static int weixin_act_crop_tv_save = 2131298387;
        public static int weixin_act_ucrop = 2131298388;

        private id() {}
    }

    public static final class layout {
        public static int activity_helper = 2131492899;
        public static int activity_main = 2131492901;
        public static int activity_weichat_crop = 2131492917;
        public static int crop_pic = 2131492943;
        public static int item_calendar = 2131492980;
        public static int item_calendar_2 = 2131492981;

        private layout() {}
    }

    public static final class mipmap {
        public static int a_3 = 2131623936;
        public static int ic_launcher = 2131623975;
        public static int notice_game = 2131623988;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131820590;
        public static int helper_activity_name = 2131820626;
        public static int helper_activity_name_2 = 2131820627;
        public static int helper_activity_name_3 = 2131820628;
        public static int helper_activity_name_4 = 2131820629;
        public static int ucrop_label_edit_photo = 2131820967;
        public static int ucrop_label_original = 2131820968;
        public static int ucrop_menu_crop = 2131820969;

        private string() {}
    }

    public static final class style {
        public static int Theme_51GamePark = 2131886521;
        public static int Theme_No_Backgroud = 2131886599;
        public static int ucrop_ImageViewWidgetIcon = 2131886911;
        public static int ucrop_TextViewCropAspectRatio = 2131886912;
        public static int ucrop_TextViewWidgetText = 2131886913;
        public static int ucrop_WrapperIconState = 2131886914;
        public static int ucrop_WrapperRotateButton = 2131886915;

        private style() {}
    }

    public static final class styleable {
        public static int[] ucrop_AspectRatioTextView = {2130969792, 2130969793, 2130969794};
        public static int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 1;
        public static int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 2;
        public static int ucrop_AspectRatioTextView_ucrop_artv_ratio_title;

        private styleable() {}
    }

    public static final class xml {
        public static int bd_file_paths = 2132017152;
        public static int file_paths = 2132017154;
        public static int file_provider = 2132017155;
        public static int gdt_file_path = 2132017156;
        public static int moku_file_paths = 2132017162;
        public static int network_config = 2132017164;

        private xml() {}
    }
}
