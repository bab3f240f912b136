/*
 * Shows the message history of one feedback work order and lets the user send text or media into
 * it. The order id and flow type come from the fragment arguments; with no arguments, or an id of
 * -1, onStartClick is called and no observers or loading are set up. Loading goes through
 * FeedbackManager, and the fragment reacts to two LiveData streams: one carries connection state
 * or the id of an order with a new push message, the other carries the load status of the message
 * list. New messages go to FeedbackManager and the adapter at once, and a global layout listener
 * sizes a spacer view to the keyboard height.
 */
package com.talsanor.smartlife.feedback;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talsanor.common.utils.KeyBordUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.bean.MediaFileBean;
import com.talsanor.smartlife.feedback.adapter.ChatMsgAdapter;
import com.talsanor.smartlife.feedback.bean.ChatMsgBean;
import com.talsanor.smartlife.feedback.bean.WSDataBean;
import com.talsanor.smartlife.ui.SysMediaFragment;
import com.talsanor.smartlife.user.UserInfo;

import java.util.List;

public class FeedbackMsgFragment extends SysMediaFragment implements View.OnClickListener {
    private View networkState;
    private View tipView;
    private TextView tipTitle;
    private View rootView;
    private View decorView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private EditText feedbackMsg;
    private View btnSend;
    private View btnMedia;
    private View viewKeyboard;

    /**
     * Work order whose messages are shown, read from the "feedback_id" argument; -1 means there is
     * no order to show.
     */
    private int orderId;
    /**
     * Stage of the order that drives the tip banner, the send bar and navigation; updateView
     * overwrites it when a push message reports a new stage.
     */
    private int flowType;
    private ChatMsgAdapter adapter;
    /**
     * True while a pull-to-refresh load is running; updateList reads it to keep the view near the
     * newly loaded page instead of jumping to the newest message, and it is reset when loading
     * ends or the network is unavailable.
     */
    private boolean refresh = false;

