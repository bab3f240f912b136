/*
 * Builds a vendor-cloud share between two accounts and checks that the owner's
 * ShareManagerActivity names the receiving account by its nickname. The sign-ins go owner,
 * applicant, owner again, in that order. ThingCloud gives the robot to the first account that
 * signs in. vendorSession is passed the previous account's vendor id and returns the new one. The
 * last sign-in leaves the owner current for the share call and for the page. signOut clears the
 * robots property, resets the cloud and forgets the login and area.
 */
package com.talsanor.smartlife.share;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.share.bean.SharedBean;
import com.talsanor.smartlife.ui.MainActivityDevicesTest;
import com.talsanor.smartlife.ui.MainActivityReLoginTest;
import com.talsanor.smartlife.ui.MainServiceTest;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.smartlife.utils.InfoUtil;
import com.talsanor.tuyasdk.TuYaHomeManage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import standin.thing.ThingCloud;

/** The owner's share page of a vendor-cloud robot names the user it is shared with by the nickname. */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerActivityTest {
    private ActivityController<ShareManagerActivity> page;

    @Test
    public void vendorShareListsApplicantByNickname() throws Exception {
        // The property names the product whose robots the cloud holds. The reset after it makes
        // the next sign-in see that robot.
        System.setProperty("standin.thing.robots", "9he7zedc8vpcuuuz");
        ThingCloud.reset(); // the robot goes to the first account that signs in: the owner
        String before = UserInfo.getTuYaId();
        MainActivityReLoginTest.codeLogin("lea@example.org");
        String owner = MainServiceTest.vendorSession(before);
        MainActivityReLoginTest.codeLogin("kit@example.org");
        String applicant = MainServiceTest.vendorSession(owner);
        MainActivityReLoginTest.codeLogin("lea@example.org");
        MainServiceTest.vendorSession(applicant);
        // The device id of the robot the owner now holds, used both in the share call and on the
        // page.
        String devId = MainServiceTest.ownRobot();
        // As the owner's service hands the robot to the applicant's vendor-cloud account.
        boolean[] shared = new boolean[1];
        // Shares this one device from the owner's home with the applicant's vendor id; the 65 is
        // passed as it stands. Errors are ignored, so a failure shows up as the wait below running
        // out.
        TuYaHomeManage.of().addShareWithHomeId(UserInfo.getTuYaHomeId(), "65", applicant, Collections.singletonList(devId),
                new IThingResultCallback<SharedUserInfoBean>() {
                    @Override
                    public void onSuccess(SharedUserInfoBean user) {
                        shared[0] = true;
                    }

                    @Override
                    public void onError(String code, String msg) {
                    }
                });
        MainActivityDevicesTest.settle(() -> shared[0]);

        SharedBean device = new SharedBean();
        // pfType 2 sends the page down its vendor-cloud path. The page reads the whole device from
        // the DEVICE_JSON extra.
        device.pfType = 2;
        device.iotId = devId;
        device.name = "RM66";
        page = Robolectric.buildActivity(ShareManagerActivity.class,
                new Intent().putExtra(ShareManagerActivity.DEVICE_JSON, BeanUtil.toJson(device))).setup();
        RecyclerView rows = page.get().findViewById(R.id.user_list);
        // The row count is checked first, so nickname is only called once a row exists; the match
        // is the applicant's login name.
        MainActivityDevicesTest.settle(() -> rows.getChildCount() == 1 && "kit".contentEquals(nickname(rows)));
        assertEquals("kit", nickname(rows).toString());
    }

    private static CharSequence nickname(RecyclerView rows) {
        // Reads the first row only; callers make sure a row is bound.
        return ((TextView) rows.getChildAt(0).findViewById(R.id.user_nickname)).getText();
    }

    @After
    public void signOut() {
        // page is null when the test fails before opening it. Destroying it stops later callbacks
        // reaching its views.
        if (page != null) page.pause().stop().destroy();
        System.clearProperty("standin.thing.robots");
        // Reset after the property is cleared, so the next test's cloud starts without this robot.
        ThingCloud.reset();
        InfoUtil.INSTANCE.setLoginState(0);
        InfoUtil.INSTANCE.setLoginToken(null);
        AreaUtils.setSelectArea(null);
    }
}
