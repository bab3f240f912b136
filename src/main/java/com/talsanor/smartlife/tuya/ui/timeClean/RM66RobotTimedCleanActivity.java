/*
 * Shows the robot's active timed-clean tactics in a pull-to-refresh list, and opens the editor
 * screen to add one or edit one. initView checks the protocol and wires the list, the refresh
 * gesture and the add button. It then subscribes to the view model's timed_tactics JSON before it
 * asks for a fetch. Each emission is parsed, filtered down to active entries, and each entry is
 * tagged with its index in the full list before it goes to the adapter. Tapping an entry hands it
 * to the editor as JSON, and adding is refused once the stored list reaches its limits.
 */
package com.talsanor.smartlife.tuya.ui.timeClean;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.annimon.stream.Stream;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotTimedCleanBinding;
import com.talsanor.smartlife.tuya.adapter.RM66TimedCleanAdapter;
import com.talsanor.smartlife.tuya.bean.RM66TimeTacticsBean;
import com.talsanor.smartlife.tuya.bean.RM66TimeTacticsModel;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel;

import java.util.List;

import timber.log.Timber;

public class RM66RobotTimedCleanActivity extends BaseTitleActivity {
    private DeviceRobotTimedCleanBinding binding;
    private RM66TimedCleanAdapter adapter;
    private RM66RobotMoreViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated here because initView and every handler below read its views.
        binding = DeviceRobotTimedCleanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        viewModel = new ViewModelProvider(this).get(RM66RobotMoreViewModel.class);
        // When the view model rejects the protocol, the screen closes before any view is wired or
        // any fetch is made.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        getTitleBar().setTitleMain(R.string.rm66_timed_clean_title);
        getTitleBar().setTitleBackground(R.color.white);

        binding.refreshTimedClean.setColorSchemeResources(R.color.blue_base);
        // A pull runs getTimedClean again, and the spinner is stopped later by the timed_tactics
        // observer, not by this call.
        binding.refreshTimedClean.setOnRefreshListener(this::getTimedClean);

        binding.listTimedClean.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RM66TimedCleanAdapter(viewModel);
        binding.listTimedClean.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);

        binding.btnAddTimedClean.setOnClickListener(this::addTimedClean);

        // The observer is registered before the first fetch, so the result of that fetch reaches
        // the list.
        observe();
        getTimedClean();
    }

    private void onItemClick(View view, int position) {
        // The item is a filtered model, and its position field holds its index in the full device
        // list, not in this adapter.
        RM66TimeTacticsModel timeTactic = adapter.getItem(position);
        if (timeTactic == null) {
            showToast(R.string.tip_data_missing);
            return;
        }
        Intent intent = new Intent(this, RM66RobotTimedCleanSetActivity.class);
        // The tactic travels as JSON under TIMED, and the editor treats the presence of that extra
        // as edit mode.
        intent.putExtra(RM66RobotTimedCleanSetActivity.TIMED, BeanUtil.toJson(timeTactic));
        startActivityInRight(intent);
    }

    private void addTimedClean(View view) {
        String timedClean = viewModel.getTimedCleanValue();
        // With no stored value there is nothing to count, so an add is always allowed.
        if (StringUtil.isEmpty(timedClean)) {
            startActivityInRight(new Intent(this, RM66RobotTimedCleanSetActivity.class));
            return;
        }
        try {
            RM66TimeTacticsBean tacticsBean = BeanUtil.toBean(timedClean, RM66TimeTacticsBean.class);
            if (tacticsBean == null) {
                startActivityInRight(new Intent(this, RM66RobotTimedCleanSetActivity.class));
                return;
            }
            // An add needs fewer than 6 stored entries and fewer than 5 active ones. For example,
            // 5 entries with 4 active gives num 4, so the add is allowed; 5 entries that are all
            // active gives num 5, so the add is refused with rm66_timed_clean_max.
            boolean canAdd = tacticsBean.value == null || tacticsBean.value.size() < 6;
            if (canAdd && tacticsBean.value != null) {
                int num = 0;
                for (RM66TimeTacticsModel model : tacticsBean.value) {
                    if (model.isActive()) {
                        num++;
                    }
                }
                if (num >= 5) {
                    canAdd = false;
                }
            }
            if (canAdd) {
                startActivityInRight(new Intent(this, RM66RobotTimedCleanSetActivity.class));
            } else {
                showToast(R.string.rm66_timed_clean_max);
            }
        } catch (Exception e) {
            Timber.w(e);
            showToast(R.string.tip_data_missing);
        }
    }

    private void observe() {
        if (viewModel == null || viewModel.robot == null || viewModel.robot.timed_tactics == null) {
            return;
        }
        viewModel.robot.timed_tactics.observe(this, json -> {
            // Every emission, including an empty one, ends the spinner that getTimedClean started.
            binding.refreshTimedClean.setRefreshing(false);
            RM66TimeTacticsBean tacticsBean = BeanUtil.toBean(json, RM66TimeTacticsBean.class);
            // A null, unparsable or empty list clears the adapter.
            if (tacticsBean == null || tacticsBean.value == null || tacticsBean.value.isEmpty()) {
                adapter.setData(null);
                return;
            }
            List<RM66TimeTacticsModel> data = Stream.of(tacticsBean.value)
                    .filter(RM66TimeTacticsModel::isActive)
                    .toList();
            // Each entry records its index in the full list. For example, [inactive, active,
            // active] gives the entries shown the positions 1 and 2.
            for (RM66TimeTacticsModel model : data) {
                model.setPosition(tacticsBean.value.indexOf(model));
            }
            adapter.setData(data);
        });
    }

    private void getTimedClean() {
        // The spinner stays on until timed_tactics emits the fetched value.
        binding.refreshTimedClean.setRefreshing(true);
        viewModel.getTimedClean();
    }

}
