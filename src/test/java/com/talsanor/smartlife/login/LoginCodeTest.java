/*
 * Sends JSON bodies to the own backend's login and user-info endpoints through
 * BaseNetWorkHelper.postParam, and checks the code each answer carries. It asks for a verification
 * code, reads the code the backend recorded as sent, logs in first with a different code and then
 * with that one, and uses the returned token for a user-info request. post turns the callback into
 * a blocking call by idling the main looper until the result arrives, and code parses the body
 * into NetResponseBean.
 */
package com.talsanor.smartlife.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.net.BaseNetWorkHelper;
import com.talsanor.common.net.NetResult;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.smartlife.login.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.OwnBackend;
import standin.StandInServers;

/** Code login against the own backend, through the app's request helper: a wrong code is refused, the sent one logs in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginCodeTest {

    @Test
    public void sentCodeLogsInAndWrongCodeIsRefused() throws Exception {
        StandInServers.startAll();
        OwnBackend backend = StandInServers.ownBackend();
        // The closing brace is left off so each request can append its own fields and then close
        // the object.
        String account = "{\"type\":2,\"phone\":\"ann@example.org\",\"email\":\"ann@example.org\"";
        assertEquals(200, code(post(backend.url() + "/app/login/VerificationCode", null, account + "}")));
        String sent = backend.codeSentTo("ann@example.org");
        // Whichever of the two fixed values differs from the sent code is used: if the sent code
        // is "111111" the wrong one is "222222", otherwise "111111", so it never matches.
        String wrong = sent.equals("111111") ? "222222" : "111111";

        // A wrong code must be answered with 31 and the sent code with 2000.
        assertEquals(31, code(post(backend.url() + "/app/login/phone_email", null, account + ",\"verificationCode\":\"" + wrong + "\"}")));
        NetResult ok = post(backend.url() + "/app/login/phone_email", null, account + ",\"verificationCode\":\"" + sent + "\"}");
        assertEquals(2000, code(ok));
        LoginBean login = BaseNetWorkHelper.getData(ok.body, LoginBean.class);
        assertFalse(login.token.isEmpty());

        NetResult info = post(backend.url() + "/app/user/userInfo", login.token, "{\"uid\":" + login.uid + "}");
        assertEquals(200, code(info));
        // The token is postParam's second argument; an arbitrary token for the same uid must get
        // 7102 where the real one got 200.
        assertEquals(7102, code(post(backend.url() + "/app/user/userInfo", "stale", "{\"uid\":" + login.uid + "}")));
    }

    private static int code(NetResult result) {
        return BeanUtil.toBean(result.body, NetResponseBean.class).getCode();
    }

    /**
     * Waits up to 40 s, idling the main looper every 20 ms so a callback posted to it can run; the
     * one-element array lets the lambda store the result, and assertNotNull fails the test if
     * nothing came.
     */
    private static NetResult post(String url, String token, String json) throws InterruptedException {
        NetResult[] out = new NetResult[1];
        BaseNetWorkHelper.postParam(url, token, json, (success, call, result) -> out[0] = result);
        for (long end = System.currentTimeMillis() + 40_000; out[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(out[0]);
        return out[0];
    }
}
