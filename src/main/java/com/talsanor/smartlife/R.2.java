package com.talsanor.smartlife;

public final class R {
  public static final class string {
    public static int connect_error14=0x7f1202bb;

    public static int connect_error35=0x7f1202bc;

    public static int connect_net_tip2=0x7f1202bd;

    public static int connect_net_tip5=0x7f1202be;

    public static int connect_net_title=0x7f1202bf;

    public static int consumables_records_title=0x7f1202c0;

    public static int consumables_records_title2=0x7f1202c1;

    public static int copy_success=0x7f120309;

    public static int copy_tip=0x7f12030a;

    public static int create_map_tip=0x7f12030b;

    public static int create_profile_photo_fail=0x7f12030c;

    public static int custom=0x7f12030d;

    public static int custom_clean_tip=0x7f12030e;

    public static int custom_clear_clean=0x7f12030f;

    public static int custom_clear_num=0x7f120310;

    public static int custom_num_tip=0x7f120311;

    public static int custom_reset=0x7f120312;

    public static int customize=0x7f120313;

    public static int customize_set_tip=0x7f120314;

    public static int customize_tip=0x7f120315;

    public static int custum_save_tip1=0x7f120316;

    public static int custum_save_tip2=0x7f120317;

    public static int custum_save_tip3=0x7f120318;

    public static int delete=0x7f12031c;

    public static int delete_device=0x7f12031d;

    public static int delete_device_ing=0x7f12031e;

    public static int delete_device_tip=0x7f12031f;

    public static int delete_fail=0x7f120320;

    public static int delete_map=0x7f120321;

    public static int delete_success=0x7f120322;

    public static int delete_tip=0x7f120323;

    public static int delete_tip2=0x7f120324;

    public static int delete_title=0x7f120325;

    public static int des_btn=0x7f120326;

    public static int des_btn_back=0x7f120327;

    public static int des_checked=0x7f120328;

    public static int des_connect_tip=0x7f120329;

    public static int des_menu_more=0x7f12032a;

    public static int des_seek_control=0x7f12032b;

    public static int des_share=0x7f12032c;

    public static int des_swipe_bottom=0x7f12032d;

    public static int des_swipe_two_fingers=0x7f12032e;

    public static int des_switch_off=0x7f12032f;

    public static int des_switch_on=0x7f120330;

    public static int des_unchecked=0x7f120331;

    public static int device_add=0x7f120334;

    public static int device_add_btn=0x7f120335;

    public static int device_add_cloud_btn=0x7f120336;

    public static int device_add_cloud_fail=0x7f120337;

    public static int device_add_fail=0x7f120338;

    public static int device_add_first=0x7f120339;

    public static int device_add_help=0x7f12033a;

    public static int device_add_tip=0x7f12033b;

    public static int device_adding=0x7f12033c;

    public static int device_connect_tip=0x7f120341;

    public static int device_control=0x7f120343;

    public static int device_delete_tip=0x7f120345;

    public static int device_error_9999=0x7f120346;

    public static int device_error_no=0x7f120347;

    public static int device_events_error_1001=0x7f120348;

    public static int device_events_error_1002=0x7f120349;

    public static int device_events_error_1003=0x7f12034a;

    public static int device_events_error_1004=0x7f12034b;

    public static int device_events_error_1005=0x7f12034c;

    public static int device_events_error_1006=0x7f12034d;

    public static int device_events_error_1007=0x7f12034e;

    public static int device_events_error_1008=0x7f12034f;

    public static int device_events_error_1009=0x7f120350;

    public static int device_events_error_1010=0x7f120351;

    public static int device_events_error_1011=0x7f120352;

    public static int device_events_error_1012=0x7f120353;

    public static int device_events_error_1013=0x7f120354;

    public static int device_events_error_2101=0x7f120355;

    public static int device_events_error_2102=0x7f120356;

    public static int device_events_error_2201=0x7f120357;

    public static int device_events_error_2302=0x7f120358;

    public static int device_events_error_2303=0x7f120359;

    public static int device_events_error_2304=0x7f12035a;

    public static int device_events_error_2304_1=0x7f12035b;

    public static int device_events_error_2304_2=0x7f12035c;

    public static int device_events_error_2305=0x7f12035d;

