/*
 * Collects and submits a new feedback work order: purchase date, purchase platform, product type,
 * a description, media attachments and contact details. Chosen photos and videos reach
 * onMediaRequest from the SysMediaFragment base class, which checks them and adds them to a
 * three-column grid adapter. Taps on the form rows open editors in onClick. For the platform and
 * product lists, the highlighted row is kept in selectPlatform and selectType until the user
 * confirms. sendFeedback checks the fields in a fixed order and stops at the first gap with a
 * toast. When all pass, it builds a FlowCreateBean with the attachments as JSON, uploads it
 * through FeedbackManager, and on code 200 opens the message screen for the new order id.
 */
package com.talsanor.smartlife.feedback;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.KeyBordUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.adapter.MediaAddAdapter;
import com.talsanor.smartlife.bean.MediaFileBean;
import com.talsanor.smartlife.dialog.GuideDialog;
import com.talsanor.smartlife.feedback.bean.Attachment;
import com.talsanor.smartlife.feedback.bean.FlowCreateBean;
import com.talsanor.smartlife.feedback.bean.Platform;
import com.talsanor.smartlife.feedback.bean.ProductType;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.ui.SysMediaFragment;
import com.talsanor.smartlife.utils.InfoUtil;

import java.util.Calendar;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class FeedbackCreateFragment extends SysMediaFragment implements View.OnClickListener {
    private View networkState;
    private RecyclerView recyclerView;

    private TextView buyTime, platform, productType;
    private EditText content;
    private TextView contentLen;
    private TextView contactName, contactPhone, contactAddress;
    private MediaAddAdapter addAdapter;
    /**
     * Filled in onViewCreated from FeedbackManager, and fetched again in onClick when the list is
     * null or empty.
     */
    private List<Platform> platformList;
    private List<ProductType> typeList;
    /**
     * typeSelectDialog is built once and reused on later taps. editDialog holds the latest contact
     * editor, so a tap while it is showing does not stack a second one.
     */
    private TalsanorDialog typeSelectDialog, editDialog;
    /**
     * Updated on every row tap inside the pickers, before any confirm. Before a picker is shown,
     * each index is reset to 0 if it is beyond the current list.
     */
    private int selectPlatform = 0, selectType = 0;
    /** Index into typeList of the product type last confirmed in the picker. */
    private int confirmedType = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.feedback_create_fragment, container, false);
        networkState = rootView.findViewById(R.id.layout_no_network);
        buyTime = rootView.findViewById(R.id.buy_time);
        platform = rootView.findViewById(R.id.platform);
        productType = rootView.findViewById(R.id.product_type);
        content = rootView.findViewById(R.id.feedback_content);
        contentLen = rootView.findViewById(R.id.feedback_content_len);
        contactName = rootView.findViewById(R.id.contact_name);
        contactPhone = rootView.findViewById(R.id.contact_phone);
        contactAddress = rootView.findViewById(R.id.contact_address);

        rootView.findViewById(R.id.item_buy_time).setOnClickListener(this);
        rootView.findViewById(R.id.item_platform).setOnClickListener(this);
        rootView.findViewById(R.id.item_product_type).setOnClickListener(this);
        rootView.findViewById(R.id.item_contact_name).setOnClickListener(this);
        rootView.findViewById(R.id.item_contact_phone).setOnClickListener(this);
        rootView.findViewById(R.id.item_contact_address).setOnClickListener(this);

        rootView.findViewById(R.id.btn_send_feedback).setOnClickListener(this);

        // Starts at zero to match the empty field. afterTextChanged then rewrites it as length
        // over 200, so a 37-character text shows "37/200".
        contentLen.setText("0/200");
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.length() counts every character, including spaces and line breaks. Only the
                // label changes here; the text itself is left as typed.
                contentLen.setText(s.length() + "/200");
            }
        });

        recyclerView = rootView.findViewById(R.id.feedback_media_list);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // With change animations off, a rebound item updates in place instead of cross-fading.
        animator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(animator);
        addAdapter = new MediaAddAdapter();
        recyclerView.setAdapter(addAdapter);
        // The adapter gets the endpoint its files are uploaded to. sendFeedback later refuses to
        // send while any item has no file link.
        addAdapter.setUrl("https://api.vendor.example/rmpm/api/app/workOrder/file/Upload");
        addAdapter.setOnItemClickListener(new MediaAddAdapter.OnItemClickListener() {
            @Override
            public void onAddItem() {
                content.clearFocus();

                // The first item sets the picker mode. If it is a video, only images are offered.
                // Otherwise, when getItemCount() is exactly 6, only a video is offered. In every
                // other case both kinds are allowed. needVideo and needImage are base-class flags
                // and must be set before getSysMedia is called.
                MediaFileBean mediaFileBean = addAdapter.getItem(0);
                if (mediaFileBean != null && "video".equals(mediaFileBean.getFileType())) {
                    needVideo = false;
                    needImage = true;
                    getSysMedia(R.string.i_dialog_title);
                } else {
                    if (addAdapter.getItemCount() == 6) {
                        needVideo = true;
                        needImage = false;
                        getSysMedia(R.string.v_dialog_title);
                    } else {
                        needVideo = true;
                        needImage = true;
                        getSysMedia(R.string.iv_dialog_title);
                    }
                }
            }

            @Override
            public void onPlayItem(MediaFileBean item) {
                content.clearFocus();
                // Playback is handled by the base class's playMedia for the tapped item.
                playMedia(item);
            }
        });

        // addTitleBar wraps the inflated layout, and initTitleBar then sets the title text.
        return addTitleBar(rootView);
    }

    @Override
    protected void initTitleBar() {
        getTitleBar().setTitleMain(R.string.feed_back_my);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tied to the view lifecycle, so updates stop once the view is destroyed. Any value below
        // 1 shows the offline banner. Otherwise the banner is hidden and the number goes to
        // showNotify.
        FeedbackManager.Instance().getNetworkLive().observe(getViewLifecycleOwner(), num -> {
            if (num < 1) {
                networkState.setVisibility(View.VISIBLE);
            } else {
                networkState.setVisibility(View.GONE);
                FeedbackManager.Instance().showNotify(num);
            }
        });

        platformList = FeedbackManager.Instance().getPlatformList();
        typeList = FeedbackManager.Instance().getTypeList(getResources());
    }

    @Override
    public void onDestroyView() {
        // The keyboard is closed before super runs, while getView() still returns the view.
        KeyBordUtil.close(getView(), requireContext());
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // This check covers a destroy that happens without onCreateView ever having created the
        // adapter.
        if (addAdapter != null) {
            addAdapter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onMediaRequest(MediaFileBean mediaFile) {
        // The limit is 50 × 1024 × 1024 = 52,428,800 bytes. A file of 52,428,801 bytes gets the
        // size toast and is not added.
        if (mediaFile.getFileSize() > 1024 * 1024 * 50) {
            showToast(getString(R.string.tip_ivfile_max, 50));
            return;
        }
        // A file counts as a duplicate when both its type and its id match an existing item. The
        // loop checks every position except the last one the adapter reports. A duplicate gets a
        // toast and is dropped.
        for (int i = 0; i < addAdapter.getItemCount() - 1; i++) {
            MediaFileBean addFile = addAdapter.getItem(i);
            if (mediaFile.getFileType().equals(addFile.getFileType()) && mediaFile.getFileId() == addFile.getFileId()) {
                showToast(R.string.tip_same_file);
                return;
            }
        }
        addAdapter.addItem(mediaFile);

        // The guide is shown once, when the count reaches 2 right after an add. The flag is stored
        // before the activity starts, so it cannot be shown a second time. The top edge of the
        // grid's visible rect is passed as pointY so the guide can point at the list.
        if (!InfoUtil.getGuideFeedback() && addAdapter.getItemCount() == 2) {
            InfoUtil.setGuideFeedback();

            Rect rect = new Rect();
            recyclerView.getGlobalVisibleRect(rect);
            GuideDialog.setUIMode(GuideDialog.MODE_FEED_BACK);
            Intent intent = new Intent(getActivity(), GuideDialog.class);
            intent.putExtra("pointY", rect.top);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap first takes focus out of the description field.
        content.clearFocus();

        int id = v.getId();
        if (id == R.id.item_contact_name) {
            // A new editor opens only when none is showing. It is prefilled with the current
            // label, and the confirm button copies the edited value back through the editDialog
            // field.
            if (editDialog == null || !editDialog.isShowing()) {
                editDialog = new TalsanorDialog(requireContext())
                        .setTitleText(R.string.feed_back_contact_name)
                        .setEdit(contactName.getText().toString())
                        .setEditGravity(Gravity.CENTER_VERTICAL)
                        .setEditHint(R.string.feed_back_contact_name_tip)
                        .setRightListener((dialog, which) -> contactName.setText(editDialog.getEditValue()));
                editDialog.show();
            }
        } else if (id == R.id.item_contact_phone) {
            if (editDialog == null || !editDialog.isShowing()) {
                // Same editor pattern, limited to numeric input for the phone number.
                editDialog = new TalsanorDialog(requireContext())
                        .setTitleText(R.string.feed_back_contact_phone)
                        .setEdit(contactPhone.getText().toString())
                        .setInputType(InputType.TYPE_CLASS_NUMBER)
                        .setEditGravity(Gravity.CENTER_VERTICAL)
                        .setEditHint(R.string.login_tip_phone)
                        .setRightListener((dialog, which) -> contactPhone.setText(editDialog.getEditValue()));
                editDialog.show();
            }
        } else if (id == R.id.item_contact_address) {
            if (editDialog == null || !editDialog.isShowing()) {
                editDialog = new TalsanorDialog(requireContext())
                        .setTitleText(R.string.address_s)
                        .setEdit(contactAddress.getText().toString())
                        .setEditGravity(Gravity.CENTER_VERTICAL)
                        .setEditHint(R.string.address_null_tip)
                        .setRightListener((dialog, which) -> contactAddress.setText(editDialog.getEditValue()));
                editDialog.show();
            }
        } else if (id == R.id.item_buy_time) {
            showTimeSelectDialog();
        } else if (id == R.id.item_platform) {
            // Reloads the list if it is empty. If it is still empty, the tap does nothing and
            // shows no message.
            if (platformList == null || platformList.isEmpty()) {
                platformList = FeedbackManager.Instance().getPlatformList();
            }
            if (platformList == null || platformList.isEmpty()) return;

            String[] list = new String[platformList.size()];
            for (int i = 0; i < list.length; i++) {
                list[i] = platformList.get(i).purchasePlatform;
            }
            // Tapping a row only records its index. Confirm dismisses the dialog and writes the
            // label, after checking the index still lies inside platformList.
            TalsanorDialog dialog = new TalsanorDialog(requireContext())
                    .setTitleText(R.string.feed_back_platform_null_tip)
                    .setMaxShowItems(9)
                    .setItems(list, (dialog12, which) -> selectPlatform = which)
                    .setRightListener((dialog1, which) -> {
                        dialog1.dismiss();
                        if (selectPlatform < platformList.size()) {
                            platform.setText(platformList.get(selectPlatform).purchasePlatform);
                        }
                    });
            // A stale index is reset before it is highlighted. For example, index 5 with a
            // three-entry list becomes 0.
            if (selectPlatform >= platformList.size()) {
                selectPlatform = 0;
            }
            dialog.setSelectPosition(selectPlatform);
            dialog.show();
        } else if (id == R.id.item_product_type) {
            // The row labels are copied into the array only when the dialog is first built. Later
            // taps reuse the same dialog and its labels.
            if (typeSelectDialog == null) {
                if (typeList == null || typeList.isEmpty()) {
                    typeList = FeedbackManager.Instance().getTypeList(getResources());
                }

                String[] list = new String[typeList.size()];
                for (int i = 0; i < list.length; i++) {
                    list[i] = typeList.get(i).getProductName();
                }
                typeSelectDialog = new TalsanorDialog(requireContext())
                        .setTitleText(R.string.feed_back_device_null_tip)
                        .setMaxShowItems(9)
                        .setItems(list, (dialog, which) -> selectType = which)
                        .setRightListener((dialog, which) -> {
                            dialog.dismiss();
                            if (selectType < typeList.size()) {
                                productType.setText(typeList.get(selectType).getProductName());
                                // confirmedType changes only here. A row tapped but not confirmed
                                // leaves it as it was, and sendFeedback reads it for the device
                                // model.
                                confirmedType = selectType;
                            }
                        });
            }
            if (selectType >= typeList.size()) {
                selectType = 0;
            }
            typeSelectDialog.setSelectPosition(selectType);
            typeSelectDialog.show();
        } else if (id == R.id.btn_send_feedback) {
            sendFeedback();
        }
    }

    /**
     * The picker opens on the date already in the label, parsed by TimeUtil, or on today if the
     * label is empty. setMaxDate stops future dates being chosen. Hiding the calendar view leaves
     * the spinner fields.
     */
    private void showTimeSelectDialog() {
        final Calendar c = Calendar.getInstance();
        String time = buyTime.getText().toString();
        int year, month, day;
        if (!StringUtil.isEmpty(time)) {
            long ms = TimeUtil.strToMilliSimple(time);
            c.setTimeInMillis(ms);
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        } else {
            c.setTimeInMillis(System.currentTimeMillis());
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        }

        if (getActivity() != null) {
            // DatePicker months are zero-based, so 1 is added. Month and day below 10 get a
            // leading zero. For example, month index 2 with day 7 gives "YYYY-03-07", the text
            // that strToMilliSimple reads back on the next open.
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog, (view, year1, month1, dayOfMonth) -> {
                StringBuilder builder = new StringBuilder(year1 + "-");

                int calMonth = month1 + 1;
                if (calMonth < 10) builder.append("0");
                builder.append(calMonth).append("-");
                if (dayOfMonth < 10) builder.append("0");
                builder.append(dayOfMonth);
                buyTime.setText(builder);
            }, year, month, day);
            DatePicker datePicker = dialog.getDatePicker();
            datePicker.setCalendarViewShown(false);
            datePicker.setMaxDate(System.currentTimeMillis());
            if (!dialog.isShowing()) dialog.show();
        }
    }

    /**
     * The checks run in this order: platform, product type, non-blank description, at least one
     * attachment, a file link on every attachment, at least one image, then name, phone and
     * address, each non-blank after trimming. Network availability is checked last. The first
     * failure shows its own toast and returns without sending.
     */
    private void sendFeedback() {
        String text = platform.getText().toString();
        if (StringUtil.isEmpty(text)) {
            showToast(R.string.feed_back_platform_null_tip);
            return;
        }
        text = productType.getText().toString();
        if (StringUtil.isEmpty(text)) {
            showToast(R.string.feed_back_device_null_tip);
            return;
        }
        text = content.getText().toString();
        if (StringUtil.isEmpty(text.trim())) {
            showToast(R.string.feed_back_content_null_tip);
            return;
        }
        List<MediaFileBean> list = addAdapter.getAllItem();
        if (list.isEmpty()) {
            showToast(R.string.feed_back_annex_tip1);
            return;
        }
        for (MediaFileBean mediaFileBean : list) {
            if (StringUtil.isEmpty(mediaFileBean.getFileLink())) {
                showToast(R.string.feed_back_annex_tip2);
                return;
            }
        }
        // Any number of videos is allowed, but at least one item must have the type "image".
        boolean hasNoImage = true;
        for (MediaFileBean mediaFileBean : list) {
            if ("image".equals(mediaFileBean.getFileType())) {
                hasNoImage = false;
                break;
            }
        }
        if (hasNoImage) {
            showToast(R.string.feed_back_annex_tip3);
            return;
        }
        String name = contactName.getText().toString();
        if (StringUtil.isEmpty(name.trim())) {
            showToast(R.string.feed_back_contact_name_tip);
            return;
        }
        String phone = contactPhone.getText().toString();
        if (StringUtil.isEmpty(phone.trim())) {
            showToast(R.string.login_tip_phone);
            return;
        }
        String address = contactAddress.getText().toString();
        if (StringUtil.isEmpty(address.trim())) {
            showToast(R.string.address_null_tip);
            return;
        }

        if (!FeedbackManager.Instance().isNetworkUsed()) {
            showToast(R.string.net_unused);
            return;
        }

        FlowCreateBean flowCreateBean = new FlowCreateBean();
        flowCreateBean.setPurchasePlatform(platform.getText().toString());
        // The device model comes from typeList at confirmedType, while the platform is sent as the
        // label text.
        flowCreateBean.setDeviceModel(typeList.get(confirmedType).getDeviceModel());
        flowCreateBean.setC_fault(content.getText().toString());
        flowCreateBean.setC_contact_name(name);
        flowCreateBean.setC_contact_phone(phone);
        flowCreateBean.setR_address(address);

        Attachment attachment = new Attachment();
        attachment.setFile(list);
        // The whole attachment list is wrapped in an Attachment and sent as a single JSON string
        // field.
        flowCreateBean.setC_attachment(BeanUtil.toJson(attachment));

        // The wait indicator is dismissed first thing in the callback, whatever the outcome.
        showBottomWait(R.string.feed_back_sending);

        FeedbackManager.Instance().uploadInfo(flowCreateBean, (isSuccess, call, result) -> {
            dismissBottomWait();

            if (isSuccess) {
                // On HTTP success the body is parsed as a NetResponseBean. Code 200 extracts the
                // new order id as an Integer, shows the success toast, calls onStartClick, and
                // opens the message screen with that id and flow_type 2. Any other code goes to
                // errorCode first, and a true return ends handling there. Otherwise the server's
                // message is shown if it has one.
                NetResponseBean responseBean = BeanUtil.toBean(result.body, NetResponseBean.class);
                if (responseBean != null) {
                    if (responseBean.getCode() == 200) {
                        int orderId = NetWorkHelper.getData(result.body, Integer.class);
                        showToast(R.string.feed_back_send_success);
                        onStartClick();

                        Bundle args = new Bundle();
                        args.putInt("feedback_id", orderId);
                        args.putInt("flow_type", 2);
                        getNavController().navigate(R.id.action_feedbackList_to_msg, args);
                        return;
                    } else {
                        boolean handled = FeedbackManager.Instance().errorCode(responseBean.getCode());
                        if (handled) {
                            return;
                        }
                        if (!StringUtil.isEmpty(responseBean.getMessage())) {
                            showToast(responseBean.getMessage());
                            return;
                        }
                    }
                }
            }
            // This toast is reached when the request fails, the body does not parse, or a non-200
            // code is neither handled nor given a message.
            showToast(R.string.feed_back_send_fail);
        });
    }
}
