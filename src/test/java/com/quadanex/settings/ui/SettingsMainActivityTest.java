/*
 * Exercises SettingsMainActivity rows against the robot state held by Rm62Cloud. A row is clicked,
 * then the test polls until the robot's JSON state or IotBase's copy of its properties shows the
 * change. Dialogs are confirmed or cancelled through ShadowDialog or a tagged DialogFragment.
 * openSettings opens the robot, reads its properties and runs the bindings before any click. The
 * tests change shared state: robot properties, the cloud nickname and IotBase's project name. The
 * After method writes those properties back and restores the nickname held in name and the project
 * name read when the test instance was created.
 */
package com.quadanex.settings.ui;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.common.device.IotBase;
import com.quadanex.control.R;
import com.quadanex.settings.ui.more.PrivacyPolicyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

import standin.Rm62Cloud;

/** Settings rows: toggles reach the robot as its properties, services and the cloud's rename/delete show their result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class SettingsMainActivityTest {
    /**
     * Read again on each get(), so every wait sees the robot's latest state.
     */
    private final Supplier<JsonObject> robot = () -> Rm62Cloud.get().robot(Rm62DevicePage.SN).state();
    /**
     * Taken when the instance is built, before mopWashAndDry switches the project to "M1s", so the
     * teardown can restore it.
     */
    private final String project = IotBase.INSTANCE.getProjectName();
    /**
     * Stays null unless renameAndDelete saves the cloud nickname here before renaming; the
     * teardown then puts it back.
     */
    private String name;

    @After
    public void putBack() {
        // Runs after every test, whether or not the test touched these values, so each test starts
        // with them at 0.
        Rm62DevicePage.setOnRobot("{\"repeat_state\":0,\"sweep_type\":0,\"privacy\":{\"carpet_turbo\":0},\"station_act\":0}");
        // Skipped when no test saved a nickname.
        if (name != null) Rm62Cloud.get().putBack("user-1", Rm62DevicePage.SN, name);
        IotBase.INSTANCE.projectNameValue(project);
        Rm62DevicePage.closeScreens();
    }

    /** The settings screen on the robot of open(), with its click handlers bound (frames are paused). */
    private static SettingsMainActivity openSettings() throws Exception {
        Rm62DevicePage.open();
        Rm62DevicePage.readProperties(); // the robot's switches as they are now
        SettingsMainActivity a = Rm62DevicePage.screen(Robolectric.buildActivity(SettingsMainActivity.class)).get();
        // Any view of the layout finds the shared binding. Running it here attaches the click
        // handlers the tests use.
        DataBindingUtil.findBinding(a.findViewById(R.id.repeat_clean_switch)).executePendingBindings();
        return a;
    }

    private static String toast() {
        // ShadowToast.getLatestToast returns null when no toast was shown, so this then throws.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void togglesReachRobot() throws Exception {
        SettingsMainActivity a = openSettings();
        assertFalse(a.findViewById(R.id.water_elect_switch).isShown()); // the mop and electrolysis rows are the M1s dock's
        Switch repeat = a.findViewById(R.id.repeat_clean_switch);
        // The expected value is the opposite of the switch at open, so the test holds either way:
        // checked expects 0 and unchecked expects 1.
        boolean on = !repeat.isChecked();
        repeat.performClick();
        // has() is checked first because get() on an absent property returns null.
        waitFor(() -> robot.get().has("repeat_state") && robot.get().get("repeat_state").getAsInt() == (on ? 1 : 0));
        Switch edge = a.findViewById(R.id.edge_clean_switch);
        // Switched off first so the click turns edge cleaning on, which the robot shows as
        // sweep_type 2.
        if (edge.isChecked()) edge.setChecked(false);
        long later = System.currentTimeMillis() + 1000; // the first set's reply frees the view model's one set job
        // A one-second real-time wait, since no event marks the end of that reply.
        waitFor(() -> System.currentTimeMillis() > later);
        edge.performClick();
        waitFor(() -> robot.get().has("sweep_type") && robot.get().get("sweep_type").getAsInt() == 2);
    }

    /** While the robot works, edge cleaning asks first; cancelled, the switch shows it off again. */
    @Test
    public void edgeCleanCancelledShowsOff() throws Exception {
        SettingsMainActivity a = openSettings();
        try {
            Rm62DevicePage.setOnRobot("{\"work_mode\":1}");
            // The app's properties must show work_mode 1 before the click, so the click raises the
            // stop-clean prompt.
            waitFor(() -> Integer.valueOf(1).equals(IotBase.INSTANCE.getCurrentDevProperties().getWork_mode()));
            Switch edge = a.findViewById(R.id.edge_clean_switch);
            if (edge.isChecked()) edge.setChecked(false);
            edge.performClick();
            // The prompt is a DialogFragment, so pending transactions are run before it is looked
            // up by tag.
            a.getSupportFragmentManager().executePendingTransactions();
            ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("showEdgeCleanStopCleanTipDialog")).requireView().findViewById(R.id.tv_nikename_cancel).performClick();
            // Cancelling leaves the switch off even though the click toggled it.
            assertFalse(edge.isChecked());
        } finally {
            // Put back in finally so a failed assertion still leaves work_mode at 0.
            Rm62DevicePage.setOnRobot("{\"work_mode\":0}");
        }
    }

    /** Carpet turbo goes to the robot's privacy block and comes back in its properties; find robot shows the robot's answer. */
    @Test
    public void carpetTurboAndFindRobot() throws Exception {
        SettingsMainActivity a = openSettings();
        a.findViewById(R.id.setting_carpet_turbo_switch).performClick();
        waitFor(() -> IotBase.INSTANCE.getCurrentDevProperties().getPrivacy().getCarpet_turbo() == 1);
        // The value sits in the privacy object nested in the robot's state.
        assertEquals(1, robot.get().getAsJsonObject("privacy").get("carpet_turbo").getAsInt());
        a.findViewById(R.id.fl_find_robot).performClick();
        String found = a.getString(R.string.settings_find_sweeper_tip);
        // Searches every shown dialog for one that is still showing with this title, not only the
        // latest one.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.dialog_text_title) != null
                && found.contentEquals(((TextView) d.findViewById(R.id.dialog_text_title)).getText())));
    }

    /** The robot keeps its maps to itself (map_uploads 1): the maps row offers the privacy policy instead. */
    @Test
    public void privateMapsLeadToPrivacyPolicy() throws Exception {
        SettingsMainActivity a = openSettings();
        // Set on the robot after the screen opened; the wait confirms the change reached the app's
        // properties.
        Rm62DevicePage.setOnRobot("{\"privacy\":{\"map_uploads\":1}}");
        waitFor(() -> IotBase.INSTANCE.getCurrentDevProperties().getPrivacy().getMap_uploads() == 1);
        assertEquals(1, IotBase.INSTANCE.getCurrentDevProperties().getPrivacy().getMap_uploads());
        a.findViewById(R.id.fl_map_list).performClick();
        // With map_uploads 1, the maps row shows a message dialog rather than opening the list.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.settings_commons_upload_maps_to_open), ((TextView) d.findViewById(R.id.dialog_text_message)).getText().toString());
        d.findViewById(R.id.dialog_positive_button).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** An M1s dock: while it washes the mop, drying is refused; drying started shows as running (the next tap offers to stop). */
    @Test
    public void mopWashAndDry() throws Exception {
        // Set before openSettings so the screen is built for the M1s dock; the teardown restores
        // the project name.
        IotBase.INSTANCE.projectNameValue("M1s");
        SettingsMainActivity a = openSettings();
        a.findViewById(R.id.fl_clean_mop).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        // Confirming the wash dialog puts station_act at 1.
        waitFor(() -> IotBase.INSTANCE.getCurrentDevProperties().getStation_act() == 1);
        // With station_act at 1, tapping dry gives a toast instead of a dialog.
        a.findViewById(R.id.fl_dry_mop).performClick();
        assertEquals(a.getString(R.string.fault_title_2015), toast());
        Rm62DevicePage.setOnRobot("{\"station_act\":0}"); // washed
        waitFor(() -> IotBase.INSTANCE.getCurrentDevProperties().getStation_act() == 0);
        a.findViewById(R.id.fl_dry_mop).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        // Confirming drying sets station_act to 2 both on the robot and in the app's properties.
        waitFor(() -> robot.get().get("station_act").getAsInt() == 2 && IotBase.INSTANCE.getCurrentDevProperties().getStation_act() == 2);
        // A third tap while drying runs offers to stop it.
        a.findViewById(R.id.fl_dry_mop).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text_message);
        assertEquals(a.getString(R.string.setting_stop_air_dry_mop_dialog), message.getText().toString());
    }

    /** Rename: a blank name is refused; a name goes to the cloud and shows. Delete: the cloud drops the robot, the screen closes. */
    @Test
    public void renameAndDelete() throws Exception {
        SettingsMainActivity a = openSettings();
        // Saved before renaming so the teardown can restore it.
        name = Rm62Cloud.get().nickname(Rm62DevicePage.SN);
        // Two passes through the same dialog: the blank "  " is refused with a toast, and
        // "Upstairs" goes to the cloud.
        for (String typed : new String[]{"  ", "Upstairs"}) {
            a.findViewById(R.id.fl_set_robot_name).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.dialog_edit_text)).setText(typed);
            d.findViewById(R.id.dialog_positive_button).performClick();
        }
        TextView shown = a.findViewById(R.id.tv_robot_name);
        waitFor(() -> "Upstairs".contentEquals(shown.getText()));
        assertEquals(a.getString(R.string.settings_map_name_not_empty), toast());
        assertEquals("Upstairs", Rm62Cloud.get().nickname(Rm62DevicePage.SN));

        // The factory reset row opens the delete dialog. Its fragment is committed asynchronously,
        // so the test waits for the tag before clicking OK.
        a.findViewById(R.id.fl_reset_factory).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("deleteRobotDialog") != null);
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("deleteRobotDialog")).requireView().findViewById(R.id.tv_nikename_ok).performClick();
        waitFor(a::isFinishing);
        // After the delete, the cloud no longer binds this serial to "user-1".
        assertFalse(Rm62Cloud.get().isBound("user-1", Rm62DevicePage.SN));
    }
}