    public static int device_events_error_2306=0x7f12035e;

    public static int device_events_error_2308=0x7f12035f;

    public static int device_events_error_2309=0x7f120360;

    public static int device_events_error_2401=0x7f120361;

    public static int device_events_error_24011=0x7f120362;

    public static int device_events_error_2402=0x7f120363;

    public static int device_events_error_2403=0x7f120364;

    public static int device_events_error_2404=0x7f120365;

    public static int device_events_error_2405=0x7f120366;

    public static int device_events_error_2406=0x7f120367;

    public static int device_events_error_2406_2=0x7f120368;

    public static int device_events_error_2407=0x7f120369;

    public static int device_events_error_2501=0x7f12036a;

    public static int device_events_error_2501_1=0x7f12036b;

    public static int device_events_error_2601=0x7f12036c;

    public static int device_events_error_2603=0x7f12036d;

    public static int device_events_error_2604=0x7f12036e;

    public static int device_events_error_2605=0x7f12036f;

    public static int device_events_error_2606=0x7f120370;

    public static int device_events_error_2607=0x7f120371;

    public static int device_events_error_2700=0x7f120372;

    public static int device_events_error_2701=0x7f120373;

    public static int device_events_error_2702=0x7f120374;

    public static int device_events_error_2703=0x7f120375;

    public static int device_events_error_2704=0x7f120376;

    public static int device_events_error_2705=0x7f120377;

    public static int device_events_error_2706=0x7f120378;

    public static int device_events_error_2707=0x7f120379;

    public static int device_events_error_2708=0x7f12037a;

    public static int device_events_error_5058=0x7f12037b;

    public static int device_events_event_1001=0x7f12037c;

    public static int device_events_event_1002=0x7f12037d;

    public static int device_events_event_1003=0x7f12037e;

    public static int device_events_event_1004=0x7f12037f;

    public static int device_events_event_1005=0x7f120380;

    public static int device_events_event_1006=0x7f120381;

    public static int device_events_event_1007=0x7f120382;

    public static int device_events_event_1008=0x7f120383;

    public static int device_events_event_1009=0x7f120384;

    public static int device_events_event_1010=0x7f120385;

    public static int device_events_event_1011=0x7f120386;

    public static int device_events_event_6012=0x7f120387;

    public static int device_events_event_6023=0x7f120388;

    public static int device_events_event_6034=0x7f120389;

    public static int device_events_event_6052=0x7f12038a;

    public static int device_events_event_6097=0x7f12038b;

    public static int device_events_event_6105=0x7f12038c;

    public static int device_events_event_6126=0x7f12038d;

    public static int device_events_event_6127=0x7f12038e;

    public static int device_events_event_6128=0x7f12038f;

    public static int device_events_event_6129=0x7f120390;

    public static int device_events_event_6130=0x7f120391;

    public static int device_events_event_6131=0x7f120392;

    public static int device_events_event_6132=0x7f120393;

    public static int device_events_event_6133=0x7f120394;

    public static int device_events_event_6134=0x7f120395;

    public static int device_events_event_6135=0x7f120396;

    public static int device_events_event_6136=0x7f120397;

    public static int device_events_event_6137=0x7f120398;

    public static int device_events_event_6144=0x7f120399;

    public static int device_events_event_6150=0x7f12039a;

    public static int device_events_event_6151=0x7f12039b;

    public static int device_events_null=0x7f12039c;

    public static int device_get_version_fail=0x7f12039d;

    public static int device_getting_version=0x7f12039e;

    public static int device_gitcnt=0x7f12039f;

    public static int device_info=0x7f1203a0;

    public static int device_latest_version=0x7f1203a2;

    public static int device_learn_more=0x7f1203a3;

    public static int device_mac_address=0x7f1203a4;

    public static int device_manager=0x7f1203a5;

    public static int device_mcu_version=0x7f1203a7;

    public static int device_name=0x7f1203a8;

    public static int device_near=0x7f1203a9;

    public static int device_near_my=0x7f1203aa;

    public static int device_near_new=0x7f1203ab;

    public static int device_rename=0x7f1203ae;

    public static int device_rename_fail=0x7f1203af;

    public static int device_rename_success=0x7f1203b0;

    public static int device_rename_tip=0x7f1203b1;

