package cn.velnorex.mobile.service;

public final class R {
    public static final class anim {
        public static final int dialog_in = 2130968576;

        public static final int dialog_out = 2130968577;

        /** loading 动画
         */
        public static final int loading_animation = 2130968578;

        /** 从下往上出现效果
         */
        public static final int slide_in_from_bottom = 2130968582;

        /** 从上往下弹出效果
         */
        public static final int slide_in_from_top = 2130968585;

        public static final int slide_out_to_bottom = 2130968586;

        public static final int slide_out_to_top = 2130968589;
    }

    public static final class array {
        public static final int sortType = 2131361792;
    }

    public static final class attr {
        public static final int ptrAdapterViewBackground = 2130771984;

        public static final int ptrAnimationStyle = 2130771980;

        public static final int ptrDrawable = 2130771974;

        public static final int ptrDrawableBottom = 2130771986;

        public static final int ptrDrawableEnd = 2130771976;

        /** The Drawable to use as the Drawable on the Start side
             */
        public static final int ptrDrawableStart = 2130771975;

        public static final int ptrDrawableTop = 2130771985;

        /** The Drawable to use as the background of the Header and Footer Loading Views
             */
        public static final int ptrHeaderBackground = 2130771969;

        public static final int ptrHeaderSubTextColor = 2130771971;

        public static final int ptrHeaderTextAppearance = 2130771978;

        public static final int ptrHeaderTextColor = 2130771970;

        public static final int ptrListViewExtrasEnabled = 2130771982;

        public static final int ptrMode = 2130771972;

        public static final int ptrOverScroll = 2130771977;

        public static final int ptrRefreshableViewBackground = 2130771968;

        public static final int ptrRotateDrawableWhilePulling = 2130771983;

        public static final int ptrScrollingWhileRefreshingEnabled = 2130771981;

        public static final int ptrShowIndicator = 2130771973;

        public static final int ptrSubHeaderTextAppearance = 2130771979;
    }

    public static final class color {
        public static final int bgcolor = 2131427330;

        public static final int black = 2131427329;

        public static final int body_bg = 2131427332;

        public static final int dark_bottom = 2131427352;

        public static final int dark_deep_less = 2131427353;

        public static final int dark_gray_deep = 2131427348;

        public static final int dark_less = 2131427351;

        public static final int dark_line = 2131427346;

        public static final int dark_line_less = 2131427347;

        public static final int divider_list = 2131427340;

        public static final int full_transparent = 2131427339;

        public static final int gray_dark = 2131427345;

        public static final int gray_normal = 2131427343;

        public static final int green_price = 2131427344;

        public static final int header_bg_color = 2131427342;

        public static final int home_footrt_bg = 2131427335;

        public static final int notice_item_color = 2131427336;

        public static final int notice_line_color = 2131427337;

        public static final int orange = 2131427341;

        public static final int orange_white = 2131427355;

        public static final int pink_less = 2131427354;

        public static final int red = 2131427334;

        public static final int text_deepblue = 2131427338;

        public static final int trans = 2131427331;

        public static final int txtcolor = 2131427333;

        public static final int white = 2131427328;

        public static final int white_less = 2131427349;

        public static final int white_popupwindowbg = 2131427350;
    }

    public static final class dimen {
        /** Default screen margins, per the Android Design guidelines.
         */
        public static final int activity_horizontal_margin = 2131099653;

        public static final int activity_vertical_margin = 2131099654;

        public static final int dimens_1 = 2131099666;

        public static final int dimens_10 = 2131099661;

        public static final int dimens_12 = 2131099660;

        public static final int dimens_14 = 2131099659;

        public static final int dimens_16 = 2131099658;

        public static final int dimens_18 = 2131099657;

        public static final int dimens_2 = 2131099665;

        public static final int dimens_20 = 2131099656;

        public static final int dimens_22 = 2131099655;

        public static final int dimens_4 = 2131099664;

        public static final int dimens_6 = 2131099663;

        public static final int dimens_8 = 2131099662;

        public static final int header_footer_left_right_padding = 2131099651;

        public static final int header_footer_top_bottom_padding = 2131099652;

        /** the radius of the Indicator
             */
        public static final int indicator_corner_radius = 2131099649;

        /** the padding between the Refreshable View and the Indicator
             */
        public static final int indicator_internal_padding = 2131099650;

        public static final int indicator_right_padding = 2131099648;
    }

    public static final class drawable {
        public static final int activity_main_new_tab = 2130837617;

        public static final int activity_main_new_tab_curr = 2130837618;

        public static final int addadd = 2130837622;

        public static final int addedservices1 = 2130837623;

        public static final int addedservices2 = 2130837624;

        public static final int ambitus_arrowhead = 2130837633;

        public static final int autobeatuty1 = 2130837639;

        public static final int autobeatuty2 = 2130837640;

        public static final int autorepair1 = 2130837641;

        public static final int autorepair2 = 2130837642;

        public static final int beauty = 2130837646;

        public static final int behavior_common_bg = 2130837648;

        public static final int bg_btn = 2130837658;

        public static final int bringtotop = 2130837669;

        public static final int bringtotop2 = 2130837670;

        public static final int btn_command = 2130837682;

        public static final int btn_command_bg = 2130837683;

        public static final int btn_command_selector_bg = 2130837684;

        public static final int btn_selector_service = 2130837693;

        public static final int btn_selector_whiteinsidetowhiteless = 2130837694;

        public static final int btn_selector_whitetoyellow = 2130837696;

        public static final int btn_selector_yellowless_toyellow = 2130837697;

        public static final int checkbox_icon = 2130837795;

        public static final int checked = 2130837801;

        public static final int checked_not = 2130837802;

        public static final int chenggong = 2130837804;

        public static final int common_inputbox = 2130837814;

        public static final int common_progressbar = 2130837816;

        public static final int common_rect = 2130837817;

        public static final int dagou = 2130837888;

        public static final int default_ptr_flip = 2130837891;

