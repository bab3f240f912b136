/*
 * Gives the shared clean-record list screen the view model class chosen by AliDeviceManage, and
 * names AliCleanRecordDetailActivity as the page opened for a record's details.
 */
package com.talsanor.smartlife.robot.ui.cleanRecord;

import com.talsanor.smartlife.device.robot.cleanrecord.CleanRecordBaseActivity;
import com.talsanor.smartlife.device.robot.vm.CleanRecordViewModel;
import com.talsanor.smartlife.robot.AliDeviceManage;

public class AliCleanRecordActivity extends CleanRecordBaseActivity {
    @Override
    protected Class<? extends CleanRecordViewModel> getViewModel() {
        return AliDeviceManage.of().getCleanRecordViewModel();
    }

    @Override
    protected Class<?> getDetailPage() {
        return AliCleanRecordDetailActivity.class;
    }
}
