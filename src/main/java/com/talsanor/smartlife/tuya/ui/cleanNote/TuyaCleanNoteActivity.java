/*
 * Reuses the shared clean-record list screen, supplying RM63CleanRecordViewModel as its view model
 * and TuyaCleanNoteDetailActivity as the page opened for a record.
 */
package com.talsanor.smartlife.tuya.ui.cleanNote;

import com.talsanor.smartlife.device.robot.cleanrecord.CleanRecordBaseActivity;
import com.talsanor.smartlife.device.robot.vm.CleanRecordViewModel;
import com.talsanor.smartlife.robot.rm63.vm.RM63CleanRecordViewModel;

public class TuyaCleanNoteActivity extends CleanRecordBaseActivity {

    @Override
    protected Class<? extends CleanRecordViewModel> getViewModel() {
        return RM63CleanRecordViewModel.class;
    }

    @Override
    protected Class<?> getDetailPage() {
        return TuyaCleanNoteDetailActivity.class;
    }
}