    public static int device_renaming=0x7f1203b2;

    public static int device_scan_tip=0x7f1203b3;

    public static int device_searching=0x7f1203b4;

    public static int device_select_tip1=0x7f1203b5;

    public static int device_select_tip2=0x7f1203b6;

    public static int device_set=0x7f1203b7;

    public static int device_share=0x7f1203b8;

    public static int device_share_fail=0x7f1203b9;

    public static int device_share_invalid_tip=0x7f1203ba;

    public static int device_share_success=0x7f1203bb;

    public static int device_share_tip=0x7f1203bc;

    public static int device_sn=0x7f1203bd;

    public static int device_update_fail=0x7f1203be;

    public static int device_update_foce_tip=0x7f1203bf;

    public static int device_update_foce_title=0x7f1203c0;

    public static int device_update_hint=0x7f1203c1;

    public static int device_update_hint_restart=0x7f1203c2;

    public static int device_update_notify_content=0x7f1203c3;

    public static int device_update_notify_title=0x7f1203c4;

    public static int device_update_now=0x7f1203c5;

    public static int device_update_rstart=0x7f1203c6;

    public static int device_update_success=0x7f1203c7;

    public static int device_update_title=0x7f1203c8;

    public static int device_updating=0x7f1203c9;

    public static int device_version=0x7f1203ca;

    public static int device_version_current=0x7f1203cb;

    public static int device_version_latest=0x7f1203cc;

    public static int device_walan_name=0x7f1203cd;

    public static int device_welfare=0x7f1203ce;

    public static int device_wifi_add_guide=0x7f1203cf;

    public static int device_wifi_ip=0x7f1203d0;

    public static int device_wifi_name=0x7f1203d1;

    public static int did_paste=0x7f1203de;

    public static int dot=0x7f1203e0;

    public static int dowloadning=0x7f1203e1;

    public static int download_fail_nofilename=0x7f1203e2;

    public static int download_url_null=0x7f1203e3;

    public static int download_voice_tip=0x7f1203e4;

    public static int dust_Full=0x7f1203e6;

    public static int dust_Full_tip=0x7f1203e7;

    public static int edit=0x7f1203e8;

    public static int email=0x7f1203ef;

    public static int empty_null=0x7f1203f0;

    public static int end_time=0x7f1203f1;

    public static int enter=0x7f1203f3;

    public static int error_code_10=0x7f1203f6;

    public static int error_code_2004=0x7f1203f7;

    public static int error_code_2005=0x7f1203f8;

    public static int error_code_31=0x7f1203f9;

    public static int error_code_32=0x7f1203fa;

    public static int error_code_45=0x7f1203fb;

    public static int evaluate=0x7f120426;

    public static int evaluate_fail=0x7f120427;

    public static int evaluate_hint=0x7f120428;

    public static int evaluate_item_title=0x7f120429;

    public static int evaluate_level1=0x7f12042a;

    public static int evaluate_level2=0x7f12042b;

    public static int evaluate_level3=0x7f12042c;

    public static int evaluate_level4=0x7f12042d;

    public static int evaluate_level5=0x7f12042e;

    public static int evaluate_success=0x7f12042f;

    public static int evaluate_title=0x7f120430;

    public static int event_workstation_led_tip=0x7f120431;

    public static int execute_tip=0x7f120432;

    public static int express_code=0x7f120434;

    public static int express_code_null_tip=0x7f120435;

    public static int express_company=0x7f120436;

    public static int express_company_null_tip=0x7f120437;

    public static int express_tip_j=0x7f120438;

    public static int express_tip_s=0x7f120439;

    public static int express_title_j=0x7f12043a;

    public static int express_title_s=0x7f12043b;

    public static int fan_water_lv0_tip=0x7f12043f;

    public static int fan_water_lv0_tip2=0x7f120440;

    public static int feed_back=0x7f1204df;

    public static int feed_back_annex=0x7f1204e0;

    public static int feed_back_annex_tip=0x7f1204e1;

    public static int feed_back_annex_tip1=0x7f1204e2;

    public static int feed_back_annex_tip2=0x7f1204e3;

    public static int feed_back_annex_tip3=0x7f1204e4;

    public static int feed_back_audit_note=0x7f1204e5;

