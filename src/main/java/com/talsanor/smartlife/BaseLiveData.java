/*
 * LiveData that can mirror its value into a SavedStateHandle under a key. With a handle, setValue
 * writes to the handle and then to itself, and getValue reads back from the handle. Without one,
 * it behaves like a plain MutableLiveData.
 */
package com.talsanor.smartlife;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

public class BaseLiveData<T> extends MutableLiveData<T> {
    private SavedStateHandle mState;
    private String key;

    public BaseLiveData() {
    }

    public BaseLiveData(SavedStateHandle handle, String key, T value) {
        super(value);
        this.mState = handle;
        this.key = key;
        // A null starting value is not written into the handle.
        if (value != null && mState != null) {
            mState.set(key, value);
        }
    }

    public BaseLiveData(T value) {
        super(value);
    }

    @Override
    public T getValue() {
        // With a handle, the value comes from the handle's LiveData for the key, so a value placed
        // in the handle under that key is visible here.
        return mState != null ? mState.<T>getLiveData(key).getValue() : super.getValue();
    }

    /**
     * setValue, and postValue through it, update this LiveData and also the handle.
     */
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        if (mState != null) {
            // The handle is updated before observers are notified, so an observer that calls
            // getValue already reads the new value.
            mState.set(key, value);
        }
        super.setValue(value);
    }
}
