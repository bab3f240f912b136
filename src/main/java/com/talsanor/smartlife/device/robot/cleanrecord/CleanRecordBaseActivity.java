/*
 * Shows a list of cleaning records from a view model class chosen by the subclass. The list loads
 * on the first resume, on pull-to-refresh, and when the detail page returns RESULT_OK. Tapping a
 * row opens the subclass's detail page through an activity-result launcher, passing the record as
 * the "data" extra. The view model's cleanList LiveData fills the adapter and stops the refresh
 * spinner, while loadData only starts the request.
 */
package com.talsanor.smartlife.device.robot.cleanrecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsanor.common.adapter.BindingAdapter;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotCleanRecordBinding;
import com.talsanor.smartlife.device.robot.vm.CleanRecordViewModel;
import com.talsanor.smartlife.robot.bean.CleanRecordModel;

import timber.log.Timber;

public abstract class CleanRecordBaseActivity extends BaseTitleActivity {

    private CleanRecordViewModel viewModel;
    private BindingAdapter<CleanRecordModel> adapter;
    private DeviceRobotCleanRecordBinding binding;
    private ActivityResultLauncher<Intent> launcher;
    private int position;

    /**
     * Makes onResume load only once; later resumes, such as coming back from the detail page, rely
     * on the result callback or a manual refresh.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotCleanRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            loadData();
        }
    }

    @Override
    protected void initView() {

        getTitleBar().setTitleMain(R.string.clean_records_title);
        getTitleBar().setBackground(R.drawable.back_second);
        // The subclass picks the concrete view model class, and ViewModelProvider keeps the same
        // instance across configuration changes.
        viewModel = new ViewModelProvider(this).get(getViewModel());

        // If the protocol check fails, the page closes before the launcher, adapter and observers
        // are set up.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }

        // The Activity Result API requires registration before the activity reaches STARTED, so
        // the launcher is created here and not in the click handler.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            int resultCode = result.getResultCode();
            // RESULT_OK from the detail page reloads the list so the removed row disappears. Any
            // exception is ignored.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    loadData();
                } catch (Exception ignored) {
                }
            }
        });

        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        // 8 is the data binding variable id of the item layout
        adapter = new BindingAdapter<>(this, R.layout.item_clean_record, 8);
        binding.listView.setAdapter(adapter);
        binding.refreshView.setOnRefreshListener(this::loadData);
        adapter.setOnItemClickListener((view, clickedPosition) -> {

            try {
                position = clickedPosition;

                Intent intent = new Intent(this, getDetailPage());
                // The detail base reads this with getSerializableExtra and casts it to
                // CleanRecordModel, so the key and type must match on both sides.
                intent.putExtra("data", adapter.getData(clickedPosition));
                launcher.launch(intent);
            } catch (Exception e) {
                Timber.w(e);
            }
        });


        // The spinner stops on every emission, null included, but rows are replaced only for a
        // non-null list, so a null keeps the previous rows on screen.
        viewModel.cleanList.observe(this, cleanList -> {
            binding.refreshView.setRefreshing(false);
            if (cleanList != null) {
                adapter.setData(cleanList);
            }
        });


        viewModel.registerObserve(this, binding);
    }

    /**
     * Turns the spinner on first; only the cleanList observer turns it off again.
     */
    private void loadData() {
        binding.refreshView.setRefreshing(true);
        viewModel.getCleanNoteList();
    }

    protected abstract Class<?> getDetailPage();

    protected abstract Class<? extends CleanRecordViewModel> getViewModel();

}