        public static final int default_ptr_rotate = 2130837892;

        public static final int diy_type_bg = 2130837900;

        public static final int drop_down_icon = 2130837903;

        public static final int dx_checkbox_gray_on = 2130837904;

        public static final int favorite = 2130837945;

        public static final int favorite_select = 2130837946;

        public static final int feedback_icon_pressed = 2130837948;

        public static final int header_back = 2130837985;

        public static final int header_back_bg = 2130837986;

        public static final int header_back_bg_press = 2130837987;

        public static final int ic_launcher = 2130838066;

        public static final int ic_public_nophoto = 2130838078;

        public static final int indicator_arrow = 2130838103;

        public static final int indicator_bg_bottom = 2130838104;

        public static final int indicator_bg_top = 2130838105;

        public static final int info = 2130838106;

        public static final int layout_bg = 2130838131;

        public static final int list_item_bg = 2130838134;

        public static final int list_item_bg2 = 2130838135;

        public static final int list_notice_devider = 2130838136;

        public static final int loadding2 = 2130838138;

        public static final int loading_car1 = 2130838139;

        public static final int loading_car2 = 2130838140;

        public static final int loading_car3 = 2130838141;

        public static final int login_button_bg = 2130838158;

        public static final int login_dividing_line = 2130838159;

        public static final int login_icon_password = 2130838161;

        public static final int login_icon_user_name = 2130838162;

        public static final int menu_01 = 2130838167;

        public static final int menu_02 = 2130838168;

        public static final int menu_03 = 2130838169;

        public static final int menu_04 = 2130838170;

        public static final int menu_05 = 2130838171;

        public static final int menu_06 = 2130838172;

        public static final int menu_07 = 2130838173;

        public static final int menu_08 = 2130838174;

        public static final int menu_more = 2130838175;

        public static final int more_bind_device = 2130838190;

        public static final int moregray = 2130838202;

        public static final int myfrom_commit_select = 2130838214;

        public static final int next_btn = 2130838226;

        public static final int noimage = 2130838227;

        public static final int noimg = 2130838228;

        public static final int notice_normal = 2130838233;

        public static final int orderrecord = 2130838236;

        public static final int pentagon = 2130838237;

        public static final int pentagon_select = 2130838238;

        public static final int product_01 = 2130838252;

        public static final int product_02 = 2130838253;

        public static final int product_03 = 2130838254;

        public static final int product_04 = 2130838255;

        public static final int product_05 = 2130838256;

        public static final int product_06 = 2130838257;

        public static final int product_07 = 2130838258;

        public static final int product_08 = 2130838259;

        public static final int product_call = 2130838260;

        public static final int product_call_white = 2130838261;

        public static final int product_message = 2130838262;

        public static final int product_nav = 2130838263;

        public static final int product_nav_white = 2130838264;

        public static final int progressbar = 2130838265;

        public static final int redice = 2130838291;

        public static final int reservelist = 2130838297;

        public static final int select_icon = 2130838409;

        public static final int selector_listviewview = 2130838412;

        public static final int service_boder = 2130838416;

        public static final int service_icon1 = 2130838417;

        public static final int service_icon2 = 2130838418;

        public static final int service_icon3 = 2130838419;

        public static final int service_icon4 = 2130838420;

        public static final int service_icon5 = 2130838421;

        public static final int service_icon6 = 2130838422;

        public static final int service_icon7 = 2130838423;

        public static final int service_icon8 = 2130838424;

        public static final int service_msg = 2130838425;

        public static final int service_shape_roundrect_whiteinside = 2130838426;

        public static final int service_shape_roundrect_yellow = 2130838427;

        public static final int shape = 2130838437;

        public static final int shape_roundrect_25 = 2130838440;

        public static final int shape_roundrect_orderevaluate = 2130838443;

        public static final int shape_roundrect_white_less = 2130838445;

        public static final int shape_roundrect_whiteinside_lessoutside = 2130838446;

        public static final int shape_roundrect_yellow = 2130838448;

        public static final int shape_roundrect_yellow_less = 2130838450;

        public static final int shape_square = 2130838451;

        public static final int shape_square_findbranchevaluate = 2130838452;

        public static final int shape_square_white = 2130838453;

        public static final int shibai = 2130838454;

        public static final int stargrey = 2130838473;

        public static final int staryellow = 2130838477;

        public static final int sttore_icon = 2130838478;

        public static final int sub_menu_selected = 2130838479;

        public static final int tab_behavior_selector = 2130838483;

        public static final int tab_behavior_white_selector = 2130838484;

        public static final int tab_selected_line = 2130838502;

        public static final int tiaozhuan = 2130838505;

        public static final int titie_pressd_bg = 2130838508;

        public static final int valueservice = 2130838520;

        public static final int viewpager1 = 2130838521;

        public static final int viewpager2 = 2130838522;

        public static final int viewpager3 = 2130838523;

        public static final int viewpager4 = 2130838524;

        public static final int wayflag = 2130838528;

        public static final int wheel_bg = 2130838530;

        public static final int wheel_val = 2130838531;

        public static final int white_bg = 2130838532;
    }

    public static final class id {
        public static final int EVA_NAME = 2131166910;

        public static final int HANDLE_TIME = 2131166914;

        public static final int INSTALL_EVA = 2131166916;

        public static final int INSTALL_SCORE = 2131166913;

        public static final int SERVICE_ATTITUDE = 2131166915;

        public static final int SERVICE_NAME = 2131166911;

        public static final int SERVICE_SCORE = 2131166912;

        public static final int action_settings = 2131167040;

        public static final int adImgList = 2131166177;

        public static final int ad_bar = 2131166901;

        public static final int ad_viewpager = 2131166887;

        public static final int address = 2131165363;

        public static final int adware_back = 2131165698;

        public static final int adware_edittime = 2131165701;

        public static final int adware_progressbar = 2131165702;

        public static final int adware_title = 2131165699;

        public static final int adware_title2 = 2131165700;

