package com.sylazo.eb;

public final class R {
    public static final class anim {
        public static final int dialog_load_animation=0x7f040000;
        public static final int slide_in_from_bottom=0x7f040001;
        public static final int slide_in_from_top=0x7f040002;
        public static final int slide_out_to_bottom=0x7f040003;
        public static final int slide_out_to_top=0x7f040004;
    }
    public static final class array {
        public static final int kuaidifangshi=0x7f090000;
        public static final int xingbie=0x7f090001;
        public static final int zhifufangshi=0x7f090002;
    }
    public static final class attr {
        public static final int ptrAdapterViewBackground=0x7f010010;
        public static final int ptrAnimationStyle=0x7f01000c;
        /**  Drawable to use as Loading Indicator. Can be either a single Drawable, or a animation description 
          defined in an XML file. 
         */
        public static final int ptrDrawable=0x7f010006;
        /**  The Drawable to use for the Drawable on the bottom of list. 
         */
        public static final int ptrDrawableBottom=0x7f010012;
        /**  The Drawable to use for the Drawable on the right side. 
         */
        public static final int ptrDrawableEnd=0x7f010008;
        /**  The Drawable to use for the Drawable on the left side. 
         */
        public static final int ptrDrawableStart=0x7f010007;
        /**  The Drawable to use for the Drawable on the top of list. 
         */
        public static final int ptrDrawableTop=0x7f010011;
        /**  Drawable to use as the background of the Header and Footer Loading Views 
         */
        public static final int ptrHeaderBackground=0x7f010001;
        /**  Text Color of the Header and Footer Loading Views Sub Header 
         */
        public static final int ptrHeaderSubTextColor=0x7f010003;
        /**  Text Color of the Header and Footer Loading Views 
         */
        public static final int ptrHeaderTextColor=0x7f010002;
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
        public static final int ptrMode=0x7f010004;
        /**  Whether Android's built-in Over Scroll should be utilised for Pull-to-Refresh. 
         */
        public static final int ptrOverScroll=0x7f010009;
        public static final int ptrRefreshableViewBackground=0x7f010000;
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
        public static final int ptrShowIndicator=0x7f010005;
        /**  Text Appearance of the Header and Footer Loading Views Sub Header 
         */
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
        /**  Text Appearance of the Header and Footer Loading Views 
         */
        public static final int ptrHeaderTextAppearance=0x7f01000a;
    }
    public static final class color {
        public static final int group_color_eight=0x7f0a0000;
        public static final int group_color_five=0x7f0a0001;
        public static final int group_color_four=0x7f0a0002;
        public static final int group_color_nine=0x7f0a0003;
        public static final int group_color_one=0x7f0a0004;
        public static final int group_color_seven=0x7f0a0005;
        public static final int group_color_six=0x7f0a0006;
        public static final int group_color_three=0x7f0a0007;
        public static final int group_color_two=0x7f0a0008;
        public static final int item_bg_default=0x7f0a0009;
        public static final int item_bg_pressed=0x7f0a000a;
        public static final int item_line=0x7f0a000b;
        public static final int page_bg=0x7f0a000c;
        public static final int tb_munion_item_force=0x7f0a000d;
        public static final int white=0x7f0a000e;
    }
    /**  Attrs for PullToRefresh. 
     */
    public static final class styleable {
        public static final int[] PullToRefresh={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012
        };
        public static final int PullToRefresh_ptrAdapterViewBackground=16;
        public static final int PullToRefresh_ptrAnimationStyle=12;
        public static final int PullToRefresh_ptrDrawable=6;
        public static final int PullToRefresh_ptrDrawableBottom=18;
        public static final int PullToRefresh_ptrDrawableEnd=8;
        public static final int PullToRefresh_ptrDrawableStart=7;
        public static final int PullToRefresh_ptrDrawableTop=17;
        public static final int PullToRefresh_ptrHeaderBackground=1;
        public static final int PullToRefresh_ptrHeaderSubTextColor=3;
        public static final int PullToRefresh_ptrHeaderTextAppearance=10;
        public static final int PullToRefresh_ptrHeaderTextColor=2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
        public static final int PullToRefresh_ptrMode=4;
        public static final int PullToRefresh_ptrOverScroll=9;
        public static final int PullToRefresh_ptrRefreshableViewBackground=0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
        public static final int PullToRefresh_ptrShowIndicator=5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
    }
    public static final class drawable {
        public static final int avatar=0x7f020000;
        public static final int bg_dialog=0x7f020001;
        public static final int bg_splash=0x7f020002;
        public static final int bg_splash_icon=0x7f020003;
        public static final int button_background=0x7f020004;
        public static final int button_edit_selector=0x7f020005;
        public static final int cart_image=0x7f020006;
        public static final int default_ptr_flip=0x7f020007;
        public static final int default_ptr_rotate=0x7f020008;
        public static final int delete=0x7f020009;
        public static final int empty_photo=0x7f02000a;
        public static final int expander_floder=0x7f02000b;
        public static final int frame_bg=0x7f02000c;
        public static final int group_down=0x7f02000d;
        public static final int group_shapeeight=0x7f02000e;
        public static final int group_shapefive=0x7f02000f;
        public static final int group_shapefour=0x7f020010;
        public static final int group_shapenine=0x7f020011;
        public static final int group_shapeone=0x7f020012;
        public static final int group_shapesenver=0x7f020013;
        public static final int group_shapesix=0x7f020014;
        public static final int group_shapethree=0x7f020015;
        public static final int group_shapetwo=0x7f020016;
        public static final int group_up=0x7f020017;
        public static final int guide_account_nm=0x7f020018;
        public static final int guide_account_on=0x7f020019;
        public static final int guide_cart_nm=0x7f02001a;
        public static final int guide_cart_on=0x7f02001b;
        public static final int guide_home_nm=0x7f02001c;
        public static final int guide_home_on=0x7f02001d;
        public static final int guide_search_nm=0x7f02001e;
        public static final int guide_search_on=0x7f02001f;
        public static final int ic_image1=0x7f020020;
        public static final int ic_image_left=0x7f020021;
        public static final int ic_image_right=0x7f020022;
        public static final int ic_launcher=0x7f020023;
        public static final int ic_mycollection2=0x7f020024;
        public static final int ic_password=0x7f020025;
        public static final int ic_right_pressed=0x7f020026;
        public static final int ic_username=0x7f020027;
        public static final int icon_neterror=0x7f020028;
        public static final int icon_nonet=0x7f020029;
        public static final int icon_noorder=0x7f02002a;
        public static final int icon_search=0x7f02002b;
        public static final int indicator_arrow=0x7f02002c;
        public static final int indicator_bg_bottom=0x7f02002d;
        public static final int indicator_bg_top=0x7f02002e;
        public static final int item_bg_selector=0x7f02002f;
        public static final int item_payimage=0x7f020030;
        public static final int list_down_arrow_normal=0x7f020031;
        public static final int list_right_arrow_normal=0x7f020032;
        public static final int main_background=0x7f020033;
        public static final int main_navigation_background=0x7f020034;
        public static final int mm_title_btn_compose_normal=0x7f020035;
        public static final int mm_title_btn_function_normal=0x7f020036;
        public static final int msp_demo_title=0x7f020037;
        public static final int msp_demo_title_bg=0x7f020038;
        public static final int msp_icon=0x7f020039;
        public static final int myself_backgroud=0x7f02003a;
        public static final int publicloading=0x7f02003b;
        public static final int search1=0x7f02003c;
        public static final int search2=0x7f02003d;
        public static final int search3=0x7f02003e;
        public static final int search4=0x7f02003f;
        public static final int search5=0x7f020040;
        public static final int search6=0x7f020041;
        public static final int search7=0x7f020042;
        public static final int search8=0x7f020043;
        public static final int search9=0x7f020044;
        public static final int settings=0x7f020045;
        public static final int sysoptimize=0x7f020046;
        public static final int tab_item_four=0x7f020047;
        public static final int tab_item_one=0x7f020048;
        public static final int tab_item_three=0x7f020049;
        public static final int tab_item_two=0x7f02004a;
        public static final int taskmanager=0x7f02004b;
        public static final int tb_munion_icon=0x7f02004c;
        public static final int tb_munion_item_selector=0x7f02004d;
        public static final int timer_list_selector=0x7f02004e;
        public static final int trojan=0x7f02004f;
        public static final int umeng_common_gradient_green=0x7f020050;
        public static final int umeng_common_gradient_orange=0x7f020051;
        public static final int umeng_common_gradient_red=0x7f020052;
        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f020053;
        public static final int umeng_update_btn_check_off_holo_light=0x7f020054;
        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f020055;
        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f020056;
        public static final int umeng_update_btn_check_on_holo_light=0x7f020057;
        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f020058;
        public static final int umeng_update_button_cancel_bg_focused=0x7f020059;
        public static final int umeng_update_button_cancel_bg_normal=0x7f02005a;
        public static final int umeng_update_button_cancel_bg_selector=0x7f02005b;
        public static final int umeng_update_button_cancel_bg_tap=0x7f02005c;
        public static final int umeng_update_button_check_selector=0x7f02005d;
        public static final int umeng_update_button_close_bg_selector=0x7f02005e;
        public static final int umeng_update_button_ok_bg_focused=0x7f02005f;
        public static final int umeng_update_button_ok_bg_normal=0x7f020060;
        public static final int umeng_update_button_ok_bg_selector=0x7f020061;
        public static final int umeng_update_button_ok_bg_tap=0x7f020062;
        public static final int umeng_update_close_bg_normal=0x7f020063;
        public static final int umeng_update_close_bg_tap=0x7f020064;
        public static final int umeng_update_dialog_bg=0x7f020065;
        public static final int umeng_update_title_bg=0x7f020066;
        public static final int umeng_update_wifi_disable=0x7f020067;
        public static final int wait=0x7f020068;
        public static final int welcome1=0x7f020069;
        public static final int welcome2=0x7f02006a;
        public static final int welcome3=0x7f02006b;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        public static final int header_footer_left_right_padding=0x7f070002;
        public static final int header_footer_top_bottom_padding=0x7f070003;
        public static final int indicator_corner_radius=0x7f070004;
        public static final int indicator_internal_padding=0x7f070005;
        public static final int indicator_right_padding=0x7f070006;
    }
    public static final class id {
        public static final int Button0=0x7f0b0042;
        public static final int Button1=0x7f0b0043;
        public static final int Button2=0x7f0b0044;
        public static final int Button3=0x7f0b0045;
        public static final int Layout_bottom=0x7f0b0040;
        public static final int NetErrorIcon=0x7f0b0094;
        public static final int NetErrort1=0x7f0b0095;
        public static final int about=0x7f0b00c4;
        public static final int action_settings=0x7f0b00d6;
        public static final int ad_image=0x7f0b00bc;
        public static final int addbt=0x7f0b002e;
        public static final int addcart=0x7f0b0035;
        public static final int address=0x7f0b0056;
        public static final int adv_pager=0x7f0b0026;
        public static final int allorders=0x7f0b0054;
        public static final int appay_btn=0x7f0b00ae;
        public static final int appay_pre_btn=0x7f0b00ad;
        public static final int beizhu=0x7f0b006d;
        public static final int birthday=0x7f0b004b;
        public static final int both=0x7f0b0003;
        public static final int btn0=0x7f0b0049;
        public static final int button=0x7f0b009e;
        public static final int button1=0x7f0b0017;
        public static final int button2=0x7f0b0018;
        public static final int button3=0x7f0b001a;
        public static final int button4=0x7f0b001b;
        public static final int buttonlayout=0x7f0b0034;
        public static final int buy=0x7f0b0047;
        public static final int buybutton=0x7f0b0036;
        public static final int cancel=0x7f0b0058;
        public static final int check=0x7f0b00b5;
        public static final int checkbox=0x7f0b008e;
        public static final int classifygridview=0x7f0b0027;
        public static final int collect=0x7f0b005d;
        public static final int collect_list=0x7f0b006c;
        public static final int completed=0x7f0b0053;
        public static final int courier=0x7f0b006b;
        public static final int dialog_view=0x7f0b00a7;
        public static final int disabled=0x7f0b0004;
        public static final int editText_prepay_id=0x7f0b00af;
        public static final int editnum=0x7f0b00a6;
        public static final int edittext=0x7f0b0097;
        public static final int edittext1=0x7f0b000e;
        public static final int edittext2=0x7f0b000f;
        public static final int edittext3=0x7f0b0023;
        public static final int edittext4=0x7f0b0024;
        public static final int edittext6=0x7f0b0016;
        public static final int edittext7=0x7f0b004e;
        public static final int edt=0x7f0b002d;
        public static final int email=0x7f0b0063;
        public static final int expandlistview=0x7f0b0021;
        public static final int express_name=0x7f0b0074;
        public static final int express_price=0x7f0b0078;
        public static final int fl_inner=0x7f0b00b7;
        public static final int flip=0x7f0b000a;
        public static final int forgetPassword=0x7f0b003d;
        public static final int fragment=0x7f0b00b6;
        public static final int fuhao=0x7f0b0083;
        public static final int gridview=0x7f0b0000;
        public static final int gridview_goodsdisplay=0x7f0b0037;
        public static final int gridview_search=0x7f0b0098;
        public static final int group_layout=0x7f0b008d;
        public static final int guide=0x7f0b0046;
        public static final int gv_home111=0x7f0b0038;
        public static final int have=0x7f0b0030;
        public static final int heji=0x7f0b0081;
        public static final int image=0x7f0b000c;
        public static final int image1=0x7f0b00a4;
        public static final int image2=0x7f0b007f;
        public static final int imageView1=0x7f0b0079;
        public static final int img=0x7f0b00a8;
        public static final int img_child_logo=0x7f0b007b;
        public static final int information=0x7f0b0055;
        public static final int layout=0x7f0b0019;
        public static final int layout1=0x7f0b0020;
        public static final int layout2=0x7f0b0022;
        public static final int listview_address=0x7f0b001f;
        public static final int listview_orderdetails=0x7f0b0060;
        public static final int listview_selectaddress=0x7f0b0069;
        public static final int loading=0x7f0b00c0;
        public static final int loadinglayout=0x7f0b0028;
        public static final int login=0x7f0b003b;
        public static final int main=0x7f0b009b;
        public static final int main_button=0x7f0b0041;
        public static final int maingridview=0x7f0b0092;
        public static final int manualOnly=0x7f0b0005;
        public static final int myself=0x7f0b009c;
        public static final int name=0x7f0b000d;
        public static final int negativeButton=0x7f0b0089;
        public static final int nickname=0x7f0b004f;
        public static final int notlogin=0x7f0b009a;
        public static final int number=0x7f0b0032;
        public static final int numstring=0x7f0b002f;
        public static final int order_num=0x7f0b0076;
        public static final int order_state=0x7f0b0075;
        public static final int order_state_text=0x7f0b006f;
        public static final int ordernum=0x7f0b005a;
        public static final int ordertime=0x7f0b005b;
        public static final int password=0x7f0b003a;
        public static final int password1=0x7f0b0061;
        public static final int password2=0x7f0b0062;
        public static final int pay=0x7f0b00b4;
        public static final int payBYapk=0x7f0b008a;
        public static final int payBYjar=0x7f0b008b;
        public static final int pay_price=0x7f0b0048;
        public static final int pay_type=0x7f0b0073;
        public static final int payment=0x7f0b006a;
        public static final int paystyle=0x7f0b005c;
        public static final int phone=0x7f0b0059;
        public static final int pirce=0x7f0b0077;
        public static final int pop_img=0x7f0b00aa;
        public static final int pop_name=0x7f0b00ab;
        public static final int positiveButton=0x7f0b0088;
        public static final int price=0x7f0b007e;
        public static final int price1=0x7f0b002a;
        public static final int price2=0x7f0b002b;
        public static final int product_detail=0x7f0b00b1;
        public static final int product_price=0x7f0b00b2;
        public static final int product_subject=0x7f0b00b0;
        public static final int progress_frame=0x7f0b00be;
        public static final int promoter_frame=0x7f0b00bd;
        public static final int pullDownFromTop=0x7f0b0006;
        public static final int pullFromEnd=0x7f0b0007;
        public static final int pullFromStart=0x7f0b0008;
        public static final int pullUpFromBottom=0x7f0b0009;
        public static final int pull_refresh_scrollview=0x7f0b0025;
        public static final int pull_to_refresh_image=0x7f0b00b8;
        public static final int pull_to_refresh_progress=0x7f0b00b9;
        public static final int pull_to_refresh_sub_text=0x7f0b00bb;
        public static final int pull_to_refresh_text=0x7f0b00ba;
        public static final int purchase_number=0x7f0b00b3;
        public static final int qu=0x7f0b0014;
        public static final int realtabcontent=0x7f0b003f;
        public static final int refresh_layout=0x7f0b0093;
        public static final int register=0x7f0b003c;
        public static final int rotate=0x7f0b000b;
        public static final int scrollview=0x7f0b0001;
        public static final int search=0x7f0b0096;
        public static final int searchgridview=0x7f0b0064;
        public static final int setdate=0x7f0b004c;
        public static final int sheng=0x7f0b0010;
        public static final int shi=0x7f0b0012;
        public static final int shoppingcartListView=0x7f0b0065;
        public static final int spinner1=0x7f0b0011;
        public static final int spinner2=0x7f0b0013;
        public static final int spinner3=0x7f0b0015;
        public static final int spinner4=0x7f0b004d;
        public static final int state=0x7f0b005e;
        public static final int status_msg=0x7f0b00bf;
        public static final int subbt=0x7f0b002c;
        public static final int submit=0x7f0b006e;
        public static final int tabhost=0x7f0b003e;
        public static final int text=0x7f0b0099;
        public static final int text1=0x7f0b001c;
        public static final int text10=0x7f0b0082;
        public static final int text11=0x7f0b0084;
        public static final int text12=0x7f0b0085;
        public static final int text13=0x7f0b0086;
        public static final int text14=0x7f0b0087;
        public static final int text2=0x7f0b001d;
        public static final int text3=0x7f0b001e;
        public static final int text4=0x7f0b0031;
        public static final int text5=0x7f0b0029;
        public static final int text6=0x7f0b007a;
        public static final int text7=0x7f0b0066;
        public static final int text8=0x7f0b0067;
        public static final int text9=0x7f0b0080;
        public static final int textView1=0x7f0b009d;
        public static final int textViewBack=0x7f0b00c1;
        public static final int textViewName=0x7f0b0090;
        public static final int textViewPcode=0x7f0b0091;
        public static final int textViewSave=0x7f0b00c3;
        public static final int textViewTitle=0x7f0b00c2;
        public static final int tipTextView=0x7f0b00a9;
        public static final int total=0x7f0b0068;
        public static final int total_price=0x7f0b005f;
        public static final int tv0=0x7f0b00a0;
        public static final int tv1=0x7f0b008c;
        public static final int tv2=0x7f0b00a5;
        public static final int tv3=0x7f0b00a2;
        public static final int tv6=0x7f0b00a1;
        public static final int tv7=0x7f0b009f;
        public static final int tv8=0x7f0b00a3;
        public static final int txt_child_addr=0x7f0b007d;
        public static final int txt_child_title=0x7f0b007c;
        public static final int txt_group_name=0x7f0b008f;
        public static final int umeng_common_icon_view=0x7f0b00c5;
        public static final int umeng_common_notification=0x7f0b00c9;
        public static final int umeng_common_notification_controller=0x7f0b00c6;
        public static final int umeng_common_progress_bar=0x7f0b00cc;
        public static final int umeng_common_progress_text=0x7f0b00cb;
        public static final int umeng_common_rich_notification_cancel=0x7f0b00c8;
        public static final int umeng_common_rich_notification_continue=0x7f0b00c7;
        public static final int umeng_common_title=0x7f0b00ca;
        public static final int umeng_update_content=0x7f0b00d0;
        public static final int umeng_update_frame=0x7f0b00cd;
        public static final int umeng_update_id_cancel=0x7f0b00d3;
        public static final int umeng_update_id_check=0x7f0b00d1;
        public static final int umeng_update_id_close=0x7f0b00cf;
        public static final int umeng_update_id_ignore=0x7f0b00d4;
        public static final int umeng_update_id_ok=0x7f0b00d2;
        public static final int umeng_update_wifi_indicator=0x7f0b00ce;
        public static final int unifiedorder_btn=0x7f0b00ac;
        public static final int update=0x7f0b0057;
        public static final int user_address=0x7f0b0071;
        public static final int user_name=0x7f0b0070;
        public static final int user_phone=0x7f0b0072;
        public static final int username=0x7f0b0039;
        public static final int vp=0x7f0b00d5;
        public static final int waitDelivery=0x7f0b0051;
        public static final int waitPayment=0x7f0b0050;
        public static final int waitReceiveGoods=0x7f0b0052;
        public static final int webView2=0x7f0b0033;
        public static final int webview=0x7f0b0002;
        public static final int xingbie=0x7f0b004a;
    }
    public static final class layout {
        public static final int activity_aboutus=0x7f030000;
        public static final int activity_addaddressnew=0x7f030001;
        public static final int activity_addressnew=0x7f030002;
        public static final int activity_allorders=0x7f030003;
        public static final int activity_bankcard=0x7f030004;
        public static final int activity_citys=0x7f030005;
        public static final int activity_goodsclassify=0x7f030006;
        public static final int activity_goodsdetails=0x7f030007;
        public static final int activity_goodsmain=0x7f030008;
        public static final int activity_home=0x7f030009;
        public static final int activity_login=0x7f03000a;
        public static final int activity_main=0x7f03000b;
        public static final int activity_main1=0x7f03000c;
        public static final int activity_myinformation=0x7f03000d;
        public static final int activity_myself=0x7f03000e;
        public static final int activity_nonet=0x7f03000f;
        public static final int activity_orderdetails=0x7f030010;
        public static final int activity_register=0x7f030011;
        public static final int activity_search=0x7f030012;
        public static final int activity_shoppingcart=0x7f030013;
        public static final int activity_splash=0x7f030014;
        public static final int activity_submitorder2=0x7f030015;
        public static final int activity_tallyorder=0x7f030016;
        public static final int activity_webview=0x7f030017;
        public static final int activity_weling=0x7f030018;
        public static final int child=0x7f030019;
        public static final int child_item=0x7f03001a;
        public static final int editdialog=0x7f03001b;
        public static final int entry_activity=0x7f03001c;
        public static final int expandlistview=0x7f03001d;
        public static final int goodscartdialog=0x7f03001e;
        public static final int grid_item=0x7f03001f;
        public static final int group=0x7f030020;
        public static final int group_item=0x7f030021;
        public static final int item=0x7f030022;
        public static final int item1=0x7f030023;
        public static final int item2=0x7f030024;
        public static final int item2_search=0x7f030025;
        public static final int item3=0x7f030026;
        public static final int item4=0x7f030027;
        public static final int item_addresslist=0x7f030028;
        public static final int item_calssifyframent=0x7f030029;
        public static final int item_classifygridview=0x7f03002a;
        public static final int item_detailsgridview1=0x7f03002b;
        public static final int item_detailsgridview2=0x7f03002c;
        public static final int item_maingridview=0x7f03002d;
        public static final int item_orderdetails=0x7f03002e;
        public static final int item_ordersubmitdetails=0x7f03002f;
        public static final int item_search=0x7f030030;
        public static final int item_shoppingcarlistview=0x7f030031;
        public static final int item_waitpayment=0x7f030032;
        public static final int layout_viewpager=0x7f030033;
        public static final int listview_item=0x7f030034;
        public static final int loading_dialog_view=0x7f030035;
        public static final int message_pop_item=0x7f030036;
        public static final int oneitems=0x7f030037;
        public static final int pay=0x7f030038;
        public static final int pay_external=0x7f030039;
        public static final int pay_main=0x7f03003a;
        public static final int pay_result=0x7f03003b;
        public static final int pull_to_refresh_header_horizontal=0x7f03003c;
        public static final int pull_to_refresh_header_vertical=0x7f03003d;
        public static final int tb_munion_aditem=0x7f03003e;
        public static final int tb_munion_adview=0x7f03003f;
        public static final int title_bar1=0x7f030040;
        public static final int title_bottom_bar=0x7f030041;
        public static final int umeng_common_download_notification=0x7f030042;
        public static final int umeng_update_dialog=0x7f030043;
        public static final int welcome_activity=0x7f030044;
        public static final int welcome_activity1=0x7f030045;
        public static final int welcome_activity2=0x7f030046;
        public static final int welcome_activity3=0x7f030047;
        public static final int welcome_activity4=0x7f030048;
    }
    public static final class menu {
        public static final int main=0x7f0c0000;
    }
    public static final class raw {
        public static final int city=0x7f050000;
    }
    public static final class string {
        public static final int UMAppUpdate=0x7f060006;
        public static final int UMBreak_Network=0x7f060007;
        public static final int UMDialog_InstallAPK=0x7f060008;
        public static final int UMGprsCondition=0x7f060009;
        public static final int UMIgnore=0x7f06000a;
        public static final int UMNewVersion=0x7f06000b;
        public static final int UMNotNow=0x7f06000c;
        public static final int UMTargetSize=0x7f06000d;
        public static final int UMToast_IsUpdating=0x7f06000e;
        public static final int UMUpdateCheck=0x7f060021;
        public static final int UMUpdateContent=0x7f06000f;
        public static final int UMUpdateNow=0x7f060010;
        public static final int UMUpdateSize=0x7f060011;
        public static final int UMUpdateTitle=0x7f060012;
        public static final int action_settings=0x7f060022;
        public static final int app_name=0x7f060023;
        public static final int border_bottom=0x7f060024;
        public static final int border_top=0x7f060025;
        public static final int hello_world=0x7f060026;
        public static final int image_url=0x7f060027;
        public static final int nothing=0x7f060028;
        public static final int other=0x7f060029;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f060003;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f060004;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f060005;
        public static final int pull_to_refresh_pull_label=0x7f060000;
        public static final int pull_to_refresh_refreshing_label=0x7f060001;
        public static final int pull_to_refresh_release_label=0x7f060002;
        public static final int tabfour=0x7f06002a;
        public static final int tabone=0x7f06002b;
        public static final int tabthree=0x7f06002c;
        public static final int tabtwo=0x7f06002d;
        public static final int tb_munion_tip_download_prefix=0x7f06002e;
        public static final int umeng_common_action_cancel=0x7f060013;
        public static final int umeng_common_action_continue=0x7f060014;
        public static final int umeng_common_action_info_exist=0x7f060015;
        public static final int umeng_common_action_pause=0x7f060016;
        public static final int umeng_common_download_failed=0x7f060017;
        public static final int umeng_common_download_finish=0x7f060018;
        public static final int umeng_common_download_notification_prefix=0x7f060019;
        public static final int umeng_common_icon=0x7f06002f;
        public static final int umeng_common_info_interrupt=0x7f06001a;
        public static final int umeng_common_network_break_alert=0x7f06001b;
        public static final int umeng_common_patch_finish=0x7f06001c;
        public static final int umeng_common_pause_notification_prefix=0x7f06001d;
        public static final int umeng_common_silent_download_finish=0x7f06001e;
        public static final int umeng_common_start_download_notification=0x7f06001f;
        public static final int umeng_common_start_patch_notification=0x7f060020;
        public static final int videotitle=0x7f060030;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int loading_dialog=0x7f080002;
        public static final int tab_item_background=0x7f080003;
    }
}
