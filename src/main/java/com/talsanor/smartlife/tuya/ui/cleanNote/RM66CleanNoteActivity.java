/*
 * Shows a paged list of cleaning records from RM66RobotMoreViewModel and opens a detail page for a
 * tapped record. Pages are requested by size and index, and each cleanHistory emission stops the
 * refresh indicator and hands the total count and record list to the adapter. The isRefreshing
 * flag is shared by the first load, pull-to-refresh, scroll paging and the detail result, so the
 * scroll path starts no new page while a request is still open. When the detail page returns
 * RESULT_OK, the tapped row is dropped locally and every page loaded so far is fetched again in
 * one request.
 */
package com.talsanor.smartlife.tuya.ui.cleanNote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66CleanNoteBinding;
import com.talsanor.smartlife.tuya.adapter.TuYaCleanNoteAdapter;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel;

import timber.log.Timber;

public class RM66CleanNoteActivity extends BaseTitleActivity {

    private RM66RobotMoreViewModel viewModel;
    private DeviceRobot66CleanNoteBinding binding;
    private TuYaCleanNoteAdapter adapter;
    /**
     * Stays true until the first onResume, so the initial load runs once and later resumes keep
     * the list as it is.
     */
    private boolean isFirst = true;
    /**
     * Adapter position of the last tapped record, read back when the detail page reports
     * RESULT_OK.
     */
    private int position;
    private ActivityResultLauncher<Intent> launcher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobot66CleanNoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            isRefreshing = true;
            loadData();
        }
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.rm66_clean_records_title);
        getTitleBar().setTitleBackground(R.color.white);

        viewModel = new ViewModelProvider(this).get(RM66RobotMoreViewModel.class);
        // When the protocol check fails the screen closes before the launcher, listeners and
        // observer are set up.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                //需要刷新列表
                try {
                    isRefreshing = true;
                    binding.refreshView.setRefreshing(true);

                    // The row at the remembered position is removed before the reload so it
                    // disappears at once; if that position is invalid the catch still runs the
                    // same reload.
                    adapter.getData().remove(position);
                    adapter.notifyItemRemoved(position);

                    // Asks for everything loaded so far as one page at index 0: with pageIndex 2
                    // and pageSize 20 this requests 60 records.
                    viewModel.getCleanNote((pageIndex + 1) * pageSize, 0);
                } catch (Exception e) {
                    Timber.w(e);
                    viewModel.getCleanNote((pageIndex + 1) * pageSize, 0);
                }
            }
        });
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        binding.refreshView.setOnRefreshListener(() -> {
            // Pull-to-refresh returns to the first page.
            pageIndex = 0;
            isRefreshing = true;
            loadData();
        });
        adapter = new TuYaCleanNoteAdapter(this, R.layout.item_66_clean_record);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.listView.setLayoutManager(layoutManager);

        binding.listView.setAdapter(adapter);
        binding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Last visible position plus one equals the item count only when the bottom row is
                // on screen.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition() + 1;
                if (!isRefreshing
                        && visibleItemCount == adapter.getItemCount()
                        && (pageIndex + 1) * pageSize < adapter.getTotalCount()) {
                    isRefreshing = true;
                    pageIndex++;
                    loadData();
                }
            }
        });
        adapter.setOnItemClickListener((view, position) -> {
            try {
                this.position = position;
                Intent intent = new Intent(this, TuyaCleanNoteDetailActivity.class);
                intent.putExtra("data", adapter.getData(position));
                launcher.launch(intent);
            } catch (Exception e) {
                Timber.w(e);
            }
        });
        observe();
    }

    private void observe() {
        viewModel.cleanHistory.observe(this, bean -> {
            // Any emission, null included, ends the open load so scrolling can request the next
            // page again.
            isRefreshing = false;
            binding.refreshView.setRefreshing(false);
            if (bean != null) {
                adapter.setTotalCount(bean.getTotalCount());
                adapter.setData(bean.getCleanList());
            }
        });
    }

    private void loadData() {
        binding.refreshView.setRefreshing(true);
        // Arguments go size first, then page index.
        viewModel.getCleanNote(pageSize, pageIndex);
    }

    /**
     * Set before each load and cleared when cleanHistory emits; the scroll listener checks it so
     * it starts no second page load while one is open.
     */
    private boolean isRefreshing;
    private final int pageSize = 20;
    private int pageIndex = 0;
}
