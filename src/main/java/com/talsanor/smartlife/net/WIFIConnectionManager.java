/*
 * Joins, inspects and leaves Wi-Fi networks through one process-wide instance, which needs init
 * with a Context before connect, disConnect, isConnected, openWifi, closeWifi or disconnect. On
 * API 29 and above, connect registers the shared networkCallback with a WifiNetworkSpecifier
 * request. When the network comes up, the callback binds the whole process to it and reports
 * through the stored listener; disConnect unbinds and unregisters. Below API 29, connect finds or
 * adds a WifiConfiguration, enables it and records networkId for disConnect and disconnect.
 * scanResult, wifiStatus and the isConnected pair read the current scan and link state.
 */
package com.talsanor.smartlife.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;

import com.annimon.stream.Stream;
import com.talsanor.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class WIFIConnectionManager {
    private static class Inner {
        private static final WIFIConnectionManager INSTANCE = new WIFIConnectionManager();
    }

    private static final String TAG = WIFIConnectionManager.class.getName();

    public static WIFIConnectionManager of() {
        return Inner.INSTANCE;
    }

    /**
     * Both are set only by init; only scanResult, wifiStatus and getConnectWifi check them for
     * null.
     */
    private WifiManager mWifiManager;
    private ConnectivityManager connectivityManager;
    /**
     * Id enabled by the pre-29 path of connect; 0 is taken as not recorded and replaced by the
     * current connection's id when disconnecting.
     */
    private int networkId;

    /**
     * Last listener given to connect on API 29+; the shared callback reports to it, so a newer
     * connect redirects results of any earlier pending request.
     */
    private WifiConnectListener wifiConnectListener;

    public void init(Context context) {
        // WifiManager comes from the application context; ConnectivityManager comes from the given
        // context.
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void disConnect() {
        // Unbinding comes first on both API paths, so the process returns to default routing.
        connectivityManager.bindProcessToNetwork(null);
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                // Unregistering a callback that is not registered throws; it is ignored because
                // the callback unregisters itself when the request is unavailable.
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception ignored) {
            }
        } else {
            // If connect never recorded an id, the currently connected network's id is used
            // instead.
            if (networkId == 0) {
                networkId = mWifiManager.getConnectionInfo().getNetworkId();
            }
            mWifiManager.disableNetwork(networkId);
            mWifiManager.disconnect();
        }
    }

    public void connect(final String ssid, final String password, int type, WifiConnectListener wifiConnectListener) {
        // A match includes mid-handshake states (see isConnected), and then onAvailable fires at
        // once and no request is made, so onWaitAvailable is never sent.
        boolean alreadyConnected = isConnected(ssid);
        Timber.tag(TAG).e("connect: is already connected = %s", alreadyConnected);
        if (alreadyConnected) {
            if (wifiConnectListener != null) {
                wifiConnectListener.onAvailable();
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            // Stored for networkCallback to use later; the pre-29 branch uses its listener only
            // within this call.
            this.wifiConnectListener = wifiConnectListener;

            final WifiNetworkSpecifier specifier;
            // An empty password gives an open-network specifier, anything else a WPA2 passphrase;
            // the type argument is not used on this path.
            if(StringUtil.isEmpty(password)) {
                specifier =
                        new WifiNetworkSpecifier.Builder()
                                .setSsid(ssid)
                                .build();
            }else{
                specifier =
                        new WifiNetworkSpecifier.Builder()
                                .setSsid(ssid)
                                .setWpa2Passphrase(password)
                                .build();
            }

            // Dropping NET_CAPABILITY_INTERNET lets the request match an access point that has no
            // internet access.
            final NetworkRequest request =
                    new NetworkRequest.Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .setNetworkSpecifier(specifier)
                            .build();
            // Registering the same callback object twice throws, so any earlier registration is
            // removed first; the exception when none exists is ignored.
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception ignored) {
            }
            connectivityManager.requestNetwork(request, networkCallback);
        } else {
            Timber.tag(TAG).e("connect() called with: ssid = [" + ssid + "]");
            // 2、打开wifi
            boolean isOpen = openWifi();
            Timber.tag(TAG).e("connect: wifi opened = %s", isOpen);
            Timber.tag(TAG).e("connect: is already connected = false");
            // 已有相同SSID的配置时直接复用,否则新增
            WifiConfiguration existing = findConfiguredNetwork(ssid);
            if (existing != null) {
                networkId = existing.networkId;
            } else {
                // addNetwork returns -1 on failure; enableNetwork(-1) then returns false and the
                // listener gets onUnavailable.
                networkId = mWifiManager.addNetwork(newWifiConfig(ssid, password, type));
            }
            mWifiManager.disconnect();//连接其他先断开当前连接
            Timber.tag(TAG).e("networkId %s", networkId);
            // 4、连接（第2个参数表示连接成功后自动保存）
            boolean isEnable = mWifiManager.enableNetwork(networkId, true);
            Timber.tag(TAG).e("connect: network enabled = %s", isEnable);
            // On this path onWaitAvailable only means the enable request was accepted; this class
            // sends no later onAvailable for it.
            if (wifiConnectListener != null)
                if (isEnable) {
                    wifiConnectListener.onWaitAvailable();
                } else {
                    wifiConnectListener.onUnavailable();
                }
        }
    }

    /**
     * One callback is shared by every API 29+ request; it stays registered while the joined network
     * is in use and is unregistered by disConnect or before the next request.
     */
    final ConnectivityManager.NetworkCallback networkCallback =
            new ConnectivityManager.NetworkCallback() {
                // Clearing then binding routes sockets created afterwards in this process,
                // including those of other classes, over the joined network.
                @Override
                public void onAvailable(Network network) {
                    connectivityManager.bindProcessToNetwork(null);
                    connectivityManager.bindProcessToNetwork(network);
                    if (wifiConnectListener != null) {
                        wifiConnectListener.onAvailable();
                    }
                    Timber.tag(TAG).e("同意wifi");
                }

                @Override
                public void onUnavailable() {
                    connectivityManager.unregisterNetworkCallback(this); // only get one callback
                    if (wifiConnectListener != null)
                        wifiConnectListener.onUnavailable();
                    Timber.tag(TAG).e("不同意wifi");
                }
            };

    /**
     * 配置wifi参数
     */
    private WifiConfiguration newWifiConfig(String SSID, String Password, int Type) {
        // Type 1 builds an open network, 2 WEP with the password as key 0, 3 WPA-PSK; any other
        // value returns a configuration holding only the quoted SSID with all sets cleared.
        WifiConfiguration mWifiConfiguration = new WifiConfiguration();

        //配置WifiConfiguration的init属性
        mWifiConfiguration.allowedAuthAlgorithms.clear();
        mWifiConfiguration.allowedGroupCiphers.clear();
        mWifiConfiguration.allowedKeyManagement.clear();
        mWifiConfiguration.allowedPairwiseCiphers.clear();
        mWifiConfiguration.allowedProtocols.clear();

        //需要在要连接的SSID外侧加上双引号,否则连接的热点的名称会与设置的不符
        //WifiConfiguration的SSID本身有一层双引号----->>>>  "\"" + SSID + "\""
        mWifiConfiguration.SSID = "\"" + SSID + "\"";

        if (Type == 1) {//没有设置密码,也就是没有加密
            mWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            mWifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            mWifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            mWifiConfiguration.allowedAuthAlgorithms.clear();
            mWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            mWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        }

        if (Type == 2) {//设置的密码是WEP加密
            mWifiConfiguration.hiddenSSID = true;
            // Quoting makes the key an ASCII passphrase rather than a hex string; the same applies
            // to preSharedKey below.
            mWifiConfiguration.wepKeys[0] = "\"" + Password + "\"";
            mWifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            mWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            mWifiConfiguration.wepTxKeyIndex = 0;
        }

        if (Type == 3) {//设置的密码是WPA类型
            mWifiConfiguration.preSharedKey = "\"" + Password + "\"";
            mWifiConfiguration.hiddenSSID = true;
            mWifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            mWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            mWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            mWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            mWifiConfiguration.status = WifiConfiguration.Status.ENABLED;
        }
        return mWifiConfiguration;
    }

    private WifiConfiguration findConfiguredNetwork(String SSID) {
        List<WifiConfiguration> configuredNetworks = mWifiManager.getConfiguredNetworks();
        if (configuredNetworks == null) return null;
        for (WifiConfiguration wifiConfiguration : configuredNetworks) {
            // Compared in quoted form because configurations are stored with quotes, as
            // newWifiConfig builds them; the first match wins.
            if (wifiConfiguration.SSID.equals("\"" + SSID + "\"")) {
                return wifiConfiguration;
            }
        }
        return null;
    }

    /**
     * Returns 2.4 GHz results whose SSID contains none of the non-empty notContains strings, one
     * per SSID, strongest first; a null WifiManager or scan list gives an empty list.
     */
    public List<ScanResult> scanResult(String... notContains) {
        // 获取扫描结果
        List<ScanResult> results = mWifiManager == null ? new ArrayList<>() : mWifiManager.getScanResults();

        if (results == null || results.isEmpty()) {
            return new ArrayList<>();
        } else {
            Stream<ScanResult> resultStream = Stream.of(results);
            // Frequencies are in MHz: 2437 is kept, 5180 dropped. With notContains "Guest",
            // "HomeGuest" is dropped; distinctBy keeps the first "Home" entry found, which is not
            // always the strongest, because sorting comes later.
            List<ScanResult> scanResults = resultStream.filter(value -> value.frequency < 3000) //只保留2.4GHz的
                    .filter(value -> !Stream.of(notContains).anyMatch(s -> !StringUtil.isEmpty(s) && value.SSID.contains(s)))
                    .distinctBy(value -> value.SSID)
                    .toList();

            // Subtracting lhs from rhs on dBm levels sorts descending, so -40 comes before -70.
            Collections.sort(scanResults, (lhs, rhs) -> rhs.level - lhs.level);
            return scanResults;
        }
    }

    /**
     * 获取当前WiFi状态是否开启
     */
    public boolean wifiStatus() {
        if (mWifiManager == null) return false;
        return mWifiManager.isWifiEnabled();
    }

    /**
     * 获取当前连接的WiFi的所有信息
     * ssid,bssid,mac等
     */
    public WifiInfo getConnectWifi() {
        return mWifiManager != null ? mWifiManager.getConnectionInfo() : null;
    }

    /**
     * Any state from AUTHENTICATING through COMPLETED counts, so this is true while still
     * handshaking; quotes are stripped and the comparison is case-sensitive, so "\"Home\"" matches
     * "Home" but not "home".
     */
    public boolean isConnected(String ssid) {
        WifiInfo info = mWifiManager.getConnectionInfo();
        if (info == null) return false;
        SupplicantState supState = info.getSupplicantState();
        switch (supState) {
            case AUTHENTICATING:
            case ASSOCIATING:
            case ASSOCIATED:
            case FOUR_WAY_HANDSHAKE:
            case GROUP_HANDSHAKE:
            case COMPLETED:
                return info.getSSID().replace("\"", "").equals(ssid);
            default:
                return false;
        }
    }

    public boolean isConnected() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        if (info == null) return false;
        SupplicantState supState = info.getSupplicantState();
        switch (supState) {
            case AUTHENTICATING:
            case ASSOCIATING:
            case ASSOCIATED:
            case FOUR_WAY_HANDSHAKE:
            case GROUP_HANDSHAKE:
            case COMPLETED:
                // WifiInfo reports "<unknown ssid>" when the SSID cannot be read, so that case
                // counts as not connected.
                return !info.getSSID().replace("\"", "").equals("<unknown ssid>");
            default:
                return false;
        }
    }

    /**
     * 打开wifi
     */
    public boolean openWifi() {
        // Returns true without a call if already on; for apps targeting API 29+, setWifiEnabled
        // has no effect and returns false.
        return mWifiManager.isWifiEnabled() ? true : mWifiManager.setWifiEnabled(true);
    }

    /**
     * 关闭wifi
     */
    public boolean closeWifi() {
        // Returns true without a call if already off, so true means Wi-Fi is or should now be off.
        return mWifiManager.isWifiEnabled() ? mWifiManager.setWifiEnabled(false) : true;
    }

    /**
     * 断开当前记录ID的网络
     */
    public WIFIConnectionManager disconnect() {
        // Same fallback as disConnect's pre-29 branch, but it always uses WifiManager whatever the
        // API level, and returns this for chaining.
        if (networkId == 0) {
            networkId = mWifiManager.getConnectionInfo().getNetworkId();
        }
        mWifiManager.disableNetwork(networkId);
        mWifiManager.disconnect();
        return this;
    }

}
