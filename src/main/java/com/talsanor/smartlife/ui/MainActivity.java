/*
 * Runs the home screen: it lists the user's devices from several managers, and it sends taps,
 * connects, renames, deletes and shared-device binds to the manager that matches each device.
 * DeviceManager's live device list drives updateVieShow. That method fills a paged ViewPager2
 * adapter and a two-column grid adapter with the same list and chooses which page to show. A 30 s
 * SyncDeviceTimeOut is scheduled for each refresh and cancelled when a list arrives. Network and
 * SDK callbacks post their outcome Runnables through mHandler onto the main looper. clickedMac,
 * set when the grid's touch helper starts a swipe, carries the target device from the item popup
 * into delete and rename. When the activity finishes, it tears down the Bluetooth, device, user
 * and MQTT singletons unless isFlagClearTop is set.
 */
package com.talsanor.smartlife.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.quadanex.common.bean.MessageEvent;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.ClipboardUtil;
import com.talsanor.common.utils.DimensionUtil;
import com.talsanor.common.utils.DisplayUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.common.utils.permission.AndPermission;
import com.talsanor.common.utils.permission.onPermissionResultListener;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.VacuumDeviceManager;
import com.talsanor.smartlife.adapter.DeviceGridAdapter;
import com.talsanor.smartlife.adapter.DevicePageAdapter;
import com.talsanor.smartlife.adapter.GridItemTouchHelper;
import com.talsanor.smartlife.adapter.OnDeviceClickListener;
import com.talsanor.smartlife.advert.AdvertManager;
import com.talsanor.smartlife.advert.ImageAdapter;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DialogPopAddBinding;
import com.talsanor.smartlife.databinding.DialogPopItemBinding;
import com.talsanor.smartlife.databinding.MainActivityBinding;
import com.talsanor.smartlife.device.DeviceConstant;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.OnDeviceDataListener;
import com.talsanor.smartlife.device.RMProductId;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.bean.WifiDeviceBean;
import com.talsanor.smartlife.device.bluetooth.BluetoothUtil;
import com.talsanor.smartlife.device.bluetooth.XmBtManager;
import com.talsanor.smartlife.device.ui.DeviceNearActivity;
import com.talsanor.smartlife.device.ui.VacuumActivity;
import com.talsanor.smartlife.device.ui.firmware.FirmwareUpdate;
import com.talsanor.smartlife.login.LoginManger;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.net.OnReLoginListener;
import com.talsanor.smartlife.robot.AliChannelManager;
import com.talsanor.smartlife.robot.AliDevice;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.bean.DeviceShareModel;
import com.talsanor.smartlife.robot.oss.OssManager;
import com.talsanor.smartlife.robot.oss.RM60AOssMgr;
import com.talsanor.smartlife.robot.protocol.RM60AProtocol;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;
import com.talsanor.smartlife.robot.protocol.RM61Protocol;
import com.talsanor.smartlife.robot.rm63.RM63MainActivity;
import com.talsanor.smartlife.robot.ui.RM60ARobotGuideActivity;
import com.talsanor.smartlife.robot.ui.RobotActivity;
import com.talsanor.smartlife.robot.ui.RobotGuideActivity;
import com.talsanor.smartlife.scanner.ScannerActivity;
import com.talsanor.smartlife.shanchuan.RM62Protocol;
import com.talsanor.smartlife.shanchuan.SCDeviceManager;
import com.talsanor.smartlife.shanchuan.bean.Message;
import com.talsanor.smartlife.tuya.TuYaSdkInitHelper;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.protocol.TuyaProtocol;
import com.talsanor.smartlife.tuya.ui.RM66GuideActivity;
import com.talsanor.smartlife.tuya.ui.RM66RobotActivity;
import com.talsanor.smartlife.update.ApkManager;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.smartlife.utils.InfoUtil;
import com.calverex.smart.sdk.api.IResultCallback;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Acts as the relogin listener for NetWorkHelper, receives device state and data callbacks through
 * OnDeviceDataListener, and handles clicks for the header and bottom-tab views.
 */
public class MainActivity extends BaseActivity implements OnReLoginListener, OnDeviceDataListener, View.OnClickListener {
    private MainActivityBinding binding;
    private MyReceiver mReceiver;

    /**
     * This flag is static, so every instance shares it. A finishing instance that sees it set
     * keeps the global singletons and only clears the flag; onResume also clears it.
     */
    public static boolean isFlagClearTop = false;
    /**
     * Created on the main looper in initView and set to null when the activity finishes. The
     * handler helpers below silently drop tasks while it is null.
     */
    private Handler mHandler;
    /**
     * Kept so a second relogin event reuses the showing dialog instead of stacking another one.
     */
    private TalsanorDialog rLoginTipDialog;

    /**
     * pop is the add menu dropped under title_end. listPop is the rename/delete menu shown beside
     * a grid item.
     */
    private PopupWindow listPop, pop;
    /**
     * Created in initView. The back callback asks its NavController where navigation currently is.
     */
    private NavHostFragment finalHost;

    /**
     * Filled by conn once the bind completes. The minute-tick receiver rebinds while it is null or
     * reports itself destroyed.
     */
    private MainService mainService;
    private MainViewModel mViewModel;

    /**
     * Guards against opening DeviceNearActivity twice from quick taps. The first tap clears it and
     * onResume restores it.
     */
    private boolean isNavigate = true;
    public DevicePageAdapter adapter;
    public DeviceGridAdapter gridAdapter;

