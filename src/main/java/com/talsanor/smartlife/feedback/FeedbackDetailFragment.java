/*
 * Shows the processing flow of one feedback order in a pull-to-refresh list and lets the user send
 * an evaluation from a list item. It needs a feedback_id argument; with no arguments, or with -1,
 * it leaves at once through onStartClick. getDetail asks FeedbackManager to load the detail.
 * Progress comes back through getFlowDetailLive: 0 starts the spinner, and any other value stops
 * it, with 1 also redrawing the adapter from the manager's cached detail. The title bar's end
 * button opens the chat screen for the same order.
 */
package com.talsanor.smartlife.feedback;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.KeyBordUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseTitleFragment;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.FeedbackDetailFragmentBinding;
import com.talsanor.smartlife.databinding.LayoutNoNetworkBinding;
import com.talsanor.smartlife.feedback.adapter.FlowDetailAdapter;

public class FeedbackDetailFragment extends BaseTitleFragment {
    private FeedbackDetailFragmentBinding binding;
    private LayoutNoNetworkBinding noNetworkBinding;

    private FlowDetailAdapter adapter;
    private int flowType, orderId;
    private View decorView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FeedbackDetailFragmentBinding.inflate(inflater);
        noNetworkBinding = binding.layoutNoNetwork;

        adapter = new FlowDetailAdapter();
        binding.detailList.setAdapter(adapter);
        // The cast chooses the adapter's item-click interface, so a tap on the evaluate control
        // delivers the attitude and text to submitEvaluate.
        adapter.setOnItemClickListener((FlowDetailAdapter.OnItemClickListener) this::submitEvaluate);

        binding.layoutRefresh.setColorSchemeColors(0xFFD80D18, 0xFFF0C828, 0xFF209040, 0xFF0099FF);
        binding.layoutRefresh.setOnRefreshListener(this::getDetail);

        return addTitleBar(binding.getRoot());
    }

    @Override
    protected void initTitleBar() {
        getTitleBar().setTitleMain(R.string.feed_back_result);
        getTitleBar().setEndTV(R.string.chat_record);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle == null) {
            onStartClick();
            return;
        }

        orderId = bundle.getInt("feedback_id");
        // Bundle.getInt returns 0 for a missing key, so this exit happens only when -1 was passed
        // explicitly.
        if (orderId == -1) {
            onStartClick();
            return;
        }

        // Resize the spacer view to the height covered by the soft keyboard
        decorView = getTitleBar().getRootLayout();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            // The gap between the root view's height and the bottom of the visible frame is taken
            // as the keyboard height. For example, a 2000-pixel root with a frame bottom of 1200
            // gives an 800-pixel spacer. This runs on every layout pass.
            int keyBoardHeight = decorView.getHeight() - rect.bottom;

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.keyboardView.getLayoutParams();
            params.height = keyBoardHeight;
            binding.keyboardView.requestLayout();
        });

        FeedbackManager.Instance().getNewMsg(orderId);

        // Defaults to 7 when absent and is passed on unchanged to the message screen in
        // onEndClick.
        flowType = bundle.getInt("flow_type", 7);

        FeedbackManager.Instance().getNetworkLive().observe(getViewLifecycleOwner(), num -> {
            if (num < 1) {
                noNetworkBinding.getRoot().setVisibility(View.VISIBLE);
            } else {
                noNetworkBinding.getRoot().setVisibility(View.GONE);
                // Notifications are shown for other orders but not for the order already open
                // here.
                if (num != orderId) {
                    FeedbackManager.Instance().showNotify(num);
                }
            }
        });

        FeedbackManager.Instance().getFlowDetailLive().observe(getViewLifecycleOwner(), code -> {
            if (code == 0) {
                binding.layoutRefresh.setRefreshing(true);
            } else {
                binding.layoutRefresh.setRefreshing(false);
                if (code == 1) {
                    showDetail();
                }
            }
        });

        // The adapter starts with a null detail so the list is empty until the first load reports
        // code 1.
        adapter.setFlowDetail(getResources(), null);
        getDetail();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onEndClick() {
        // The keyboard is closed before navigating to the chat screen with the same order id and
        // flow type.
        KeyBordUtil.close(decorView, binding.getRoot().getContext());
        Bundle args = new Bundle();
        args.putInt("feedback_id", orderId);
        args.putInt("flow_type", flowType);
        getNavController().navigate(R.id.action_feedbackDetail_to_msg, args);
    }

    private void getDetail() {
        if (FeedbackManager.Instance().isNetworkUsed()) {
            FeedbackManager.Instance().getFlowDetail(orderId);
        } else {
            // When offline, the spinner is stopped here, because no load was started to report
            // back and stop it.
            binding.layoutRefresh.setRefreshing(false);
            showToast(R.string.net_unused);
        }
    }

    private void showDetail() {
        adapter.setFlowDetail(getResources(), FeedbackManager.Instance().getFlowDetail());
    }

    private void submitEvaluate(String attitude, String content) {
        binding.layoutRefresh.setRefreshing(true);
        // The spinner shows while the evaluation is sent. Code 200 reloads the detail. Otherwise
        // the server's message is shown, or the generic failure toast if the request failed, the
        // body did not parse, or there was no message.
        FeedbackManager.Instance().evaluate(orderId, attitude, content, (isSuccess, call, result) -> {
            binding.layoutRefresh.setRefreshing(false);
            if (isSuccess) {
                NetResponseBean bean = BeanUtil.toBean(result.body, NetResponseBean.class);
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        showToast(R.string.evaluate_success);
                        getDetail();
                        return;
                    } else {
                        if (!StringUtil.isEmpty(bean.getMessage())) {
                            showToast(bean.getMessage());
                            return;
                        }
                    }
                }
            }
            showToast(R.string.evaluate_fail);
        });
    }
}