        public static final int adware_webview = 2131165252;

        public static final int amount = 2131166188;

        public static final int anonymous = 2131165972;

        public static final int apply_content = 2131166938;

        public static final int arrow = 2131166597;

        public static final int attention = 2131166179;

        public static final int avatar = 2131165474;

        public static final int backBtn = 2131165264;

        public static final int both = 2131165194;

        public static final int bringtotop = 2131166900;

        public static final int btn_buy = 2131165984;

        public static final int btn_search = 2131166025;

        public static final int cancel = 2131165526;

        public static final int car_service_address = 2131166550;

        public static final int car_service_arl = 2131166272;

        public static final int car_service_back = 2131166290;

        public static final int car_service_collect_ll = 2131166546;

        public static final int car_service_company = 2131166549;

        public static final int car_service_distance = 2131166548;

        public static final int car_service_img = 2131166543;

        public static final int car_service_img_collect = 2131166547;

        public static final int car_service_listview = 2131166294;

        public static final int car_service_name = 2131166544;

        public static final int car_service_price = 2131166551;

        public static final int car_service_star = 2131166545;

        public static final int car_service_store = 2131166552;

        public static final int car_service_time = 2131165399;

        public static final int car_service_title = 2131166291;

        public static final int cb_remenber_pwd = 2131165413;

        public static final int ch_apply_status = 2131166936;

        public static final int comfirm_context = 2131166941;

        public static final int comfirm_time = 2131166939;

        public static final int company_shop_aboutus = 2131165451;

        public static final int company_shop_back = 2131165446;

        public static final int company_shop_buttom_ll = 2131165456;

        public static final int company_shop_call = 2131165458;

        public static final int company_shop_img = 2131165450;

        public static final int company_shop_msg = 2131165454;

        public static final int company_shop_msg_et = 2131165460;

        public static final int company_shop_msg_msg = 2131165459;

        public static final int company_shop_nav = 2131165457;

        public static final int company_shop_product = 2131165453;

        public static final int company_shop_scrollview = 2131165449;

        public static final int company_shop_service = 2131165452;

        public static final int company_shop_title = 2131165447;

        public static final int company_shop_viewpager = 2131165455;

        public static final int container = 2131165797;

        public static final int content = 2131165374;

        public static final int cursor = 2131166269;

        public static final int decoration = 2131166323;

        public static final int delete = 2131166926;

        public static final int dialog_et = 2131166233;

        public static final int disabled = 2131165195;

        public static final int distance = 2131165361;

        public static final int done = 2131166944;

        public static final int et_car_chassis = 2131166964;

        public static final int et_car_engine = 2131165711;

        public static final int et_car_plate = 2131165332;

        public static final int et_fromPrice = 2131166231;

        public static final int et_order_remark = 2131166032;

        public static final int et_order_servicename = 2131166030;

        public static final int et_order_shopname = 2131166029;

        public static final int et_order_time = 2131166031;

        public static final int et_password = 2131165410;

        public static final int et_toPrice = 2131166232;

        public static final int et_userName = 2131165409;

        public static final int eva_type = 2131166940;

        public static final int evaluate = 2131166942;

        public static final int favorite = 2131166184;

        public static final int favorite_image = 2131166185;

        public static final int favorites_num = 2131166182;

        public static final int fl_inner = 2131166845;

        public static final int flip = 2131165201;

        public static final int focus = 2131166908;

        public static final int fragment_about_address = 2131166487;

        public static final int fragment_about_address_ll = 2131166486;

        public static final int fragment_about_areaname = 2131166485;

        public static final int fragment_about_areaname_ll = 2131166484;

        public static final int fragment_about_email = 2131166493;

        public static final int fragment_about_email_ll = 2131166492;

        public static final int fragment_about_listview = 2131166483;

        public static final int fragment_about_listview2 = 2131166481;

        public static final int fragment_about_listview_bt = 2131166482;

        public static final int fragment_about_listview_bt2 = 2131166480;

        public static final int fragment_about_mobile = 2131166491;

        public static final int fragment_about_mobile_ll = 2131166490;

        public static final int fragment_about_qq = 2131166497;

        public static final int fragment_about_qq_ll = 2131166496;

        public static final int fragment_about_telephone = 2131166489;

        public static final int fragment_about_telephone_ll = 2131166488;

        public static final int fragment_about_truename = 2131166495;

        public static final int fragment_about_truename_ll = 2131166494;

        public static final int fragment_about_webview = 2131166479;

        public static final int fragment_msg_listview = 2131166498;

        public static final int fragment_service_gridview = 2131166499;

        public static final int gridview = 2131165184;

        public static final int imageView = 2131165891;

        public static final int insert_effect = 2131166183;

        public static final int install_evaluate = 2131165969;

        public static final int install_rank = 2131165971;

        public static final int item0 = 2131166973;

        public static final int item1 = 2131166974;

        public static final int item2 = 2131166975;

        public static final int item3 = 2131166976;

        public static final int item4 = 2131166977;

        public static final int item_address_back = 2131166678;

        public static final int item_address_city_et = 2131166685;

        public static final int item_address_et1 = 2131166679;

        public static final int item_address_et2 = 2131166680;

        public static final int item_address_et3 = 2131166681;

        public static final int item_address_listview1 = 2131166682;

        public static final int item_address_listview2 = 2131166683;

        public static final int item_address_listview3 = 2131166684;

        public static final int item_express_cb = 2131166615;

        public static final int item_express_name = 2131166614;

        public static final int item_msg_popup_et = 2131166831;

        public static final int item_msg_popup_no = 2131166833;

        public static final int item_msg_popup_yes = 2131166832;

        public static final int item_myaddress_address = 2131166671;

        public static final int item_myaddress_cb = 2131166672;

        public static final int item_myaddress_cbet = 2131166673;

        public static final int item_myaddress_delete = 2131166674;

        public static final int item_myaddress_edit = 2131166675;

        public static final int item_myaddress_mobile = 2131166670;