    public static int feed_back_base_info=0x7f1204e6;

    public static int feed_back_bug_time=0x7f1204e7;

    public static int feed_back_bug_time_null_tip=0x7f1204e8;

    public static int feed_back_cancel=0x7f1204e9;

    public static int feed_back_code=0x7f1204ea;

    public static int feed_back_complete=0x7f1204eb;

    public static int feed_back_contact=0x7f1204ec;

    public static int feed_back_contact_name=0x7f1204ed;

    public static int feed_back_contact_name_tip=0x7f1204ee;

    public static int feed_back_contact_phone=0x7f1204ef;

    public static int feed_back_contact_tip=0x7f1204f0;

    public static int feed_back_content=0x7f1204f1;

    public static int feed_back_content_null_tip=0x7f1204f2;

    public static int feed_back_content_tip=0x7f1204f3;

    public static int feed_back_create=0x7f1204f4;

    public static int feed_back_device=0x7f1204f5;

    public static int feed_back_device_null_tip=0x7f1204f6;

    public static int feed_back_do_tip=0x7f1204f7;

    public static int feed_back_error_801=0x7f1204f8;

    public static int feed_back_error_802=0x7f1204f9;

    public static int feed_back_my=0x7f1204fa;

    public static int feed_back_null=0x7f1204fb;

    public static int feed_back_platform=0x7f1204fc;

    public static int feed_back_platform_null_tip=0x7f1204fd;

    public static int feed_back_process=0x7f1204fe;

    public static int feed_back_process_method=0x7f1204ff;

    public static int feed_back_repair=0x7f120500;

    public static int feed_back_repair_articles=0x7f120501;

    public static int feed_back_repair_fault=0x7f120502;

    public static int feed_back_repair_title=0x7f120503;

    public static int feed_back_result=0x7f120504;

    public static int feed_back_send=0x7f120505;

    public static int feed_back_send_fail=0x7f120506;

    public static int feed_back_send_success=0x7f120507;

    public static int feed_back_sending=0x7f120508;

    public static int file_not_exists=0x7f120509;

    public static int filter=0x7f12050a;

    public static int filter2=0x7f12050b;

    public static int filter_mac=0x7f12050c;

    public static int filter_name=0x7f12050d;

    public static int filter_title=0x7f12050e;

    public static int find_robot=0x7f12050f;

    public static int find_wash_set_title=0x7f120510;

    public static int find_wash_time_tip=0x7f120511;

    public static int find_wash_time_title=0x7f120512;

    public static int firmware_error_file_null=0x7f120513;

    public static int firmware_error_in_code=0x7f120514;

    public static int firmware_error_receive=0x7f120515;

    public static int firmware_error_same=0x7f120516;

    public static int firmware_error_send=0x7f120517;

    public static int firmware_get_fail=0x7f120518;

    public static int firmware_invalid=0x7f120519;

    public static int firmware_ioexception=0x7f12051a;

    public static int firmware_new_version=0x7f12051b;

    public static int firmware_now_version=0x7f12051c;

    public static int firmware_tip_noversion=0x7f12051d;

    public static int firmware_update_fail=0x7f12051e;

    public static int firmware_update_log=0x7f12051f;

    public static int firmware_update_ok=0x7f120520;

    public static int firmware_update_success=0x7f120521;

    public static int firmware_update_title=0x7f120522;

    public static int firmware_updating=0x7f120523;

    public static int firmware_upgrade_tip=0x7f120524;

    public static int firmware_version=0x7f120525;

    public static int firmware_version_laster=0x7f120526;

    public static int forb_enter_tips=0x7f120527;

    public static int forbid_mode=0x7f120528;

    public static int forbid_mode_tip=0x7f120529;

    public static int forbid_mode_tip_rm63=0x7f12052a;

    public static int forbidden_near_charge_tip=0x7f12052b;

    public static int force_update_title=0x7f12052c;

    public static int full_battery_time=0x7f12052f;

    public static int function_black=0x7f120530;

    public static int function_black_tip=0x7f120531;

    public static int function_black_tip2=0x7f120532;

    public static int function_ignore_carpet=0x7f120533;

    public static int function_ignore_carpet_tip=0x7f120534;

    public static int function_ignore_carpet_tip2=0x7f120535;

