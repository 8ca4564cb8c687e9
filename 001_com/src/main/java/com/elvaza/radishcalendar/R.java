package com.elvaza.radishcalendar;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int allMonthSixLine = 2130968619;
        public static int animationDuration = 2130968626;
        public static int calendarBackground = 2130968711;
        public static int calendarHeight = 2130968712;
        public static int defaultCalendar = 2130968864;
        public static int defaultCheckedBackground = 2130968865;
        public static int defaultCheckedHoliday = 2130968866;
        public static int defaultCheckedHolidayTextColor = 2130968867;
        public static int defaultCheckedLunarTextColor = 2130968868;
        public static int defaultCheckedPoint = 2130968869;
        public static int defaultCheckedSolarTextColor = 2130968870;
        public static int defaultCheckedWorkday = 2130968871;
        public static int defaultCheckedWorkdayTextColor = 2130968872;
        public static int defaultUnCheckedHoliday = 2130968876;
        public static int defaultUnCheckedHolidayTextColor = 2130968877;
        public static int defaultUnCheckedLunarTextColor = 2130968878;
        public static int defaultUnCheckedPoint = 2130968879;
        public static int defaultUnCheckedSolarTextColor = 2130968880;
        public static int defaultUnCheckedWorkday = 2130968881;
        public static int defaultUnCheckedWorkdayTextColor = 2130968882;
        public static int disabledAlphaColor = 2130968891;
        public static int disabledColor = 2130968892;
        public static int disabledString = 2130968893;
        public static int firstDayOfWeek = 2130968963;
        public static int holidayText = 2130969019;
        public static int holidayWorkdayDistance = 2130969020;
        public static int holidayWorkdayLocation = 2130969021;
        public static int holidayWorkdayTextBold = 2130969022;
        public static int holidayWorkdayTextSize = 2130969023;
        public static int lastNextMonthClickEnable = 2130969187;
        public static int lastNextMothAlphaColor = 2130969188;
        public static int lunarDistance = 2130969293;
        public static int lunarTextBold = 2130969294;
        public static int lunarTextSize = 2130969295;
        public static int numberBackgroundAlphaColor = 2130969379;
        public static int numberBackgroundTextColor = 2130969380;
        public static int numberBackgroundTextSize = 2130969381;
        public static int pointDistance = 2130969421;
        public static int pointLocation = 2130969422;
        public static int pointSize = 2130969423;
        public static int showHoliday = 2130969503;
        public static int showLunar = 2130969504;
        public static int showNumberBackground = 2130969506;
        public static int solarTextBold = 2130969519;
        public static int solarTextSize = 2130969520;
        public static int stretchCalendarEnable = 2130969621;
        public static int stretchCalendarHeight = 2130969622;
        public static int stretchTextBold = 2130969623;
        public static int stretchTextColor = 2130969624;
        public static int stretchTextDistance = 2130969625;
        public static int stretchTextSize = 2130969626;
        public static int todayCheckedBackground = 2130969749;
        public static int todayCheckedHoliday = 2130969750;
        public static int todayCheckedHolidayTextColor = 2130969751;
        public static int todayCheckedLunarTextColor = 2130969752;
        public static int todayCheckedPoint = 2130969753;
        public static int todayCheckedSolarTextColor = 2130969754;
        public static int todayCheckedWorkday = 2130969755;
        public static int todayCheckedWorkdayTextColor = 2130969756;
        public static int todayUnCheckedHoliday = 2130969757;
        public static int todayUnCheckedHolidayTextColor = 2130969758;
        public static int todayUnCheckedLunarTextColor = 2130969759;
        public static int todayUnCheckedPoint = 2130969760;
        public static int todayUnCheckedSolarTextColor = 2130969761;
        public static int todayUnCheckedWorkday = 2130969762;
        public static int todayUnCheckedWorkdayTextColor = 2130969763;
        public static int workdayText = 2130969838;

        private attr() {
        }
    }

    public static final class bool {
        public static int N_allMonthSixLine = 2131034112;
        public static int N_lastNextMonthClickEnable = 2131034113;
        public static int N_showHolidayWorkday = 2131034114;
        public static int N_showLunar = 2131034115;
        public static int N_showNumberBackground = 2131034116;
        public static int N_stretchCalendarEnable = 2131034117;
        public static int N_textBold = 2131034118;

        private bool() {
        }
    }

    public static final class color {
        public static int N_defaultLunarTextColor = 2131099648;
        public static int N_defaultSolarTextColor = 2131099649;
        public static int N_holidayTextColor = 2131099650;
        public static int N_hollowCircleColor = 2131099651;
        public static int N_pointColor = 2131099652;
        public static int N_solidCircleColor = 2131099653;
        public static int N_stretchTextColor = 2131099654;
        public static int N_todayCheckedColor = 2131099655;
        public static int N_todaySolarUnCheckedTextColor = 2131099656;
        public static int N_white = 2131099657;
        public static int N_workdayTextColor = 2131099658;
        public static int colorAccent = 2131099720;
        public static int colorPrimary = 2131099723;
        public static int colorPrimaryDark = 2131099724;
        public static int colorTitle = 2131099729;
        public static int white = 2131100105;

        private color() {
        }
    }

    public static final class dimen {
        public static int N_calendarHeight = 2131165184;
        public static int N_checkedCircleRadius = 2131165185;
        public static int N_checkedHollowCircleStroke = 2131165186;
        public static int N_holidayWorkdayDistance = 2131165187;
        public static int N_holidayWorkdayTextSize = 2131165188;
        public static int N_lunarDistance = 2131165189;
        public static int N_lunarTextSize = 2131165190;
        public static int N_numberBackgroundTextSize = 2131165191;
        public static int N_pointDistance = 2131165192;
        public static int N_pointSize = 2131165193;
        public static int N_solarTextSize = 2131165194;
        public static int N_stretchCalendarHeight = 2131165195;
        public static int N_stretchTextDistance = 2131165196;
        public static int N_stretchTextSize = 2131165197;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_checked = 2131230830;
        public static int bg_checked_ding = 2131230831;
        public static int bg_checked_ding_last_next = 2131230832;
        public static int bg_last_next_checked = 2131230833;
        public static int bg_miui10 = 2131230834;
        public static int bg_today_checked = 2131230836;
        public static int bg_unchecked = 2131230837;
        public static int bt_back = 2131230838;
        public static int bt_today = 2131230839;
        public static int n_bg_checked_default = 2131231321;
        public static int n_bg_checked_today = 2131231322;
        public static int n_point_checked_default = 2131231323;
        public static int n_point_checked_today = 2131231324;
        public static int n_point_unchecked_default = 2131231325;
        public static int n_point_unchecked_today = 2131231326;

        private drawable() {
        }
    }

    public static final class id {
        public static int N_monthCalendar = 2131296268;
        public static int N_weekCalendar = 2131296269;
        public static int bottom_left = 2131296394;
        public static int bottom_right = 2131296397;
        public static int contentRadishFragment = 2131296550;
        public static int down = 2131296600;
        public static int emuiCalendar = 2131296660;
        public static int iv_icon = 2131296873;
        public static int ll_content = 2131297551;
        public static int miui10Calendar = 2131297657;
        public static int miui10CalendarRadishFragment = 2131297658;
        public static int miui9Calendar = 2131297659;
        public static int monday = 2131297660;
        public static int month = 2131297662;
        public static int monthCalendar = 2131297663;
        public static int recyclerView = 2131297777;
        public static int refresh_layout = 2131297785;
        public static int sunday = 2131297917;
        public static int tl_tabs = 2131297967;
        public static int top_left = 2131297976;
        public static int top_right = 2131297980;
        public static int tv_ = 2131298061;
        public static int tv_bar_back = 2131298083;
        public static int tv_bg = 2131298085;
        public static int tv_data = 2131298117;
        public static int tv_dataRadishFragment = 2131298119;
        public static int tv_desc = 2131298125;
        public static int tv_descRadishFragment = 2131298127;
        public static int tv_item = 2131298162;
        public static int tv_lunar = 2131298173;
        public static int tv_no_data = 2131298194;
        public static int tv_result = 2131298225;
        public static int tv_resultRadishFragment = 2131298226;
        public static int tv_today = 2131298306;
        public static int tv_todayRadishFragment = 2131298307;
        public static int tv_version = 2131298314;
        public static int up = 2131298325;
        public static int view_pager = 2131298346;
        public static int week = 2131298384;
        public static int weekCalendar = 2131298385;

        private id() {
        }
    }

    public static final class integer {
        public static int N_animationDuration = 2131361792;
        public static int N_disabledAlphaColor = 2131361793;
        public static int N_lastNextMothAlphaColor = 2131361794;
        public static int N_numberBackgroundAlphaColor = 2131361795;

        private integer() {
        }
    }

    public static final class layout {
        public static int activity_adapter = 2131492892;
        public static int activity_add_view = 2131492893;
        public static int activity_custom = 2131492896;
        public static int activity_emui = 2131492897;
        public static int activity_general = 2131492898;
        public static int activity_main = 2131492901;
        public static int activity_miui10 = 2131492902;
        public static int activity_miui9 = 2131492903;
        public static int activity_month = 2131492904;
        public static int activity_month_adapter = 2131492905;
        public static int activity_stretch = 2131492908;
        public static int activity_test = 2131492910;
        public static int activity_test2 = 2131492911;
        public static int activity_test_adapter = 2131492912;
        public static int activity_test_fragemnt = 2131492913;
        public static int activity_view_pager = 2131492914;
        public static int activity_week = 2131492915;
        public static int activity_week_hold = 2131492916;
        public static int bg_calendar = 2131492927;
        public static int fragment1 = 2131492970;
        public static int fragment2 = 2131492971;
        public static int fragment3 = 2131492972;
        public static int fragment4 = 2131492973;
        public static int item_ = 2131492979;
        public static int item_calendar = 2131492980;
        public static int radish_calender_fragment = 2131493272;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int back = 2131623943;

        private mipmap() {
        }
    }

    public static final class string {
        public static int N_NCalendar_calendar_background_illegal = 2131820544;
        public static int N_NCalendar_child_num = 2131820545;
        public static int N_NCalendar_set_calendar_background_illegal = 2131820546;
        public static int N_calendarState_illegal = 2131820547;
        public static int N_date_format_illegal = 2131820548;
        public static int N_date_format_jump = 2131820549;
        public static int N_disabledString = 2131820550;
        public static int N_end_after_20991231 = 2131820551;
        public static int N_factual_scroll_view = 2131820552;
        public static int N_holidayText = 2131820553;
        public static int N_initialize_date_illegal = 2131820554;
        public static int N_set_checked_dates_count_illegal = 2131820555;
        public static int N_set_checked_dates_illegal = 2131820556;
        public static int N_start_after_end = 2131820557;
        public static int N_start_before_19010101 = 2131820558;
        public static int N_stretch_month_height = 2131820559;
        public static int N_workdayText = 2131820560;
        public static int app_name = 2131820590;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886091;
        public static int activity_title = 2131886860;
        public static int back_title = 2131886866;
        public static int text_title = 2131886895;

        private style() {
        }
    }

    public static final class styleable {
        public static int NCalendar_allMonthSixLine = 0;
        public static int NCalendar_animationDuration = 1;
        public static int NCalendar_calendarBackground = 2;
        public static int NCalendar_calendarHeight = 3;
        public static int NCalendar_defaultCalendar = 4;
        public static int NCalendar_defaultCheckedBackground = 5;
        public static int NCalendar_defaultCheckedHoliday = 6;
        public static int NCalendar_defaultCheckedHolidayTextColor = 7;
        public static int NCalendar_defaultCheckedLunarTextColor = 8;
        public static int NCalendar_defaultCheckedPoint = 9;
        public static int NCalendar_defaultCheckedSolarTextColor = 10;
        public static int NCalendar_defaultCheckedWorkday = 11;
        public static int NCalendar_defaultCheckedWorkdayTextColor = 12;
        public static int NCalendar_defaultUnCheckedHoliday = 13;
        public static int NCalendar_defaultUnCheckedHolidayTextColor = 14;
        public static int NCalendar_defaultUnCheckedLunarTextColor = 15;
        public static int NCalendar_defaultUnCheckedPoint = 16;
        public static int NCalendar_defaultUnCheckedSolarTextColor = 17;
        public static int NCalendar_defaultUnCheckedWorkday = 18;
        public static int NCalendar_defaultUnCheckedWorkdayTextColor = 19;
        public static int NCalendar_disabledAlphaColor = 20;
        public static int NCalendar_disabledColor = 21;
        public static int NCalendar_disabledString = 22;
        public static int NCalendar_firstDayOfWeek = 23;
        public static int NCalendar_holidayText = 24;
        public static int NCalendar_holidayWorkdayDistance = 25;
        public static int NCalendar_holidayWorkdayLocation = 26;
        public static int NCalendar_holidayWorkdayTextBold = 27;
        public static int NCalendar_holidayWorkdayTextSize = 28;
        public static int NCalendar_lastNextMonthClickEnable = 29;
        public static int NCalendar_lastNextMothAlphaColor = 30;
        public static int NCalendar_lunarDistance = 31;
        public static int NCalendar_lunarTextBold = 32;
        public static int NCalendar_lunarTextSize = 33;
        public static int NCalendar_numberBackgroundAlphaColor = 34;
        public static int NCalendar_numberBackgroundTextColor = 35;
        public static int NCalendar_numberBackgroundTextSize = 36;
        public static int NCalendar_pointDistance = 37;
        public static int NCalendar_pointLocation = 38;
        public static int NCalendar_pointSize = 39;
        public static int NCalendar_showHoliday = 40;
        public static int NCalendar_showLunar = 41;
        public static int NCalendar_showNumberBackground = 42;
        public static int NCalendar_solarTextBold = 43;
        public static int NCalendar_solarTextSize = 44;
        public static int NCalendar_stretchCalendarEnable = 45;
        public static int NCalendar_stretchCalendarHeight = 46;
        public static int NCalendar_stretchTextBold = 47;
        public static int NCalendar_stretchTextColor = 48;
        public static int NCalendar_stretchTextDistance = 49;
        public static int NCalendar_stretchTextSize = 50;
        public static int NCalendar_todayCheckedBackground = 51;
        public static int NCalendar_todayCheckedHoliday = 52;
        public static int NCalendar_todayCheckedHolidayTextColor = 53;
        public static int NCalendar_todayCheckedLunarTextColor = 54;
        public static int NCalendar_todayCheckedPoint = 55;
        public static int NCalendar_todayCheckedSolarTextColor = 56;
        public static int NCalendar_todayCheckedWorkday = 57;
        public static int NCalendar_todayCheckedWorkdayTextColor = 58;
        public static int NCalendar_todayUnCheckedHoliday = 59;
        public static int NCalendar_todayUnCheckedHolidayTextColor = 60;
        public static int NCalendar_todayUnCheckedLunarTextColor = 61;
        public static int NCalendar_todayUnCheckedPoint = 62;
        public static int NCalendar_todayUnCheckedSolarTextColor = 63;
        public static int NCalendar_todayUnCheckedWorkday = 64;
        public static int NCalendar_todayUnCheckedWorkdayTextColor = 65;
        public static int NCalendar_workdayText = 66;
        public static int[] NCalendar = new int[]{R.attr.allMonthSixLine, R.attr.animationDuration, R.attr.calendarBackground, R.attr.calendarHeight, R.attr.defaultCalendar, R.attr.defaultCheckedBackground, R.attr.defaultCheckedHoliday, R.attr.defaultCheckedHolidayTextColor, R.attr.defaultCheckedLunarTextColor, R.attr.defaultCheckedPoint, R.attr.defaultCheckedSolarTextColor, R.attr.defaultCheckedWorkday, R.attr.defaultCheckedWorkdayTextColor, R.attr.defaultUnCheckedHoliday, R.attr.defaultUnCheckedHolidayTextColor, R.attr.defaultUnCheckedLunarTextColor, R.attr.defaultUnCheckedPoint, R.attr.defaultUnCheckedSolarTextColor, R.attr.defaultUnCheckedWorkday, R.attr.defaultUnCheckedWorkdayTextColor, R.attr.disabledAlphaColor, R.attr.disabledColor, R.attr.disabledString, R.attr.firstDayOfWeek, R.attr.holidayText, R.attr.holidayWorkdayDistance, R.attr.holidayWorkdayLocation, R.attr.holidayWorkdayTextBold, R.attr.holidayWorkdayTextSize, R.attr.lastNextMonthClickEnable, R.attr.lastNextMothAlphaColor, R.attr.lunarDistance, R.attr.lunarTextBold, R.attr.lunarTextSize, R.attr.numberBackgroundAlphaColor, R.attr.numberBackgroundTextColor, R.attr.numberBackgroundTextSize, R.attr.pointDistance, R.attr.pointLocation, R.attr.pointSize, R.attr.showHoliday, R.attr.showLunar, R.attr.showNumberBackground, R.attr.solarTextBold, R.attr.solarTextSize, R.attr.stretchCalendarEnable, R.attr.stretchCalendarHeight, R.attr.stretchTextBold, R.attr.stretchTextColor, R.attr.stretchTextDistance, R.attr.stretchTextSize, R.attr.todayCheckedBackground, R.attr.todayCheckedHoliday, R.attr.todayCheckedHolidayTextColor, R.attr.todayCheckedLunarTextColor, R.attr.todayCheckedPoint, R.attr.todayCheckedSolarTextColor, R.attr.todayCheckedWorkday, R.attr.todayCheckedWorkdayTextColor, R.attr.todayUnCheckedHoliday, R.attr.todayUnCheckedHolidayTextColor, R.attr.todayUnCheckedLunarTextColor, R.attr.todayUnCheckedPoint, R.attr.todayUnCheckedSolarTextColor, R.attr.todayUnCheckedWorkday, R.attr.todayUnCheckedWorkdayTextColor, R.attr.workdayText};

        private styleable() {
        }
    }
}