        public static final int item_myaddress_name = 2131166669;

        public static final int item_product_address = 2131166723;

        public static final int item_product_brand = 2131166721;

        public static final int item_product_collect = 2131166725;

        public static final int item_product_company = 2131166722;

        public static final int item_product_img = 2131166718;

        public static final int item_product_img_collect = 2131166726;

        public static final int item_product_list_et = 2131166737;

        public static final int item_product_name = 2131166719;

        public static final int item_product_price = 2131166724;

        public static final int item_product_star = 2131166720;

        public static final int item_pruduct_brand = 2131166735;

        public static final int item_pruduct_delete = 2131166736;

        public static final int item_pruduct_listview = 2131166730;

        public static final int item_pruduct_no = 2131166727;

        public static final int item_pruduct_price = 2131166733;

        public static final int item_pruduct_rl = 2131166731;

        public static final int item_pruduct_rl_brand = 2131166734;

        public static final int item_pruduct_rl_price = 2131166732;

        public static final int item_pruduct_screen = 2131166728;

        public static final int item_pruduct_yes = 2131166729;

        public static final int item_store_img = 2131166783;

        public static final int item_store_msg_tv1 = 2131166618;

        public static final int item_store_msg_tv2 = 2131166619;

        public static final int item_store_price = 2131166785;

        public static final int item_store_title = 2131166784;

        public static final int item_subcribe_btdelete = 2131166794;

        public static final int item_subcribe_btsubcribe = 2131166795;

        public static final int item_subcribe_button = 2131166793;

        public static final int item_subcribe_cb = 2131166786;

        public static final int item_subcribe_company = 2131166787;

        public static final int item_subcribe_img = 2131166788;

        public static final int item_subcribe_note = 2131166791;

        public static final int item_subcribe_price = 2131166792;

        public static final int item_subcribe_servertime = 2131166790;

        public static final int item_subcribe_title = 2131166789;

        public static final int item_yevaluate_name = 2131166516;

        public static final int item_yevaluate_ratingBar1 = 2131166518;

        public static final int item_yevaluate_ratingBar2 = 2131166519;

        public static final int item_yevaluate_ratingBar3 = 2131166520;

        public static final int item_yevaluate_text = 2131166521;

        public static final int item_yevaluate_time = 2131166517;

        public static final int items_fragment_service_text1 = 2131166802;

        public static final int items_fragment_service_text2 = 2131166803;

        public static final int iv_list_img = 2131166596;

        public static final int line_list_detail_share = 2131165448;

        public static final int listview = 2131165408;

        public static final int listview2 = 2131166033;

        public static final int ll = 2131165359;

        public static final int ll_icon = 2131166888;

        public static final int ll_maintain = 2131166027;

        public static final int ll_product_img = 2131165985;

        public static final int ll_tabs = 2131165518;

        public static final int load_progressBar = 2131166820;

        public static final int login_button = 2131165411;

        public static final int lv_diy = 2131166896;

        public static final int maintain = 2131166391;

        public static final int manualOnly = 2131165196;

        public static final int menu_air = 2131166364;

        public static final int menu_aircon = 2131166356;

        public static final int menu_battery = 2131166354;

        public static final int menu_carcare = 2131166350;

        public static final int menu_carsticker = 2131166359;

        public static final int menu_decode = 2131166351;

        public static final int menu_electron = 2131166366;

        public static final int menu_glass = 2131166355;

        public static final int menu_hairdressing = 2131166360;

        public static final int menu_hub = 2131166365;

        public static final int menu_lighting = 2131166363;

        public static final int menu_paint = 2131166357;

        public static final int menu_repair = 2131166353;

        public static final int menu_voice = 2131166361;

        public static final int menu_wheel = 2131166352;

        public static final int menu_windowssticker = 2131166362;

        public static final int more = 2131165498;

        public static final int my_address_add = 2131165822;

        public static final int my_address_back = 2131165820;

        public static final int my_address_listview = 2131165821;

        public static final int my_address_rl = 2131165819;

        public static final int my_express_listview = 2131166702;

        public static final int my_payresult_back = 2131165928;

        public static final int my_payresult_img = 2131165929;

        public static final int my_payresult_msg = 2131165933;

        public static final int my_payresult_note = 2131165934;

        public static final int my_payresult_price = 2131165931;

        public static final int my_payresult_time = 2131165932;

        public static final int my_payresult_title = 2131165930;

        public static final int myadd_addaddress_address = 2131165884;

        public static final int myadd_addaddress_areaname = 2131165883;

        public static final int myadd_addaddress_back = 2131165879;

        public static final int myadd_addaddress_commit = 2131165886;

        public static final int myadd_addaddress_mobile = 2131165882;

        public static final int myadd_addaddress_postcode = 2131165885;

        public static final int myadd_addaddress_title = 2131165880;

        public static final int myadd_addaddress_turename = 2131165881;

        public static final int mypay_order_add = 2131165832;

        public static final int mypay_order_address = 2131165842;

        public static final int mypay_order_amount = 2131165830;

        public static final int mypay_order_amount_et = 2131165829;

        public static final int mypay_order_back = 2131165823;

        public static final int mypay_order_brand = 2131165828;

        public static final int mypay_order_brand_et = 2131165827;

        public static final int mypay_order_commit = 2131165846;

        public static final int mypay_order_company = 2131165824;

        public static final int mypay_order_defultaddress = 2131165839;

        public static final int mypay_order_express = 2131165836;

        public static final int mypay_order_fee = 2131165837;

        public static final int mypay_order_img = 2131165825;

        public static final int mypay_order_mobile = 2131165841;

        public static final int mypay_order_myaddress = 2131165843;

        public static final int mypay_order_myexpress = 2131165835;

        public static final int mypay_order_noaddress = 2131165838;

        public static final int mypay_order_number = 2131165833;

        public static final int mypay_order_price = 2131165831;

        public static final int mypay_order_redice = 2131165834;

