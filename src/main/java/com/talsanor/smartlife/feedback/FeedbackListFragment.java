/*
 * Shows the user's feedback flows in three tabs, each backed by a list that the FeedbackManager
 * singleton caches and loads from the network. onCreateView binds the views and requests product
 * types, platforms and express data, and onViewCreated observes two LiveData values, network state
 * and flow-list load state, before calling updateList. The selectIndex field is the shared state:
 * it picks which list updateList shows, which list getFeedbackList loads, which list the load
 * observer displays and where an item click navigates. Destroying the view clears the manager's
 * cached data.
 */
package com.talsanor.smartlife.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talsanor.smartlife.BaseTitleFragment;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.feedback.adapter.FlowListAdapter;
import com.talsanor.smartlife.feedback.bean.FlowSimpleBean;

import java.util.List;

public class FeedbackListFragment extends BaseTitleFragment implements View.OnClickListener {
    /**
     * The three tab arrays are aligned by index, so index i in each array belongs to the tab
     * chosen when selectIndex equals i.
     */
    private final TextView[] listTitles = new TextView[3];
    private final View[] underLines = new View[listTitles.length];
    private final View[] titleTips = new View[listTitles.length];
    /**
     * Both empty-state views are always shown or hidden together by showNullView.
     */
    private final View[] nullView = new View[2];
    private FlowListAdapter adapter;
    private View networkState;
    private SwipeRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.feedback_list_fragment, container, false);
        networkState = rootView.findViewById(R.id.layout_no_network);
        listTitles[0] = rootView.findViewById(R.id.feedback_list_process);
        listTitles[1] = rootView.findViewById(R.id.feedback_list_complete);
        listTitles[2] = rootView.findViewById(R.id.feedback_list_cancel);
        underLines[0] = rootView.findViewById(R.id.select_process);
        underLines[1] = rootView.findViewById(R.id.select_complete);
        underLines[2] = rootView.findViewById(R.id.select_cancel);
        titleTips[0] = rootView.findViewById(R.id.tip_process);
        titleTips[1] = rootView.findViewById(R.id.tip_complete);
        titleTips[2] = rootView.findViewById(R.id.tip_cancel);
        nullView[0] = rootView.findViewById(R.id.feedback_null);
        nullView[1] = rootView.findViewById(R.id.feedback_null_tip);
        refreshLayout = rootView.findViewById(R.id.feedback_list_refresh);
        ListView listView = rootView.findViewById(R.id.feedback_list);

        for (TextView textView : listTitles) {
            textView.setOnClickListener(this);
        }
        rootView.findViewById(R.id.btn_create_feedback).setOnClickListener(this);
        // Four ARGB colors that the refresh spinner cycles through.
        refreshLayout.setColorSchemeColors(0xffd80d18, 0xfff0c828, 0xff209040, 0xff0099ff);
        // Pull-to-refresh reloads only the currently selected tab.
        refreshLayout.setOnRefreshListener((this::getFeedbackList));

        adapter = new FlowListAdapter();
        listView.setAdapter(adapter);
        // The clicked bean's id and next flow type go into the bundle; tab 0 opens the message
        // screen, while tabs 1 and 2 open the detail screen.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            FlowSimpleBean bean = adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("feedback_id", bean.getId());
            bundle.putInt("flow_type", bean.getNext_flow_type());
            switch (selectIndex) {
                case 0:
                    getNavController().navigate(R.id.action_feedbackList_to_msg, bundle);
                    break;
                case 1:
                case 2:
                    getNavController().navigate(R.id.action_feedbackList_to_detail, bundle);
                    break;
                default:
                    break;

            }
        });
        // These lookups also run again from the network observer when its value exceeds 1.
        FeedbackManager.Instance().getProductType(getResources());
        FeedbackManager.Instance().getPlatforms();
        FeedbackManager.Instance().getExpress();
        return addTitleBar(rootView);
    }

    @Override
    protected void initTitleBar() {
        getTitleBar().setTitleMain(R.string.feed_back_my);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FeedbackManager.Instance().getNetworkLive().observe(getViewLifecycleOwner(), aBoolean -> {
            // A value below 1 shows the offline banner. Any value of 1 or more hides it and
            // refreshes the tab tips. Above 1, the list also reloads and the value goes to
            // showNotify; for example, 2 hides the banner, updates the tips, reloads the list and
            // calls showNotify(2).
            if (aBoolean < 1) {
                networkState.setVisibility(View.VISIBLE);
            } else {
                networkState.setVisibility(View.GONE);
                updateTip();
                if (aBoolean > 1) {
                    getFeedbackList();
                    FeedbackManager.Instance().showNotify(aBoolean);
                    FeedbackManager.Instance().getProductType(getResources());
                    FeedbackManager.Instance().getPlatforms();
                }
            }
        });
        FeedbackManager.Instance().getFlowListLive().observe(getViewLifecycleOwner(), flowState -> {
            // State 0 means a load is running. State 1 means it succeeded, and the list shown is
            // the one for selectIndex at that moment, so switching tabs during a load shows the
            // new tab's list. Any other state shows a network-error toast.
            if (flowState == 0) {
                refreshLayout.setRefreshing(true);
            } else {
                refreshLayout.setRefreshing(false);
                if (flowState == 1) {
                    adapter.setData(FeedbackManager.Instance().getFlowList(selectIndex));
                    showNullView(adapter.getCount() <= 0);
                } else {
                    showToast(R.string.pleasechecknet);
                }
            }
        });
        // Runs after both observers are registered, so a load that updateList starts reports its
        // result through the flow-state observer.
        updateList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The new-message flags are read again on every resume, because they may change while this
        // screen is hidden.
        updateTip();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After clearing, the next view finds empty lists, so updateList requests a fresh load.
        FeedbackManager.Instance().clearData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_create_feedback) {
            // A new feedback may be created only when the tab 0 list is null or empty; otherwise a
            // toast is shown.
            List<FlowSimpleBean> beans = FeedbackManager.Instance().getFlowList(0);
            if (beans == null || beans.isEmpty()) {
                getNavController().navigate(R.id.action_feedbackList_to_create);
            } else {
                showToast(R.string.feed_back_do_tip);
            }
        } else if (id == R.id.feedback_list_process) {
            selectIndex = 0;
            updateList();
        } else if (id == R.id.feedback_list_complete) {
            selectIndex = 1;
            updateList();
        } else if (id == R.id.feedback_list_cancel) {
            selectIndex = 2;
            updateList();
        }
    }

    /**
     * Ranges from 0 to 2 and indexes the tab arrays and the manager's flow lists.
     */
    private int selectIndex = 0;

    /**
     * Each tip view follows one manager flag: index 0 for new chat messages, 1 for completions and
     * 2 for cancellations.
     */
    private void updateTip() {
        if (FeedbackManager.Instance().isNewChatMsg()) {
            titleTips[0].setVisibility(View.VISIBLE);
        } else {
            titleTips[0].setVisibility(View.GONE);
        }
        if (FeedbackManager.Instance().isNewCompleteMsg()) {
            titleTips[1].setVisibility(View.VISIBLE);
        } else {
            titleTips[1].setVisibility(View.GONE);
        }
        if (FeedbackManager.Instance().isNewCancelMsg()) {
            titleTips[2].setVisibility(View.VISIBLE);
        } else {
            titleTips[2].setVisibility(View.GONE);
        }
    }

    /**
     * Highlights the selected tab and hides the other tabs' underlines.
     */
    private void updateList() {
        for (int i = 0; i < listTitles.length; i++) {
            if (i == selectIndex) {
                listTitles[i].setTextColor(getColor(R.color.blue_common));
                underLines[i].setVisibility(View.VISIBLE);
            } else {
                listTitles[i].setTextColor(getColor(R.color.black_50));
                underLines[i].setVisibility(View.GONE);
            }
        }
        List<FlowSimpleBean> beans = FeedbackManager.Instance().getFlowList(selectIndex);
        // A cached, non-empty list is shown directly. Otherwise the adapter is emptied, the empty
        // view appears and a network load is requested.
        if (beans != null && !beans.isEmpty()) {
            showNullView(false);
            adapter.setData(beans);
        } else {
            adapter.clearData();
            showNullView(true);
            getFeedbackList();
        }
    }

    private void showNullView(boolean isShow) {
        for (View view : nullView) {
            if (isShow) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When the network is not usable, the spinner is stopped, because pull-to-refresh may already
     * have started it.
     */
    private void getFeedbackList() {
        if (FeedbackManager.Instance().isNetworkUsed()) {
            FeedbackManager.Instance().getFlowListFromNet(selectIndex);
        } else {
            refreshLayout.setRefreshing(false);
            showToast(R.string.net_unused);
        }
    }
}
