package com.talsanor.smartlife.device.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceListBinding;
import com.talsanor.smartlife.device.RMProductId;
import com.talsanor.smartlife.device.scan.ScanModel;
import com.talsanor.smartlife.device.ui.adapter.DeviceListAdapter;
import com.talsanor.smartlife.robot.ui.add.AliDeviceAddActivity;
import com.talsanor.smartlife.shanchuan.SCDeviceManager;
import com.talsanor.smartlife.tuya.ui.RM66AddGuideActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Manual-add picker that lists five fixed models in a two-column grid. Tapping an entry opens the
 * add flow for that model.
 */
public class DeviceListActivity extends BaseTitleActivity{
    private DeviceListBinding binding;
    private DeviceListFinishBroadcast broadcast;
    public static final String FINISH = "finish";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Any broadcast with action FINISH closes this picker. The receiver is registered in
        // onCreate and removed in onDestroy, so it lives exactly as long as the activity.
        broadcast = new DeviceListFinishBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(FINISH);
        registerReceiver(broadcast, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcast);
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.manully_add);
        // Each productKey here must also have a case in the click switch below, or tapping that
        // item does nothing.
        List<ScanModel> list = new ArrayList<>();
        ScanModel data = new ScanModel();
        data.productKey = "a1D2MXj9tyB";
        data.pid = RMProductId.DEVICE_ROBOT_RM60;
        data.name = R.string.rm60;
        list.add(data);
        ScanModel data1 = new ScanModel();
        data1.productKey = "a1efdwjvfdl";
        data1.pid = RMProductId.DEVICE_ROBOT_RM60A;
        data1.name = R.string.rm60A;
        list.add(data1);
        ScanModel data2 = new ScanModel();
        data2.productKey = "9he7zedc8vpcuuuz";
        data2.pid = RMProductId.DEVICE_ROBOT_RM66;
        data2.name = R.string.rm66;
        list.add(data2);
        ScanModel data3 = new ScanModel();
        data3.productKey = "robot62";
        data3.pid = RMProductId.DEVICE_ROBOT_RM62;
        data3.name = R.string.rm62;
        list.add(data3);
        ScanModel data4 = new ScanModel();
        data4.productKey = "ullgaaokaa8djf05";
        data4.pid = RMProductId.DEVICE_ROBOT_RM63;
        data4.name = R.string.rm63;
        list.add(data4);

        DeviceListAdapter adapter = new DeviceListAdapter(this);
        adapter.setData(list);
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = null;
            ScanModel model = list.get(position);
            // A key with no matching case leaves intent null, and the click is ignored.
            switch (model.getProductKey()) {
                case "a1D2MXj9tyB":
                    //RM60
                    intent = new Intent(this, AliDeviceAddActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("productKey", "a1D2MXj9tyB");
                    break;
                case "a1efdwjvfdl":
                    //RM60A
                    intent = new Intent(this, AliDeviceAddActivity.class);
                    intent.putExtra("type", 4);
                    intent.putExtra("productKey", "a1efdwjvfdl");
                    break;
                case "robot62":
                    //RM62
                    SCDeviceManager.of().stepToNetConfig(this);
                    break;
                case "9he7zedc8vpcuuuz":
                // These two models share one guide screen and are told apart by the pid passed as
                // productId.
                case "ullgaaokaa8djf05":
                    //RM66
                    //RM63
                    intent = new Intent(this, RM66AddGuideActivity.class);
                    intent.putExtra("productId",model.pid);
                    intent.putExtra("type",2);
                    break;
            }
            if (intent != null) startActivityInRight(intent);
        });
        // The binding root is the RecyclerView itself, so the grid layout and adapter are set on
        // it directly.
        binding.getRoot().setLayoutManager(new GridLayoutManager(this, 2));
        binding.getRoot().setAdapter(adapter);
    }
    class DeviceListFinishBroadcast extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