        public static final int mypay_order_title = 2131165826;

        public static final int mypay_order_totalnumber = 2131165844;

        public static final int mypay_order_totalprice = 2131165845;

        public static final int mypay_order_turename = 2131165840;

        public static final int nodata = 2131166834;

        public static final int nodata_alert = 2131166836;

        public static final int nodata_title = 2131166835;

        public static final int orderrecord = 2131166917;

        public static final int price = 2131165965;

        public static final int product_information_back = 2131165989;

        public static final int product_information_gridview = 2131166008;

        public static final int product_information_icon1 = 2131165991;

        public static final int product_information_icon2 = 2131165993;

        public static final int product_information_icon3 = 2131165995;

        public static final int product_information_icon4 = 2131165997;

        public static final int product_information_icon5 = 2131165999;

        public static final int product_information_icon6 = 2131166001;

        public static final int product_information_icon7 = 2131166003;

        public static final int product_information_icon8 = 2131166005;

        public static final int product_information_img1 = 2131165992;

        public static final int product_information_img2 = 2131165994;

        public static final int product_information_img3 = 2131165996;

        public static final int product_information_img4 = 2131165998;

        public static final int product_information_img5 = 2131166000;

        public static final int product_information_img6 = 2131166002;

        public static final int product_information_img7 = 2131166004;

        public static final int product_information_img8 = 2131166006;

        public static final int product_information_listview = 2131166007;

        public static final int product_information_viewpager = 2131165990;

        public static final int product_list_back = 2131166010;

        public static final int product_list_listview = 2131166015;

        public static final int product_list_rank = 2131166012;

        public static final int product_list_rl = 2131166009;

        public static final int product_list_screen = 2131166014;

        public static final int product_list_sort = 2131166013;

        public static final int product_list_title = 2131166011;

        public static final int product_list_totop = 2131166016;

        public static final int product_viewpager = 2131166946;

        public static final int pull_to_refresh_image = 2131166846;

        public static final int pull_to_refresh_progress = 2131166847;

        public static final int pull_to_refresh_sub_text = 2131166849;

        public static final int pull_to_refresh_text = 2131166848;

        public static final int pullDownFromTop = 2131165197;

        public static final int pullFromEnd = 2131165198;

        public static final int pullFromStart = 2131165199;

        public static final int pullUpFromBottom = 2131165200;

        public static final int quit_button = 2131165412;

        public static final int rank = 2131166292;

        public static final int rank1 = 2131166902;

        public static final int rank2 = 2131166903;

        public static final int rank3 = 2131166904;

        public static final int rank4 = 2131166905;

        public static final int rank5 = 2131166906;

        public static final int regulation = 2131166438;

        public static final int rescue = 2131166439;

        public static final int rl_decoration = 2131167007;

        public static final int rl_header = 2131165485;

        public static final int rl_maintain = 2131167009;

        public static final int rl_rescue = 2131167011;

        public static final int rl_type = 2131166335;

        public static final int rotate = 2131165202;

        public static final int scrollview = 2131165186;

        public static final int selectNavigation = 2131166186;

        public static final int self_travel_detail_share_ll = 2131165301;

        public static final int self_travel_detail_share_parent = 2131165299;

        public static final int service_arl = 2131166349;

        public static final int service_attitude = 2131166181;

        public static final int service_content = 2131166348;

        public static final int service_dialog_et1 = 2131166228;

        public static final int service_dialog_et2 = 2131166229;

        public static final int service_dialog_et3 = 2131166230;

        public static final int service_eva = 2131166180;

        public static final int service_evaluate = 2131165968;

        public static final int service_list_body = 2131166621;

        public static final int service_list_img = 2131166622;

        public static final int service_list_title = 2131166620;

        public static final int service_listview = 2131166358;

        public static final int service_name = 2131166907;

        public static final int service_orderrecord = 2131166295;

        public static final int service_price = 2131166178;

        public static final int service_product_astar = 2131165386;

        public static final int service_product_back = 2131165375;

        public static final int service_product_btn = 2131165381;

        public static final int service_product_buy = 2131165393;

        public static final int service_product_call = 2131165389;

        public static final int service_product_collect = 2131165382;

        public static final int service_product_company = 2131165392;

        public static final int service_product_company_ll = 2131165391;

        public static final int service_product_content = 2131165387;

        public static final int service_product_header = 2131165376;

        public static final int service_product_img_collect = 2131165383;

        public static final int service_product_message = 2131165390;

        public static final int service_product_nav = 2131165388;

        public static final int service_product_price = 2131165380;

        public static final int service_product_qstar = 2131165385;

        public static final int service_product_sl = 2131165377;

        public static final int service_product_star = 2131165384;

        public static final int service_product_title = 2131165379;

        public static final int service_product_vp = 2131165378;

        public static final int service_rank = 2131165970;

        public static final int service_serbringtotop = 2131166296;

        public static final int service_subscribe_back = 2131165395;

        public static final int service_subscribe_cb = 2131166198;

        public static final int service_subscribe_commit = 2131165401;

        public static final int service_subscribe_company = 2131165397;

        public static final int service_subscribe_delete = 2131166200;

        public static final int service_subscribe_et = 2131165400;

        public static final int service_subscribe_listview = 2131166197;

        public static final int service_subscribe_ll = 2131165396;

        public static final int service_subscribe_number = 2131166199;

        public static final int service_subscribe_rl = 2131165394;

        public static final int service_subscribe_text1 = 2131166191;

        public static final int service_subscribe_text2 = 2131166192;

        public static final int service_subscribe_text3 = 2131166193;

        public static final int service_subscribe_text4 = 2131166194;

        public static final int service_subscribe_text5 = 2131166195;

        public static final int service_subscribe_text6 = 2131166196;

        public static final int service_subscribe_title = 2131165398;

        public static final int service_time = 2131166937;

        public static final int service_viewpager = 2131166219;

        public static final int service_yevaluate_back = 2131166110;

