/*
 * Drives TuYaHomeManage against ThingCloud in one scenario: two users log in, the owner's home is
 * read, a device is shared, shared again, shared with the owner, listed and then unshared. Every
 * SDK call reports through a callback, and the test runs the main looper after each batch so those
 * callbacks have fired before anything is asserted. Success results go into per-call lists. Every
 * error code, plus a marker for the removal, goes into the shared out list, so its final contents
 * fix both which calls fail and in which order.
 */
package com.talsanor.tuyasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calverex.smart.android.user.api.IUidLoginCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.thing.ThingCloud;

/** Device list and sharing (jobs: main device list, share a robot) through TuYaHomeManage on the vendor cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TuYaHomeManageTest {
    /**
     * Collects the error codes from every callback in the test and the "removed" marker; the last
     * assertion compares the list as a whole, so any unexpected error breaks the test.
     */
    private final List<String> out = new ArrayList<>();

    /**
     * Logs in or registers uid with country code 86 and returns the home id the callback reports.
     * The one-element array lets the anonymous callback write a result the method can read, and
     * idling the main looper runs queued tasks so the callback has fired before the return. On
     * failure the code goes to out and 0 is returned.
     */
    private long login(String uid) {
        long[] home = new long[1];
        ThingHomeSdk.getUserInstance().loginOrRegisterWithUid("86", uid, "pw", true, new IUidLoginCallback() {
            @Override
            public void onSuccess(User user, long homeId) {
                home[0] = homeId;
            }

            @Override
            public void onError(String code, String error) {
                out.add(code);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return home[0];
    }

    /**
     * Builds a callback that appends each success result to into and each error code to out, so
     * the results of one call type can be counted and picked by their order.
     */
    private <T> IThingResultCallback<T> keep(List<T> into) {
        return new IThingResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                into.add(result);
            }

            @Override
            public void onError(String code, String msg) {
                out.add(code);
            }
        };
    }

    @Test
    public void listsSharesAndUnshares() {
        // The product id set here is the one the home's first device must carry later; it is set
        // before ThingCloud.reset() and the logins.
        System.setProperty("standin.thing.robots", "9he7zedc8vpcuuuz");
        ThingCloud.reset();
        long home = login("tyowner");
        login("tyfriend");
        // A second login of the same uid must return the same home id as the first.
        assertEquals(home, login("tyowner"));

        List<HomeBean> homes = new ArrayList<>();
        TuYaHomeManage.of().getHomeDetail(home, new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                homes.add(bean);
            }

            @Override
            public void onError(String code, String msg) {
                out.add(code);
            }
        });
        // This lookup is expected to fail, putting HOME_NOT_EXIST first in out, so homes ends up
        // with only the owner's bean.
        TuYaHomeManage.of().getHomeDetail(home + 1, new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                homes.add(bean);
            }

            @Override
            public void onError(String code, String msg) {
                out.add(code);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, homes.size());
        assertEquals("9he7zedc8vpcuuuz", homes.get(0).getDeviceList().get(0).getProductId());
        String devId = homes.get(0).getDeviceList().get(0).getDevId();

        // As MainService completes a share task: country code, then the applicant's account.
        List<SharedUserInfoBean> added = new ArrayList<>();
        TuYaHomeManage.of().addShareWithHomeId(home, "86", "friend", Collections.singletonList(devId), keep(added));
        // Idling here lets the first share complete before the same share is sent again, which is
        // then expected to fail with REPETITION_SHARE.
        shadowOf(Looper.getMainLooper()).idle();
        TuYaHomeManage.of().addShareWithHomeId(home, "86", "friend", Collections.singletonList(devId), keep(added));
        // Sharing the device with the owner's own account is expected to fail with
        // GROUP_CAN_NOT_BE_ADD_SELF.
        TuYaHomeManage.of().addShareWithHomeId(home, "86", "owner", Collections.singletonList(devId), keep(added));
        List<List<SharedUserInfoBean>> users = new ArrayList<>();
        TuYaHomeManage.of().queryDevShareUserList(devId, keep(users));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first share succeeds, and the listed user is tyfriend, the uid that logged in
        // earlier.
        assertEquals(1, added.size());
        assertEquals("tyfriend", users.get(0).get(0).getUserName());

        // Removes the shared user by the member id taken from the listing; success appends
        // "removed" after the three error codes.
        TuYaHomeManage.of().removeShareUser(devId, users.get(0).get(0).getMemeberId(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                out.add(code);
            }

            @Override
            public void onSuccess() {
                out.add("removed");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        TuYaHomeManage.of().queryDevShareUserList(devId, keep(users));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("HOME_NOT_EXIST", "REPETITION_SHARE", "GROUP_CAN_NOT_BE_ADD_SELF", "removed"), out);
        // users.get(1) is the second listing, taken after the removal, so it must be empty.
        assertTrue(users.get(1).isEmpty());
    }
}
