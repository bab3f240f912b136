package com.talsanor.smartlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.talsanor.common.utils.ApplicationInstance;
import com.talsanor.common.utils.ToastManager;

/**
 * Base of the app's view models: the saved state, a loading flag the screen shows as its wait
 * dialog, toasts and strings from the application, and tasks delayed on the main thread (dropped
 * when the view model is cleared).
 */
public class BaseViewModel extends ViewModel {
    protected SavedStateHandle mState;
    public final BaseLiveData<Boolean> showLoading = new BaseLiveData<>(false);
    protected final String TAG = getClass().getSimpleName();
    private final Handler handler = new Handler(Looper.getMainLooper());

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

    public void showToast(int resId) {
        ToastManager.getInstance().show(resId);
    }

    public void showToast(String msg) {
        ToastManager.getInstance().show(msg);
    }

    protected void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    protected void removePostDelayed(Runnable task) {
        handler.removeCallbacks(task);
    }

    @Override
    protected void onCleared() {
        handler.removeCallbacksAndMessages(null);
        super.onCleared();
    }
}
