/*
 * Shows a fixed two-column grid of five robot models and sends a tap to the add flow for that
 * model, chosen by product key. The list built in initView is captured by the click listener, so
 * each position maps straight to a list entry. A receiver registered in onCreate for the finish
 * action lets a broadcast close this screen; it is unregistered in onDestroy.
 */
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

public class DeviceListActivity extends BaseTitleActivity{
    private DeviceListBinding binding;
    private DeviceListFinishBroadcast broadcast;
    /**
     * Action the receiver's filter listens for; any broadcast with this action closes the screen.
     */
    public static final String FINISH = "finish";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        broadcast = new DeviceListFinishBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(FINISH);
        // Registered in onCreate and removed in onDestroy so registration and removal stay paired
        // over the activity's life.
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
        // Insertion order is display order; for example, position 3 is rm62, whose tap starts net
        // config instead of building an intent.
        List<ScanModel> list = new ArrayList<>();
        ScanModel rm60 = new ScanModel();
        rm60.productKey = "a1D2MXj9tyB";
        rm60.pid = RMProductId.DEVICE_ROBOT_RM60;
        rm60.name = R.string.rm60;
        list.add(rm60);
        ScanModel rm60A = new ScanModel();
        rm60A.productKey = "a1efdwjvfdl";
        rm60A.pid = RMProductId.DEVICE_ROBOT_RM60A;
        rm60A.name = R.string.rm60A;
        list.add(rm60A);
        ScanModel rm66 = new ScanModel();
        rm66.productKey = "9he7zedc8vpcuuuz";
        rm66.pid = RMProductId.DEVICE_ROBOT_RM66;
        rm66.name = R.string.rm66;
        list.add(rm66);
        ScanModel rm62 = new ScanModel();
        rm62.productKey = "robot62";
        rm62.pid = RMProductId.DEVICE_ROBOT_RM62;
        rm62.name = R.string.rm62;
        list.add(rm62);
        ScanModel rm63 = new ScanModel();
        rm63.productKey = "ullgaaokaa8djf05";
        rm63.pid = RMProductId.DEVICE_ROBOT_RM63;
        rm63.name = R.string.rm63;
        list.add(rm63);

        DeviceListAdapter adapter = new DeviceListAdapter(this);
        adapter.setData(list);
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = null;
            ScanModel model = list.get(position);
            // The switch must list each product key used above; an unmatched key leaves intent
            // null and the tap does nothing.
            switch (model.getProductKey()) {
                case "a1D2MXj9tyB":
                    //RM60
                    intent = new Intent(this, AliDeviceAddActivity.class);
                    // The two models that open this add screen differ only in type, 2 or 4, and
                    // product key.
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
                // Both keys share one guide screen, which tells them apart by the pid read from
                // the model.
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
        // The binding's root view is the RecyclerView itself, so it takes the layout manager and
        // adapter directly.
        binding.getRoot().setLayoutManager(new GridLayoutManager(this, 2));
        binding.getRoot().setAdapter(adapter);
    }
    /**
     * An inner class so it can call finish on the enclosing activity; any intent it receives
     * closes the screen.
     */
    class DeviceListFinishBroadcast extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