    public FeedbackMsgFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.feedback_msg_fragment, container, false);

        networkState = rootView.findViewById(R.id.layout_no_network);
        tipView = rootView.findViewById(R.id.tip_view);
        tipTitle = rootView.findViewById(R.id.tip_title);
        refreshLayout = rootView.findViewById(R.id.feedback_list_refresh);
        recyclerView = rootView.findViewById(R.id.feedback_list);
        feedbackMsg = rootView.findViewById(R.id.edit_msg);
        btnMedia = rootView.findViewById(R.id.btn_media);
        btnSend = rootView.findViewById(R.id.btn_send);
        viewKeyboard = rootView.findViewById(R.id.keyboard_view);

        tipView.setOnClickListener(this);
        btnMedia.setOnClickListener(this);
        btnSend.setOnClickListener(this);

        refreshLayout.setColorSchemeColors(0xFFD80D18, 0xFFF0C828, 0xFF209040, 0xFF0099FF);
        refreshLayout.setOnRefreshListener(() -> {
            refresh = true;
            // The next page number comes from how many items are already loaded, at 20 per page:
            // with 45 items, 45 / 20 = 2, so page 3 is requested.
            getFeedbackMsg((adapter.getItemCount() / 20) + 1);
        });


        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ChatMsgAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Any scroll state change, including the start of a drag, hides the keyboard so
                // the list is not covered while browsing.
                KeyBordUtil.close(feedbackMsg, recyclerView.getContext());
            }
        });

        adapter.setUrl("https://api.vendor.example/rmpm/api/app/workOrder/file/Upload");
        adapter.setOnItemClickListener(bean -> playMedia(bean));

        feedbackMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no text the media button is offered; once text is typed it is swapped for
                // the send button, so only one of the two is ever visible.
                if (s == null || s.length() == 0 || StringUtil.isEmpty(s.toString())) {
                    btnMedia.setVisibility(View.VISIBLE);
                    btnSend.setVisibility(View.GONE);
                } else {
                    btnMedia.setVisibility(View.GONE);
                    btnSend.setVisibility(View.VISIBLE);
                }
            }
        });

        return addTitleBar(rootView);
    }

    @Override
    protected void initTitleBar() {
        getTitleBar().setTitleMain(R.string.feed_back_my);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            onStartClick();
            return;
        }
        orderId = bundle.getInt("feedback_id");
        if (orderId == -1) {
            onStartClick();
            return;
        }

        // The title bar's root layout is watched because it spans the window, so its visible frame
        // shrinks when the soft keyboard opens.
        decorView = getTitleBar().getRootLayout();
        layoutListener = () -> {
            Rect r = new Rect();
//获取decorView可视区域，排除状态栏等区域
            decorView.getWindowVisibleDisplayFrame(r);

//计算DecorView当前可视区域到底部的距离
            int heightDiff = decorView.getHeight() - r.bottom;

            // The spacer takes the height the keyboard covers: with a decor height of 2000 and a
            // visible bottom of 1200 it becomes 800 px so the input bar sits above the keyboard,
            // and when the keyboard hides the difference drops to 0 and the spacer collapses.
            LinearLayout.LayoutParams keyboardParams = (LinearLayout.LayoutParams) viewKeyboard.getLayoutParams();
            keyboardParams.height = heightDiff;
            viewKeyboard.requestLayout();

            // The list jumps to its last message only while the keyboard is open, and only if it
            // has items, since an empty list has no position to scroll to.
            if ((heightDiff > 0) && (adapter.getItemCount() > 0)) {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        flowType = bundle.getInt("flow_type");

        // Values below 1 mean the socket closed or failed and show the no-network banner; the
        // socket posts 1 when it opens and an order id when a push message arrives.
        FeedbackManager.Instance().getNetworkLive().observe(getViewLifecycleOwner(), integer -> {
            if (integer < 1) {
                networkState.setVisibility(View.VISIBLE);
            } else {
                networkState.setVisibility(View.GONE);
                // A push for the order on screen refreshes this view, while a push for any other
                // order only raises a notification.
                if (integer == orderId) {
                    updateView();
                } else {
                    FeedbackManager.Instance().showNotify(integer);
                }
            }
        });

        // 0 means a load is running and shows the spinner, 1 means the list loaded, and any other
        // value is a failure reported by toast.
        FeedbackManager.Instance().getFeedbackMsgLive().observe(getViewLifecycleOwner(), (integer) -> {
            if (integer == 0) {
                refreshLayout.setRefreshing(true);
            } else {
                refreshLayout.setRefreshing(false);
                if (integer == 1) {
                    updateList();
                } else {
                    showToast(R.string.pleasechecknet);
                }

                // The refresh flag is cleared only after updateList has used it to choose where to
                // scroll.
                refresh = false;
            }
        });

        // The first load always asks for page 1, the newest messages.
        getFeedbackMsg(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the view checks for a push message that FeedbackManager stored while the
        // fragment was paused.
        updateView();
    }

    @Override
    public void onPause() {
        KeyBordUtil.close(feedbackMsg, requireContext());
        feedbackMsg.clearFocus();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (adapter != null) {
            adapter.destroy();
        }
        // The listener reads this fragment's views, so it is removed here to stop layout callbacks
        // after those views are destroyed.
        if (decorView != null && layoutListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tip_view) {
            Bundle bundle = new Bundle();
            // Flow 31 opens the express page with type 2 and flow 32 with type 1; any other flow
            // passes no express_type.
            switch (flowType) {
                case 31://logistic track j
                    bundle.putInt("express_type", 2);
                    break;
                case 32://logistic track s
                    bundle.putInt("express_type", 1);
                    break;
            }
            bundle.putInt("feedback_id", orderId);
            bundle.putInt("flow_type", flowType);
            getNavController().navigate(R.id.action_feedbackMsg_to_expressInfo, bundle);
        } else if (id == R.id.btn_media) {
            needVideo = true;
            getSysMedia(R.string.iv_dialog_title);
        } else if (id == R.id.btn_send) {
            String content = feedbackMsg.getText().toString();
            // The network check runs before the message is built, so nothing is added locally
            // while offline.
            if (!FeedbackManager.Instance().isNetworkUsed()) {
                showToast(R.string.net_unused);
                return;
            }

            ChatMsgBean chatMsgBean = new ChatMsgBean();
            chatMsgBean.setSend(false);
            // The timestamp is stored in seconds, not milliseconds.
            chatMsgBean.setCreateDate(System.currentTimeMillis() / 1000);
            chatMsgBean.setReply(1);
            chatMsgBean.setOrderId(orderId);
            chatMsgBean.setOperatorId(UserInfo.getUid());
            chatMsgBean.setName(UserInfo.getNickName());
            chatMsgBean.setContent(content);

            // The message is stored in FeedbackManager first and then shown, so a later updateList
            // sees the same list the adapter shows.
            FeedbackManager.Instance().addChatMsg(orderId, chatMsgBean);
            adapter.addItem(chatMsgBean);
            int position = adapter.getItemCount() - 1;
            recyclerView.scrollToPosition(position);

            // Clearing the field fires the TextWatcher, which swaps the send button back to the
            // media button.
            feedbackMsg.setText(null);
        }
    }

    /**
     * Called with the file picked through getSysMedia; 52428800 bytes is 50 * 1024 * 1024, so a 60
     * MB file is rejected with a toast that names the 50 MB limit.
     */
    @Override
    protected void onMediaRequest(MediaFileBean mediaFile) {
        // 50 MB limit
        if (mediaFile.getFileSize() <= 52428800L) {
            ChatMsgBean chatMsgBean = new ChatMsgBean();
            chatMsgBean.setSend(false);
            chatMsgBean.setCreateDate(System.currentTimeMillis() / 1000);
            chatMsgBean.setReply(1);
            chatMsgBean.setOrderId(orderId);
            chatMsgBean.setOperatorId(UserInfo.getUid());
            chatMsgBean.setName(UserInfo.getNickName());
            chatMsgBean.setFile(mediaFile);

            FeedbackManager.Instance().addChatMsg(orderId, chatMsgBean);
            adapter.addItem(chatMsgBean);
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        } else {
            showToast(getString(R.string.tip_ivfile_max, 50));
        }
    }

    /**
     * offset is how many more messages FeedbackManager holds than the adapter; the adapter is
     * replaced only when that number grows.
     */
    private void updateList() {
        List<ChatMsgBean> chatList = FeedbackManager.Instance().getChatList(orderId);
        if (chatList != null) {
            int offset = (chatList.size() - adapter.getItemCount());
            if (offset > 0) {
                adapter.setData(chatList);
            }

            if (refresh) {
                if (offset == 0) {
                    recyclerView.scrollToPosition(0);
                } else {
                    // After a pull-to-refresh that adds 20 messages to 20 shown, offset is 20, so
                    // position 19, the last newly loaded item, is placed at the top of the list.
                    recyclerView.scrollToPosition(offset - 1);
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    if (layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(offset - 1, 0);
                    }
                }
            } else {
                // A normal load jumps to the newest message at the end of the list.
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Applies the latest push message stored for this order: type 2 carries a new flow stage for
     * the work order, any other type reloads page 1, and no message just refreshes the tip banner.
     */
    private void updateView() {
        WSDataBean wsBean = FeedbackManager.Instance().getNewMsg(orderId);
        if (wsBean != null) {
            if (wsBean.getType() == 2) {
                WSDataBean.WorkOrder workOrder = wsBean.getWorkOrder();

                //更新本地状态
                flowType = Integer.parseInt(workOrder.getNext_flow_type());
                Bundle bundle = getArguments();
                if (bundle == null) {
                    onStartClick();
                    return;
                }
                // The new stage is written back into the arguments bundle, so a recreated view
                // reads the updated flow type.
                bundle.putInt("flow_type", flowType);
                switch (flowType) {
                    case 7:
                    case 8:
                        // Flows 7 and 8 leave this screen: onStartClick runs and the detail page
                        // opens with the order id and new flow.
                        onStartClick();

                        bundle = new Bundle();
                        bundle.putInt("feedback_id", orderId);
                        bundle.putInt("flow_type", flowType);
                        getNavController().navigate(R.id.action_feedbackList_to_detail, bundle);
                        break;
                    default:
                        updateTip();
                        break;
                }
            } else {
                getFeedbackMsg(1);
            }
        } else {
            updateTip();
        }
    }

    /**
     * When the network is unavailable, the spinner and refresh flag are reset here because no load
     * status will arrive to clear them.
     */
    private void getFeedbackMsg(int page) {
        if (FeedbackManager.Instance().isNetworkUsed()) {
            FeedbackManager.Instance().getFeedbackMsg(orderId, page);
        } else {
            refreshLayout.setRefreshing(false);
            refresh = false;
            showToast(R.string.net_unused);
        }
    }

    /**
     * Flows 7 and 8 hide both the tip banner and the send bar, flows 31 and 32 show the express
     * tip with their own text, and any other flow hides only the banner.
     */
    private void updateTip() {
        switch (flowType) {
            case 7:
            case 8:
                tipView.setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_send).setVisibility(View.GONE);
                break;
            case 31://物流跟踪-j
                tipTitle.setText(R.string.express_tip_j);
                tipView.setVisibility(View.VISIBLE);
                break;
            case 32://物流跟踪-s
                tipTitle.setText(R.string.express_tip_s);
                tipView.setVisibility(View.VISIBLE);
                break;
            default:
                tipView.setVisibility(View.GONE);
                break;
        }
    }
}
