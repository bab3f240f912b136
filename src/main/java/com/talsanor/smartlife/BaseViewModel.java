package com.talsanor.smartlife;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.talsanor.common.utils.ApplicationInstance;
import com.talsanor.common.utils.ToastManager;

/**
 * Base of the app's view models: the saved state, a loading flag the screen shows as its wait
 * dialog, toasts and strings from the application.
 */
public class BaseViewModel extends ViewModel {
    protected SavedStateHandle mState;
    public final BaseLiveData<Boolean> showLoading = new BaseLiveData<>(false);

    public BaseViewModel() {
    }

    public BaseViewModel(SavedStateHandle state) {
        this.mState = state;
    }

    protected String getString(int resId) {
        return ApplicationInstance.of().getString(resId);
    }

    protected String getString(int resId, Object... formatArgs) {
        return ApplicationInstance.of().getString(resId, formatArgs);
    }

    protected void showToast(int resId) {
        ToastManager.getInstance().show(resId);
    }

    protected void showToast(String msg) {
        ToastManager.getInstance().show(msg);
    }
}
