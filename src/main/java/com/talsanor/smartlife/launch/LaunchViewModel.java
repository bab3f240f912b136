/*
 * Supplies the launch picture for the currently selected area through a LiveData that is created
 * once per view model.
 */
package com.talsanor.smartlife.launch;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.bean.LaunchPic;
import com.talsanor.smartlife.utils.InfoUtil;

/**
 * Desc : 启动图
 */

public class LaunchViewModel extends ViewModel {
    private MutableLiveData<LaunchPic> launchPicLiveData;

    /**
     * Every call rereads the picture info and posts it to the same LiveData. postValue hands the
     * value to the main thread later, so it may not yet be set when this method returns.
     */
    MutableLiveData<LaunchPic> getLaunchPic() {
        if (launchPicLiveData == null) {
            launchPicLiveData = new MutableLiveData<>();
        }
        LaunchPic launchPic =
                InfoUtil.getLaunchPicInfo(AreaUtils.getSelectDA());
        launchPicLiveData.postValue(launchPic);
        return launchPicLiveData;
    }

}
