/*
 * Resolves Android data-binding requests for this module's layouts: given a layout resource id and
 * an inflated root view, it picks and constructs the matching binding class. It also turns
 * root-view tags back into layout ids and binding-variable ids into their names. getDataBinder
 * first converts the resource id to a dense local id from 1 to 82 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then splits the work by (id - 1) / 50 between two switch methods,
 * and each case checks the root view's tag against the one string its layout expects before
 * building the binding. The LAYOUT_ constants, the lookup puts, the switch cases and the tag map
 * must agree: a layout missing from the lookup yields null, and a tag that differs from its case's
 * string throws. collectDependencies exposes four other mappers so their layouts can be resolved
 * alongside these.
 */
package com.talsanor.smartlife;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.databinding.ActivityCarpetSettingBindingImpl;
import com.talsanor.smartlife.databinding.ActivityMessageCenterBindingImpl;
import com.talsanor.smartlife.databinding.ActivityMessageDetailBindingImpl;
import com.talsanor.smartlife.databinding.ActivityMopTestBindingImpl;
import com.talsanor.smartlife.databinding.ActivitySystemMessageBindingImpl;
import com.talsanor.smartlife.databinding.ActivityVacuumBindingImpl;
import com.talsanor.smartlife.databinding.Device66AddGuideBindingImpl;
import com.talsanor.smartlife.databinding.Device66CommonSetBindingImpl;
import com.talsanor.smartlife.databinding.Device66ConsumablesRecordsBindingImpl;
import com.talsanor.smartlife.databinding.Device66MapListBindingImpl;
import com.talsanor.smartlife.databinding.DeviceListItemBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRm60aRobotConsumablesPartsBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRm60aRobotConsumablesRecordsBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRm63DustSetBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRm63MoreBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobot66ActivityBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobot66CleanNoteBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobot66DustBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobot66FirmwareDeviceBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobot66InfoBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobot66MapCustomBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobot66MapQueueBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobot66MapSetzoneBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobot66MessageDetailBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobot66VoiceBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotAddApConnectBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotAddApResetBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotAddApSearchBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotAddBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotAddBtConnectingBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotAddConnectFailBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotAddConnectingBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotAddSuccessBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotAddWifiChooseBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotConsumablesListBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotConsumablesRecordsBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotConsumablesRecordsV2BindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotInfoBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotLibFuncBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotMainV1BindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotMapSetZoneBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotMoreBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotSetBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotShareBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotTimeZoneBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotTipBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotVoiceBindingImpl;
import com.talsanor.smartlife.databinding.DeviceWorkStationBindingImpl;
import com.talsanor.smartlife.databinding.DevicetRobotActivityBindingImpl;
import com.talsanor.smartlife.databinding.Dialog66CleanModelBindingImpl;
import com.talsanor.smartlife.databinding.DialogCleanModelNewBindingImpl;
import com.talsanor.smartlife.databinding.DialogRm60aCleanModeBindingImpl;
import com.talsanor.smartlife.databinding.Item66CleanRecordBindingImpl;
import com.talsanor.smartlife.databinding.ItemAliMessageBindingImpl;
import com.talsanor.smartlife.databinding.ItemCleanRecordBindingImpl;
import com.talsanor.smartlife.databinding.ItemConsumableBindingImpl;
import com.talsanor.smartlife.databinding.ItemDeviceNearBindingImpl;
import com.talsanor.smartlife.databinding.ItemMessageBindingImpl;
import com.talsanor.smartlife.databinding.ItemMessageDeviceBindingImpl;
import com.talsanor.smartlife.databinding.ItemRm63MyMapBindingImpl;
import com.talsanor.smartlife.databinding.ItemRobotErrorBindingImpl;
import com.talsanor.smartlife.databinding.ItemRobotMyMapBindingImpl;
import com.talsanor.smartlife.databinding.ItemRobotVoiceBindingImpl;
import com.talsanor.smartlife.databinding.ItemRoomNameBindingImpl;
import com.talsanor.smartlife.databinding.ItemTuyaMyMapBindingImpl;
import com.talsanor.smartlife.databinding.ItemWifiBindingImpl;
import com.talsanor.smartlife.databinding.LoginFragmentBindingImpl;
import com.talsanor.smartlife.databinding.MainActivityBindingImpl;
import com.talsanor.smartlife.databinding.RobotAddGuideConnectFailBindingImpl;
import com.talsanor.smartlife.databinding.RobotAddGuideConnectingBindingImpl;
import com.talsanor.smartlife.databinding.RobotAddGuideSuccessBindingImpl;
import com.talsanor.smartlife.databinding.RobotAddGuideWifiChooseBindingImpl;
import com.talsanor.smartlife.databinding.TitleBindingImpl;
import com.talsanor.smartlife.databinding.ActivityMyMessageBindingImpl;
import com.talsanor.smartlife.databinding.DeviceItemBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobot66TimeZoneBindingImpl;
import com.talsanor.smartlife.databinding.DeviceRobotFragmentBindingImpl;
import com.talsanor.smartlife.databinding.FragmentAliRobotBindingImpl;
import com.talsanor.smartlife.databinding.FragmentTuyaRobotBindingImpl;
import com.talsanor.smartlife.databinding.FragmentVacuumBindingImpl;
import com.talsanor.smartlife.databinding.ItemMyMessageBindingImpl;
import com.talsanor.smartlife.databinding.ItemTuyaRobotVoiceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The mapper has no instance fields, and every lookup table below is static and filled by a class
 * initializer, so all instances share the same tables; the unchecked-warning suppression applies
 * to the whole class.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids are dense and start at 1 rather than 0, because SparseIntArray.get returns 0 for a
   * missing key; getDataBinder treats that 0 as meaning the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYCARPETSETTING = 1;

  private static final int LAYOUT_ACTIVITYMESSAGECENTER = 2;

  private static final int LAYOUT_ACTIVITYMESSAGEDETAIL = 3;

  private static final int LAYOUT_ACTIVITYMOPTEST = 4;

  private static final int LAYOUT_ACTIVITYSYSTEMMESSAGE = 5;

  private static final int LAYOUT_ACTIVITYVACUUM = 6;

  /**
   * These values are private positions used only inside this class and are unrelated to R.layout
   * resource ids. They can be renumbered as long as the lookup puts, the switch cases and the
   * bucket arithmetic stay consistent with the new numbers.
   */
  private static final int LAYOUT_DEVICE66ADDGUIDE = 7;

  private static final int LAYOUT_DEVICE66COMMONSET = 8;

  private static final int LAYOUT_DEVICE66CONSUMABLESRECORDS = 9;

  private static final int LAYOUT_DEVICE66MAPLIST = 10;

  private static final int LAYOUT_DEVICELISTITEM = 11;

  private static final int LAYOUT_DEVICERM60AROBOTCONSUMABLESPARTS = 12;

  private static final int LAYOUT_DEVICERM60AROBOTCONSUMABLESRECORDS = 13;

  private static final int LAYOUT_DEVICERM63DUSTSET = 14;

  private static final int LAYOUT_DEVICERM63MORE = 15;

  /**
   * Ids 16 to 25 cover the device_robot_66 layouts except its time-zone layout, which has id 76
   * further down, so the numbering does not have to follow layout names.
   */
  private static final int LAYOUT_DEVICEROBOT66ACTIVITY = 16;

  private static final int LAYOUT_DEVICEROBOT66CLEANNOTE = 17;

  private static final int LAYOUT_DEVICEROBOT66DUST = 18;

  private static final int LAYOUT_DEVICEROBOT66FIRMWAREDEVICE = 19;

  private static final int LAYOUT_DEVICEROBOT66INFO = 20;

  private static final int LAYOUT_DEVICEROBOT66MAPCUSTOM = 21;

  private static final int LAYOUT_DEVICEROBOT66MAPQUEUE = 22;

  private static final int LAYOUT_DEVICEROBOT66MAPSETZONE = 23;

  private static final int LAYOUT_DEVICEROBOT66MESSAGEDETAIL = 24;

  private static final int LAYOUT_DEVICEROBOT66VOICE = 25;

  /**
   * Ids 26 to 34 cover the device_robot_add layouts; like every id from 1 to 50, each is served by
   * internalGetViewDataBinding0 because (id - 1) / 50 is 0.
   */
  private static final int LAYOUT_DEVICEROBOTADD = 26;

  private static final int LAYOUT_DEVICEROBOTADDAPCONNECT = 27;

  private static final int LAYOUT_DEVICEROBOTADDAPRESET = 28;

  private static final int LAYOUT_DEVICEROBOTADDAPSEARCH = 29;

  private static final int LAYOUT_DEVICEROBOTADDBTCONNECTING = 30;

  private static final int LAYOUT_DEVICEROBOTADDCONNECTFAIL = 31;

  private static final int LAYOUT_DEVICEROBOTADDCONNECTING = 32;

  private static final int LAYOUT_DEVICEROBOTADDSUCCESS = 33;

  private static final int LAYOUT_DEVICEROBOTADDWIFICHOOSE = 34;

  private static final int LAYOUT_DEVICEROBOTCONSUMABLESLIST = 35;

  private static final int LAYOUT_DEVICEROBOTCONSUMABLESRECORDS = 36;

  private static final int LAYOUT_DEVICEROBOTCONSUMABLESRECORDSV2 = 37;

  private static final int LAYOUT_DEVICEROBOTINFO = 38;

  private static final int LAYOUT_DEVICEROBOTLIBFUNC = 39;

  private static final int LAYOUT_DEVICEROBOTMAINV1 = 40;

  private static final int LAYOUT_DEVICEROBOTMAPSETZONE = 41;

  private static final int LAYOUT_DEVICEROBOTMORE = 42;

  private static final int LAYOUT_DEVICEROBOTSET = 43;

  private static final int LAYOUT_DEVICEROBOTSHARE = 44;

  private static final int LAYOUT_DEVICEROBOTTIMEZONE = 45;

  private static final int LAYOUT_DEVICEROBOTTIP = 46;

  private static final int LAYOUT_DEVICEROBOTVOICE = 47;

  private static final int LAYOUT_DEVICEWORKSTATION = 48;

  private static final int LAYOUT_DEVICETROBOTACTIVITY = 49;

  /**
   * 50 is the last id of the first bucket: (50 - 1) / 50 = 0, so this layout is the final case in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_DIALOG66CLEANMODEL = 50;

  /**
   * 51 starts the second bucket: (51 - 1) / 50 = 1 sends it to internalGetViewDataBinding1, which
   * holds ids 51 through 82.
   */
  private static final int LAYOUT_DIALOGCLEANMODELNEW = 51;

  private static final int LAYOUT_DIALOGRM60ACLEANMODE = 52;

  private static final int LAYOUT_ITEM66CLEANRECORD = 53;

  private static final int LAYOUT_ITEMALIMESSAGE = 54;

  private static final int LAYOUT_ITEMCLEANRECORD = 55;

  private static final int LAYOUT_ITEMCONSUMABLE = 56;

  private static final int LAYOUT_ITEMDEVICENEAR = 57;

  private static final int LAYOUT_ITEMMESSAGE = 58;

  private static final int LAYOUT_ITEMMESSAGEDEVICE = 59;

  private static final int LAYOUT_ITEMRM63MYMAP = 60;

  private static final int LAYOUT_ITEMROBOTERROR = 61;

  private static final int LAYOUT_ITEMROBOTMYMAP = 62;

  private static final int LAYOUT_ITEMROBOTVOICE = 63;

  private static final int LAYOUT_ITEMROOMNAME = 64;

  private static final int LAYOUT_ITEMTUYAMYMAP = 65;

  private static final int LAYOUT_ITEMWIFI = 66;

  /**
   * Apart from the bucket arithmetic in getDataBinder, the lookup puts and switch cases refer to
   * these constants only by name, so their numeric values appear nowhere else in the class.
   */
  private static final int LAYOUT_LOGINFRAGMENT = 67;

  private static final int LAYOUT_MAINACTIVITY = 68;

  private static final int LAYOUT_ROBOTADDGUIDECONNECTFAIL = 69;

  private static final int LAYOUT_ROBOTADDGUIDECONNECTING = 70;

  private static final int LAYOUT_ROBOTADDGUIDESUCCESS = 71;

  private static final int LAYOUT_ROBOTADDGUIDEWIFICHOOSE = 72;

  /**
   * 73 ends the first run of constants; the ones after it continue the numbering without gaps, so
   * the second switch covers a contiguous range.
   */
  private static final int LAYOUT_TITLE = 73;

  /**
   * Ids 74 to 82 still satisfy (id - 1) / 50 = 1, for example (74 - 1) / 50 = 1 and (82 - 1) / 50
   * = 1, so their cases live in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYMYMESSAGE = 74;

  private static final int LAYOUT_DEVICEITEM = 75;

  private static final int LAYOUT_DEVICEROBOT66TIMEZONE = 76;

  private static final int LAYOUT_DEVICEROBOTFRAGMENT = 77;

  private static final int LAYOUT_FRAGMENTALIROBOT = 78;

  private static final int LAYOUT_FRAGMENTTUYAROBOT = 79;

  private static final int LAYOUT_FRAGMENTVACUUM = 80;

  private static final int LAYOUT_ITEMMYMESSAGE = 81;

  /**
   * 82 is the highest local id. New layouts up to id 100 would still land in bucket 1, but id 101
   * gives (101 - 1) / 50 = 2, which would need a new switch method and a matching case in
   * getDataBinder.
   */
  private static final int LAYOUT_ITEMTUYAROBOTVOICE = 82;

  /**
   * Maps each R.layout resource id to its local id. The constructor argument is only an initial
   * capacity, and the array grows to hold every entry put below. A lookup for any other resource
   * id returns 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(73);

  static {
    // Each put pairs a resource id with the constant whose switch case checks that layout's tag; a
    // layout absent here is never constructed by getDataBinder, even if a case for it exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_carpet_setting, LAYOUT_ACTIVITYCARPETSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_detail, LAYOUT_ACTIVITYMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mop_test, LAYOUT_ACTIVITYMOPTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_message, LAYOUT_ACTIVITYSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vacuum, LAYOUT_ACTIVITYVACUUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_66_add_guide, LAYOUT_DEVICE66ADDGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_66_common_set, LAYOUT_DEVICE66COMMONSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_66_consumables_records, LAYOUT_DEVICE66CONSUMABLESRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_66_map_list, LAYOUT_DEVICE66MAPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_list_item, LAYOUT_DEVICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_rm60a_robot_consumables_parts, LAYOUT_DEVICERM60AROBOTCONSUMABLESPARTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_rm60a_robot_consumables_records, LAYOUT_DEVICERM60AROBOTCONSUMABLESRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_rm63_dust_set, LAYOUT_DEVICERM63DUSTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_rm63_more, LAYOUT_DEVICERM63MORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_66_activity, LAYOUT_DEVICEROBOT66ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_66_clean_note, LAYOUT_DEVICEROBOT66CLEANNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_66_dust, LAYOUT_DEVICEROBOT66DUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_66_firmware_device, LAYOUT_DEVICEROBOT66FIRMWAREDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_66_info, LAYOUT_DEVICEROBOT66INFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_66_map_custom, LAYOUT_DEVICEROBOT66MAPCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_66_map_queue, LAYOUT_DEVICEROBOT66MAPQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_66_map_setzone, LAYOUT_DEVICEROBOT66MAPSETZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_66_message_detail, LAYOUT_DEVICEROBOT66MESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_66_voice, LAYOUT_DEVICEROBOT66VOICE);
    // Puts may appear in any order, because SparseIntArray keeps its keys sorted by resource id
    // and finds them by binary search; the order written here only mirrors the constant numbering.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_add, LAYOUT_DEVICEROBOTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_add_ap_connect, LAYOUT_DEVICEROBOTADDAPCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_add_ap_reset, LAYOUT_DEVICEROBOTADDAPRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_add_ap_search, LAYOUT_DEVICEROBOTADDAPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_add_bt_connecting, LAYOUT_DEVICEROBOTADDBTCONNECTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_add_connect_fail, LAYOUT_DEVICEROBOTADDCONNECTFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_add_connecting, LAYOUT_DEVICEROBOTADDCONNECTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_add_success, LAYOUT_DEVICEROBOTADDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_add_wifi_choose, LAYOUT_DEVICEROBOTADDWIFICHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_consumables_list, LAYOUT_DEVICEROBOTCONSUMABLESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_consumables_records, LAYOUT_DEVICEROBOTCONSUMABLESRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_consumables_records_v2, LAYOUT_DEVICEROBOTCONSUMABLESRECORDSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_info, LAYOUT_DEVICEROBOTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_lib_func, LAYOUT_DEVICEROBOTLIBFUNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_main_v1, LAYOUT_DEVICEROBOTMAINV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_map_set_zone, LAYOUT_DEVICEROBOTMAPSETZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_more, LAYOUT_DEVICEROBOTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_set, LAYOUT_DEVICEROBOTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_share, LAYOUT_DEVICEROBOTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_time_zone, LAYOUT_DEVICEROBOTTIMEZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_tip, LAYOUT_DEVICEROBOTTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_voice, LAYOUT_DEVICEROBOTVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_work_station, LAYOUT_DEVICEWORKSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.devicet_robot_activity, LAYOUT_DEVICETROBOTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_66_clean_model, LAYOUT_DIALOG66CLEANMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_clean_model_new, LAYOUT_DIALOGCLEANMODELNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rm60a_clean_mode, LAYOUT_DIALOGRM60ACLEANMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_66_clean_record, LAYOUT_ITEM66CLEANRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ali_message, LAYOUT_ITEMALIMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clean_record, LAYOUT_ITEMCLEANRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_consumable, LAYOUT_ITEMCONSUMABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_near, LAYOUT_ITEMDEVICENEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_device, LAYOUT_ITEMMESSAGEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rm63_my_map, LAYOUT_ITEMRM63MYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_robot_error, LAYOUT_ITEMROBOTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_robot_my_map, LAYOUT_ITEMROBOTMYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_robot_voice, LAYOUT_ITEMROBOTVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_name, LAYOUT_ITEMROOMNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tuya_my_map, LAYOUT_ITEMTUYAMYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wifi, LAYOUT_ITEMWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.robot_add_guide_connect_fail, LAYOUT_ROBOTADDGUIDECONNECTFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.robot_add_guide_connecting, LAYOUT_ROBOTADDGUIDECONNECTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.robot_add_guide_success, LAYOUT_ROBOTADDGUIDESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.robot_add_guide_wifi_choose, LAYOUT_ROBOTADDGUIDEWIFICHOOSE);
    // If two puts used the same resource id, the later value would replace the earlier one, so
    // each layout must appear exactly once in this block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title, LAYOUT_TITLE);
    // Layouts whose Impl classes were written without a mapper entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_message, LAYOUT_ACTIVITYMYMESSAGE);
    // The nine layouts from here on take ids 74 to 82 and, like every entry from 51 on, are
    // handled by the second switch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item, LAYOUT_DEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_66_time_zone, LAYOUT_DEVICEROBOT66TIMEZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_robot_fragment, LAYOUT_DEVICEROBOTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ali_robot, LAYOUT_FRAGMENTALIROBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tuya_robot, LAYOUT_FRAGMENTTUYAROBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vacuum, LAYOUT_FRAGMENTVACUUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_message, LAYOUT_ITEMMYMESSAGE);
    // After the final put, the array holds 82 entries, one for each LAYOUT_ constant, since each
    // R.layout resource has its own distinct id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tuya_robot_voice, LAYOUT_ITEMTUYAROBOTVOICE);
  }

  /**
   * Builds the binding for a layout with a single root view. The path runs from resource id to
   * local id, then to a tag check, then to a bucket choice and a switch that constructs the
   * binding. A null result means this mapper does not handle the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id not registered above yields 0, which skips the whole block and returns null
    // without reading the view at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag holds a string such as layout/title_0, which each case compares
      // against. It is read only after the layout is known to belong here, so views of layouts
      // from other modules are never examined.
      final Object tag = view.getTag();
      // A missing tag throws rather than returning null, so an untagged view of a known layout
      // fails at once instead of being passed over as if the layout were unknown.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the dense ids into groups of 50: ids 1 to 50 give 0 and ids 51 to
      // 82 give 1. For example id 50 gives 49 / 50 = 0, and id 51 gives 50 / 50 = 1.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          // Bucket 0 covers ids 1 to 50, and the called method has a case for each of them.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Bucket 1 covers ids 51 to 82, including the nine layouts numbered from 74.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for resource ids that are not registered and for any bucket other than 0 or 1.
    return null;
  }

  /**
   * Handles layouts whose inflation yields several root views, which the caller passes as an
   * array; only the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which guarantees that views[0] below
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-to-local mapping as the single-view method, where 0 means the layout
    // is not registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag comes from the first root view only; the other views in the array are not
      // inspected by this method.
      final Object tag = views[0].getTag();
      // As in the single-view method, a registered layout whose first root view has no tag throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch((localizedLayoutId-1)/50) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag checks by turning a root-view tag back into its R.layout resource id. It
   * returns 0 for a null tag or for any tag not listed in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 here gives the same result the lookup would, since no null key is ever stored.
    // It also avoids initializing InnerLayoutIdLookup for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys starts that nested class's initialization, so
    // the tag map is built lazily on the first non-null call rather than when this mapper is
    // loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag that is not listed gives a null Integer, which maps to 0 here instead of throwing a
    // NullPointerException during auto-unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup; ids outside 0 to 22 return null,
   * because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Like the tag map, the name table is built the first time InnerBrLookup is touched. For
    // example, localId 21 returns vModel and 22 returns viewModel.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of the libraries and modules this one depends on, so their layouts and
   * variable ids can be resolved alongside the ones listed in this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 4 matches the four mappers added below, and every call builds a fresh list
    // holding new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The AndroidX base-adapters mapper comes first; the other three are classes with the same
    // simple name, DataBinderMapperImpl, in other packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.quadanex.control.DataBinderMapperImpl());
    result.add(new com.talsanor.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles local ids 1 to 50. Each case compares the tag with the one string its layout expects,
   * then either constructs that layout's binding class or throws IllegalArgumentException naming
   * the layout and the tag it received.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Cases match on the local id, not the resource id, so the caller must already have translated
    // the id through INTERNAL_LAYOUT_ID_LOOKUP and chosen this method by bucket.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYCARPETSETTING: {
        // Because equals is called on the string literal, a tag object that is not a String simply
        // compares unequal and reaches the throw, rather than failing with a ClassCastException.
        if ("layout/activity_carpet_setting_0".equals(tag)) {
          // The binding constructor receives the component and the root view unchanged; how child
          // views are bound is left to that binding class.
          return new ActivityCarpetSettingBindingImpl(component, view);
        }
        // The message appends the tag, so its toString value shows what the view carried instead
        // of the expected string.
        throw new IllegalArgumentException("The tag for activity_carpet_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGECENTER: {
        if ("layout/activity_message_center_0".equals(tag)) {
          return new ActivityMessageCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGEDETAIL: {
        if ("layout/activity_message_detail_0".equals(tag)) {
          return new ActivityMessageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOPTEST: {
        if ("layout/activity_mop_test_0".equals(tag)) {
          return new ActivityMopTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mop_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYSTEMMESSAGE: {
        if ("layout/activity_system_message_0".equals(tag)) {
          return new ActivitySystemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVACUUM: {
        if ("layout/activity_vacuum_0".equals(tag)) {
          return new ActivityVacuumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vacuum is invalid. Received: " + tag);
      }
      // Every case has the same shape: one layout, one expected tag ending in _0 and one binding
      // class. Adding a layout means writing a case of this shape in the method that matches its
      // bucket.
      case  LAYOUT_DEVICE66ADDGUIDE: {
        if ("layout/device_66_add_guide_0".equals(tag)) {
          return new Device66AddGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_66_add_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICE66COMMONSET: {
        if ("layout/device_66_common_set_0".equals(tag)) {
          return new Device66CommonSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_66_common_set is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICE66CONSUMABLESRECORDS: {
        if ("layout/device_66_consumables_records_0".equals(tag)) {
          return new Device66ConsumablesRecordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_66_consumables_records is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICE66MAPLIST: {
        if ("layout/device_66_map_list_0".equals(tag)) {
          return new Device66MapListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_66_map_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICELISTITEM: {
        if ("layout/device_list_item_0".equals(tag)) {
          return new DeviceListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICERM60AROBOTCONSUMABLESPARTS: {
        if ("layout/device_rm60a_robot_consumables_parts_0".equals(tag)) {
          return new DeviceRm60aRobotConsumablesPartsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_rm60a_robot_consumables_parts is invalid. Received: " + tag);
      }
      // Layouts that share a long prefix, such as the two rm60a consumables layouts, are told
      // apart only by their full tag strings, which is why each case tests the complete string.
      case  LAYOUT_DEVICERM60AROBOTCONSUMABLESRECORDS: {
        if ("layout/device_rm60a_robot_consumables_records_0".equals(tag)) {
          return new DeviceRm60aRobotConsumablesRecordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_rm60a_robot_consumables_records is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICERM63DUSTSET: {
        if ("layout/device_rm63_dust_set_0".equals(tag)) {
          return new DeviceRm63DustSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_rm63_dust_set is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICERM63MORE: {
        if ("layout/device_rm63_more_0".equals(tag)) {
          return new DeviceRm63MoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_rm63_more is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOT66ACTIVITY: {
        if ("layout/device_robot_66_activity_0".equals(tag)) {
          return new DeviceRobot66ActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_66_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOT66CLEANNOTE: {
        if ("layout/device_robot_66_clean_note_0".equals(tag)) {
          return new DeviceRobot66CleanNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_66_clean_note is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOT66DUST: {
        if ("layout/device_robot_66_dust_0".equals(tag)) {
          return new DeviceRobot66DustBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_66_dust is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOT66FIRMWAREDEVICE: {
        if ("layout/device_robot_66_firmware_device_0".equals(tag)) {
          return new DeviceRobot66FirmwareDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_66_firmware_device is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOT66INFO: {
        if ("layout/device_robot_66_info_0".equals(tag)) {
          return new DeviceRobot66InfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_66_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOT66MAPCUSTOM: {
        if ("layout/device_robot_66_map_custom_0".equals(tag)) {
          return new DeviceRobot66MapCustomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_66_map_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOT66MAPQUEUE: {
        if ("layout/device_robot_66_map_queue_0".equals(tag)) {
          return new DeviceRobot66MapQueueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_66_map_queue is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOT66MAPSETZONE: {
        if ("layout/device_robot_66_map_setzone_0".equals(tag)) {
          return new DeviceRobot66MapSetzoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_66_map_setzone is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOT66MESSAGEDETAIL: {
        if ("layout/device_robot_66_message_detail_0".equals(tag)) {
          return new DeviceRobot66MessageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_66_message_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOT66VOICE: {
        if ("layout/device_robot_66_voice_0".equals(tag)) {
          return new DeviceRobot66VoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_66_voice is invalid. Received: " + tag);
      }
      // Each case either returns or throws, so control never falls through into the next case even
      // though no break statements are written.
      case  LAYOUT_DEVICEROBOTADD: {
        if ("layout/device_robot_add_0".equals(tag)) {
          return new DeviceRobotAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_add is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOTADDAPCONNECT: {
        if ("layout/device_robot_add_ap_connect_0".equals(tag)) {
          return new DeviceRobotAddApConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_add_ap_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOTADDAPRESET: {
        if ("layout/device_robot_add_ap_reset_0".equals(tag)) {
          return new DeviceRobotAddApResetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_add_ap_reset is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOTADDAPSEARCH: {
        if ("layout/device_robot_add_ap_search_0".equals(tag)) {
          return new DeviceRobotAddApSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_add_ap_search is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOTADDBTCONNECTING: {
        if ("layout/device_robot_add_bt_connecting_0".equals(tag)) {
          return new DeviceRobotAddBtConnectingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_add_bt_connecting is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOTADDCONNECTFAIL: {
        if ("layout/device_robot_add_connect_fail_0".equals(tag)) {
          return new DeviceRobotAddConnectFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_add_connect_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOTADDCONNECTING: {
        if ("layout/device_robot_add_connecting_0".equals(tag)) {
          return new DeviceRobotAddConnectingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_add_connecting is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOTADDSUCCESS: {
        if ("layout/device_robot_add_success_0".equals(tag)) {
          return new DeviceRobotAddSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_add_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOTADDWIFICHOOSE: {
        if ("layout/device_robot_add_wifi_choose_0".equals(tag)) {
          return new DeviceRobotAddWifiChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_add_wifi_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOTCONSUMABLESLIST: {
        if ("layout/device_robot_consumables_list_0".equals(tag)) {
          return new DeviceRobotConsumablesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_consumables_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOTCONSUMABLESRECORDS: {
        if ("layout/device_robot_consumables_records_0".equals(tag)) {
          return new DeviceRobotConsumablesRecordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_consumables_records is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOTCONSUMABLESRECORDSV2: {
        if ("layout/device_robot_consumables_records_v2_0".equals(tag)) {
          return new DeviceRobotConsumablesRecordsV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_consumables_records_v2 is invalid. Received: " + tag);
      }
      // device_robot_info and device_robot_66_info are separate layouts with their own tags and
      // binding classes; the local id picks the case, and the tag must then match that case
      // exactly.
      case  LAYOUT_DEVICEROBOTINFO: {
        if ("layout/device_robot_info_0".equals(tag)) {
          return new DeviceRobotInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOTLIBFUNC: {
        if ("layout/device_robot_lib_func_0".equals(tag)) {
          return new DeviceRobotLibFuncBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_lib_func is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOTMAINV1: {
        if ("layout/device_robot_main_v1_0".equals(tag)) {
          return new DeviceRobotMainV1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_main_v1 is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOTMAPSETZONE: {
        if ("layout/device_robot_map_set_zone_0".equals(tag)) {
          return new DeviceRobotMapSetZoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_map_set_zone is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOTMORE: {
        if ("layout/device_robot_more_0".equals(tag)) {
          return new DeviceRobotMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_more is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOTSET: {
        if ("layout/device_robot_set_0".equals(tag)) {
          return new DeviceRobotSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_set is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOTSHARE: {
        if ("layout/device_robot_share_0".equals(tag)) {
          return new DeviceRobotShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_share is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOTTIMEZONE: {
        if ("layout/device_robot_time_zone_0".equals(tag)) {
          return new DeviceRobotTimeZoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_time_zone is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOTTIP: {
        if ("layout/device_robot_tip_0".equals(tag)) {
          return new DeviceRobotTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOTVOICE: {
        if ("layout/device_robot_voice_0".equals(tag)) {
          return new DeviceRobotVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEWORKSTATION: {
        if ("layout/device_work_station_0".equals(tag)) {
          return new DeviceWorkStationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_work_station is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICETROBOTACTIVITY: {
        if ("layout/devicet_robot_activity_0".equals(tag)) {
          return new DevicetRobotActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for devicet_robot_activity is invalid. Received: " + tag);
      }
      // Local id 50 is the last case this method handles; id 51 onward belongs to
      // internalGetViewDataBinding1.
      case  LAYOUT_DIALOG66CLEANMODEL: {
        if ("layout/dialog_66_clean_model_0".equals(tag)) {
          return new Dialog66CleanModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_66_clean_model is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Handles local ids 51 to 82, applying the same compare-then-construct-or-throw rule to each
   * case as internalGetViewDataBinding0.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The cases follow the constant numbering, but the switch does not depend on that order
    // because every case value is distinct.
    switch(localizedLayoutId) {
      case  LAYOUT_DIALOGCLEANMODELNEW: {
        if ("layout/dialog_clean_model_new_0".equals(tag)) {
          return new DialogCleanModelNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_clean_model_new is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRM60ACLEANMODE: {
        if ("layout/dialog_rm60a_clean_mode_0".equals(tag)) {
          return new DialogRm60aCleanModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rm60a_clean_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM66CLEANRECORD: {
        if ("layout/item_66_clean_record_0".equals(tag)) {
          return new Item66CleanRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_66_clean_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALIMESSAGE: {
        if ("layout/item_ali_message_0".equals(tag)) {
          return new ItemAliMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ali_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLEANRECORD: {
        if ("layout/item_clean_record_0".equals(tag)) {
          return new ItemCleanRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_clean_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONSUMABLE: {
        if ("layout/item_consumable_0".equals(tag)) {
          return new ItemConsumableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_consumable is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICENEAR: {
        if ("layout/item_device_near_0".equals(tag)) {
          return new ItemDeviceNearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_near is invalid. Received: " + tag);
      }
      // A tag from a different layout, such as layout/item_wifi_0 arriving for item_message, fails
      // the comparison and throws instead of building the wrong binding class.
      case  LAYOUT_ITEMMESSAGE: {
        if ("layout/item_message_0".equals(tag)) {
          return new ItemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEDEVICE: {
        if ("layout/item_message_device_0".equals(tag)) {
          return new ItemMessageDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRM63MYMAP: {
        if ("layout/item_rm63_my_map_0".equals(tag)) {
          return new ItemRm63MyMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rm63_my_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMROBOTERROR: {
        if ("layout/item_robot_error_0".equals(tag)) {
          return new ItemRobotErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_robot_error is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMROBOTMYMAP: {
        if ("layout/item_robot_my_map_0".equals(tag)) {
          return new ItemRobotMyMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_robot_my_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMROBOTVOICE: {
        if ("layout/item_robot_voice_0".equals(tag)) {
          return new ItemRobotVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_robot_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMROOMNAME: {
        if ("layout/item_room_name_0".equals(tag)) {
          return new ItemRoomNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_room_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTUYAMYMAP: {
        if ("layout/item_tuya_my_map_0".equals(tag)) {
          return new ItemTuyaMyMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tuya_my_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWIFI: {
        if ("layout/item_wifi_0".equals(tag)) {
          return new ItemWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wifi is invalid. Received: " + tag);
      }
      // Fragment, activity, dialog and list-item layouts all take the same path here; the mapper
      // does not distinguish what kind of screen a layout belongs to.
      case  LAYOUT_LOGINFRAGMENT: {
        if ("layout/login_fragment_0".equals(tag)) {
          return new LoginFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITY: {
        if ("layout/main_activity_0".equals(tag)) {
          return new MainActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ROBOTADDGUIDECONNECTFAIL: {
        if ("layout/robot_add_guide_connect_fail_0".equals(tag)) {
          return new RobotAddGuideConnectFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for robot_add_guide_connect_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_ROBOTADDGUIDECONNECTING: {
        if ("layout/robot_add_guide_connecting_0".equals(tag)) {
          return new RobotAddGuideConnectingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for robot_add_guide_connecting is invalid. Received: " + tag);
      }
      case  LAYOUT_ROBOTADDGUIDESUCCESS: {
        if ("layout/robot_add_guide_success_0".equals(tag)) {
          return new RobotAddGuideSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for robot_add_guide_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ROBOTADDGUIDEWIFICHOOSE: {
        if ("layout/robot_add_guide_wifi_choose_0".equals(tag)) {
          return new RobotAddGuideWifiChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for robot_add_guide_wifi_choose is invalid. Received: " + tag);
      }
      // layout/title_0 is the shortest tag in the table; the exact comparison means no prefix of
      // it, and no variant differing only in letter case, is accepted.
      case  LAYOUT_TITLE: {
        if ("layout/title_0".equals(tag)) {
          return new TitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title is invalid. Received: " + tag);
      }
      // From here the cases cover local ids 74 to 82 and follow the same rule as those above.
      case  LAYOUT_ACTIVITYMYMESSAGE: {
        if ("layout/activity_my_message_0".equals(tag)) {
          return new ActivityMyMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_message is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEITEM: {
        if ("layout/device_item_0".equals(tag)) {
          return new DeviceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOT66TIMEZONE: {
        if ("layout/device_robot_66_time_zone_0".equals(tag)) {
          return new DeviceRobot66TimeZoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_66_time_zone is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEROBOTFRAGMENT: {
        if ("layout/device_robot_fragment_0".equals(tag)) {
          return new DeviceRobotFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_robot_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALIROBOT: {
        if ("layout/fragment_ali_robot_0".equals(tag)) {
          return new FragmentAliRobotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ali_robot is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTUYAROBOT: {
        if ("layout/fragment_tuya_robot_0".equals(tag)) {
          return new FragmentTuyaRobotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tuya_robot is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVACUUM: {
        if ("layout/fragment_vacuum_0".equals(tag)) {
          return new FragmentVacuumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vacuum is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYMESSAGE: {
        if ("layout/item_my_message_0".equals(tag)) {
          return new ItemMyMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_message is invalid. Received: " + tag);
      }
      // Local id 82 is the last case, and it sits in this method because (82 - 1) / 50 = 1.
      case  LAYOUT_ITEMTUYAROBOTVOICE: {
        if ("layout/item_tuya_robot_voice_0".equals(tag)) {
          return new ItemTuyaRobotVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tuya_robot_voice is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Holds the names of the binding variables, indexed by numeric id. It is read only by
   * convertBrIdToString and, like InnerLayoutIdLookup, is initialized on first access.
   */
  private static class InnerBrLookup {
    /**
     * The capacity 23 equals the number of entries, ids 0 through 22.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      // Id 0 maps to the name _all, so id 0 also resolves to a string like every other listed id.
      sKeys.put(0, "_all");
      // The ids follow the character-code order of the names, with no gaps: _all sorts before
      // activity, and vModel sorts before viewModel because an uppercase M has a lower code than a
      // lowercase i.
      sKeys.put(1, "activity");
      sKeys.put(2, "bean");
      sKeys.put(3, "click");
      sKeys.put(4, "context");
      sKeys.put(5, "device");
      sKeys.put(6, "isOwner");
      sKeys.put(7, "isUsed");
      sKeys.put(8, "itemCleanNote");
      sKeys.put(9, "itemMessage");
      sKeys.put(10, "itemMessageOwn");
      sKeys.put(11, "itemMyMap");
      sKeys.put(12, "itemName");
      sKeys.put(13, "itemRobotError");
      sKeys.put(14, "itemScan");
      sKeys.put(15, "itemTimeLine");
      sKeys.put(16, "itemWifi");
      sKeys.put(17, "mapName");
      sKeys.put(18, "res");
      sKeys.put(19, "showUUID");
      sKeys.put(20, "statusBar");
      sKeys.put(21, "vModel");
      sKeys.put(22, "viewModel");
    }
  }

  /**
   * Maps each expected root-view tag to its R.layout resource id, the inverse of the string checks
   * in the two switch methods. It is used only by getLayoutId and is built on the first non-null
   * call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Once the static block finishes, the map holds 82 tags; the argument 73 is only the initial
     * capacity, and HashMap resizes as entries are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(73);

    static {
      // Keys must match the literals in the switch cases exactly; a tag spelled differently here
      // would make getLayoutId return 0 for a view that getDataBinder accepts.
      sKeys.put("layout/activity_carpet_setting_0", R.layout.activity_carpet_setting);
      sKeys.put("layout/activity_message_center_0", R.layout.activity_message_center);
      sKeys.put("layout/activity_message_detail_0", R.layout.activity_message_detail);
      sKeys.put("layout/activity_mop_test_0", R.layout.activity_mop_test);
      sKeys.put("layout/activity_system_message_0", R.layout.activity_system_message);
      sKeys.put("layout/activity_vacuum_0", R.layout.activity_vacuum);
      sKeys.put("layout/device_66_add_guide_0", R.layout.device_66_add_guide);
      sKeys.put("layout/device_66_common_set_0", R.layout.device_66_common_set);
      sKeys.put("layout/device_66_consumables_records_0", R.layout.device_66_consumables_records);
      sKeys.put("layout/device_66_map_list_0", R.layout.device_66_map_list);
      sKeys.put("layout/device_list_item_0", R.layout.device_list_item);
      sKeys.put("layout/device_rm60a_robot_consumables_parts_0", R.layout.device_rm60a_robot_consumables_parts);
      sKeys.put("layout/device_rm60a_robot_consumables_records_0", R.layout.device_rm60a_robot_consumables_records);
      sKeys.put("layout/device_rm63_dust_set_0", R.layout.device_rm63_dust_set);
      sKeys.put("layout/device_rm63_more_0", R.layout.device_rm63_more);
      sKeys.put("layout/device_robot_66_activity_0", R.layout.device_robot_66_activity);
      sKeys.put("layout/device_robot_66_clean_note_0", R.layout.device_robot_66_clean_note);
      sKeys.put("layout/device_robot_66_dust_0", R.layout.device_robot_66_dust);
      sKeys.put("layout/device_robot_66_firmware_device_0", R.layout.device_robot_66_firmware_device);
      sKeys.put("layout/device_robot_66_info_0", R.layout.device_robot_66_info);
      sKeys.put("layout/device_robot_66_map_custom_0", R.layout.device_robot_66_map_custom);
      sKeys.put("layout/device_robot_66_map_queue_0", R.layout.device_robot_66_map_queue);
      sKeys.put("layout/device_robot_66_map_setzone_0", R.layout.device_robot_66_map_setzone);
      sKeys.put("layout/device_robot_66_message_detail_0", R.layout.device_robot_66_message_detail);
      sKeys.put("layout/device_robot_66_voice_0", R.layout.device_robot_66_voice);
      sKeys.put("layout/device_robot_add_0", R.layout.device_robot_add);
      sKeys.put("layout/device_robot_add_ap_connect_0", R.layout.device_robot_add_ap_connect);
      sKeys.put("layout/device_robot_add_ap_reset_0", R.layout.device_robot_add_ap_reset);
      sKeys.put("layout/device_robot_add_ap_search_0", R.layout.device_robot_add_ap_search);
      sKeys.put("layout/device_robot_add_bt_connecting_0", R.layout.device_robot_add_bt_connecting);
      sKeys.put("layout/device_robot_add_connect_fail_0", R.layout.device_robot_add_connect_fail);
      sKeys.put("layout/device_robot_add_connecting_0", R.layout.device_robot_add_connecting);
      sKeys.put("layout/device_robot_add_success_0", R.layout.device_robot_add_success);
      sKeys.put("layout/device_robot_add_wifi_choose_0", R.layout.device_robot_add_wifi_choose);
      sKeys.put("layout/device_robot_consumables_list_0", R.layout.device_robot_consumables_list);
      sKeys.put("layout/device_robot_consumables_records_0", R.layout.device_robot_consumables_records);
      sKeys.put("layout/device_robot_consumables_records_v2_0", R.layout.device_robot_consumables_records_v2);
      sKeys.put("layout/device_robot_info_0", R.layout.device_robot_info);
      sKeys.put("layout/device_robot_lib_func_0", R.layout.device_robot_lib_func);
      sKeys.put("layout/device_robot_main_v1_0", R.layout.device_robot_main_v1);
      sKeys.put("layout/device_robot_map_set_zone_0", R.layout.device_robot_map_set_zone);
      sKeys.put("layout/device_robot_more_0", R.layout.device_robot_more);
      sKeys.put("layout/device_robot_set_0", R.layout.device_robot_set);
      sKeys.put("layout/device_robot_share_0", R.layout.device_robot_share);
      sKeys.put("layout/device_robot_time_zone_0", R.layout.device_robot_time_zone);
      sKeys.put("layout/device_robot_tip_0", R.layout.device_robot_tip);
      sKeys.put("layout/device_robot_voice_0", R.layout.device_robot_voice);
      sKeys.put("layout/device_work_station_0", R.layout.device_work_station);
      sKeys.put("layout/devicet_robot_activity_0", R.layout.devicet_robot_activity);
      sKeys.put("layout/dialog_66_clean_model_0", R.layout.dialog_66_clean_model);
      sKeys.put("layout/dialog_clean_model_new_0", R.layout.dialog_clean_model_new);
      sKeys.put("layout/dialog_rm60a_clean_mode_0", R.layout.dialog_rm60a_clean_mode);
      sKeys.put("layout/item_66_clean_record_0", R.layout.item_66_clean_record);
      sKeys.put("layout/item_ali_message_0", R.layout.item_ali_message);
      sKeys.put("layout/item_clean_record_0", R.layout.item_clean_record);
      sKeys.put("layout/item_consumable_0", R.layout.item_consumable);
      sKeys.put("layout/item_device_near_0", R.layout.item_device_near);
      sKeys.put("layout/item_message_0", R.layout.item_message);
      sKeys.put("layout/item_message_device_0", R.layout.item_message_device);
      sKeys.put("layout/item_rm63_my_map_0", R.layout.item_rm63_my_map);
      sKeys.put("layout/item_robot_error_0", R.layout.item_robot_error);
      sKeys.put("layout/item_robot_my_map_0", R.layout.item_robot_my_map);
      sKeys.put("layout/item_robot_voice_0", R.layout.item_robot_voice);
      sKeys.put("layout/item_room_name_0", R.layout.item_room_name);
      sKeys.put("layout/item_tuya_my_map_0", R.layout.item_tuya_my_map);
      sKeys.put("layout/item_wifi_0", R.layout.item_wifi);
      sKeys.put("layout/login_fragment_0", R.layout.login_fragment);
      sKeys.put("layout/main_activity_0", R.layout.main_activity);
      sKeys.put("layout/robot_add_guide_connect_fail_0", R.layout.robot_add_guide_connect_fail);
      sKeys.put("layout/robot_add_guide_connecting_0", R.layout.robot_add_guide_connecting);
      sKeys.put("layout/robot_add_guide_success_0", R.layout.robot_add_guide_success);
      sKeys.put("layout/robot_add_guide_wifi_choose_0", R.layout.robot_add_guide_wifi_choose);
      // layout/title_0 maps back to R.layout.title, which INTERNAL_LAYOUT_ID_LOOKUP turns into
      // local id 73, so any tag can be traced to its binding case in two lookups.
      sKeys.put("layout/title_0", R.layout.title);
      // The remaining nine tags pair with local ids 74 to 82 in the same way.
      sKeys.put("layout/activity_my_message_0", R.layout.activity_my_message);
      sKeys.put("layout/device_item_0", R.layout.device_item);
      sKeys.put("layout/device_robot_66_time_zone_0", R.layout.device_robot_66_time_zone);
      sKeys.put("layout/device_robot_fragment_0", R.layout.device_robot_fragment);
      sKeys.put("layout/fragment_ali_robot_0", R.layout.fragment_ali_robot);
      sKeys.put("layout/fragment_tuya_robot_0", R.layout.fragment_tuya_robot);
      sKeys.put("layout/fragment_vacuum_0", R.layout.fragment_vacuum);
      sKeys.put("layout/item_my_message_0", R.layout.item_my_message);
      // This is the last entry. A new layout needs a tag entry here as well as a LAYOUT_ constant,
      // a lookup put and a switch case.
      sKeys.put("layout/item_tuya_robot_voice_0", R.layout.item_tuya_robot_voice);
    }
  }
}
