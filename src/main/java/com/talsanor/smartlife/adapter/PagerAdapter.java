/*
 * ViewPager2 adapter that builds one fragment page for each device in the list it was given. It
 * chooses the fragment class from the device's class and type, and passes the device MAC to the
 * new fragment.
 */
package com.talsanor.smartlife.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talsanor.common.device.DeviceBean;
import com.talsanor.common.device.WifiDeviceBean;
import com.talsanor.smartlife.ui.fragment.AliRobotFragment;
import com.talsanor.smartlife.ui.fragment.TuyaRobotFragment;
import com.talsanor.smartlife.ui.fragment.VacuumFragment;

import java.util.List;

public class PagerAdapter extends FragmentStateAdapter {
    private List<DeviceBean> data;

    public PagerAdapter(@NonNull FragmentActivity fragmentActivity, List<DeviceBean> data) {
        super(fragmentActivity);
        this.data = data;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Wifi devices of type 1 get AliRobotFragment and any other wifi type gets
        // TuyaRobotFragment; non-wifi devices get VacuumFragment.
        DeviceBean bean = data.get(position);
        if (bean instanceof WifiDeviceBean){
            if (bean.getDeviceType() == 1) {
                return AliRobotFragment.newInstance(bean.getMac());
            }else{
                return TuyaRobotFragment.newInstance(bean.getMac());
            }
        }
        return VacuumFragment.newInstance(bean.getMac());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages.
        return data == null ? 0 : data.size();
    }
}