        public static final int service_yevaluate_cbox = 2131166115;

        public static final int service_yevaluate_edit = 2131166114;

        public static final int service_yevaluate_no = 2131166116;

        public static final int service_yevaluate_ratingBar1 = 2131166111;

        public static final int service_yevaluate_ratingBar2 = 2131166112;

        public static final int service_yevaluate_ratingBar3 = 2131166113;

        public static final int service_yevaluate_yes = 2131166117;

        public static final int share_item_icons = 2131166843;

        public static final int share_item_names = 2131166844;

        public static final int share_lists = 2131166842;

        public static final int showEvaluate = 2131166943;

        public static final int sort = 2131166293;

        public static final int submit = 2131165290;

        public static final int tab_1 = 2131166266;

        public static final int tab_2 = 2131166267;

        public static final int tab_3 = 2131166268;

        public static final int titlelayout = 2131165260;

        public static final int tv_archive = 2131166209;

        public static final int tv_car_model = 2131165339;

        public static final int tv_car_plate = 2131166337;

        public static final int tv_car_series = 2131165337;

        public static final int tv_car_violation_count = 2131166559;

        public static final int tv_car_violation_degree = 2131166560;

        public static final int tv_car_violation_location = 2131166562;

        public static final int tv_car_violation_time = 2131166561;

        public static final int tv_category = 2131166213;

        public static final int tv_code = 2131166208;

        public static final int tv_count = 2131166203;

        public static final int tv_decoration = 2131167008;

        public static final int tv_degree = 2131166204;

        public static final int tv_department = 2131166207;

        public static final int tv_evaluate = 2131165988;

        public static final int tv_excutedepartment = 2131166212;

        public static final int tv_excutelocation = 2131166211;

        public static final int tv_header = 2131165262;

        public static final int tv_info = 2131166598;

        public static final int tv_loading = 2131166889;

        public static final int tv_location = 2131166021;

        public static final int tv_maintain = 2131167010;

        public static final int tv_name = 2131165429;

        public static final int tv_not_data = 2131165266;

        public static final int tv_plate_pre = 2131165331;

        public static final int tv_price = 2131165692;

        public static final int tv_product_detail = 2131165986;

        public static final int tv_reason = 2131166205;

        public static final int tv_rescue = 2131167012;

        public static final int tv_sale_count = 2131165987;

        public static final int tv_status = 2131166206;

        public static final int tv_telephone = 2131166210;

        public static final int tv_time = 2131165956;

        public static final int tv_title = 2131165690;

        public static final int vendor_name = 2131166909;

        public static final int view_datas = 2131166336;

        public static final int view_loading = 2131166819;

        public static final int viewevaluate = 2131166187;

        public static final int viewpager = 2131165187;

        public static final int webview = 2131165185;

        public static final int yevaluate_list_back = 2131165536;

        public static final int yevaluate_listview = 2131165537;
    }

    public static final class layout {
        public static final int activity_carservice_product = 2130903083;

        public static final int activity_carservice_product_details = 2130903084;

        public static final int activity_carservice_subscribe = 2130903085;

        public static final int activity_company_store = 2130903100;

        public static final int activity_evaluate_list = 2130903113;

        public static final int activity_home = 2130903122;

        public static final int activity_information_adware = 2130903135;

        public static final int activity_main = 2130903155;

        public static final int activity_my_address = 2130903158;

        public static final int activity_my_pay_order = 2130903160;

        public static final int activity_myadd_adddress = 2130903165;

        public static final int activity_mypay_result = 2130903170;

        public static final int activity_order_evaluate = 2130903177;

        public static final int activity_product_detail = 2130903182;

        public static final int activity_product_info = 2130903183;

        public static final int activity_product_information = 2130903184;

        public static final int activity_product_list = 2130903185;

        public static final int activity_reserve_info = 2130903191;

        public static final int activity_reserve_list = 2130903192;

        public static final int activity_service_login = 2130903202;

        public static final int activity_service_yevaluate = 2130903203;

        public static final int activity_site_detail = 2130903218;

        public static final int activity_site_evaluate = 2130903219;

        public static final int activity_subscribe_list = 2130903221;

        public static final int activity_viewpager_adware = 2130903226;

        public static final int activity_violation_regulation_detail = 2130903227;

        public static final int activity_violation_regulation_list = 2130903228;

        public static final int arl_layout = 2130903234;

        public static final int dialog_car_service = 2130903243;

        public static final int dialog_car_service_dins = 2130903244;

        public static final int dialog_customprice = 2130903245;

        public static final int dialog_edit_column = 2130903246;

        public static final int dialog_edit_item_column = 2130903247;

        public static final int foot_list_view = 2130903252;

        public static final int fragment_car_header = 2130903256;

        public static final int fragment_car_service = 2130903258;

        public static final int fragment_decoration = 2130903268;

        public static final int fragment_diy = 2130903270;

        public static final int fragment_home = 2130903274;

        public static final int fragment_main = 2130903280;

        public static final int fragment_maintain = 2130903281;

        public static final int fragment_regulation = 2130903290;

        public static final int fragment_rescue = 2130903291;

        public static final int fragment_store_about = 2130903296;

        public static final int fragment_store_msg = 2130903297;

        public static final int fragment_store_product = 2130903298;

        public static final int fragment_store_service = 2130903299;

        public static final int item_activity_evalua_list = 2130903311;

        public static final int item_car_service_list = 2130903318;

        public static final int item_car_violation = 2130903320;

        public static final int item_dialog_edit = 2130903334;

        public static final int item_diy = 2130903335;

        public static final int item_express_list = 2130903339;

        public static final int item_fragment_store_msg = 2130903341;

        public static final int item_fragmnt_home_list = 2130903342;

        public static final int item_my_address = 2130903359;

        public static final int item_myaddress_city = 2130903361;

        public static final int item_myaddress_city_listview = 2130903362;

        public static final int item_myorder_express = 2130903364;

        public static final int item_product_list = 2130903371;

