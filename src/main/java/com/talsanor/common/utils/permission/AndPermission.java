/*
 * Runs Android runtime permission requests through one shared instance. with() records the
 * activity, permission() resets the lists and sets what to ask for, and request() either reports
 * success at once or starts RequestPermissionActivity, which calls back into requestPermissions,
 * removeDeniedPermission and finish. finish() reports to the stored listener and merges the
 * still-denied names into the text kept by SpSaveUtil, which hasAlwaysDeniedPermission later
 * reads. Because the lists, listener and activity live in the singleton, a new with() or
 * permission() call overwrites whatever request came before.
 */
package com.talsanor.common.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.SpSaveUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {

    public static final class group{
        /**
         * 相机权限
         **/
        public final static String[] CAMERA = new String[]{
                Manifest.permission.CAMERA,
        };

        /**
         * 蓝牙扫描权限
         **/
        public final static String[] BT_SCAN = new String[]{
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
        };

        /**
         * 蓝牙连接权限
         **/
        public final static String[] BT_CONNECT = new String[]{
                Manifest.permission.BLUETOOTH_CONNECT,
        };
    }

    /**
     * Returns the storage pair only up to API 28 (P). From API 29 it returns an empty array, so
     * permission() queues nothing, request() calls onGranted straight away and hasPermissions
     * reports true.
     */
    public static String[] StoragePermission(){
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
            return new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
        }
        return new String[]{};
    }

    public static String[] LocationPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            return new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };
        }
        return new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };
    }


    /**
     * The holder class is initialized on first use, which gives one lazily built instance without
     * locking.
     */
    private static class MyHolder{
        private final static AndPermission INSTANCE = new AndPermission();
    }

    /**
     * Held weakly so the singleton does not keep a closed activity reachable; request() quits if
     * it has been collected.
     */
    private WeakReference<Activity> thisActivity;

    /**
     * Permissions not yet granted for the current request: filled by request(), shrunk by
     * removeDeniedPermission as the system grants them, and handed to the listener by finish().
     */
    final List<String> deniedPermissionList = new ArrayList<>();
    private final List<String> permissionList = new ArrayList<>();

    /**
     * Kept here because the answer only arrives later, after RequestPermissionActivity finishes.
     */
    private onPermissionResultListener listener;

    private SettingPage settingPage;

    private AndPermission() {}

    public static AndPermission with(Activity activity){
        MyHolder.INSTANCE.thisActivity = new WeakReference<>(activity);
        return MyHolder.INSTANCE;
    }

    public static AndPermission with(Fragment fragment){
        // getActivity() is null for a detached fragment, and request() then returns without
        // calling the listener.
        MyHolder.INSTANCE.thisActivity = new WeakReference<>(fragment.getActivity());
        return MyHolder.INSTANCE;
    }

    /**
     * Clears both lists, so call this before every request(), which only appends to the denied
     * list.
     */
    public AndPermission permission(String... permissions){
        deniedPermissionList.clear();
        permissionList.clear();
        permissionList.addAll(Arrays.asList(permissions));
        return  MyHolder.INSTANCE;
    }

    /**
     * Flattens the groups in order, e.g. permission(group.CAMERA, group.BT_CONNECT) asks for
     * CAMERA then BLUETOOTH_CONNECT.
     */
    public AndPermission permission(String[]... permissions){
        deniedPermissionList.clear();
        permissionList.clear();
        for (String[] permission : permissions) {
            permissionList.addAll(Arrays.asList(permission));
        }
        return  MyHolder.INSTANCE;
    }

    /**
     * Without a listener, a with() call or a live activity it returns silently and neither
     * callback runs. If every listed permission is already granted, onGranted runs synchronously;
     * otherwise only the missing ones are requested and the answer comes later through finish().
     */
    public void request(onPermissionResultListener listener){
        this.listener = listener;
        if (this.listener == null || this.thisActivity == null){
            return;
        }
        Activity activity = this.thisActivity.get();
        if (activity == null){
            return;
        }
        for (String s : permissionList){
            if (ContextCompat.checkSelfPermission(activity, s) != PackageManager.PERMISSION_GRANTED){
                deniedPermissionList.add(s);
            }
        }
        if (deniedPermissionList.isEmpty()){
            this.listener.onGranted();
        }else {
            this.settingPage = new SettingPage(activity);
            activity.startActivity(new Intent(activity, RequestPermissionActivity.class));
        }
    }

    static void requestPermissions(final Activity activity, int requestCode) {
        String[] stringArrayList = MyHolder.INSTANCE.deniedPermissionList.toArray(new String[]{});
        if (stringArrayList.length > 0) ActivityCompat.requestPermissions(activity, stringArrayList, requestCode);
    }

    static void removeDeniedPermission(String permission){
        MyHolder.INSTANCE.deniedPermissionList.remove(permission);
    }

    /**
     * With nothing left denied, onGranted runs. Otherwise new denials are saved ahead of the
     * earlier ones, e.g. stored [CAMERA] with CAMERA and BLUETOOTH_CONNECT denied saves
     * [BLUETOOTH_CONNECT, CAMERA], and onDenied receives the full denied list. Saving comes first,
     * so the listener can already call hasAlwaysDeniedPermission.
     */
    static void finish() {
        if (MyHolder.INSTANCE.listener != null){
            if (MyHolder.INSTANCE.deniedPermissionList.isEmpty()){
                MyHolder.INSTANCE.listener.onGranted();
            }else {
                List<String> deniedList = new ArrayList<>();
                String requestedString = SpSaveUtil.getRequestedPermission();
                for (String s : MyHolder.INSTANCE.deniedPermissionList){
                    if (requestedString != null){
                        if (requestedString.contains(s)){
                            continue;
                        }
                    }
                    deniedList.add(s);
                }
                if (requestedString != null){
                    deniedList.addAll(Arrays.asList(BeanUtil.toBean(requestedString, String[].class)));
                }
                SpSaveUtil.setRequestedPermission(BeanUtil.toJson(deniedList));
                MyHolder.INSTANCE.listener.onDenied(MyHolder.INSTANCE.deniedPermissionList);
            }
        }
    }

    public static boolean hasPermissions(Fragment fragment, String[]... permissions){
        if (fragment == null || fragment.getContext() == null){
            return false;
        }
        return hasPermissions(fragment.getContext(), permissions);
    }

    /**
     * Every permission of every group must be granted; no groups, or empty groups, count as
     * granted.
     */
    public static boolean hasPermissions(Context context, String[]... permissions){
        for (String[] permission : permissions) {
            if (!hasPermissions(context, permission)){
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(Fragment fragment, String... permissions){
        if (fragment == null || fragment.getContext() == null){
            return false;
        }
        return hasPermissions(fragment.getContext(), permissions);
    }

    /**
     * Stops at the first permission not granted; an empty argument list yields true.
     */
    public static boolean hasPermissions(Context context, String... permissions){
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasAlwaysDeniedPermission(Fragment fragment, List<String> deniedPermissions) {
        if (fragment == null || fragment.getActivity() == null){
            return false;
        }
        return hasAlwaysDeniedPermission(fragment.getActivity(), deniedPermissions);
    }

    /**
     * shouldShowRequestPermissionRationale is also false for a permission never asked, so a name
     * counts as always denied only if it also appears, by substring match, in the denial text
     * written by finish().
     */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String deniedPermission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, deniedPermission)) {
                String requestedString = SpSaveUtil.getRequestedPermission();
                if (requestedString != null && requestedString.contains(deniedPermission)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any exception, including requireActivity failing on a detached fragment, is swallowed and
     * nothing opens.
     */
    public static void settingRequest(Fragment fragment, int actionSettings) {
        try{
            settingRequest(fragment.requireActivity(), actionSettings);
        }catch (Exception ignored){
        }
    }

    public static void settingRequest(Activity activity, int actionSettings) {
        // The settings page is built for the activity passed in, so its result comes back there.
        MyHolder.INSTANCE.settingPage = new SettingPage(activity);
        MyHolder.INSTANCE.settingPage.start(actionSettings);
    }
}