    public static int function_ignore_carpet_tip3=0x7f120536;

    public static int function_set=0x7f120537;

    public static int function_set_add=0x7f120538;

    public static int fv_add_tip=0x7f120539;

    public static int fv_save_tip=0x7f12053a;

    public static int fv_save_tip2=0x7f12053b;

    public static int fv_save_title=0x7f12053c;

    public static int fv_set_fail=0x7f12053d;

    public static int get_voice_fail=0x7f120547;

    public static int getting_data=0x7f120549;

    public static int google_assistant=0x7f12054c;

    public static int got_it=0x7f12054d;

    public static int guide_grid_item=0x7f12054e;

    public static int guide_hold_drag_ud=0x7f12054f;

    public static int guide_login_step1_email=0x7f120550;

    public static int guide_login_step1_phone=0x7f120551;

    public static int guide_login_step2=0x7f120552;

    public static int guide_login_step3=0x7f120553;

    public static int guide_login_step4=0x7f120554;

    public static int guide_login_step4_btn=0x7f120555;

    public static int has_no_area=0x7f120556;

    public static int hc_btn_reset=0x7f120557;

    public static int hc_btn_reset_part=0x7f120558;

    public static int hc_btn_reset_sensor=0x7f120559;

    public static int hc_mop=0x7f12055a;

    public static int hc_remain_tip=0x7f12055b;

    public static int hc_remain_tip2=0x7f12055c;

    public static int hc_remain_tip3=0x7f12055d;

    public static int hc_remain_title=0x7f12055e;

    public static int hc_tip_caster=0x7f12055f;

    public static int hc_tip_filter=0x7f120560;

    public static int hc_tip_filter2=0x7f120561;

    public static int hc_tip_main_brush=0x7f120562;

    public static int hc_tip_main_brush2=0x7f120563;

    public static int hc_tip_mop=0x7f120564;

    public static int hc_tip_side_brush=0x7f120565;

    public static int hc_title=0x7f120566;

    public static int hc_use_time_title=0x7f120567;

    public static int hc_use_tip_filter=0x7f120568;

    public static int hc_use_tip_main=0x7f120569;

    public static int hc_use_tip_mop=0x7f12056a;

    public static int hc_use_tip_sensor=0x7f12056b;

    public static int hc_use_tip_side=0x7f12056c;

    public static int help=0x7f12056d;

    public static int help_title=0x7f12056e;

    public static int home_my_device=0x7f12058e;

    public static int i_dialog_title=0x7f120591;

    public static int i_know=0x7f120592;

    public static int i_konw=0x7f120593;

    public static int in_standby=0x7f120597;

    public static int install_tip=0x7f12059a;

    public static int isCharg=0x7f1205a0;

    public static int item_album_photo=0x7f1205a1;

    public static int item_album_video=0x7f1205a2;

    public static int item_take_photo=0x7f1205a3;

    public static int item_take_video=0x7f1205a4;

    public static int iv_dialog_title=0x7f1205a6;

    public static int kitchen=0x7f1205af;

    public static int language=0x7f1205df;

    public static int language_da=0x7f1205e0;

    public static int language_de=0x7f1205e1;

    public static int language_default=0x7f1205e2;

    public static int language_en=0x7f1205e3;

    public static int language_es=0x7f1205e4;

    public static int language_fi=0x7f1205e5;

    public static int language_fr=0x7f1205e6;

    public static int language_it=0x7f1205e7;

    public static int language_iw=0x7f1205e8;

    public static int language_ja=0x7f1205e9;

    public static int language_ko=0x7f1205ea;

    public static int language_nl=0x7f1205eb;

    public static int language_no=0x7f1205ec;

    public static int language_pl=0x7f1205ed;

    public static int language_pt=0x7f1205ee;

    public static int language_ru=0x7f1205ef;

    public static int language_se=0x7f1205f0;

    public static int language_tag=0x7f1205f1;

    public static int language_tr=0x7f1205f2;

    public static int language_uk=0x7f1205f3;

    public static int language_zh_cn=0x7f1205f4;

    public static int language_zh_tw=0x7f1205f5;

    public static int last_battery=0x7f1205f6;

    public static int last_battery_time=0x7f1205f7;

