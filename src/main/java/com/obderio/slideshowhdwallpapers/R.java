package com.obderio.slideshowhdwallpapers;

public final class R {
    public static final class array {
        public static final int preferences_duration_entries=0x7f070002;
        public static final int preferences_duration_values=0x7f070003;
        public static final int preferences_folder_entries=0x7f070000;
        public static final int preferences_folder_values=0x7f070001;
    }
    public static final class attr {
        public static final int background_color=0x7f010003;
        public static final int bannerzoneid=0x7f010001;
        public static final int refresh_interval=0x7f010004;
        public static final int text_color=0x7f010002;
        public static final int textzoneid=0x7f010000;
    }
    public static final class drawable {
        public static final int allphotos=0x7f020000;
        public static final int background=0x7f020001;
        public static final int backimg=0x7f020002;
        public static final int ic_menu_about=0x7f020003;
        public static final int ic_menu_exit=0x7f020004;
        public static final int ic_menu_feedback=0x7f020005;
        public static final int ic_menu_moreapp=0x7f020006;
        public static final int ic_menu_rate=0x7f020007;
        public static final int ic_menu_share=0x7f020008;
        public static final int icon=0x7f020009;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f080000;
        public static final int OkButton=0x7f080006;
        public static final int PhoneImageGrid=0x7f080022;
        public static final int TextView01=0x7f080001;
        public static final int TextView02=0x7f080002;
        public static final int TextView04=0x7f080003;
        public static final int TextView05=0x7f080004;
        public static final int TextView06=0x7f080005;
        public static final int admodaad=0x7f080015;
        public static final int configure=0x7f080014;
        public static final int ic_menu_about=0x7f08001a;
        public static final int ic_menu_exit=0x7f08001b;
        public static final int ic_menu_feedback=0x7f080019;
        public static final int ic_menu_more=0x7f080018;
        public static final int ic_menu_rate=0x7f080017;
        public static final int ic_menu_share=0x7f080016;
        public static final int image=0x7f08001e;
        public static final int itemCheckBox=0x7f080008;
        public static final int prefs_defaultphotos=0x7f080023;
        public static final int prefs_doubletap=0x7f080029;
        public static final int prefs_duration=0x7f080025;
        public static final int prefs_folder=0x7f080024;
        public static final int prefs_random=0x7f080026;
        public static final int prefs_rotate=0x7f080027;
        public static final int prefs_screen_awake=0x7f08002a;
        public static final int prefs_scroll=0x7f080028;
        public static final int ratingbarstars=0x7f08001c;
        public static final int ratingdefinition=0x7f08001d;
        public static final int selectBtn=0x7f080021;
        public static final int set_wallpaper=0x7f080013;
        public static final int text1=0x7f08001f;
        public static final int text2=0x7f080020;
        public static final int textView1=0x7f08000a;
        public static final int textView2=0x7f08000b;
        public static final int textView3=0x7f08000c;
        public static final int textView4=0x7f08000d;
        public static final int textView5=0x7f08000e;
        public static final int textView6=0x7f08000f;
        public static final int textView7=0x7f080010;
        public static final int textView8=0x7f080011;
        public static final int textView9=0x7f080012;
        public static final int textViewTitle=0x7f080009;
        public static final int thumbImage=0x7f080007;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int bgrepeat=0x7f030001;
        public static final int galleryitem=0x7f030002;
        public static final int main_activity=0x7f030003;
        public static final int menu=0x7f030004;
        public static final int ratingdialog=0x7f030005;
        public static final int select_folder_activity=0x7f030006;
        public static final int select_folder_list_item=0x7f030007;
        public static final int select_photo_activity=0x7f030008;
        public static final int tablayout=0x7f030009;
    }
    public static final class raw {
        public static final int anim1=0x7f050000;
        public static final int anim2=0x7f050001;
        public static final int anim3=0x7f050002;
        public static final int anim4=0x7f050003;
        public static final int anim5=0x7f050004;
        public static final int anim6=0x7f050005;
        public static final int anim7=0x7f050006;
        public static final int anim8=0x7f050007;
    }
    public static final class string {
        public static final int about_activity=0x7f06002f;
        public static final int app_description=0x7f06002b;
        public static final int app_name=0x7f06002a;
        public static final int how_to_enable=0x7f060033;
        public static final int how_to_enable_step1=0x7f060034;
        public static final int how_to_enable_step2=0x7f060035;
        public static final int how_to_enable_step3=0x7f060036;
        public static final int how_to_enable_step4=0x7f060037;
        public static final int how_to_enable_step5=0x7f060038;
        public static final int how_to_enable_step6=0x7f060039;
        public static final int how_to_enable_step7=0x7f06003a;
        public static final int how_to_enable_step8=0x7f06003b;
        public static final int moreapps=0x7f060032;
        public static final int preference_category_recommended=0x7f060029;
        public static final int preference_category_settings=0x7f060028;
        public static final int preferences_defaultphotos_default=0x7f060004;
        public static final int preferences_defaultphotos_key=0x7f060001;
        public static final int preferences_defaultphotos_summary=0x7f060003;
        public static final int preferences_defaultphotos_title=0x7f060002;
        public static final int preferences_doubletap_default=0x7f06001c;
        public static final int preferences_doubletap_key=0x7f060019;
        public static final int preferences_doubletap_summary=0x7f06001b;
        public static final int preferences_doubletap_title=0x7f06001a;
        public static final int preferences_duration_default=0x7f06000c;
        public static final int preferences_duration_key=0x7f060009;
        public static final int preferences_duration_summary=0x7f06000b;
        public static final int preferences_duration_title=0x7f06000a;
        public static final int preferences_enlarge_default=0x7f060020;
        public static final int preferences_enlarge_key=0x7f06001d;
        public static final int preferences_enlarge_summary=0x7f06001f;
        public static final int preferences_enlarge_title=0x7f06001e;
        public static final int preferences_folder_default=0x7f060008;
        public static final int preferences_folder_key=0x7f060005;
        public static final int preferences_folder_summary=0x7f060007;
        public static final int preferences_folder_title=0x7f060006;
        public static final int preferences_key=0x7f060000;
        public static final int preferences_moreapps_key=0x7f060025;
        public static final int preferences_moreapps_summary=0x7f060027;
        public static final int preferences_moreapps_title=0x7f060026;
        public static final int preferences_random_default=0x7f060010;
        public static final int preferences_random_key=0x7f06000d;
        public static final int preferences_random_summary=0x7f06000f;
        public static final int preferences_random_title=0x7f06000e;
        public static final int preferences_rotate_default=0x7f060014;
        public static final int preferences_rotate_key=0x7f060011;
        public static final int preferences_rotate_summary=0x7f060013;
        public static final int preferences_rotate_title=0x7f060012;
        public static final int preferences_screen_awake_default=0x7f060024;
        public static final int preferences_screen_awake_key=0x7f060021;
        public static final int preferences_screen_awake_summary=0x7f060023;
        public static final int preferences_screen_awake_title=0x7f060022;
        public static final int preferences_scroll_default=0x7f060018;
        public static final int preferences_scroll_key=0x7f060015;
        public static final int preferences_scroll_summary=0x7f060017;
        public static final int preferences_scroll_title=0x7f060016;
        public static final int select_folder_activity=0x7f06002d;
        public static final int select_photo_activity=0x7f06002e;
        public static final int set_wallpaper=0x7f060030;
        public static final int settings=0x7f060031;
        public static final int settings_activity=0x7f06002c;
    }
    public static final class styleable {
        public static final int com_admoda_AdView_bannerzoneid=1;
        public static final int com_admoda_AdView_background_color=3;
        public static final int com_admoda_AdView_refresh_interval=4;
        public static final int com_admoda_AdView_text_color=2;
        public static final int com_admoda_AdView_textzoneid=0;
        public static final int[] com_admoda_AdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
    }
    public static final class xml {
        public static final int metadata=0x7f040000;
        public static final int preferences=0x7f040001;
    }
}