        public static final int item_product_screen = 2130903372;

        public static final int item_product_screen_listview = 2130903373;

        public static final int item_service_type = 2130903382;

        public static final int item_store_service = 2130903385;

        public static final int item_subcribe_list = 2130903387;

        public static final int items_fragment_service_list = 2130903393;

        public static final int layout_header = 2130903398;

        public static final int layout_header_with_back = 2130903399;

        public static final int layout_header_with_back_onclick = 2130903401;

        public static final int layout_loading = 2130903408;

        public static final int listview_empty_view = 2130903413;

        public static final int msg_item_popupwindow = 2130903416;

        public static final int need_this_for_maven = 2130903417;

        public static final int nodata = 2130903418;

        public static final int popup_share = 2130903422;

        public static final int popup_share_item = 2130903423;

        public static final int pull_to_refresh_header_horizontal = 2130903425;

        public static final int pull_to_refresh_header_vertical = 2130903426;

        public static final int view_ad_layout = 2130903450;

        public static final int view_diy = 2130903456;

        public static final int view_findbranch = 2130903459;

        public static final int view_findbranchevaluate = 2130903460;

        public static final int view_findbranchlist = 2130903461;

        public static final int view_orderrecord = 2130903478;

        public static final int view_orderrecord_more = 2130903479;

        public static final int view_product_layout = 2130903481;

        public static final int view_regulation = 2130903488;

        public static final int view_selectdistance = 2130903494;

        public static final int view_selectprice = 2130903495;

        public static final int view_selectrank = 2130903496;
    }

    public static final class menu {
        public static final int main = 2131623938;
    }

    public static final class string {
        public static final int action_settings = 2131230728;

        public static final int app_name = 2131230726;

        public static final int btn_search = 2131230748;

        public static final int company_shop_aboutus = 2131230827;

        public static final int company_shop_msg = 2131230830;

        public static final int company_shop_product = 2131230829;

        public static final int company_shop_service = 2131230828;

        public static final int exit = 2131230732;

        public static final int hello_world = 2131230727;

        public static final int home_stay_share = 2131230841;

        public static final int input_car_chassis = 2131230747;

        public static final int input_car_engine = 2131230745;

        public static final int input_car_plate = 2131230743;

        public static final int input_password = 2131230730;

        public static final int input_username = 2131230729;

        public static final int install_car_chassis = 2131230746;

        public static final int install_car_engine = 2131230744;

        public static final int install_car_plate = 2131230742;

        public static final int item_popup_msg_comit = 2131230863;

        public static final int item_popup_msg_et = 2131230862;

        public static final int item_popup_msg_title = 2131230861;

        public static final int item_pruduct_all = 2131230847;

        public static final int item_pruduct_brand = 2131230846;

        public static final int item_pruduct_delete = 2131230848;

        public static final int item_pruduct_no = 2131230843;

        public static final int item_pruduct_price = 2131230845;

        public static final int item_pruduct_screen = 2131230844;

        public static final int item_pruduct_yes = 2131230842;

        public static final int item_subcribe_cb = 2131230821;

        public static final int list_devider = 2131230740;

        public static final int listview_empty = 2131230773;

        public static final int login = 2131230731;

        public static final int menu_air = 2131230764;

        public static final int menu_aircon = 2131230755;

        public static final int menu_battery = 2131230753;

        public static final int menu_carcare = 2131230749;

        public static final int menu_carsticker = 2131230759;

        public static final int menu_decode = 2131230750;

        public static final int menu_electron = 2131230766;

        public static final int menu_glass = 2131230754;

        public static final int menu_hairdressing = 2131230760;

        public static final int menu_hub = 2131230765;

        public static final int menu_lighting = 2131230763;

        public static final int menu_paint = 2131230756;

        public static final int menu_repair = 2131230752;

        public static final int menu_voice = 2131230761;

        public static final int menu_wheel = 2131230751;

        public static final int menu_windowsticker = 2131230762;

        public static final int please_select = 2131230741;

        public static final int product_information_collect = 2131230840;

        public static final int product_information_icon1 = 2131230831;

        public static final int product_information_icon2 = 2131230832;

        public static final int product_information_icon3 = 2131230833;

        public static final int product_information_icon4 = 2131230834;

        public static final int product_information_icon5 = 2131230835;

        public static final int product_information_icon6 = 2131230836;

        public static final int product_information_icon7 = 2131230837;

        public static final int product_information_icon8 = 2131230838;

        public static final int product_information_recommend = 2131230839;

        public static final int product_list_rank = 2131230849;

        public static final int product_list_sort = 2131230850;

        public static final int pull_to_refresh_from_bottom_pull_label = 2131230723;

        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131230725;

        public static final int pull_to_refresh_from_bottom_release_label = 2131230724;

        public static final int pull_to_refresh_pull_label = 2131230720;

        public static final int pull_to_refresh_refreshing_label = 2131230722;

        public static final int pull_to_refresh_release_label = 2131230721;

        public static final int service_default = 2131230804;

        public static final int service_distance = 2131230798;

        public static final int service_distance_all = 2131230797;

        public static final int service_distance_custom = 2131230803;

        public static final int service_distance_four = 2131230802;

        public static final int service_distance_one = 2131230799;

        public static final int service_distance_three = 2131230801;

        public static final int service_distance_two = 2131230800;

        public static final int service_maxdistance = 2131230808;

        public static final int service_maxprice = 2131230806;

        public static final int service_mindistance = 2131230807;

        public static final int service_minprice = 2131230805;

        public static final int service_price_all = 2131230783;

        public static final int service_price_custom = 2131230796;

        public static final int service_price_eight = 2131230792;

        public static final int service_price_eleven = 2131230795;

        public static final int service_price_five = 2131230789;

        public static final int service_price_four = 2131230788;

        public static final int service_price_minprice = 2131230784;

        public static final int service_price_nine = 2131230793;

        public static final int service_price_one = 2131230785;

        public static final int service_price_seven = 2131230791;

