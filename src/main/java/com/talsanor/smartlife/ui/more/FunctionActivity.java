/*
 * Edits which functions a device shows as shortcuts. The top grid holds the chosen functions in
 * order, and the bottom grid holds every available function, with a show flag marking those
 * already chosen. Both grids are driven by LiveData observed in observer(), and the click handlers
 * mutate the same list instances and post them back, so each change redraws through the observers.
 * Tapping a chosen item removes it and clears its flag, tapping an available one appends it and
 * sets its flag, and long-press dragging reorders the chosen grid. The end button saves the chosen
 * list through FunctionManager, broadcasts "function" and closes.
 */
package com.talsanor.smartlife.ui.more;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.adapter.FunctionEditAdapter;
import com.talsanor.smartlife.adapter.FunctionElseAdapter;
import com.talsanor.smartlife.bean.Function;
import com.talsanor.smartlife.databinding.ActivityFunctionBinding;
import com.talsanor.smartlife.device.FunctionManager;

import java.util.Collections;
import java.util.List;

public class FunctionActivity extends BaseActivity {

    public static final String KEY_PK = "PK";
    public static final String KEY_IOT_ID = "iotId";
    public static final String KEY_OWNER = "isOwner";

    private ActivityFunctionBinding binding;
    /**
     * Chosen functions in display order; this is the list that gets saved.
     */
    private final MutableLiveData<List<Function.Func>> listSelect = new BaseLiveData<>();
    /**
     * All functions for this product and ownership; the show flag marks those that are also in
     * listSelect.
     */
    private final MutableLiveData<List<Function.Func>> listElse = new BaseLiveData<>();
    private boolean isOwner = false;
    private String productKey;
    private String iotId;

    private FunctionEditAdapter selectAdapter;
    private FunctionElseAdapter elseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFunctionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // All three extras must be present; otherwise the screen closes before any list or adapter
        // is set up.
        if (intent == null || !intent.hasExtra(KEY_PK) || !intent.hasExtra(KEY_IOT_ID) || !intent.hasExtra(KEY_OWNER)) {
            showToast(R.string.missing_required_param);
            finish();
            return;
        }
        productKey = intent.getStringExtra(KEY_PK);
        iotId = intent.getStringExtra(KEY_IOT_ID);
        isOwner = intent.getBooleanExtra(KEY_OWNER, false);
        binding.listSelect.setLayoutManager(new GridLayoutManager(this, 5));
        selectAdapter = new FunctionEditAdapter();
        binding.listSelect.setAdapter(selectAdapter);


        FunctionItemTouchHelper callback = new FunctionItemTouchHelper();
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        // Attaching the callback gives the chosen grid long-press drag, and reorders go through
        // changeDeviceIndex.
        touchHelper.attachToRecyclerView(binding.listSelect);

        binding.listElse.setLayoutManager(new GridLayoutManager(this, 5));
        elseAdapter = new FunctionElseAdapter();
        binding.listElse.setAdapter(elseAdapter);

