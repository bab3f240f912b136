/*
 * Collects shipping and receiver details for a work order and posts them to the order flow
 * endpoint. The arguments give the order id, the flow type and the express type. Express type 2
 * adds company and tracking code rows. Receiver fields are prefilled from the flow detail held by
 * FeedbackManager when its live value becomes 1. Each row tap opens a dialog that writes back into
 * that row's TextView. submit checks the fields in a fixed order, then sends them as JSON together
 * with the order id, flow type and user id.
 */
package com.talsanor.smartlife.feedback;

import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseTitleFragment;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.feedback.bean.Express;
import com.talsanor.smartlife.feedback.bean.FlowUserBean;
import com.talsanor.smartlife.feedback.bean.FlowUserSendBean;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.user.UserInfo;

import java.util.List;

public class ExpressInfoFragment extends BaseTitleFragment implements View.OnClickListener {
    private View itemCompany;
    private View itemCode;
    private View itemName;
    private View itemPhone;
    private View itemAddress;

    private TextView expressCompany;
    private TextView expressCode;
    private TextView userName;
    private TextView userAddress;
    private TextView userPhone;

    /**
     * Read from the arguments in onViewCreated and sent with each submit; a missing bundle or an
     * orderId of -1 makes onViewCreated call onStartClick and stop before anything loads.
     */
    private int orderId;
    private int flowType;
    /**
     * A value of 2 shows and requires the company and tracking code rows; any other value hides
     * those rows and skips their checks in submit.
     */
    private int expressType;
    /**
     * Index into companyList of the last tapped entry; it starts at 0 and is kept between openings
     * of the picker.
     */
    private int selectCompany = 0;

    /**
     * Kept so that a second tap while the edit dialog is showing is ignored, and so the confirm
     * callback can read the edited text from the same dialog.
     */
    private TalsanorDialog editDialog;

