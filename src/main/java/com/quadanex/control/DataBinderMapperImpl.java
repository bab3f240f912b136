/*
 * Picks and builds the Android data binding class for each of this module's 41 layouts, given a
 * layout resource id and an inflated root view. getDataBinder first turns the resource id into a
 * small local number through INTERNAL_LAYOUT_ID_LOOKUP, then switches on that number and checks
 * the view's tag against the expected string before constructing the binding. getLayoutId goes the
 * other way, from that same tag string back to the resource id, and convertBrIdToString turns the
 * binding-variable ids 0 to 3 into names. The constants, both lookup tables, the switch cases and
 * the tag strings all describe the same layouts and must be kept in step.
 */
package com.quadanex.control;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.databinding.ActivityAreaSettingBindingImpl;
import com.quadanex.control.databinding.ActivityCleanRecordBindingImpl;
import com.quadanex.control.databinding.ActivityCleanRecordDetailBindingImpl;
import com.quadanex.control.databinding.ActivityCofigNetworkErrorBindingImpl;
import com.quadanex.control.databinding.ActivityConfigTipBindingImpl;
import com.quadanex.control.databinding.ActivityConnectDevHostPotBindingImpl;
import com.quadanex.control.databinding.ActivityConnectDeviceBindingImpl;
import com.quadanex.control.databinding.ActivityConsumableDetailBindingImpl;
import com.quadanex.control.databinding.ActivityConsumablesBindingImpl;
import com.quadanex.control.databinding.ActivityControlMainBindingImpl;
import com.quadanex.control.databinding.ActivityCustomCleanSettingsBindingImpl;
import com.quadanex.control.databinding.ActivityCustomSortRoomBindingImpl;
import com.quadanex.control.databinding.ActivityDeviceControlBindingImpl;
import com.quadanex.control.databinding.ActivityManualControlBindingImpl;
import com.quadanex.control.databinding.ActivityMapCreateTipBindingImpl;
import com.quadanex.control.databinding.ActivityMapDetailBindingImpl;
import com.quadanex.control.databinding.ActivityMapListBindingImpl;
import com.quadanex.control.databinding.ActivityModifyDeviceNameBindingImpl;
import com.quadanex.control.databinding.ActivityMoreSettingBindingImpl;
import com.quadanex.control.databinding.ActivityPlanAdd330BindingImpl;
import com.quadanex.control.databinding.ActivityPlanAddBindingImpl;
import com.quadanex.control.databinding.ActivityPlanAddCleanPlanBindingImpl;
import com.quadanex.control.databinding.ActivityPlanAddRepeatBindingImpl;
import com.quadanex.control.databinding.ActivityPlans330BindingImpl;
import com.quadanex.control.databinding.ActivityPlansBindingImpl;
import com.quadanex.control.databinding.ActivityPrivacyPolicyBindingImpl;
import com.quadanex.control.databinding.ActivityQuietSettingBindingImpl;
import com.quadanex.control.databinding.ActivityRobotHelpBindingImpl;
import com.quadanex.control.databinding.ActivityRobotHelpDetailBindingImpl;
import com.quadanex.control.databinding.ActivityRobotSettingBindingImpl;
import com.quadanex.control.databinding.ActivityRobotUpgradeBindingImpl;
import com.quadanex.control.databinding.ActivitySettingsMainBindingImpl;
import com.quadanex.control.databinding.ActivityVoiceChangeBindingImpl;
import com.quadanex.control.databinding.ActivityWallSettingBindingImpl;
import com.quadanex.control.databinding.ActivityWifiConfigBindingImpl;
import com.quadanex.control.databinding.CreateMapTipDialogBindingImpl;
import com.quadanex.control.databinding.FragmentCleanConfigDialogBindingImpl;
import com.quadanex.control.databinding.FragmentPlanConfigDialogBindingImpl;
import com.quadanex.control.databinding.FragmentScanBleDevDialogBindingImpl;
import com.quadanex.control.databinding.ShareTipDialogBindingImpl;
import com.quadanex.control.databinding.WarningCenterTipDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the framework's DataBinderMapper and answers only for the layouts listed here. For
 * anything else it returns null or 0, and collectDependencies supplies the mappers of two
 * libraries for their own layouts and ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run densely from 1 to 41, in the alphabetical order of the layout names.
   * The range must start at 1, not 0: INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for a resource id it
   * does not hold, and getDataBinder treats only values above 0 as its own layouts, so a layout
   * numbered 0 could never be found.
   */
  private static final int LAYOUT_ACTIVITYAREASETTING = 1;

  private static final int LAYOUT_ACTIVITYCLEANRECORD = 2;

  private static final int LAYOUT_ACTIVITYCLEANRECORDDETAIL = 3;

  private static final int LAYOUT_ACTIVITYCOFIGNETWORKERROR = 4;

  private static final int LAYOUT_ACTIVITYCONFIGTIP = 5;

  private static final int LAYOUT_ACTIVITYCONNECTDEVHOSTPOT = 6;

  private static final int LAYOUT_ACTIVITYCONNECTDEVICE = 7;

  private static final int LAYOUT_ACTIVITYCONSUMABLEDETAIL = 8;

  private static final int LAYOUT_ACTIVITYCONSUMABLES = 9;

  private static final int LAYOUT_ACTIVITYCONTROLMAIN = 10;

  private static final int LAYOUT_ACTIVITYCUSTOMCLEANSETTINGS = 11;

  private static final int LAYOUT_ACTIVITYCUSTOMSORTROOM = 12;

  private static final int LAYOUT_ACTIVITYDEVICECONTROL = 13;

  private static final int LAYOUT_ACTIVITYMANUALCONTROL = 14;

  private static final int LAYOUT_ACTIVITYMAPCREATETIP = 15;

  private static final int LAYOUT_ACTIVITYMAPDETAIL = 16;

  private static final int LAYOUT_ACTIVITYMAPLIST = 17;

  private static final int LAYOUT_ACTIVITYMODIFYDEVICENAME = 18;

  private static final int LAYOUT_ACTIVITYMORESETTING = 19;

  private static final int LAYOUT_ACTIVITYPLANADD = 20;

  private static final int LAYOUT_ACTIVITYPLANADD330 = 21;

  private static final int LAYOUT_ACTIVITYPLANADDCLEANPLAN = 22;

  private static final int LAYOUT_ACTIVITYPLANADDREPEAT = 23;

  private static final int LAYOUT_ACTIVITYPLANS = 24;

  private static final int LAYOUT_ACTIVITYPLANS330 = 25;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 26;

  private static final int LAYOUT_ACTIVITYQUIETSETTING = 27;

  private static final int LAYOUT_ACTIVITYROBOTHELP = 28;

  private static final int LAYOUT_ACTIVITYROBOTHELPDETAIL = 29;

  private static final int LAYOUT_ACTIVITYROBOTSETTING = 30;

  private static final int LAYOUT_ACTIVITYROBOTUPGRADE = 31;

  private static final int LAYOUT_ACTIVITYSETTINGSMAIN = 32;

  private static final int LAYOUT_ACTIVITYVOICECHANGE = 33;

  private static final int LAYOUT_ACTIVITYWALLSETTING = 34;

  private static final int LAYOUT_ACTIVITYWIFICONFIG = 35;

  private static final int LAYOUT_CREATEMAPTIPDIALOG = 36;

  private static final int LAYOUT_FRAGMENTCLEANCONFIGDIALOG = 37;

  private static final int LAYOUT_FRAGMENTPLANCONFIGDIALOG = 38;

  private static final int LAYOUT_FRAGMENTSCANBLEDEVDIALOG = 39;

  private static final int LAYOUT_SHARETIPDIALOG = 40;

  /**
   * Highest local number, equal to the entry count of 41 that sizes INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup. A new layout would take 42 and would need an entry in both tables and a
   * case in getDataBinder.
   */
  private static final int LAYOUT_WARNINGCENTERTIPDIALOG = 41;

  /**
   * Maps R.layout resource ids, whose values are assigned outside this class, to the small local
   * numbers above so that getDataBinder can switch on a fixed set. SparseIntArray keeps the int
   * keys unboxed, and its initial capacity of 41 holds every entry put in the static block below
   * without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Filled once, when the class is initialised. Each resource id appears once, so no put
    // overwrites another, and each right-hand constant must match exactly one case label in
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_area_setting, LAYOUT_ACTIVITYAREASETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_clean_record, LAYOUT_ACTIVITYCLEANRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_clean_record_detail, LAYOUT_ACTIVITYCLEANRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_cofig_network_error, LAYOUT_ACTIVITYCOFIGNETWORKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_config_tip, LAYOUT_ACTIVITYCONFIGTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_connect_dev_host_pot, LAYOUT_ACTIVITYCONNECTDEVHOSTPOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_connect_device, LAYOUT_ACTIVITYCONNECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_consumable_detail, LAYOUT_ACTIVITYCONSUMABLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_consumables, LAYOUT_ACTIVITYCONSUMABLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_control_main, LAYOUT_ACTIVITYCONTROLMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_custom_clean_settings, LAYOUT_ACTIVITYCUSTOMCLEANSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_custom_sort_room, LAYOUT_ACTIVITYCUSTOMSORTROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_device_control, LAYOUT_ACTIVITYDEVICECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_manual_control, LAYOUT_ACTIVITYMANUALCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_map_create_tip, LAYOUT_ACTIVITYMAPCREATETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_map_detail, LAYOUT_ACTIVITYMAPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_map_list, LAYOUT_ACTIVITYMAPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_modify_device_name, LAYOUT_ACTIVITYMODIFYDEVICENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_more_setting, LAYOUT_ACTIVITYMORESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_plan_add, LAYOUT_ACTIVITYPLANADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_plan_add_330, LAYOUT_ACTIVITYPLANADD330);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_plan_add_clean_plan, LAYOUT_ACTIVITYPLANADDCLEANPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_plan_add_repeat, LAYOUT_ACTIVITYPLANADDREPEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_plans, LAYOUT_ACTIVITYPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_plans_330, LAYOUT_ACTIVITYPLANS330);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_quiet_setting, LAYOUT_ACTIVITYQUIETSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_robot_help, LAYOUT_ACTIVITYROBOTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_robot_help_detail, LAYOUT_ACTIVITYROBOTHELPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_robot_setting, LAYOUT_ACTIVITYROBOTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_robot_upgrade, LAYOUT_ACTIVITYROBOTUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_settings_main, LAYOUT_ACTIVITYSETTINGSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_voice_change, LAYOUT_ACTIVITYVOICECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_wall_setting, LAYOUT_ACTIVITYWALLSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.activity_wifi_config, LAYOUT_ACTIVITYWIFICONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.create_map_tip_dialog, LAYOUT_CREATEMAPTIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.fragment_clean_config_dialog, LAYOUT_FRAGMENTCLEANCONFIGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.fragment_plan_config_dialog, LAYOUT_FRAGMENTPLANCONFIGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.fragment_scan_ble_dev_dialog, LAYOUT_FRAGMENTSCANBLEDEVDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.share_tip_dialog, LAYOUT_SHARETIPDIALOG);
    // Last of the 41 entries. The field is private and is written only in this block, so after
    // class initialisation it is only read.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadanex.control.R.layout.warning_center_tip_dialog, LAYOUT_WARNINGCENTERTIPDIALOG);
  }

  /**
   * Builds the binding for a single root view. Returns null when layoutId is not one of this
   * module's layouts. Throws RuntimeException when a known layout's view has no tag, and
   * IllegalArgumentException when the tag is not the one expected for that layout. Example:
   * R.layout.activity_map_list gives local number 17, so the view's tag must be
   * "layout/activity_map_list_0", and an ActivityMapListBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id missing from the table yields SparseIntArray's default of 0, which separates
    // other modules' layouts from this module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only this module's layouts pass this check, so views of unknown layouts never have their tag
    // read.
    if(localizedLayoutId > 0) {
      // Only the root view's own tag is examined; its children are not looked at here.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to a binding class. It fails
      // with an exception, because returning null would read as "not this module's layout".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value in INTERNAL_LAYOUT_ID_LOOKUP, 1 to 41, has a case below, and every case either
      // returns or throws. The return null after the switch is therefore reached only by unknown
      // layouts.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAREASETTING: {
          // The literal is the receiver of equals, so a tag of another type just compares false
          // and leads to the throw below. The same string is the key that InnerLayoutIdLookup maps
          // back to R.layout.activity_area_setting.
          if ("layout/activity_area_setting_0".equals(tag)) {
            return new ActivityAreaSettingBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the received tag. For example, a view
          // tagged "layout/activity_map_list_0" passed with R.layout.activity_area_setting fails
          // here with that tag in the text.
          throw new IllegalArgumentException("The tag for activity_area_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANRECORD: {
          if ("layout/activity_clean_record_0".equals(tag)) {
            return new ActivityCleanRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANRECORDDETAIL: {
          if ("layout/activity_clean_record_detail_0".equals(tag)) {
            return new ActivityCleanRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_record_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOFIGNETWORKERROR: {
          if ("layout/activity_cofig_network_error_0".equals(tag)) {
            return new ActivityCofigNetworkErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cofig_network_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIGTIP: {
          if ("layout/activity_config_tip_0".equals(tag)) {
            return new ActivityConfigTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_config_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTDEVHOSTPOT: {
          if ("layout/activity_connect_dev_host_pot_0".equals(tag)) {
            return new ActivityConnectDevHostPotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_dev_host_pot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTDEVICE: {
          if ("layout/activity_connect_device_0".equals(tag)) {
            return new ActivityConnectDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSUMABLEDETAIL: {
          if ("layout/activity_consumable_detail_0".equals(tag)) {
            return new ActivityConsumableDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consumable_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSUMABLES: {
          if ("layout/activity_consumables_0".equals(tag)) {
            return new ActivityConsumablesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consumables is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTROLMAIN: {
          if ("layout/activity_control_main_0".equals(tag)) {
            return new ActivityControlMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_control_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMCLEANSETTINGS: {
          if ("layout/activity_custom_clean_settings_0".equals(tag)) {
            return new ActivityCustomCleanSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_clean_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMSORTROOM: {
          if ("layout/activity_custom_sort_room_0".equals(tag)) {
            return new ActivityCustomSortRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_sort_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICECONTROL: {
          if ("layout/activity_device_control_0".equals(tag)) {
            return new ActivityDeviceControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANUALCONTROL: {
          if ("layout/activity_manual_control_0".equals(tag)) {
            return new ActivityManualControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manual_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPCREATETIP: {
          if ("layout/activity_map_create_tip_0".equals(tag)) {
            return new ActivityMapCreateTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_create_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPDETAIL: {
          if ("layout/activity_map_detail_0".equals(tag)) {
            return new ActivityMapDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPLIST: {
          if ("layout/activity_map_list_0".equals(tag)) {
            return new ActivityMapListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYDEVICENAME: {
          if ("layout/activity_modify_device_name_0".equals(tag)) {
            return new ActivityModifyDeviceNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_device_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORESETTING: {
          if ("layout/activity_more_setting_0".equals(tag)) {
            return new ActivityMoreSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANADD: {
          if ("layout/activity_plan_add_0".equals(tag)) {
            return new ActivityPlanAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_add is invalid. Received: " + tag);
        }
        // activity_plan_add_330 is a layout separate from activity_plan_add, with its own number
        // (21), tag and binding class, so a view of one is rejected by the other's case.
        case  LAYOUT_ACTIVITYPLANADD330: {
          if ("layout/activity_plan_add_330_0".equals(tag)) {
            return new ActivityPlanAdd330BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_add_330 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANADDCLEANPLAN: {
          if ("layout/activity_plan_add_clean_plan_0".equals(tag)) {
            return new ActivityPlanAddCleanPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_add_clean_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANADDREPEAT: {
          if ("layout/activity_plan_add_repeat_0".equals(tag)) {
            return new ActivityPlanAddRepeatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_add_repeat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANS: {
          if ("layout/activity_plans_0".equals(tag)) {
            return new ActivityPlansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANS330: {
          if ("layout/activity_plans_330_0".equals(tag)) {
            return new ActivityPlans330BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plans_330 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
          if ("layout/activity_privacy_policy_0".equals(tag)) {
            return new ActivityPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUIETSETTING: {
          if ("layout/activity_quiet_setting_0".equals(tag)) {
            return new ActivityQuietSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quiet_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTHELP: {
          if ("layout/activity_robot_help_0".equals(tag)) {
            return new ActivityRobotHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTHELPDETAIL: {
          if ("layout/activity_robot_help_detail_0".equals(tag)) {
            return new ActivityRobotHelpDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_help_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTSETTING: {
          if ("layout/activity_robot_setting_0".equals(tag)) {
            return new ActivityRobotSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTUPGRADE: {
          if ("layout/activity_robot_upgrade_0".equals(tag)) {
            return new ActivityRobotUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSMAIN: {
          if ("layout/activity_settings_main_0".equals(tag)) {
            return new ActivitySettingsMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICECHANGE: {
          if ("layout/activity_voice_change_0".equals(tag)) {
            return new ActivityVoiceChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice_change is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLSETTING: {
          if ("layout/activity_wall_setting_0".equals(tag)) {
            return new ActivityWallSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wall_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFICONFIG: {
          if ("layout/activity_wifi_config_0".equals(tag)) {
            return new ActivityWifiConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_config is invalid. Received: " + tag);
        }
        // The dialog and fragment layouts follow the same rule as the activity layouts: one
        // expected tag, one binding class, and any other tag throws.
        case  LAYOUT_CREATEMAPTIPDIALOG: {
          if ("layout/create_map_tip_dialog_0".equals(tag)) {
            return new CreateMapTipDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_map_tip_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLEANCONFIGDIALOG: {
          if ("layout/fragment_clean_config_dialog_0".equals(tag)) {
            return new FragmentCleanConfigDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clean_config_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANCONFIGDIALOG: {
          if ("layout/fragment_plan_config_dialog_0".equals(tag)) {
            return new FragmentPlanConfigDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plan_config_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANBLEDEVDIALOG: {
          if ("layout/fragment_scan_ble_dev_dialog_0".equals(tag)) {
            return new FragmentScanBleDevDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_ble_dev_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARETIPDIALOG: {
          if ("layout/share_tip_dialog_0".equals(tag)) {
            return new ShareTipDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_tip_dialog is invalid. Received: " + tag);
        }
        // Last case, local number 41. A layout added after it needs a matching constant, lookup
        // entry, tag string and InnerLayoutIdLookup key.
        case  LAYOUT_WARNINGCENTERTIPDIALOG: {
          if ("layout/warning_center_tip_dialog_0".equals(tag)) {
            return new WarningCenterTipDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for warning_center_tip_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is absent from INTERNAL_LAYOUT_ID_LOOKUP; null tells the
    // caller that this mapper has no binding for the layout.
    return null;
  }

  /**
   * Overload that takes an array of root views. It returns null for a null or empty array, for
   * unknown layouts, and for known layouts whose first view has a tag. It throws only when a known
   * layout's first view has no tag, so no binding object is ever returned from here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is indexed, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation, and the same rule that 0 means unknown, as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read; the other views in the array are never touched.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same failure as the single-view overload when a known layout's root carries no tag.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for every input that does not throw, whether or not the layout is known.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it turns a tag such as "layout/activity_plans_0"
   * into R.layout.activity_plans. It returns 0 for null or for an unlisted tag, the same 0 that
   * INTERNAL_LAYOUT_ID_LOOKUP gives for an unknown id.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the lookup gives a null tag the same 0 as an unknown tag, and that path
    // never triggers initialisation of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initialises that holder class and fills its 41
    // entries; later calls only read the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing: returning tmpVal directly for a missing tag would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. Ids 0 to 3 are known, so 2
   * gives "click". Any other id, such as 4 or -1, gives null, SparseArray's default for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // InnerBrLookup is initialised on this first access, not when DataBinderMapperImpl itself
    // loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of two libraries whose layouts and variable ids this mapper does not cover,
   * so the framework can consult them too. A new instance of each is created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Each entry is instantiated directly, so its class must be on the classpath. Removing either
    // library from the build means removing its line here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the com.chad.library package, added after the androidx baseAdapters mapper.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table. As a static nested class, it is initialised, and its static
   * block run, only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Keys are dense from 0, and capacity 4 fits the four entries exactly.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 maps to "_all" and ids 1 to 3 map to variable names. convertBrIdToString returns
      // exactly these strings, so each number must stay paired with its name.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "click");
      sKeys.put(3, "statusBar");
    }
  }

  /**
   * Holder for the tag-to-resource-id table read by getLayoutId. It is initialised lazily, on the
   * first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds capacity 41 up to 64, whose resize threshold at the default load factor of
     * 0.75 is 48, so all 41 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // Each key is the exact tag literal tested in getDataBinder for the same layout. If a key
      // here and the literal there differed, getLayoutId would return a resource id whose tag
      // getDataBinder then rejects.
      sKeys.put("layout/activity_area_setting_0", com.quadanex.control.R.layout.activity_area_setting);
      sKeys.put("layout/activity_clean_record_0", com.quadanex.control.R.layout.activity_clean_record);
      sKeys.put("layout/activity_clean_record_detail_0", com.quadanex.control.R.layout.activity_clean_record_detail);
      sKeys.put("layout/activity_cofig_network_error_0", com.quadanex.control.R.layout.activity_cofig_network_error);
      sKeys.put("layout/activity_config_tip_0", com.quadanex.control.R.layout.activity_config_tip);
      sKeys.put("layout/activity_connect_dev_host_pot_0", com.quadanex.control.R.layout.activity_connect_dev_host_pot);
      sKeys.put("layout/activity_connect_device_0", com.quadanex.control.R.layout.activity_connect_device);
      sKeys.put("layout/activity_consumable_detail_0", com.quadanex.control.R.layout.activity_consumable_detail);
      sKeys.put("layout/activity_consumables_0", com.quadanex.control.R.layout.activity_consumables);
      sKeys.put("layout/activity_control_main_0", com.quadanex.control.R.layout.activity_control_main);
      sKeys.put("layout/activity_custom_clean_settings_0", com.quadanex.control.R.layout.activity_custom_clean_settings);
      sKeys.put("layout/activity_custom_sort_room_0", com.quadanex.control.R.layout.activity_custom_sort_room);
      sKeys.put("layout/activity_device_control_0", com.quadanex.control.R.layout.activity_device_control);
      sKeys.put("layout/activity_manual_control_0", com.quadanex.control.R.layout.activity_manual_control);
      sKeys.put("layout/activity_map_create_tip_0", com.quadanex.control.R.layout.activity_map_create_tip);
      sKeys.put("layout/activity_map_detail_0", com.quadanex.control.R.layout.activity_map_detail);
      sKeys.put("layout/activity_map_list_0", com.quadanex.control.R.layout.activity_map_list);
      sKeys.put("layout/activity_modify_device_name_0", com.quadanex.control.R.layout.activity_modify_device_name);
      sKeys.put("layout/activity_more_setting_0", com.quadanex.control.R.layout.activity_more_setting);
      sKeys.put("layout/activity_plan_add_0", com.quadanex.control.R.layout.activity_plan_add);
      sKeys.put("layout/activity_plan_add_330_0", com.quadanex.control.R.layout.activity_plan_add_330);
      sKeys.put("layout/activity_plan_add_clean_plan_0", com.quadanex.control.R.layout.activity_plan_add_clean_plan);
      sKeys.put("layout/activity_plan_add_repeat_0", com.quadanex.control.R.layout.activity_plan_add_repeat);
      sKeys.put("layout/activity_plans_0", com.quadanex.control.R.layout.activity_plans);
      sKeys.put("layout/activity_plans_330_0", com.quadanex.control.R.layout.activity_plans_330);
      sKeys.put("layout/activity_privacy_policy_0", com.quadanex.control.R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_quiet_setting_0", com.quadanex.control.R.layout.activity_quiet_setting);
      sKeys.put("layout/activity_robot_help_0", com.quadanex.control.R.layout.activity_robot_help);
      sKeys.put("layout/activity_robot_help_detail_0", com.quadanex.control.R.layout.activity_robot_help_detail);
      sKeys.put("layout/activity_robot_setting_0", com.quadanex.control.R.layout.activity_robot_setting);
      sKeys.put("layout/activity_robot_upgrade_0", com.quadanex.control.R.layout.activity_robot_upgrade);
      sKeys.put("layout/activity_settings_main_0", com.quadanex.control.R.layout.activity_settings_main);
      sKeys.put("layout/activity_voice_change_0", com.quadanex.control.R.layout.activity_voice_change);
      sKeys.put("layout/activity_wall_setting_0", com.quadanex.control.R.layout.activity_wall_setting);
      sKeys.put("layout/activity_wifi_config_0", com.quadanex.control.R.layout.activity_wifi_config);
      sKeys.put("layout/create_map_tip_dialog_0", com.quadanex.control.R.layout.create_map_tip_dialog);
      sKeys.put("layout/fragment_clean_config_dialog_0", com.quadanex.control.R.layout.fragment_clean_config_dialog);
      sKeys.put("layout/fragment_plan_config_dialog_0", com.quadanex.control.R.layout.fragment_plan_config_dialog);
      sKeys.put("layout/fragment_scan_ble_dev_dialog_0", com.quadanex.control.R.layout.fragment_scan_ble_dev_dialog);
      sKeys.put("layout/share_tip_dialog_0", com.quadanex.control.R.layout.share_tip_dialog);
      // Last of the 41 entries, listed in the same alphabetical order as the constants and
      // INTERNAL_LAYOUT_ID_LOOKUP; lookups do not depend on that order.
      sKeys.put("layout/warning_center_tip_dialog_0", com.quadanex.control.R.layout.warning_center_tip_dialog);
    }
  }
}
