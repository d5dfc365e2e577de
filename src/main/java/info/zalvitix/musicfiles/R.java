package info.zalvitix.musicfiles;

public final class R {
    public static final class array {
        public static final int gridviewPositionNames=0x7f060000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int color_black=0x7f040001;
        public static final int color_border=0x7f040004;
        public static final int color_gridbackground=0x7f040003;
        public static final int color_spashbackground=0x7f040000;
        public static final int color_white=0x7f040002;
    }
    public static final class drawable {
        public static final int fail=0x7f020000;
        public static final int ic_book01=0x7f020001;
        public static final int ic_book02=0x7f020002;
        public static final int ic_book03=0x7f020003;
        public static final int ic_book04=0x7f020004;
        public static final int ic_book05=0x7f020005;
        public static final int ic_book06=0x7f020006;
        public static final int ic_book07=0x7f020007;
        public static final int ic_book08=0x7f020008;
        public static final int ic_book09=0x7f020009;
        public static final int ic_book10=0x7f02000a;
        public static final int ic_book11=0x7f02000b;
        public static final int ic_book12=0x7f02000c;
        public static final int ic_launcher=0x7f02000d;
        public static final int icon_back=0x7f02000e;
        public static final int icon_facebook=0x7f02000f;
        public static final int icon_gplus=0x7f020010;
        public static final int icon_splash=0x7f020011;
        public static final int icon_twitter=0x7f020012;
        public static final int pause=0x7f020013;
        public static final int play=0x7f020014;
        public static final int red_scrubber_control=0x7f020015;
        public static final int red_scrubber_control_disabled_holo=0x7f020016;
        public static final int red_scrubber_control_focused_holo=0x7f020017;
        public static final int red_scrubber_control_normal_holo=0x7f020018;
        public static final int red_scrubber_control_pressed_holo=0x7f020019;
        public static final int red_scrubber_primary_holo=0x7f02001a;
        public static final int red_scrubber_progress=0x7f02001b;
        public static final int red_scrubber_secondary_holo=0x7f02001c;
        public static final int red_scrubber_track_holo_light=0x7f02001d;
        public static final int sound_hdpi=0x7f02001e;
        public static final int success=0x7f02001f;
        public static final int thumb=0x7f020020;
    }
    public static final class id {
        public static final int artist_tv=0x7f080001;
        public static final int back_iv=0x7f080007;
        public static final int chronometre=0x7f080010;
        public static final int facebook_iv=0x7f080014;
        public static final int footer=0x7f080004;
        public static final int girdHeading_tv=0x7f080008;
        public static final int googleplus_iv=0x7f080016;
        public static final int gridview=0x7f080003;
        public static final int header=0x7f080000;
        public static final int iv_play1=0x7f08000f;
        public static final int musicplay=0x7f08000e;
        public static final int picture=0x7f08000c;
        public static final int poemHeading_lv=0x7f080009;
        public static final int poemHeading_tv=0x7f080018;
        public static final int poemType_tv=0x7f080017;
        public static final int poem_tv=0x7f08000d;
        public static final int refresh=0x7f08001a;
        public static final int scrollview=0x7f08000a;
        public static final int side_index=0x7f08000b;
        public static final int side_list_item=0x7f080019;
        public static final int sharing=0x7f080012;
        public static final int songProgressBar=0x7f080011;
        public static final int thumbnail=0x7f080006;
        public static final int title_tv=0x7f080005;
        public static final int twitter_iv=0x7f080015;
        public static final int view1=0x7f080002;
        public static final int viewPager=0x7f080013;
    }
    public static final class layout {
        public static final int activity_home=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_splash=0x7f030002;
        public static final int gridview_itemrow=0x7f030003;
        public static final int page=0x7f030004;
        public static final int playpoem=0x7f030005;
        public static final int row=0x7f030006;
        public static final int side_index_item=0x7f030007;
    }
    public static final class menu {
        public static final int mainmenu=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int app_website=0x7f050001;
        public static final int time=0x7f050002;
    }
}