        binding.tvStart.setOnClickListener(v -> finish());
        binding.tvEnd.setOnClickListener(v -> {
            // Nothing is saved when the chosen list was never set.
            if (listSelect.getValue() == null) {
                return;
            }
            FunctionManager.Instance().setDeviceFunction(iotId, listSelect.getValue());
            sendBroadcast(new Intent("function"));
            finish();
        });
        selectAdapter.setOnItemClickListener(new FunctionEditAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                List<Function.Func> value = listSelect.getValue();
                if (value == null) {
                    return;
                }
                // Keeps at least one chosen function: removing the last one is refused with a
                // toast.
                if (value.size() == 1) {
                    ToastManager.getInstance().show("至少选择一个功能");
                } else {
                    // The id is read before the removal, while position still points at the tapped
                    // item.
                    setElseStatus(value.get(position).getId(), false);
                    value.remove(position);
                    listSelect.postValue(value);
                }
            }
        });
        elseAdapter.setOnItemClickListener(new FunctionElseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Function.Func item) {
                List<Function.Func> value = listSelect.getValue();
                if (value == null) {
                    return;
                }
                // Caps the chosen list at 11; e.g. with 11 chosen a tap only shows a toast, and
                // with 10 the tapped item becomes the 11th.
                if (value.size() == 11) {
                    ToastManager.getInstance().show("最多添加11个常用功能");
                } else {
                    value.add(item);
                    listSelect.postValue(value);
                    setElseStatus(item.getId(), true);
                }
            }
        });
        // Both run after the adapters are created, since the observers call their setData.
        observer();
        initData();
    }


    private void observer() {
        listSelect
                .observe(this, list -> selectAdapter.setData(list));
        listElse
                .observe(this, list -> elseAdapter.setData(list));
    }

    private void initData() {
        // Compares every pair of ids and marks each available function that appears in the
        // device's current list, so the bottom grid starts in step with the top one.
        List<Function.Func> deviceFunction = FunctionManager.Instance().getDeviceFunction(iotId, productKey);
        List<Function.Func> allFunction = FunctionManager.Instance().getAllFunction(isOwner, productKey);
        boolean has;
        for (Function.Func func : allFunction) {
            has = false;
            for (Function.Func deviceFunc : deviceFunction) {
                if (func.getId().equals(deviceFunc.getId())) {
                    has = true;
                    break;
                }
            }
            if (has) {
                func.setShow(true);
            }
        }
        // setValue is used here on the main thread; the handlers use postValue, which hands the
        // value to observers through a later main-thread task.
        listSelect.setValue(deviceFunction);
        listElse.setValue(allFunction);
    }

    /**
     * Sets the show flag on the first available function with this id and reposts the list so the
     * bottom grid redraws; an unknown id changes nothing but still reposts.
     */
    private void setElseStatus(String id, boolean show) {
        List<Function.Func> value = listElse.getValue();
        if (value == null) {
            return;
        }
        for (Function.Func item : value) {
            if (item.getId().equals(id)) {
                item.setShow(show);
                break;
            }
        }
        listElse.postValue(value);
    }

    /**
     * 改变fromPosition和toPosition之间项目的顺序
     *
     * @param fromPosition
     * @param toPosition
     */
    public void changeDeviceIndex(int fromPosition, int toPosition) {
        List<Function.Func> value = listSelect.getValue();
        if (value == null) {
            return;
        }
        // Moves the item by swapping neighbours one step at a time; e.g. from 1 to 3 swaps (1,2)
        // then (2,3), so the item ends at 3 and the items from 2 and 3 shift to 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(value, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(value, i, i - 1);
            }
        }
        // The list is reordered in place and reposted so the observer rebinds the grid.
        listSelect.postValue(value);
    }

    /**
     * 长按拖动实现类
     */
    class FunctionItemTouchHelper extends ItemTouchHelper.Callback {

        /**
         * Optional hooks for drag start, end and movement; each callback below checks for null
         * before using it.
         */
        private OnSwipeChangeListener onSwipeChangeListener;

        public OnSwipeChangeListener getOnSwipeChangeListener() {
            return onSwipeChangeListener;
        }

        public void setOnSwipeChangeListener(OnSwipeChangeListener onSwipeChangeListener) {
            this.onSwipeChangeListener = onSwipeChangeListener;
        }

        /**
         * getMovementFlags()：这个方法返回一个整形的标志位。如果不需要处理某几种事件，则通过makeFlag方法设置
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Drag is allowed in all four directions because items in a 5-column grid move across
            // rows as well as columns.
            int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            //no swipe
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

            // 此时正在拖动，让“父”不要拦截触摸事件
            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
            // The adapter positions of the dragged row and of the row it is over are used as list
            // indexes.
            int formPosition = viewHolder.getBindingAdapterPosition();
            int toPosition = target.getBindingAdapterPosition();
            changeDeviceIndex(formPosition, toPosition);
            // Returning true tells ItemTouchHelper the move was accepted.
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            //监听长按拖动
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        //在拖动状态或者左右滑动状态发生变化时回调
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            LogUtil.e("onSelectedChanged", "actionState:" + actionState);
            if (onSwipeChangeListener != null) {
                // Any non-idle state counts as a start, whether drag or swipe, though swipe is
                // disabled here; a return to idle reports the end.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    onSwipeChangeListener.onSwipeStart(viewHolder.itemView, viewHolder.getLayoutPosition());
                } else {
                    onSwipeChangeListener.onSwiped();
                }
            }
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            // Reports movement only once the drawn offset exceeds 2 pixels on either axis; e.g.
            // dX=1.5, dY=-3 counts because of dY.
            if (dX > 2 || dY > 2 || dX < -2 || dY < -2) {
                if (onSwipeChangeListener != null) {
                    onSwipeChangeListener.onMove();
                }
            }

        }
    }

    /**
     * Listener for the drag lifecycle: onSwipeStart when an item is picked up, onMove on each draw
     * with a real offset, and onSwiped when the item is released.
     */
    interface OnSwipeChangeListener {

        void onSwipeStart(View view, int position);

        void onSwiped();

        void onMove();
    }
}
