package com.telnonor.kt_reporting;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f050000;
        public static final int ga_reportUncaughtExceptions=0x7f050001;
    }
    public static final class color {
        public static final int action_bar_background=0x7f060004;
        public static final int blue=0x7f060000;
        public static final int dark_gray=0x7f060002;
        public static final int gray=0x7f060001;
        public static final int red=0x7f060003;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int bg=0x7f020001;
        public static final int bg_2=0x7f020002;
        public static final int bg_inside=0x7f020003;
        public static final int call=0x7f020004;
        public static final int dotted_line=0x7f020005;
        public static final int ethos_logo=0x7f020006;
        public static final int home=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int item_bg_green=0x7f020009;
        public static final int item_bg_left=0x7f02000a;
        public static final int item_bg_orange=0x7f02000b;
        public static final int item_bg_red=0x7f02000c;
        public static final int kt_logo=0x7f02000d;
        public static final int logo=0x7f02000e;
        public static final int splash=0x7f02000f;
        public static final int splash_land_large=0x7f020010;
        public static final int splash_land_small=0x7f020011;
        public static final int web=0x7f020012;
    }
    public static final class id {
        public static final int btnLogin=0x7f0a000e;
        public static final int currentWaveJobCount=0x7f0a000a;
        public static final int currentWaveResult=0x7f0a0009;
        public static final int itemText=0x7f0a0005;
        public static final int itemsListView=0x7f0a0003;
        public static final int lnkForgotPassword=0x7f0a000b;
        public static final int logout=0x7f0a0010;
        public static final int previousWaveJobCount=0x7f0a0007;
        public static final int previousWaveResult=0x7f0a0006;
        public static final int programName=0x7f0a0011;
        public static final int programs=0x7f0a000f;
        public static final int resultLayout=0x7f0a0008;
        public static final int rootLayout=0x7f0a0000;
        public static final int txtClientName=0x7f0a0001;
        public static final int txtNoData=0x7f0a0004;
        public static final int txtPassword=0x7f0a000d;
        public static final int txtTitle=0x7f0a0002;
        public static final int txtUsername=0x7f0a000c;
    }
    public static final class layout {
        public static final int hierarchies=0x7f030000;
        public static final int hierarchy_row=0x7f030001;
        public static final int login=0x7f030002;
        public static final int menu=0x7f030003;
        public static final int program_row=0x7f030004;
        public static final int programs=0x7f030005;
        public static final int splash=0x7f030006;
    }
    public static final class plurals {
        public static final int jobs=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f040002;
        public static final int app_name=0x7f040001;
        public static final int authentication_failed=0x7f04000d;
        public static final int click_here_txt=0x7f040009;
        public static final int current_wave=0x7f04000f;
        public static final int enter_pass_txt=0x7f040005;
        public static final int enter_user_name_txt=0x7f040004;
        public static final int enter_username_and_password=0x7f040008;
        public static final int forget_txt=0x7f04000a;
        public static final int ga_trackingId=0x7f040000;
        public static final int invalid_user_txt=0x7f040007;
        public static final int login_successful=0x7f040006;
        public static final int login_txt=0x7f040003;
        public static final int no_data=0x7f040010;
        public static final int no_drilldown=0x7f04000c;
        public static final int previous_wave=0x7f04000e;
        public static final int programs=0x7f04000b;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int NoTitleText=0x7f090004;
        public static final int Theme_KnowledgeTRAK=0x7f090002;
        public static final int Theme_KnowledgeTRAK_ActionBar=0x7f090003;
    }
}
