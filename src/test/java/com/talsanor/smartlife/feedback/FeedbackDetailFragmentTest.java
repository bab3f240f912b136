package com.talsanor.smartlife.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.talsanor.smartlife.feedback.FeedbackCreateFragmentTest.current;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.SignedIn;
import com.talsanor.smartlife.bean.MediaFileBean;
import com.talsanor.smartlife.feedback.bean.Attachment;
import com.talsanor.smartlife.feedback.bean.FlowCreateBean;
import com.talsanor.smartlife.feedback.bean.FlowSimpleBean;
import com.talsanor.smartlife.feedback.bean.FlowUserSendBean;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.user.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import standin.StandInServers;

/** Job: a repaired work order is found under "completed"; its detail takes a rating and shows the return shipment; its chat record opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp-xhdpi") // tall enough for every row of the detail
public class FeedbackDetailFragmentTest {
    @Test
    public void doneOrderRatedAndChatOpened() throws Exception {
        ShadowChoreographer.setPaused(true); // the detail lays its keyboard spacer out again on every layout
        SignedIn.as("wu@example.org", "86", "China", "CN");
        FragmentActivity a = SignedIn.openMain(true); // MainService opens the work-order socket (China)
        SignedIn.waitFor(() -> StandInServers.workOrders().openSockets() > 0 && FeedbackManager.Instance().isNetworkUsed());

        // An order filed as the create screen files it, then closed as done by the service.
        FlowCreateBean flow = new FlowCreateBean();
        flow.setDeviceModel("RM66");
        flow.setC_fault("Side brush loose");
        MediaFileBean photo = new MediaFileBean();
        photo.setFileLink("https://api.service.example/rmpm/files/brush.jpg");
        Attachment attachment = new Attachment();
        attachment.setFile(List.of(photo));
        flow.setC_attachment(BeanUtil.toJson(attachment));
        AtomicReference<String> created = new AtomicReference<>();
        FeedbackManager.Instance().uploadInfo(flow, (ok, call, result) -> created.set(ok ? result.body : "failed"));
        int order = BeanUtil.toBean(SignedIn.waitFor(created::get), JsonObject.class).get("data").getAsInt();
        // Asked for the device (31), the user's shipment and return address go in as the express form sends them;
        // the service repairs it and sends it back (done, 7).
        StandInServers.workOrders().setStep(order, 31);
        FlowUserSendBean send = new FlowUserSendBean();
        send.orderId = order;
        send.flowType = 31;
        send.uid = UserInfo.getUid();
        send.s_express_company = "Post";
        send.s_express_code = "PO1";
        send.r_user_name = "Wu";
        send.r_phone = "13812345678";
        send.r_address = "1 Main St";
        AtomicReference<String> sent = new AtomicReference<>();
        NetWorkHelper.post(FeedbackConstant.URL_FLOW, BeanUtil.toJson(send), (ok, call, result) -> sent.set(ok ? result.body : "failed"));
        assertTrue(SignedIn.waitFor(sent::get).contains("\"code\":200"));
        StandInServers.workOrders().repaired(order, "Worn brush motor", "Motor replaced", "Courier A", "CA7788");

        SignedIn.userRow(a, R.id.user_feedback);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_repair).performClick();
        SignedIn.waitFor(() -> a.findViewById(R.id.feedback_list_complete) != null);
        a.findViewById(R.id.feedback_list_complete).performClick();
        ListView orders = SignedIn.waitFor(() -> {
            ListView l = a.findViewById(R.id.feedback_list);
            return l != null && l.getAdapter().getCount() > 0 && l.getChildCount() > 0 ? l : null;
        });
        assertNotNull(orders);
        assertEquals(order, ((FlowSimpleBean) orders.getAdapter().getItem(0)).getId());
        orders.performItemClick(orders.getChildAt(0), 0, 0);

        // Not rated yet: the rating form is the first row; four stars and a word are sent.
        assertTrue(SignedIn.waitFor(() -> current(a) instanceof FeedbackDetailFragment
                && a.findViewById(R.id.btn_evaluate) != null));
        ((MaterialRatingBar) a.findViewById(R.id.evaluate_ratingbar)).setRating(4f);
        ((EditText) a.findViewById(R.id.evaluate_content)).setText("Quick repair");
        a.findViewById(R.id.btn_evaluate).performClick();
        assertTrue(SignedIn.waitFor(() -> a.getString(R.string.evaluate_success).equals(ShadowToast.getTextOfLatestToast())));
        RecyclerView rows = a.findViewById(R.id.detail_list);
        // Reloaded: no form, the score is shown.
        assertTrue(SignedIn.waitFor(() -> a.findViewById(R.id.btn_evaluate) == null && rows.getChildCount() > 0));
        assertTrue(SignedIn.waitFor(() -> FeedbackManager.Instance().getFlowDetail().getScore() == 4));
        // Repaired and sent back: the repair and the return shipment close the list, the phone number starred.
        assertTrue(SignedIn.waitFor(() -> shows(rows, "138****5678") && shows(rows, "Courier A") && shows(rows, "Worn brush motor")));

        // The title's end button opens the order's chat record, read-only.
        current(a).getView().findViewById(R.id.title_end_tv).performClick();
        assertTrue(SignedIn.waitFor(() -> current(a) instanceof FeedbackMsgFragment));
        assertEquals(order, current(a).requireArguments().getInt("feedback_id"));
        assertEquals(View.GONE, current(a).requireView().findViewById(R.id.layout_send).getVisibility()); // closed: nothing more to send
    }

    private static boolean shows(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView v = rows.getChildAt(i).findViewById(R.id.detail_value);
            if (v != null && text.equals(v.getText().toString())) return true;
        }
        return false;
    }

    @After
    public void close() throws InterruptedException {
        SignedIn.closeMain();
        ShadowChoreographer.setPaused(false);
    }
}
