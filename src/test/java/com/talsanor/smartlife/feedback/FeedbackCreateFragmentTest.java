/*
 * Robolectric tests of the work-order flow that sign in against the servers started by
 * StandInServers, open the main screen and go from the user tab's feedback row, through the repair
 * choice, to the creation form. The three end-to-end tests each first wait until the work-order
 * server counts an open socket and FeedbackManager reports network use, because later steps read
 * FeedbackManager's lists and expect server replies. One test renders ChatMsgAdapter alone in a
 * bare activity. The helpers current, pick and edit drive the nested navigation host and the list
 * and edit dialogs that the form's rows open. Choreographer frames are paused at the start of each
 * end-to-end test and resumed in close.
 */
package com.talsanor.smartlife.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.SignedIn;
import com.talsanor.smartlife.bean.MediaFileBean;
import com.talsanor.smartlife.feedback.adapter.ChatMsgAdapter;
import com.talsanor.smartlife.feedback.bean.ChatMsgBean;
import com.talsanor.smartlife.feedback.bean.FlowSimpleBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.StandInServers;

/** Job: a work order is created from the user tab (China), its chat takes a message, and the list shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackCreateFragmentTest {
    /**
     * Takes one order from creation through a chat message and the order list to step 31's express
     * form, and ends when the server reports next flow type 4 for it.
     */
    @Test
    public void workOrderCreatedChattedAndListed() throws Exception {
        // Frames only as the clock moves: the chat screen lays its keyboard spacer out again on every layout.
        ShadowChoreographer.setPaused(true);
        SignedIn.as("li@example.org", "86", "China", "CN");
        FragmentActivity a = SignedIn.openMain(true); // MainService opens the work-order socket (China)
        // Without both conditions the form could open before its platform and type lists can load,
        // and the chat could send before the socket exists.
        SignedIn.waitFor(() -> StandInServers.workOrders().openSockets() > 0 && FeedbackManager.Instance().isNetworkUsed());
        SignedIn.userRow(a, R.id.user_feedback);
        // The latest dialog is the one shown after the feedback row; its repair layout leads to
        // the order list that holds the create button.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_repair).performClick();
        SignedIn.waitFor(() -> a.findViewById(R.id.btn_create_feedback) != null);
        a.findViewById(R.id.btn_create_feedback).performClick();
        SignedIn.waitFor(() -> a.findViewById(R.id.btn_send_feedback) != null);

        // pick taps list children by index, so both lists must be filled first; on an empty list
        // getChildAt would return null.
        SignedIn.waitFor(() -> !FeedbackManager.Instance().getPlatformList().isEmpty()
                && !FeedbackManager.Instance().getTypeList(a.getResources()).isEmpty());
        pick(a, R.id.item_platform, 0);
        // Index 1 selects the second product type; the second test reads the same entry back as
        // getTypeList(...).get(1).
        pick(a, R.id.item_product_type, 1);
        ((EditText) a.findViewById(R.id.feedback_content)).setText("Brush does not turn");
        // The form stays open after this refused send, so the fields filled below are on the same
        // fragment.
        a.findViewById(R.id.btn_send_feedback).performClick();
        assertEquals(a.getString(R.string.feed_back_annex_tip1), ShadowToast.getTextOfLatestToast()); // a photo is required
        // A three-byte file in the cache directory, given to onMediaRequest with a file URI,
        // supplies a real path and size as a picker result would.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "brush.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        MediaFileBean media = new MediaFileBean();
        media.setFileType("image");
        media.setFileName("brush.jpg");
        media.setFilePath(photo.getPath());
        media.setFileSize(3);
        media.setContentUri(Uri.fromFile(photo));
        ((FeedbackCreateFragment) current(a)).onMediaRequest(media);
        assertTrue(SignedIn.waitFor(() -> !media.getFileLink().isEmpty())); // the upload's link ("" till then)
        // These contact values come back later as the express form's defaults, which the
        // assertions at the end check.
        edit(a, R.id.item_contact_name, "Li");
        edit(a, R.id.item_contact_phone, "5550100");
        edit(a, R.id.item_contact_address, "1 Main St");
        a.findViewById(R.id.btn_send_feedback).performClick();

        // A successful send replaces the creation fragment with the chat fragment of the new
        // order.
        SignedIn.waitFor(() -> current(a) instanceof FeedbackMsgFragment);
        assertEquals(a.getString(R.string.feed_back_send_success), ShadowToast.getTextOfLatestToast());
        // The order id from the chat fragment's arguments keys the chat list, the server step and
        // the final flow-list check.
        int order = current(a).requireArguments().getInt("feedback_id");
        SignedIn.waitFor(() -> FeedbackManager.Instance().getChatList(order)); // the chat's first page is in
        ((EditText) a.findViewById(R.id.edit_msg)).setText("It stopped yesterday");
        a.findViewById(R.id.btn_send).performClick();
        // The message counts as sent once the last chat entry reports isSend; earlier entries from
        // the first page are ignored.
        assertTrue(SignedIn.waitFor(() -> {
            java.util.List<com.talsanor.smartlife.feedback.bean.ChatMsgBean> list = FeedbackManager.Instance().getChatList(order);
            return list != null && !list.isEmpty() && list.get(list.size() - 1).isSend();
        }));

        // Back returns to the order list, and item 0 is read only once the adapter has at least
        // one item.
        a.onBackPressed();
        ListView orders = SignedIn.waitFor(() -> {
            ListView l = a.findViewById(R.id.feedback_list);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() > 0 ? l : null;
        });
        assertEquals("Brush does not turn", ((FlowSimpleBean) orders.getAdapter().getItem(0)).getFault());

        // The service asks for the device (step 31): the chat's tip opens the express form, which needs the express company.
        StandInServers.workOrders().setStep(order, 31);
        // Page 0 is fetched again so that the list's bean picks up the new step from the server.
        FeedbackManager.Instance().getFlowListFromNet(0);
        SignedIn.waitFor(() -> ((FlowSimpleBean) orders.getAdapter().getItem(0)).getNext_flow_type() == 31);
        // Tapping the row opens that order's chat, and the wait holds until its tip is shown.
        orders.performItemClick(orders.getChildAt(0), 0, 0);
        SignedIn.waitFor(() -> current(a) instanceof FeedbackMsgFragment && a.findViewById(R.id.tip_view).isShown());
        a.findViewById(R.id.tip_view).performClick();
        assertTrue(SignedIn.waitFor(() -> current(a) instanceof ExpressInfoFragment));
        // The form is filled with the order's contact (its detail, once loaded).
        SignedIn.waitFor(() -> "1 Main St".contentEquals(((TextView) a.findViewById(R.id.address)).getText()));
        assertEquals("Li", ((TextView) a.findViewById(R.id.user_name)).getText().toString());
        assertEquals("5550100", ((TextView) a.findViewById(R.id.phone)).getText().toString());
        assertEquals("1 Main St", ((TextView) a.findViewById(R.id.address)).getText().toString());
        // No express company is chosen yet, so this submit is refused with a toast.
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals(a.getString(R.string.express_company_null_tip), ShadowToast.getTextOfLatestToast());
        // Company (the first offered) and tracking code given: submitted, the order moves on.
        FeedbackManager.Instance().getExpressList();
        // The call above starts the load; this wait polls the same getter until the list is
        // filled.
        SignedIn.waitFor(() -> !FeedbackManager.Instance().getExpressList().isEmpty());
        a.findViewById(R.id.item_express_company).performClick();
        // The right button confirms the company picker without any row being tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        edit(a, R.id.item_express_code, "SF1234");
        a.findViewById(R.id.btn_submit).performClick();
        // The latest toast text is the assertion message, so a refused submit shows why it failed.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), SignedIn.waitFor(() -> current(a) instanceof FeedbackMsgFragment));
        FeedbackManager.Instance().getFlowListFromNet(0);
        assertTrue(SignedIn.waitFor(() -> { // the list is gone while it reloads
            java.util.List<FlowSimpleBean> list = FeedbackManager.Instance().getFlowList(0);
            // Flow type 4 is what the server reports for this order once the express details are
            // accepted.
            return list != null && list.stream().anyMatch(f -> f.getId() == order && f.getNext_flow_type() == 4);
        }));
    }

    /**
     * Checks that a product tapped in the picker and then cancelled changes neither the form nor
     * the order that is sent.
     */
    @Test
    public void cancelledProductTapIsNotSent() throws Exception {
        ShadowChoreographer.setPaused(true);
        FeedbackManager.Instance().clearData(); // no order list of an earlier test's account
        SignedIn.as("fang@example.org", "86", "China", "CN");
        FragmentActivity a = SignedIn.openMain(true);
        SignedIn.waitFor(() -> StandInServers.workOrders().openSockets() > 0 && FeedbackManager.Instance().isNetworkUsed());
        SignedIn.userRow(a, R.id.user_feedback);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_repair).performClick();
        SignedIn.waitFor(() -> a.findViewById(R.id.btn_create_feedback) != null);
        a.findViewById(R.id.btn_create_feedback).performClick();
        SignedIn.waitFor(() -> a.findViewById(R.id.btn_send_feedback) != null);
        SignedIn.waitFor(() -> !FeedbackManager.Instance().getPlatformList().isEmpty()
                && !FeedbackManager.Instance().getTypeList(a.getResources()).isEmpty());
        pick(a, R.id.item_platform, 0);
        pick(a, R.id.item_product_type, 1);
        // The picker opened again, another product tapped, then cancelled: the confirmed one stays.
        a.findViewById(R.id.item_product_type).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ListView types = d.findViewById(R.id.dialog_listview);
        // The third product is tapped, and the left button then closes the dialog without
        // confirming it.
        types.performItemClick(types.getChildAt(2), 2, 2);
        d.findViewById(R.id.dialog_button_left).performClick();
        // This is the entry that pick confirmed at index 1, so the form must still show it.
        String product = FeedbackManager.Instance().getTypeList(a.getResources()).get(1).getProductName();
        assertEquals(product, ((TextView) a.findViewById(R.id.product_type)).getText().toString());
        ((EditText) a.findViewById(R.id.feedback_content)).setText("Wheel squeaks");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wheel.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        MediaFileBean media = new MediaFileBean();
        media.setFileType("image");
        media.setFileName("wheel.jpg");
        media.setFilePath(photo.getPath());
        media.setFileSize(3);
        media.setContentUri(Uri.fromFile(photo));
        ((FeedbackCreateFragment) current(a)).onMediaRequest(media);
        assertTrue(SignedIn.waitFor(() -> !media.getFileLink().isEmpty()));
        edit(a, R.id.item_contact_name, "Fang");
        edit(a, R.id.item_contact_phone, "5550101");
        edit(a, R.id.item_contact_address, "2 Main St");
        a.findViewById(R.id.btn_send_feedback).performClick();
        SignedIn.waitFor(() -> current(a) instanceof FeedbackMsgFragment);

        // The list shows the order under the product shown on the form.
        a.onBackPressed();
        ListView orders = SignedIn.waitFor(() -> {
            ListView l = a.findViewById(R.id.feedback_list);
            // Child views are needed rather than adapter items, because the assertion reads the
            // row's flow_content text.
            return l != null && l.getAdapter() != null && l.getChildCount() > 0 ? l : null;
        });
        assertEquals(product, ((TextView) orders.getChildAt(0).findViewById(R.id.flow_content)).getText().toString());
    }

    @Test
    public void sentPhotoKnownByItsLinkOnlyIsShown() {
        // A bare FragmentActivity hosts the adapter without any feedback screen, sign-in or
        // server.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView chat = new RecyclerView(a);
        chat.setLayoutManager(new LinearLayoutManager(a));
        ChatMsgAdapter adapter = new ChatMsgAdapter();
        chat.setAdapter(adapter);
        a.setContentView(chat);
        // A photo sent earlier, read back from the server: its link, no local path.
        MediaFileBean photo = new MediaFileBean();
        photo.setFileType("image");
        photo.setFileLink("https://api.service.example/rmpm/files/brush.jpg");
        ChatMsgBean sent = new ChatMsgBean();
        sent.setReply(1);
        sent.setSend(true);
        sent.setFile(photo);
        adapter.setData(List.of(sent));
        // Idling the main looper lets the RecyclerView lay out its row before getChildAt(0) reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        // The media view must be visible even though the photo has only a link and no file path.
        assertEquals(View.VISIBLE, chat.getChildAt(0).findViewById(R.id.send_media).getVisibility());
    }

    /** Job: a video from the album whose picker answers OK without data attaches nothing, and the form stays. */
    @Test
    public void videoPickerWithoutDataAttachesNothing() throws Exception {
        ShadowChoreographer.setPaused(true);
        SignedIn.as("gao@example.org", "86", "China", "CN");
        FragmentActivity a = SignedIn.openMain(true);
        SignedIn.waitFor(() -> StandInServers.workOrders().openSockets() > 0 && FeedbackManager.Instance().isNetworkUsed());
        SignedIn.userRow(a, R.id.user_feedback);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_repair).performClick();
        SignedIn.waitFor(() -> a.findViewById(R.id.btn_create_feedback) != null);
        a.findViewById(R.id.btn_create_feedback).performClick();
        RecyclerView media = SignedIn.waitFor(() -> a.findViewById(R.id.feedback_media_list));
        // The media list first shows its add tile, which opens the source dialog when tapped.
        SignedIn.waitFor(() -> media.getChildCount() > 0);
        media.getChildAt(0).findViewById(R.id.item_media).performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
        items.performItemClick(items.getChildAt(1), 1, 1); // video from the album
        // The pending picker request is answered with RESULT_OK and a null Intent, the case under
        // test.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(current(a) instanceof FeedbackCreateFragment);
        assertEquals(1, media.getAdapter().getItemCount()); // the add tile only
    }

    /**
     * The activity's primary navigation fragment is the navigation host, and its child manager's
     * primary fragment is the screen shown; the method returns null while no host exists.
     */
    static Fragment current(FragmentActivity a) {
        Fragment host = a.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps a row, picks an item of its list dialog and confirms. */
    private static void pick(Activity a, int row, int item) throws InterruptedException {
        a.findViewById(row).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.dialog_listview);
        // The position and id passed are both the item index, and the child view at that index
        // must already be laid out.
        list.performItemClick(list.getChildAt(item), item, item);
        // The right button confirms the selection, and the row then shows the picked item.
        d.findViewById(R.id.dialog_button_right).performClick();
        SignedIn.waitFor(() -> true);
    }

    private static void edit(Activity a, int row, String text) throws InterruptedException {
        // Each contact row opens an edit dialog; its text field is filled and then confirmed with
        // the right button.
        a.findViewById(row).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_edit)).setText(text);
        d.findViewById(R.id.dialog_button_right).performClick();
        SignedIn.waitFor(() -> true);
    }

    @After
    public void close() throws InterruptedException {
        // Main is closed first, while frames are still paused, and only then is the pause lifted.
        SignedIn.closeMain();
        // setPaused is a static switch, so it is set back here for the next test, including the
        // one that never pauses it.
        ShadowChoreographer.setPaused(false);
    }
}