        public static final int service_price_six = 2131230790;

        public static final int service_price_ten = 2131230794;

        public static final int service_price_three = 2131230787;

        public static final int service_price_two = 2131230786;

        public static final int service_product_call = 2131230780;

        public static final int service_product_details = 2131230774;

        public static final int service_product_evaluate1 = 2131230776;

        public static final int service_product_evaluate2 = 2131230777;

        public static final int service_product_evaluate3 = 2131230778;

        public static final int service_product_msg = 2131230781;

        public static final int service_product_nav = 2131230779;

        public static final int service_product_store = 2131230782;

        public static final int service_product_subscribe = 2131230775;

        public static final int service_product_synthesize = 2131230851;

        public static final int service_store_title = 2131230811;

        public static final int service_subscribe_cb = 2131230818;

        public static final int service_subscribe_cb2 = 2131230819;

        public static final int service_subscribe_delete = 2131230820;

        public static final int service_subscribe_details = 2131230809;

        public static final int service_subscribe_list = 2131230810;

        public static final int service_subscribe_text1 = 2131230812;

        public static final int service_subscribe_text2 = 2131230813;

        public static final int service_subscribe_text3 = 2131230814;

        public static final int service_subscribe_text4 = 2131230815;

        public static final int service_subscribe_text5 = 2131230816;

        public static final int service_subscribe_text6 = 2131230817;

        public static final int service_yevaluate = 2131230822;

        public static final int service_yevaluate_cb = 2131230825;

        public static final int service_yevaluate_et = 2131230824;

        public static final int service_yevaluate_list = 2131230826;

        public static final int service_yevaluate_no = 2131230823;

        public static final int store_about_address = 2131230856;

        public static final int store_about_email = 2131230858;

        public static final int store_about_name = 2131230859;

        public static final int store_about_phone = 2131230857;

        public static final int store_about_place = 2131230855;

        public static final int store_about_product = 2131230853;

        public static final int store_about_qq = 2131230860;

        public static final int store_about_service = 2131230852;

        public static final int store_msg_msg = 2131230854;

        public static final int sub_menu_appreciation = 2131230736;

        public static final int sub_menu_decoration = 2131230734;

        public static final int sub_menu_diy = 2131230733;

        public static final int sub_menu_help_driving = 2131230737;

        public static final int sub_menu_information = 2131230739;

        public static final int sub_menu_maintain = 2131230735;

        public static final int sub_menu_rescue = 2131230738;

        public static final int title_information = 2131230757;

        public static final int title_service = 2131230758;

        public static final int xlistview_footer_hint_normal = 2131230771;

        public static final int xlistview_footer_hint_ready = 2131230772;

        public static final int xlistview_header_hint_loading = 2131230769;

        public static final int xlistview_header_hint_normal = 2131230767;

        public static final int xlistview_header_hint_ready = 2131230768;

        public static final int xlistview_header_last_time = 2131230770;
    }

    public static final class style {
        /** Application theme.
         */
        public static final int AppBaseTheme = 2131296256;

        public static final int AppTheme = 2131296257;

        public static final int DialogAnimation = 2131296278;

        public static final int EditDialog = 2131296277;

        public static final int base_match = 2131296271;

        public static final int base_matchh = 2131296273;

        public static final int base_matchw = 2131296272;

        public static final int base_wrap = 2131296270;

        /** loading 图标
         */
        public static final int loading_small = 2131296274;

        /** home gridiew 文字样式
         */
        public static final int service_home_text = 2131296275;

        /** 寻找网点标题的样式
         */
        public static final int car_service_title = 2131296276;

        public static final int car_service_subscribe = 2131296279;

        /** 寻找网点评论界面左侧菜单字体样式
         */
        public static final int findBranch_menu_tv = 2131296258;

        /** 表单布局容器样式
         */
        public static final int form_layout_bg = 2131296261;

        /** 表单布局分割线样式
         */
        public static final int form_layout_divider = 2131296269;

        /** 表单布局行样式
         */
        public static final int form_layout_item = 2131296262;

        /** 表单布局行字体区样式
         */
        public static final int form_layout_item_bg = 2131296263;

        /** 表单布局字体标题样式
         */
        public static final int form_layout_item_bg_label = 2131296264;

        /** 表单布局输入框
         */
        public static final int form_layout_item_edit = 2131296267;

        /** 表单布局标签样式
         */
        public static final int form_layout_item_label = 2131296265;

        /** 表单选项板样式
         */
        public static final int form_layout_item_label_max = 2131296266;

        /** 表单选项图标样式
         */
        public static final int form_layout_select_icon = 2131296268;

        public static final int form_layout_item_text_style = 2131296259;

        /** 表单布局没底色的
         */
        public static final int form_layout_no_bg = 2131296260;

        public static final int home_page_icon = 2131296280;

        public static final int home_page_text = 2131296281;
    }

    /** Attributes that can be used with a PullToRefresh.
         */
    public static final class styleable {
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;

        public static final int PullToRefresh_ptrAnimationStyle = 12;

        public static final int PullToRefresh_ptrDrawable = 6;

        public static final int PullToRefresh_ptrDrawableBottom = 18;

        public static final int PullToRefresh_ptrDrawableEnd = 8;

        /** The Drawable to use as the Drawable on the Start side
             */
        public static final int PullToRefresh_ptrDrawableStart = 7;

        public static final int PullToRefresh_ptrDrawableTop = 17;

        /** The Drawable to use as the background of the Header and Footer Loading Views
             */
        public static final int PullToRefresh_ptrHeaderBackground = 1;

        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;

        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;

        public static final int PullToRefresh_ptrHeaderTextColor = 2;

        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;

        public static final int PullToRefresh_ptrMode = 4;

        public static final int PullToRefresh_ptrOverScroll = 9;

        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;

        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;

        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;

        public static final int PullToRefresh_ptrShowIndicator = 5;

        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;

        public static final int[] PullToRefresh = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012
        };
    }
}