    /**
     * The page currently selected in the ViewPager2. Bluetooth retries after permission or enable
     * prompts act on the device at this position, and updateVieShow clamps it to the list size.
     */
    private int index = 0;
    private ActivityResultLauncher<Intent> btLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity result launchers must be registered while the activity is being created, so
        // this happens before anything else. After the enable-Bluetooth prompt, a cancel shows a
        // toast; any other result retries with the device at index, which is the pager's current
        // page.
        btLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_CANCELED) {
                showToast(R.string.bt_not_open);
            } else {
                requestBTScan(DeviceManager.Instance().getDeviceByIndex(index));
            }
        });
        // Back is handled in three tiers: navigate up inside the nav graph, then return to the
        // home tab, then send the task to the background.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if(finalHost != null) {
                    NavController navController = finalHost.getNavController();
                    NavDestination navDestination = navController.getCurrentDestination();
                    // Any destination other than userFragment is popped inside the graph, and the
                    // activity stays where it is.
                    if(navDestination != null && navDestination.getId() != R.id.userFragment){
                        navController.navigateUp();
                        return;
                    }
                }
                // While the fragment frame is visible, back resets pageIndex to 0. Otherwise the
                // task moves to the back instead of finishing, so onPause never sees isFinishing
                // and the singletons survive.
                if(binding.mainFrameLayout.getVisibility() == View.VISIBLE) {
                    mViewModel.pageIndex.setValue(0);
                }else{
                    moveTaskToBack(true);
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);

        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        registerReceiver();
        // Requests advert info for the two keys used by this app's advert screens.
        AdvertManager.Instance().getInfo("kp");
        AdvertManager.Instance().getInfo("lb");

        // Subscribes onMessageEvent. Unregistration happens either in the finishing teardown or in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Prepares the MQTT client that onResume and updateVieShow later start with RM62 serials.
        SCDeviceManager.of().setMqtt();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFlagClearTop = false;
        isNavigate = true;
        // Registers this activity as the relogin listener again on each resume; the listener is
        // only removed when the activity finishes.
        NetWorkHelper.setReLoginListener(this);

        // Resets the clipboard poll budget so each resume gets up to 10 fresh checks.
        checkShareCount = 0;
        checkShare();

        // Starts MQTT with every known RM62 serial. Another start follows in updateVieShow
        // whenever a new list arrives.
        if (DeviceManager.Instance().hasRM62Device()) {
            SCDeviceManager.of().startMqtt(DeviceManager.Instance().getAllRM62Sn());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleanup runs only when the activity is really finishing. Pausing for another screen
        // leaves the receiver, handler and singletons in place.
        if (isFinishing()) {
            try {
                unRegisterReceiver();
                if (mHandler != null) {
                    // Drops pending timeouts, clipboard polls and posted callbacks. Because
                    // mHandler is then set to null, later posts from in-flight network callbacks
                    // are ignored.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler = null;
                }
                NetWorkHelper.removeReLoginListener();
            } catch (Exception e) {
                Timber.w(e);
            }
            // A set flag means this instance is going away while the app continues. The flag is
            // consumed and the shared singletons are left as they are.
            if (isFlagClearTop) {
                isFlagClearTop = false;
            } else {
                // The global teardown runs on a ThreadPool worker. Inside the lambda, this is the
                // activity, so the EventBus check targets this instance.
                ThreadPool.execute(() -> {
                    try {
                        XmBtManager.Instance().close();
                        DeviceManager.Instance().clearDevice();
                        UserInfo.INSTANCE.clear();

                        //清除版本信息
                        ApkManager.of().clear();

                        TuyaDeviceManage.of().clearDevice();
                        TuYaSdkInitHelper.of().onDestroy();

                        SCDeviceManager.of().destroyMqtt();

                        if (EventBus.getDefault().isRegistered(this)) {
                            EventBus.getDefault().unregister(this);
                        }
                    } catch (Exception e) {
                        Timber.w(e);
                    }
                });
            }
        }
    }

    /**
     * Registered in onCreate. An instance finished to be recreated (isFlagClearTop), or finished
     * while another screen was on top, skips the unregister above and must not stay registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // An intent carrying exit=true closes this activity. That passes through onPause with
            // isFinishing true and triggers the full teardown.
            boolean exit = intent.getBooleanExtra(TAG_EXIT, false);
            if (exit) {
                finish();
            }
        }
    }

    /**
     * Extra key read by onNewIntent; a true value finishes the activity.
     */
    public static final String TAG_EXIT = "exit";

    /**
     * Removes a queued task. Does nothing after the handler has been released.
     */
    private void handlerRemoveCallbacks(Runnable task) {
        if (mHandler != null) {
            mHandler.removeCallbacks(task);
        }
    }

    /**
     * Posts to the main looper. Used by every SDK and network callback here, so UI work runs on
     * the main thread.
     */
    private void handlerPost(Runnable task) {
        if (mHandler != null) {
            mHandler.post(task);
        }
    }

    /**
     * Delayed post. Used for the 30 s refresh timeout, the 500 ms clipboard poll and the 500 ms
     * scroll to a new device.
     */
    private void handlerPostDelayed(Runnable task, long delayMillis) {
        if (mHandler != null) {
            mHandler.postDelayed(task, delayMillis);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // The view model is scoped to this activity, so the same instance survives configuration
        // changes. It has to exist before it is handed to the binding.
        mViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        binding.setViewModel(mViewModel);
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.setLifecycleOwner(this);

        mHandler = new Handler(Looper.getMainLooper());
        DisplayUtil.setDisplaySize(this);
        // BIND_AUTO_CREATE starts MainService if it is not already running. The same conn is
        // reused by the minute-tick rebind.
        bindService(new Intent(this, MainService.class), conn, Context.BIND_AUTO_CREATE);

        // Maps ApkManager states to UI. EXIT_APP closes the activity, UPDATE_YES shows the tab
        // badge and perhaps the dialog, UPDATE_NO hides the badge, and UPDATE_INSTALL starts the
        // download.
        ApkManager.of().getLiveData().observe(this, integer -> {
            switch (integer) {
                case ApkManager.EXIT_APP:
                    this.finish();
                    break;
                case ApkManager.UPDATE_YES:
                    binding.navigationMyTip.setVisibility(View.VISIBLE);
                    showUpdateDialog();
                    break;
                case ApkManager.UPDATE_NO:
                    binding.navigationMyTip.setVisibility(View.GONE);
                    break;
                case ApkManager.UPDATE_INSTALL:
                    ApkManager.of().startDownload(MainActivity.this);
                    break;
            }
        });

        AliChannelManager.of().init("YOUR_ALI_APP_KEY");

        mViewModel.initData();
        TuYaSdkInitHelper.of().onNeedLoginListener();

        // The nav host is created in code and made the primary navigation fragment, so its child
        // fragment manager takes part in back-stack handling.
        finalHost = NavHostFragment.create(R.navigation.nav_main);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame_layout, finalHost).setPrimaryNavigationFragment(finalHost).commit();

        // The store tab and its label are hidden, although their click branches remain in onClick.
        binding.navigationStore.setVisibility(View.GONE);
        binding.navigationStoreName.setVisibility(View.GONE);

        binding.titleEnd.setOnClickListener(this);
        binding.btnAddDevice.setOnClickListener(this);
        binding.navigationHome.setOnClickListener(this);
        binding.navigationHomeName.setOnClickListener(this);
        binding.navigationStore.setOnClickListener(this);
        binding.navigationStoreName.setOnClickListener(this);
        binding.navigationMy.setOnClickListener(this);
        binding.navigationMyName.setOnClickListener(this);

        // Must run before the swipe listener below, because that listener shows listPop.
        initPop();

        adapter = new DevicePageAdapter(this);
        // Both the pager and the grid use this listener. A Wi-Fi device is routed by product id,
        // and a Bluetooth device goes to the vacuum screen.
        adapter.setOnItemOneClickListener(new OnDeviceClickListener() {
            @Override
            public void onItemClick(DeviceBean myDevice) {
                if (myDevice instanceof WifiDeviceBean) {
                    switch (myDevice.getProductId()) {
                        case RMProductId.DEVICE_ROBOT_RM60:
                            // Records the device's mac as the active id in AliDeviceManage before
                            // opening the robot screen. The same is done for TuyaDeviceManage in
                            // the RM66 and RM63 branches.
                            AliDeviceManage.of().setUseIotId(myDevice.getMac());
                            // While InfoUtil reports the guide flag as set, the guide screen opens
                            // instead of the control screen.
                            if (InfoUtil.getGuideUse()) {
                                startActivityInRight(new Intent(MainActivity.this, RobotGuideActivity.class));
                            } else {
                                startActivityInRight(new Intent(MainActivity.this, RobotActivity.class));
                            }
                            break;
                        case RMProductId.DEVICE_ROBOT_RM60A:
                        case RMProductId.DEVICE_ROBOT_RM61:
                            AliDeviceManage.of().setUseIotId(myDevice.getMac());
                            if (InfoUtil.getGuideUse()) {
                                startActivityInRight(new Intent(MainActivity.this, RM60ARobotGuideActivity.class));
                            } else {
                                startActivityInRight(new Intent(MainActivity.this, RobotActivity.class));
                            }
                            break;
                        case RMProductId.DEVICE_ROBOT_RM62://闪传
                            // SCDeviceManager receives the serial and opens the screen itself.
                            SCDeviceManager.of().stepToRobot(MainActivity.this, ((WifiDeviceBean) myDevice).sn);
                            break;
                        case RMProductId.DEVICE_ROBOT_RM66:
                            TuyaDeviceManage.of().setDevId(myDevice.getMac());
                            // RM66 checks a guide flag stored under its own key, separate from the
                            // shared flag used above.
                            if (InfoUtil.getGuideUse("9he7zedc8vpcuuuz")) {
                                startActivityInRight(new Intent(MainActivity.this, RM66GuideActivity.class));
                            } else {
                                startActivityInRight(new Intent(MainActivity.this, RM66RobotActivity.class));
                            }
                            break;
                        case RMProductId.DEVICE_ROBOT_RM63:
                            TuyaDeviceManage.of().setDevId(myDevice.getMac());
                            startActivityInRight(new Intent(MainActivity.this, RM63MainActivity.class));
                            break;
                        // Any other Wi-Fi product id only shows an in-development toast.
                        default:
                            showToast("开发中。。。");
                            break;
                    }
                } else if (myDevice instanceof BtDeviceBean) {//历史遗留问题
                    // The chosen Bluetooth device is stored in VacuumDeviceManager before
                    // VacuumActivity opens.
                    VacuumDeviceManager.of().setCurrentDevice((BtDeviceBean) myDevice);
                    startActivityInRight(new Intent(MainActivity.this, VacuumActivity.class));
                }
            }

            @Override
            public void onConnectClick(DeviceBean myDevice) {
                // The connect button toggles the connection of this row's device, after the
                // permission checks in requestBTScan.
                requestBTScan(myDevice);
            }
        });
        //RecyclerView
        binding.deviceList.setAdapter(adapter);
        binding.deviceList.setPageTransformer(new MarginPageTransformer(0));
        binding.deviceList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Moves the custom page indicator smoothly as the pager scrolls between pages.
                binding.pagerIndex.setXOffset(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps index on the visible page for later Bluetooth retries and list clamping.
                index = position;
            }
        });
        ((RecyclerView) binding.deviceList.getChildAt(0)).setOverScrollMode(View.OVER_SCROLL_NEVER);

        //GridRecyclerView
        gridAdapter = new DeviceGridAdapter(this);
        // With change animations off, notifyItemChanged redraws a cell in place instead of
        // cross-fading it.
        RecyclerView.ItemAnimator animator = binding.deviceGrid.getItemAnimator();
        if (animator != null) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // The grid reuses the pager's listener, so a tap in either view opens the same screen.
        gridAdapter.setOnItemOneClickListener(adapter.onItemOneClickListener);
        // Two columns. listPop's width is half the screen minus margins to match.
        binding.deviceGrid.setLayoutManager(new GridLayoutManager(this, 2));
        binding.deviceGrid.setAdapter(gridAdapter);

        // The helper receives both adapters, so a reorder in the grid can be reflected in the
        // pager.
        GridItemTouchHelper touchHelper = new GridItemTouchHelper(gridAdapter, adapter);
        touchHelper.setOnSwipeChangeListener(new GridItemTouchHelper.OnSwipeChangeListener() {
            @Override
            public void onSwipeStart(View viewHolder, int index) {
                // Here index is the grid position, which shadows the field. It is looked up in
                // DeviceManager's full list to fix which device the rename and delete menu acts
                // on.
                clickedMac = DeviceManager.Instance().getAllDevice().get(index).getMac();
                // y is the vertical centre of the item inside the grid. An item in the top half
                // shows the menu below itself, and one in the bottom half shows it above.
                int y = viewHolder.getBottom() - viewHolder.getHeight() / 2;
                if (y < binding.deviceGrid.getHeight() / 2) {
                    listPop.showAsDropDown(viewHolder, (int) DimensionUtil.dp2px(8), (int) DimensionUtil.dp2px(8));
                } else {
                    // A popup that has never been shown reports height 0, so its content is
                    // measured once with UNSPECIFIED specs to get its natural height.
                    int height = listPop.getContentView().getMeasuredHeight();
                    if (height == 0) {
                        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        listPop.getContentView().measure(spec, spec);
                        height = listPop.getContentView().getMeasuredHeight();
                    }
                    // showAsDropDown places the popup under the anchor's bottom. Subtracting the
                    // item height, the popup height and 8 dp puts it 8 dp above the item's top.
                    // For example, a 300 px item, a 200 px popup and 8 dp = 24 px give yoff -524.
                    listPop.showAsDropDown(viewHolder, (int) DimensionUtil.dp2px(8), -((int) DimensionUtil.dp2px(8) + viewHolder.getMeasuredHeight() + height));
                }
            }

            @Override
            public void onMove() {
                // Dragging an item closes the menu so it does not stay attached to a moved cell.
                if (listPop.isShowing()) {
                    listPop.dismiss();
                }
            }

            @Override
            public void onSwiped() {

            }
        });
        new ItemTouchHelper(touchHelper).attachToRecyclerView(binding.deviceGrid);

        // Each toggle is persisted and the layout switched. Emptiness comes from the adapter's
        // current count, not from a fresh list.
        mViewModel.isGrid.observe(this, aBoolean -> {
            InfoUtil.setGrid(aBoolean);
            showList(adapter.getItemCount() == 0, aBoolean);
        });
        // postValue seeds the stored preference asynchronously, and the observer above applies it.
        mViewModel.isGrid.postValue(InfoUtil.isGrid());

        setBanner();
        LifecycleManager.of().addObserver(this);
        // Every list that DeviceManager publishes goes through updateVieShow, which also cancels
        // the refresh timeout.
        DeviceManager.Instance().getLiveDeviceWithoutRefresh().observe(this, this::updateVieShow);
        binding.deviceRefresh.setEnableHeaderTranslationContent(false);
        binding.deviceRefresh.setOnRefreshListener(refreshLayout -> {
            // With no network, the spinner stops at once and no timeout is scheduled.
            if (!PhoneState.isNetworkUsed(MainActivity.this)) {
                binding.deviceRefresh.finishRefresh();
                showToast(R.string.Net_not_connected);
                return;
            }
            handlerPostDelayed(SyncDeviceTimeOut, 30000);
            DeviceManager.Instance().getUserDevice();
        });
        // Starts one refresh as soon as the screen is set up, which runs the listener above.
        binding.deviceRefresh.autoRefresh();
    }

    /**
     * The empty state and the layout mode are independent: the grid or pager visibility is set
     * even when the empty layout is showing.
     */
    private void showList(boolean isEmpty, boolean isGrid) {
        Timber.e("isEmpty:" + isEmpty + "," + "isGrid:" + isGrid);
        if (isEmpty) {
            // An empty list resets the page index so later retries and clamping start from the
            // first device.
            index = 0;
            binding.layoutEmpty.setVisibility(View.VISIBLE);
            binding.layoutDevice.setVisibility(View.GONE);
        } else {
            binding.layoutEmpty.setVisibility(View.GONE);
            binding.layoutDevice.setVisibility(View.VISIBLE);
        }
        if (isGrid) {
            binding.imgSplit.setImageResource(R.drawable.icon_main_close);
            binding.deviceGrid.setVisibility(View.VISIBLE);
            binding.deviceGrid.requestFocus();
            binding.deviceList.setVisibility(View.GONE);
            binding.pagerIndex.setVisibility(View.GONE);
        } else {
            binding.imgSplit.setImageResource(R.drawable.icon_main_open);
            binding.deviceGrid.setVisibility(View.GONE);
            binding.deviceList.setVisibility(View.VISIBLE);
            binding.deviceList.requestFocus();
            binding.pagerIndex.setVisibility(View.VISIBLE);
        }
    }

    private void initPop() {
        // The fourth argument makes the popup focusable, so it takes touches and a tap outside
        // dismisses it.
        pop = new PopupWindow(binding.titleEnd, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        DialogPopAddBinding dialogBinding = DialogPopAddBinding.inflate(getLayoutInflater());
        pop.setContentView(dialogBinding.getRoot());
        dialogBinding.btnAdd.setOnClickListener(v -> {
            if (pop.isShowing()) {
                pop.dismiss();
            }
            // Shares the isNavigate guard with the add-device button in onClick.
            if (isNavigate) {
                isNavigate = false;
                startActivityInRight(new Intent(MainActivity.this, DeviceNearActivity.class));
            }
        });
        dialogBinding.btnScanner.setOnClickListener(v -> {
            if (pop.isShowing()) {
                pop.dismiss();
            }
            // With camera permission the scanner opens directly. Otherwise an explanation dialog
            // comes before the system request.
            if(AndPermission.hasPermissions(MainActivity.this, AndPermission.group.CAMERA)){
                openCapture();
            }else{
                requestCameraPermissions();
            }
        });
        // Every dismissal turns the plus icon back from 45 degrees to 0. onClick turns it from 0
        // to 45 when the popup opens.
        pop.setOnDismissListener(() -> addRotateAnimator(45, 0));

        // Width is (screen width minus 48 dp) / 2. For example, 1080 px at density 3 gives (1080 -
        // 144) / 2 = 468 px.
        listPop = new PopupWindow((DisplayUtil.getScreenWidth() - (int) DimensionUtil.dp2px(48)) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        DialogPopItemBinding binding = DialogPopItemBinding.inflate(getLayoutInflater());
        // Outside-touchable plus focusable lets a tap elsewhere close the item menu.
        listPop.setOutsideTouchable(true);
        listPop.setFocusable(true);
        listPop.setContentView(binding.getRoot());
        binding.btnName.setOnClickListener(view -> {
            listPop.dismiss();
            renameSelect();
        });
        binding.btnDelete.setOnClickListener(view -> {
            listPop.dismiss();
            // The delete confirmation is built once and reused. deleteSelect reads clickedMac at
            // confirm time, so it acts on whichever item opened the menu most recently.
            if (deleteDialog == null) {
                deleteDialog = new TalsanorDialog(this).setTitleText(R.string.delete_title).setRight(R.string.delete).setGravity(Gravity.CENTER).setRightListener((dialog, which) -> {
                    dialog.dismiss();
                    deleteSelect();
                });
            }
            if (!deleteDialog.isShowing()) {
                deleteDialog.show();
            }
        });
    }

    @Override
    public void onReLogin() {
        // The dialog is attached to the top activity, so it appears over whatever screen is
        // showing. With no top activity, nothing happens.
        Activity activity = AnalyticsManager.of().getTopActivity();
        if (activity != null) {
            if (rLoginTipDialog == null || !rLoginTipDialog.isShowing()) {
                // setCanDismiss(false) leaves the button, which logs out through LoginManger, as
                // the only way out.
                rLoginTipDialog = new TalsanorDialog(activity).setCanDismiss(false).setTitleText(R.string.login_invalid).setTitleColor(Color.parseColor("#D80D18")).setButtonListener((dialog, which) -> {
                    dialog.dismiss();
                    LoginManger.getInstance().loginOut(MainActivity.this, false);
                });
                rLoginTipDialog.show();
            }
        }
    }

    /**
     * Limits the optional update prompt to once per activity instance.
     */
    private boolean isUpdateShow = true;

    private void showUpdateDialog() {
        // A forced update always prompts. Otherwise the prompt appears only if it has not shown
        // yet and the user has not ignored the update. For example, a second UPDATE_YES for an
        // optional update sets the badge but shows no dialog.
        if (ApkManager.of().isForceUpdate() || (isUpdateShow && !ApkManager.of().isIgnoreUpdate())) {
            isUpdateShow = false;
            ApkManager.of().showUpdateDialog(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == binding.btnAddDevice.getId()) {
            if (isNavigate) {
                isNavigate = false;
                startActivityInRight(new Intent(this, DeviceNearActivity.class));
            }
        } else if (id == R.id.title_end) {
            // Opening rotates the plus icon to 45 degrees. A second tap while showing does nothing
            // here, because the focusable popup handles the outside tap itself.
            if (!pop.isShowing()) {
                addRotateAnimator(0, 45);
                pop.showAsDropDown(binding.titleEnd);
            }
        } else if (id == R.id.navigation_home || id == R.id.navigation_home_name) {
            // Tabs map to pageIndex 0, 1 and 2. The value is only set when it differs, so
            // observers see no repeated emission.
            if (mViewModel.pageIndex.getValue() == null || mViewModel.pageIndex.getValue() != 0) {
                mViewModel.pageIndex.setValue(0);
            }
        } else if (id == R.id.navigation_store || id == R.id.navigation_store_name) {
            if (mViewModel.pageIndex.getValue() == null || mViewModel.pageIndex.getValue() != 1) {
                mViewModel.pageIndex.setValue(1);
            }
        } else if (id == R.id.navigation_my || id == R.id.navigation_my_name) {
            if (mViewModel.pageIndex.getValue() == null || mViewModel.pageIndex.getValue() != 2) {
                mViewModel.pageIndex.setValue(2);
            }
        }
    }

    /**
     * Fires 30 s after a refresh or share bind if no list has reached updateVieShow. It stops the
     * spinner, marks the timeout in DeviceManager and republishes its current list.
     */
    private final Runnable SyncDeviceTimeOut = () -> {
        if (binding.deviceRefresh.isRefreshing()) {
            binding.deviceRefresh.finishRefresh();
        }
        DeviceManager.Instance().setTimeOut();
        DeviceManager.Instance().postDeviceList();
    };

    private void updateVieShow(List<DeviceBean> myDevices) {
        Timber.e("myDevices:%s", myDevices.size());
        // A list arriving means the refresh has completed, so the pending timeout is cancelled
        // first.
        handlerRemoveCallbacks(SyncDeviceTimeOut);
        if (binding.deviceRefresh.isRefreshing()) {
            binding.deviceRefresh.finishRefresh();
        }

        boolean isEmpty = myDevices.isEmpty();
        // Boolean.TRUE.equals treats a not-yet-set isGrid as the pager layout.
        boolean isGrid = Boolean.TRUE.equals(mViewModel.isGrid.getValue());
        showList(isEmpty, isGrid);
        if (isEmpty) {
            // An empty list returns before the share check, so a pending shareList is kept until a
            // non-empty list arrives.
            return;
        }
        // Both adapters receive the same list object. Code below uses positions from one adapter
        // to notify the other.
        adapter.setData(myDevices);
        gridAdapter.setData(myDevices);
        // Fail is the default outcome. It changes to success only if a type 1 device's mac is
        // among the iot ids returned by the share bind.
        Runnable shareTask = shareFail;
        List<String> aliList = new ArrayList<>();
        for (int i = 0; i < myDevices.size(); i++) {
            DeviceBean myDevice = myDevices.get(i);
            // Registers per-device observers in the view model that refresh row i in both
            // adapters.
            mViewModel.setOnListDataChangeObserver(this, myDevice, i, adapter, gridAdapter);
            if (myDevice.getDeviceType() == 1) {
                AliDevice aliDevice = (AliDevice) myDevice;
                aliList.add(aliDevice.sn);
                if (shareList != null && shareList.iotIdList.contains(myDevice.getMac())) {
                    shareTask = shareSuccess;
                }
            }
        }
        // The share outcome is posted once and shareList cleared, so later list refreshes do not
        // repeat the toast.
        if (shareList != null) {
            handlerPost(shareTask);
            shareList = null;
        }
        binding.pagerIndex.setIndexCounts(myDevices.size());
        // Keeps index in range after the list shrinks. For example, index 4 with three devices
        // becomes 2.
        if (index > myDevices.size() - 1) {
            index = myDevices.size() - 1;
        }
        // Flags in DeviceManager choose the page after an add or reconnect; each is consumed once.
        // A new device of the first kind jumps to page 0, and a new device of the second kind
        // jumps to the last page.
        if (DeviceManager.Instance().isAddNewAli()) {
            DeviceManager.Instance().useAddNewAli();
            index = 0;
            binding.deviceList.setCurrentItem(0);
        }else if (DeviceManager.Instance().isAddNew()) {
            DeviceManager.Instance().useAddNew();
            // The 500 ms delay lets the pager take in the new data before it scrolls to the last
            // page, and only when more than one page exists.
            handlerPostDelayed(() -> {
                if (adapter.getItemCount() > 1 && binding.deviceList.getCurrentItem() != adapter.getItemCount() - 1) {
                    index = adapter.getItemCount() - 1;
                    binding.deviceList.setCurrentItem(index);
                }
            }, 500);
        } else if (DeviceManager.Instance().isConOld()) {
            // indexOf returns -1 when the device is no longer listed, so the range check skips the
            // scroll. The stored mac is then cleared either way.
            index = myDevices.indexOf(DeviceManager.Instance().getConOldDevice());
            if (index >= 0 && index < adapter.getItemCount()) {
                binding.deviceList.setCurrentItem(index);
            }
            DeviceManager.Instance().setConMac(null);
        }
        // Passes the serials of type 1 devices to OssManager, then restarts MQTT with the current
        // RM62 serials.
        OssManager.of().updateOssList(aliList);
        SCDeviceManager.of().startMqtt(DeviceManager.Instance().getAllRM62Sn());

        //RM60AOss
        RM60AOssMgr.of().reset();
        // Resets the RM60A OSS manager before starting its list refresh, so it begins from the new
        // device list.
        RM60AOssMgr.of().startDeviceListRefresh();
    }

    /**
     * Clears the clipboard and stores the handled code, so the clipboard poll does not offer the
     * same code again.
     */
    private final Runnable shareSuccess = () -> {
        showToast(R.string.device_share_success);
        ClipboardUtil.copy(MainActivity.this, "");
        InfoUtil.setShareQrCodeClipboard(this.shareKey);
    };
    private final Runnable shareFail = () -> {
        // No list follows a failed bind, so its 30 s timeout must not empty the list.
        handlerRemoveCallbacks(SyncDeviceTimeOut);
        if (binding.deviceRefresh.isRefreshing()) {
            binding.deviceRefresh.finishRefresh();
        }
        showToast(R.string.device_share_fail);
    };

    /**
     * The devices bound by the last share scan. Set on a successful bind and checked and cleared
     * by updateVieShow.
     */
    private DeviceShareModel shareList;

    @Override
    public void onDeviceStateChange(DeviceBean device) {
        if (device instanceof BtDeviceBean) {
            if (adapter == null || adapter.getData() == null || gridAdapter == null || gridAdapter.getData() == null) {
                return;
            }
            int index = adapter.getData().indexOf(device);
            if (index >= 0) {
                Timber.e("adapter refresh:" + index);
                adapter.notifyItemChanged(index);
            }
            int gridIndex = gridAdapter.getData().indexOf(device);
            if (gridIndex >= 0) {
                Timber.e("gridAdapter refresh:" + gridIndex);
                gridAdapter.notifyItemChanged(gridIndex);
            }
        }
    }

    @Override
    public void onDeviceData(int ot, DeviceBean deviceBean) {
        // A firmware-update signal for a Bluetooth device starts the forced update, and then the
        // row is refreshed like any other state change.
        if (ot == DeviceConstant.UPDATE_FIRMWARE_YES && deviceBean instanceof BtDeviceBean) {
            FirmwareUpdate.startForceUpdate((BtDeviceBean) deviceBean);
        }
        onDeviceStateChange(deviceBean);
    }

    /**
     * 请求蓝牙权限后连接或断开设备
     */
    private void requestBTScan(DeviceBean deviceBean) {
        // Without Bluetooth LE hardware, neither connect nor disconnect is attempted.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            showToast("抱歉，您的设备不支持蓝牙功能");
            return;
        }
        // On Android 12 and later, connecting needs the runtime Bluetooth connect permission.
        // Earlier versions go straight to the toggle.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            AndPermission.with(this).permission(AndPermission.group.BT_CONNECT).request(new onPermissionResultListener() {
                @Override
                public void onGranted() {
                    disConnectOrConnect(deviceBean);
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    // After a permanent denial, the settings screen opens with REQUEST_BT, and
                    // onActivityResult retries with the device at index.
                    if(AndPermission.hasAlwaysDeniedPermission(MainActivity.this,deniedPermissions)){
                        AndPermission.settingRequest(MainActivity.this, REQUEST_BT);
                    }
                }
            });
        }else{
            disConnectOrConnect(deviceBean);
        }
    }

    /**
     * Toggles a Bluetooth device: connected becomes disconnected, otherwise it connects. Other
     * device types are ignored.
     */
    private void disConnectOrConnect(DeviceBean deviceBean){
        if(deviceBean instanceof BtDeviceBean) {
            BtDeviceBean btDevice = (BtDeviceBean) deviceBean;
            if (btDevice.getStatus() == DeviceConstant.CONNECTED) {
                XmBtManager.Instance().disConnect(btDevice);
            } else {
                if (BluetoothUtil.isBtOpen()) {
                    // The failure counter is reset to 0 before each new user-started connect.
                    btDevice.setConFail(0);
                    XmBtManager.Instance().connect(btDevice);
                } else {
                    // With Bluetooth off, the system enable prompt opens. btLauncher's result
                    // repeats the whole request for the device at index.
                    btLauncher.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                }
            }
        }
    }

    /**
     * The scanned code with its prefix still on, as stored after a successful share so the
     * clipboard poll recognises it.
     */
    private String shareKey;

    /**
     * 添加设备或分享设备
     */
    private void addShareDevice(String qrKey) {
        // Without network, the attempt ends before shareKey changes.
        if (!PhoneState.isNetworkUsed(this)) {
            showToast(R.string.Net_not_connected);
            return;
        }
        shareKey = qrKey;
        // replace removes every occurrence of RM_, not just the prefix. For example,
        // RM_TUYA_SHARE_x becomes TUYA_SHARE_x.
        qrKey = qrKey.replace("RM_", "");
        // Codes of the first kind go to the server's task endpoint. Every other code, including
        // arbitrary scanned text, goes to the AliApiManage share bind.
        if (qrKey.startsWith("TUYA_SHARE_")) {
            JSONObject object = new JSONObject();
            try {
                object.put("uid", UserInfo.getUid());
                object.put("shareKey", qrKey);
                object.put("userAccount", UserInfo.getTuYaId());
            } catch (Exception e) {
                handlerPost(shareFail);
                return;
            }
            NetWorkHelper.postByHead("/rmsl/api/app/device/tuya/executeTask", object.toString(), (isSuccess, call, result) -> {
                if (isSuccess) {
                    LogUtil.e("涂鸦分享申请", result.body);
                    NetResponseBean netResponse = NetWorkHelper.code(result.body);
                    // Only a response body with code 200 counts as accepted. A transport failure,
                    // an unparsable body or another code posts shareFail.
                    if (netResponse != null && netResponse.getCode() == 200) {
                        showToast(R.string.share_wait_tip);
                        ClipboardUtil.copy(MainActivity.this, "");
                        InfoUtil.setShareQrCodeClipboard(shareKey);
                        return;
                    }
                }
                handlerPost(shareFail);
            });
        } else {
            // Stops any running refresh and arms the 30 s timeout, because success only triggers a
            // device reload whose list clears it.
            binding.deviceRefresh.finishRefresh();
            handlerPostDelayed(SyncDeviceTimeOut, 30000);
            // Cleared first so that a list arriving before the bind response is not matched
            // against an older share.
            shareList = null;
            AliApiManage.of().scanBindByShareQrCode(qrKey, new IoTCallback() {
                @Override
                public void onFailure(IoTRequest ioTRequest, Exception e) {
                    LogUtil.e("二维码绑定失败", e.getLocalizedMessage());
                    handlerPost(shareFail);
                }

                @Override
                public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                    LogUtil.e("二维码绑定", BeanUtil.toJson(ioTResponse));
                    if (ioTResponse.getCode() == 200) {
                        // The parsed iot ids are matched against the reloaded list in
                        // updateVieShow, which decides between success and failure.
                        shareList = BeanUtil.toBean(ioTResponse.getData().toString(), DeviceShareModel.class);
                        DeviceManager.Instance().getUserDevice();
                    } else {
                        handlerPost(shareFail);
                    }
                }
            });
        }
    }

    /**
     * Polls every 500 ms while the clipboard is empty, at most 10 runs, about 5 s. The first
     * non-empty read ends the loop whether or not it matches.
     */
    private int checkShareCount = 0; // 时间间隔500ms，最多连续检测10次
    private final Runnable checkShareRun = () -> {
        // Spaces are removed before matching, so a pasted code with spaces still matches.
        String content = ClipboardUtil.copyGetFirst(MainActivity.this).replace(" ", "");
        String clipboard = InfoUtil.getShareQrCodeClipboard();
        if(StringUtil.isEmpty(content)){
            checkShareCount ++;
            if(checkShareCount < 10) {
                checkShare();
            }
            return;
        }
        final Pattern pattern;
        // The presence of the first-kind marker picks a pattern of 32 lowercase letters or digits.
        // Otherwise the pattern expects five dash-separated groups of 8, 4, 4, 4 and 12.
        if(content.contains("RM_TUYA_SHARE_")){
            pattern = Pattern.compile("^RM_TUYA_SHARE_[a-z0-9]{32}");//涂鸦设备分享
        } else {
            pattern = Pattern.compile("^RM_THING_SHARE_[a-z0-9]{8}-[a-z0-9]{4}-[a-z0-9]{4}-[a-z0-9]{4}-[a-z0-9]{12}");//阿里云设备分享
        }
        Matcher matcher = pattern.matcher(content);
        // find with a ^ anchor only matches at the start, and group drops anything after the code.
        if(matcher.find()){
            String qrCode = matcher.group();
            // A code already handled or ignored, as stored in InfoUtil, is not offered again.
            if(qrCode.equals(clipboard)){
                return;
            }
            // Ignore stores the code so it is not offered again. Add passes it to addShareDevice,
            // which stores it only on success.
            new TalsanorDialog(this).setTitleText(R.string.share_dialog_add_title).setMessage(R.string.share_dialog_add_tip)
                    .setRight(R.string.share_dialog_add).setLeft(R.string.share_dialog_ignore).setGravity(Gravity.CENTER)
                    .setLeftListener((dialog, which) -> InfoUtil.setShareQrCodeClipboard(qrCode))
                    .setRightListener((dialog, which) -> addShareDevice(qrCode)).show();
        }
    };

    private void checkShare() {
        // Removing before posting keeps at most one poll queued.
        handlerRemoveCallbacks(checkShareRun);
        handlerPostDelayed(checkShareRun, 500);
    }

    private void registerReceiver() {
        if (mReceiver == null) {
            mReceiver = new MyReceiver();
        }
        IntentFilter filter = new IntentFilter();
        // ACTION_TIME_TICK is delivered once a minute and drives the service rebind check.
        filter.addAction(Intent.ACTION_TIME_TICK);//每分钟
        registerReceiver(mReceiver, filter);
    }

    private void unRegisterReceiver() {
        if (mReceiver != null) {
            // The field is set to null so a second call does nothing.
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            try {
                if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                    // Rebinds MainService if the bind never completed or the service reports
                    // itself destroyed. Exceptions are swallowed so a failed bind does not crash
                    // the receiver.
                    if (mainService == null || mainService.isDestroy()) {
                        bindService(new Intent(MainActivity.this, MainService.class), conn, Context.BIND_AUTO_CREATE);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    private final ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Holds a direct reference to the service through its local binder.
            // onServiceDisconnected keeps this reference, and the receiver relies on isDestroy to
            // notice a dead service.
            mainService = ((MainService.MyBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Request codes: REQUEST_CAMERA for the camera settings screen, REQUEST_SCAN_CODE for the
     * scanner result, and REQUEST_BT for the Bluetooth settings return.
     */
    private final int REQUEST_CAMERA = 94;
    private final int REQUEST_SCAN_CODE = 940;

    private final int REQUEST_BT = 24857;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_SCAN_CODE){
            if(data != null){
                // The scanner returns its text under SCANNER_RESULT_CODE, which goes through the
                // same share path as a clipboard code.
                addShareDevice(data.getStringExtra("SCANNER_RESULT_CODE"));
            }
        }else if(requestCode == REQUEST_BT){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On return from settings, the retry runs only if the permission is now granted.
                if(AndPermission.hasPermissions(this, AndPermission.group.BT_CONNECT)) {
                    requestBTScan(DeviceManager.Instance().getDeviceByIndex(index));
                }
            }
        }
    }

    private void requestCameraPermissions(){
        // An explanation dialog comes first. Only its agree button starts the system camera
        // request, and a permanent denial opens settings.
        new TalsanorDialog(this).setGravity(Gravity.CENTER).setTitleText(R.string.pt_camera_title).setMessage(R.string.pt_camera_msg3).setMessageGravity(Gravity.START)
                .setRight(R.string.btn_agree).setRightListener((dialog, which) -> AndPermission.with(MainActivity.this).permission("android.permission.CAMERA").request(new onPermissionResultListener() {
                    @Override
                    public void onGranted() {
                        openCapture();
                    }
                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        if(AndPermission.hasAlwaysDeniedPermission(MainActivity.this,deniedPermissions)){
                            AndPermission.settingRequest(MainActivity.this,REQUEST_CAMERA);
                        }
                    }
                })).show();
    }

    private void openCapture() {
        startActivityInRightForResult(new Intent(MainActivity.this, ScannerActivity.class), REQUEST_SCAN_CODE);
    }

    //设置轮播图
    public void setBanner() {
        // The banner shows two local drawables, with a circle indicator 16 dp above the bottom.
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.icon_banner_60);
        list.add(R.drawable.icon_banner_66);

        binding.banner.setAdapter(new ImageAdapter(list))
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setUserInputEnabled(true)
                .setIndicator(new CircleIndicator(this))
                .setIndicatorNormalColor(Color.parseColor("#C7C7C7"))
                .setIndicatorSelectedColor(Color.parseColor("#3675F6"))
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, (int) DimensionUtil.dp2px(16)))
                .setIndicatorSpace(BannerUtils.dp2px(10));
    }

    private void addRotateAnimator(int start, int end) {
        // Turns imgAdd from start to end degrees over 200 ms at a constant rate. Used for the 0/45
        // toggle of the add popup.
        ValueAnimator animatorF = ValueAnimator.ofInt(start, end);
        animatorF.addUpdateListener(animation -> {
            int progress = (int) animation.getAnimatedValue();
            binding.imgAdd.setRotation(progress);
        });
        animatorF.setDuration(200);
        animatorF.setInterpolator(new LinearInterpolator());
        animatorF.start();
    }

    private TalsanorDialog deleteDialog;
    /**
     * The mac of the item whose menu was opened last. Both delete and rename look the device up by
     * it again.
     */
    private String clickedMac;

    private void deleteSelect() {
        // The device is looked up again at confirm time. If it is gone in the meantime, the
        // failure toast shows and no wait dialog is opened.
        DeviceBean device = DeviceManager.Instance().getDeviceByMac(clickedMac);
        if (device == null) {
            showToast(R.string.delete_fail);
            return;
        }
        showBottomWait(R.string.device_delete_tip);
        if (device instanceof WifiDeviceBean) {
            // Device types 1, 2 and 3 each go to their own manager. Every branch posts
            // deleteSuccess or deleteFail to the main looper, and an unknown type fails at once.
            if (device.getDeviceType() == 1) {//阿里设备
                AliApiManage.of().unbindAccountAndDev(clickedMac, new IoTCallback() {
                    @Override
                    public void onFailure(IoTRequest ioTRequest, Exception e) {
                        handlerPost(deleteFail);
                    }

                    @Override
                    public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                        if (ioTResponse.getCode() == 200) {
                            handlerPost(deleteSuccess);
                        } else {
                            handlerPost(deleteFail);
                        }
                    }
                });
            } else if (device.getDeviceType() == 2) {//涂鸦设备
                // The share flag goes with the removal, so a shared device is handled differently
                // from an owned one.
                TuyaDeviceManage.of().removeDevice(device.getIsShare() == 1, clickedMac, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        handlerPost(deleteFail);
                    }

                    @Override
                    public void onSuccess() {
                        handlerPost(deleteSuccess);
                    }
                });
            } else if (device.getDeviceType() == 3) {//闪传
                SCDeviceManager.of().deleteDevice(((WifiDeviceBean) device).sn, isSuccess -> {
                    if (isSuccess) {
                        handlerPost(deleteSuccess);
                    } else {
                        handlerPost(deleteFail);
                    }
                });
            } else {
                handlerPost(deleteFail);
            }
        } else {//只用在蓝牙历史是遗留设备
            // A Bluetooth device is deleted on the server first. The local list drops it only when
            // the server answers with code 200.
            DeviceManager.Instance().deleteDevice(device, (isSuccess, call, result) -> {
                dismissBottomWait();
                if (isSuccess) {
                    NetResponseBean netResponse = NetWorkHelper.code(result.body);
                    if (netResponse != null && netResponse.getCode() == 200) {
                        DeviceManager.Instance().removeDevice(device);
                    } else {
                        showToast(R.string.delete_fail);
                    }
                } else {
                    showToast(R.string.delete_fail);
                }
            });
        }
    }

    private final Runnable deleteSuccess = () -> {
        dismissBottomWait();
        // Removes the device whose mac the menu recorded.
        DeviceManager.Instance().removeDevice(clickedMac);
        // The adapters hold the live device list, which has just lost the device: they learn it
        // now, as a layout may come before the list's post reaches updateVieShow.
        adapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();
        showToast(R.string.delete_success);
    };
    private final Runnable deleteFail = () -> {
        dismissBottomWait();
        showToast(R.string.delete_fail);
    };

    private TalsanorDialog renameDialog;

    private void renameSelect() {
        // A device that has disappeared shows the failure toast before any dialog opens.
        DeviceBean myDevice = DeviceManager.Instance().getDeviceByMac(clickedMac);
        if (myDevice == null) {
            showToast(R.string.rename_fail);
            return;
        }
        String name = DeviceManager.getDeviceName(getResources(), myDevice);
        // setAutoDismiss(false) keeps the dialog open on an empty name. It closes only when a
        // non-empty value is accepted. The field keeps the dialog so reNameSuccess can read the
        // accepted text.
        renameDialog = new TalsanorDialog(this).setAutoDismiss(false).setTitleText(R.string.rename).setEdit(name)
                .setEditGravity(Gravity.CENTER_VERTICAL).setEditHint(name).setRightListener((dialog, which) -> {
                    String value = renameDialog.getEditValue();
                    if (value == null || value.isEmpty()) {
                        showToast(R.string.rename_not_empty);
                    } else {
                        dialog.dismiss();
                        renameDevice(myDevice, value);
                    }
                });
        if (myDevice instanceof WifiDeviceBean) {
            // Wi-Fi device names are limited to 40 characters, with the dialog's input filter
            // enabled.
            renameDialog.setEditMaxLength(40).openFilter();
        }
        renameDialog.show();
    }

    /**
     * On success, the new name is written to the bean and to the name LiveData of whichever
     * protocol the device uses, so any screen observing it updates.
     */
    private final Runnable reNameSuccess = () -> {
        dismissBottomWait();
        showToast(R.string.rename_success);
        String name = renameDialog.getEditValue();
        DeviceBean deviceBean = DeviceManager.Instance().getDeviceByMac(clickedMac);
        deviceBean.setDeviceName(name);
        if (deviceBean.getProtocol() instanceof RM60Protocol) {
            ((RM60Protocol) deviceBean.getProtocol()).Nickname.postValue(name);
        } else if (deviceBean.getProtocol() instanceof RM60AProtocol) {
            ((RM60AProtocol) deviceBean.getProtocol()).Nickname.postValue(name);
        } else if (deviceBean.getProtocol() instanceof RM62Protocol) {
            ((RM62Protocol) deviceBean.getProtocol()).deviceName.postValue(name);
        } else if (deviceBean.getProtocol() instanceof RM61Protocol) {
            ((RM61Protocol) deviceBean.getProtocol()).Nickname.postValue(name);
        } else if (deviceBean.getProtocol() instanceof TuyaProtocol) {
            ((TuyaProtocol) deviceBean.getProtocol()).deviceName.postValue(name);
        }
        // One position is used for both adapters, because updateVieShow gave them the same list.
        int position = gridAdapter.getData().indexOf(deviceBean);
        adapter.notifyItemChanged(position);
        gridAdapter.notifyItemChanged(position);
    };
    private final Runnable reNameFail = () -> {
        dismissBottomWait();
        showToast(R.string.rename_fail);
    };

    private void renameDevice(final DeviceBean device, String name) {
        showBottomWait(R.string.device_rename_tip);
        // Wi-Fi devices are renamed remotely first, and the local bean changes only in
        // reNameSuccess.
        if (device instanceof WifiDeviceBean) {
            if (device.getDeviceType() == 1) {//阿里设备
                AliApiManage.of().setDeviceNickName(device.getMac(), name, new IoTCallback() {
                    @Override
                    public void onFailure(IoTRequest ioTRequest, Exception e) {
                        handlerPost(reNameFail);
                    }

                    @Override
                    public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                        if (ioTResponse.getCode() == 200) {
                            handlerPost(reNameSuccess);
                        } else {
                            handlerPost(reNameFail);
                        }
                    }
                });
            } else if (device.getDeviceType() == 2) {//涂鸦
                TuyaDeviceManage.of().renameDevice(device.getMac(), name, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        handlerPost(reNameFail);
                    }

                    @Override
                    public void onSuccess() {
                        handlerPost(reNameSuccess);
                    }
                });
            } else if (device.getDeviceType() == 3) {//闪传
                SCDeviceManager.of().renameDevice(name, ((WifiDeviceBean) device).sn, isSuccess -> {
                    if (isSuccess) {
                        handlerPost(reNameSuccess);
                    } else {
                        handlerPost(reNameFail);
                    }
                });
            }
        } else {//只用在蓝牙历史是遗留设备
            // A Bluetooth device is renamed locally first, with isUpdate 0 marking it as not yet
            // synced. A server reply of code 200 sets isUpdate to 1.
            device.setDeviceName(name);
            device.setIsUpdate(0);
            DeviceManager.Instance().updateDevice(device);

            DeviceManager.Instance().saveDevice(device, name, (isSuccess, call, result) -> {
                dismissBottomWait();
                showToast(R.string.rename_success);
                if (isSuccess) {
                    NetResponseBean netResponse = NetWorkHelper.code(result.body);
                    if (netResponse != null && netResponse.getCode() == 200) {
                        device.setIsUpdate(1);
                        DeviceManager.Instance().updateDevice(device);
                        int position = gridAdapter.getData().indexOf(device);
                        gridAdapter.notifyItemChanged(position);
                        adapter.notifyItemChanged(position);
                    }
                }
            });
        }
    }

    /**
     * Delivered on the main thread, so the handler can touch views and LiveData directly. The
     * event text is parsed as a JSON Message, and input that does not parse is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        LogUtil.e("IOTDeviceManager", event.getMessage());
        Message message = BeanUtil.toBean(event.getMessage(), Message.class);
        if (message == null) return;
        switch (message.getCode()) {
            // Code 0 reports a bind. When both serial and mac are present, it sends a broadcast
            // with action finish and reloads the device list.
            case 0://绑定
                if (message.getSn() == null || message.getMac() == null) return;
                Intent intent = new Intent();
                intent.setAction("finish");
                sendBroadcast(intent);
                DeviceManager.Instance().getUserDevice();
                break;
            // Code 1 renames only RM62 devices, through their protocol's name LiveData.
            case 1://修改名称
                WifiDeviceBean deviceBean = DeviceManager.Instance().getDeviceBySn(message.getSn());
                if (deviceBean != null && deviceBean.getWifiProtocol() instanceof RM62Protocol) {
                    deviceBean.getWifiProtocol().deviceName.postValue(message.getDeviceName());
                }
                break;
            // Code 2 removes the device with that serial from DeviceManager. Other codes are
            // ignored.
            case 2://删除
                deviceBean = DeviceManager.Instance().getDeviceBySn(message.getSn());
                if (deviceBean != null) {
                    DeviceManager.Instance().deleteDevice(deviceBean);
                }
                break;
        }
    }
}