    public static int ld_tip=0x7f1205f8;

    public static int ld_tip2=0x7f1205f9;

    public static int ld_title=0x7f1205fa;

    public static int ld_title2=0x7f1205fb;

    public static int lib_function=0x7f1205fd;

    public static int light_switch=0x7f120607;

    public static int light_tip=0x7f120608;

    public static int living_room=0x7f12060a;

    public static int load_map=0x7f12060b;

    public static int local_ping_false=0x7f12060c;

    public static int login_bind_email=0x7f120617;

    public static int login_bind_phone=0x7f120618;

    public static int login_btn=0x7f120619;

    public static int login_cancel=0x7f12061a;

    public static int login_code=0x7f12061c;

    public static int login_code_get=0x7f12061d;

    public static int login_code_get_fail=0x7f12061e;

    public static int login_code_geting=0x7f12061f;

    public static int login_code_send_tip=0x7f120620;

    public static int login_denied_wx=0x7f120623;

    public static int login_fail=0x7f120628;

    public static int login_fb=0x7f120629;

    public static int login_has_bind=0x7f12062d;

    public static int login_invalid=0x7f12062e;

    public static int login_not_install_wx=0x7f120634;

    public static int login_other=0x7f120635;

    public static int login_out=0x7f120636;

    public static int login_out_btn=0x7f120637;

    public static int login_out_info=0x7f120638;

    public static int login_tip_code=0x7f120640;

    public static int login_tip_email=0x7f120641;

    public static int login_tip_phone=0x7f120642;

    public static int login_tw=0x7f120643;

    public static int logining=0x7f120647;

    public static int main_brush=0x7f120654;

    public static int main_brush2=0x7f120655;

    public static int main_brush_Squeegee=0x7f120656;

    public static int manual=0x7f120657;

    public static int manully_add=0x7f120658;

    public static int manully_add_title=0x7f120659;

    public static int map=0x7f12065a;

    public static int map_60a_add_tip_t1=0x7f12065b;

    public static int map_60a_add_tip_t2=0x7f12065c;

    public static int map_60a_add_tip_t3=0x7f12065d;

    public static int map_60a_add_tip_t4=0x7f12065e;

    public static int map_60a_add_tip_t5=0x7f12065f;

    public static int map_60a_add_tip_t6=0x7f120660;

    public static int map_60a_add_tip_t7=0x7f120661;

    public static int map_add_could_save_cancel=0x7f120662;

    public static int map_add_could_save_save=0x7f120663;

    public static int map_add_could_save_tip_subtitle=0x7f120664;

    public static int map_add_could_save_tip_title=0x7f120665;

    public static int map_add_more=0x7f120666;

    public static int map_add_t1=0x7f120667;

    public static int map_add_t2=0x7f120668;

    public static int map_add_t3=0x7f120669;

    public static int map_add_t4=0x7f12066a;

    public static int map_add_t5=0x7f12066b;

    public static int map_add_tip_t1=0x7f12066c;

    public static int map_add_tip_t2=0x7f12066d;

    public static int map_add_tip_t3=0x7f12066e;

    public static int map_add_tip_t4=0x7f12066f;

    public static int map_add_tip_t5=0x7f120670;

    public static int map_create_tip1=0x7f120671;

    public static int map_create_tip2=0x7f120672;

    public static int map_delete_tip=0x7f120673;

    public static int map_edit_backup=0x7f120674;

    public static int map_edit_delete=0x7f120675;

    public static int map_edit_recover=0x7f120676;

    public static int map_edit_rename=0x7f120677;

    public static int map_empty_tip=0x7f120678;

    public static int map_message=0x7f120679;

    public static int map_mgr=0x7f12067a;

    public static int map_modify_unable_tips=0x7f12067b;

    public static int map_operate_delete=0x7f12067c;

    public static int map_operate_rename=0x7f12067d;

    public static int map_operate_restore=0x7f12067e;

    public static int map_operate_save=0x7f12067f;

    public static int map_restore_complete=0x7f120680;

    public static int map_restore_time=0x7f120681;

    public static int map_restore_tip=0x7f120682;

    public static int map_set_virtual_wall=0x7f120683;

    public static int map_set_zone=0x7f120684;

    public static int map_use=0x7f120685;
  }
}