    /**
     * Rebuilt from the express list each time the company picker opens.
     */
    private String[] companyList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.express_info_fragment, container, false);
        itemCompany = view.findViewById(R.id.item_express_company);
        expressCompany = view.findViewById(R.id.express_company);
        itemCode = view.findViewById(R.id.item_express_code);
        expressCode = view.findViewById(R.id.express_code);
        itemName = view.findViewById(R.id.item_user_name);
        userName = view.findViewById(R.id.user_name);
        itemAddress = view.findViewById(R.id.item_address);
        userAddress = view.findViewById(R.id.address);
        itemPhone = view.findViewById(R.id.item_phone);
        userPhone = view.findViewById(R.id.phone);
        itemCompany.setOnClickListener(this);
        itemCode.setOnClickListener(this);
        itemName.setOnClickListener(this);
        itemAddress.setOnClickListener(this);
        itemPhone.setOnClickListener(this);
        view.findViewById(R.id.btn_submit).setOnClickListener(this);
        return addTitleBar(view);
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            onStartClick();
            return;
        }
        // Bundle.getInt yields 0 when the key is absent, so only an explicit -1 takes this early
        // exit.
        orderId = bundle.getInt(FeedbackConstant.MSG_ID);
        if (orderId == -1) {
            onStartClick();
            return;
        }
        flowType = bundle.getInt(FeedbackConstant.FLOW_TYPE);
        expressType = bundle.getInt(FeedbackConstant.EXPRESS_TYPE);
        if (expressType == 2) {
            getTitleBar().setTitleMain(R.string.express_title_j);
            itemCompany.setVisibility(View.VISIBLE);
            itemCode.setVisibility(View.VISIBLE);
        } else {
            getTitleBar().setTitleMain(R.string.express_title_s);
            itemCompany.setVisibility(View.GONE);
            itemCode.setVisibility(View.GONE);
        }
        // When the flow detail live value is 1, the receiver fields prefer the r_ values and fall
        // back to the account name and contact phone. For example, an empty r_phone with
        // contactPhone set shows contactPhone. The address has no fallback, and any exception
        // leaves the fields unchanged.
        FeedbackManager.Instance().getFlowDetailLive().observe(getViewLifecycleOwner(), integer -> {
            if (integer == 1) {
                try {
                    FlowUserBean sendBean = FeedbackManager.Instance().getFlowDetail().getUser();
                    if (StringUtil.isEmpty(sendBean.r_user_name)) {
                        userName.setText(sendBean.userName);
                    } else {
                        userName.setText(sendBean.r_user_name);
                    }
                    if (StringUtil.isEmpty(sendBean.r_phone)) {
                        userPhone.setText(sendBean.contactPhone);
                    } else {
                        userPhone.setText(sendBean.r_phone);
                    }
                    userAddress.setText(sendBean.r_address);
                } catch (Exception ignored) {
                }
            }
        });
        getDetail();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_submit == id) {
            submit();
        } else if (R.id.item_express_company == id) {
            // An empty or missing list leaves the tap without effect.
            List<Express> expresses = FeedbackManager.Instance().getExpressList();
            if (expresses == null || expresses.isEmpty()) {
                return;
            }
            companyList = new String[expresses.size()];
            for (int i = 0; i < companyList.length; i++) {
                companyList[i] = expresses.get(i).com;
            }
            // Preselects the company already shown, or the first entry when nothing has been
            // picked yet.
            String company = expressCompany.getText().toString();
            if (StringUtil.isEmpty(company)) {
                company = companyList[0];
            }
            TalsanorDialog dialog = new TalsanorDialog(getContext())
                    .setTitleText(R.string.express_company_null_tip)
                    .setMaxShowItems(9)
                    .setItems(companyList, company, (d, which) -> selectCompany = which)
                    .setRightListener((dialog1, which) -> {
                        dialog1.dismiss();
                        // Uses selectCompany, which only item taps update, so confirming without
                        // tapping keeps the index chosen in an earlier opening.
                        expressCompany.setText(companyList[selectCompany]);
                    });
            dialog.setMaxShowItems(7);
            dialog.show();
        } else if (id == R.id.item_express_code) {
            editValue(getString(R.string.express_code), InputType.TYPE_CLASS_TEXT, expressCode);
        } else if (id == R.id.item_user_name) {
            editValue(getString(R.string.feed_back_contact_name), InputType.TYPE_CLASS_TEXT, userName);
        } else if (id == R.id.item_address) {
            editValue(getString(R.string.address_s), InputType.TYPE_CLASS_TEXT, userAddress);
        } else if (id == R.id.item_phone) {
            editValue(getString(R.string.feed_back_contact_phone), InputType.TYPE_CLASS_NUMBER, userPhone);
        }
    }

    private void editValue(String title, int inputType, final TextView textView) {
        // A new dialog is built for each tap and prefilled with the row's current text; nothing
        // happens while one is already open.
        if (editDialog == null || !editDialog.isShowing()) {
            editDialog = new TalsanorDialog(getContext())
                    .setTitleText(title)
                    .setEdit(textView.getText().toString())
                    .setEditGravity(Gravity.CENTER_VERTICAL)
                    .setInputType(inputType)
                    .setEditHint(getString(R.string.pls_enter) + title)
                    .setRightListener((dialogInterface, i) -> textView.setText(editDialog.getEditValue()));
            editDialog.show();
        }
    }

    /**
     * Asks FeedbackManager for this order's detail only when the network is usable; otherwise a
     * toast is shown and the fields stay as they are.
     */
    private void getDetail() {
        if (FeedbackManager.Instance().isNetworkUsed()) {
            FeedbackManager.Instance().getFlowDetail(orderId);
        } else {
            showToast(R.string.net_unused);
        }
    }

    /**
     * Validation stops at the first empty field, in the order company, code, name, address, phone,
     * and shows that field's toast; company and code are checked only for express type 2.
     */
    private void submit() {
        FlowUserSendBean sendBean = new FlowUserSendBean();
        if (expressType == 2) {
            String company = expressCompany.getText().toString();
            if (StringUtil.isEmpty(company)) {
                showToast(R.string.express_company_null_tip);
                return;
            }
            String code = expressCode.getText().toString();
            if (StringUtil.isEmpty(code)) {
                showToast(R.string.express_code_null_tip);
                return;
            }
            sendBean.s_express_company = company;
            sendBean.s_express_code = code;
        }
        String name = userName.getText().toString();
        if (StringUtil.isEmpty(name)) {
            showToast(R.string.feed_back_contact_name_tip);
            return;
        }
        String address = userAddress.getText().toString();
        if (StringUtil.isEmpty(address)) {
            showToast(R.string.address_null_tip);
            return;
        }
        String phone = userPhone.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            showToast(R.string.login_tip_phone);
            return;
        }
        sendBean.r_user_name = name;
        sendBean.r_phone = phone;
        sendBean.r_address = address;
        // The order id, flow type and uid are added only here, right before the bean becomes the
        // JSON body.
        if (FeedbackManager.Instance().isNetworkUsed()) {
            sendBean.orderId = orderId;
            sendBean.flowType = flowType;
            sendBean.uid = UserInfo.getUid();
            String str = BeanUtil.toJson(sendBean);
            showBottomWait(R.string.feed_back_sending);
            NetWorkHelper.post(FeedbackConstant.URL_FLOW, str, (suc, call, result) -> {
                dismissBottomWait();
                // Starts true, so a failed request, an unparsable body, or a non-200 code without
                // a message all fall through to the generic failure toast.
                boolean isFail = true;
                if (suc) {
                    NetResponseBean responseBean = BeanUtil.toBean(result.body, NetResponseBean.class);
                    if (responseBean != null) {
                        int code = responseBean.getCode();
                        if (code == 200) {
                            // 关闭提交窗口
                            onStartClick();
                            isFail = false;
                        } else {
                            // When FeedbackManager handles the code itself, no toast is shown at
                            // all.
                            if (FeedbackManager.Instance().errorCode(responseBean.getCode())) {
                                return;
                            }
                            // A server message replaces the generic toast; for example, code 500
                            // with message text shows only that text.
                            if (!StringUtil.isEmpty(responseBean.getMessage())) {
                                showToast(responseBean.getMessage());
                                isFail = false;
                            }
                        }
                    }
                }
                if (isFail) {
                    showToast(R.string.submit_fail);
                }
            });
        } else {
            showToast(R.string.net_unused);
        }
    }
}
