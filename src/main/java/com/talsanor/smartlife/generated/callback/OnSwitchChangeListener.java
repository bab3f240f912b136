/*
 * Adapts SwitchButton change events to a single Listener callback. Each event is tagged with the
 * sourceId given at construction, so one Listener can serve several switches and tell them apart
 * by that id.
 */
package com.talsanor.smartlife.generated.callback;

import com.talsanor.common.widget.SwitchButton;

public final class OnSwitchChangeListener implements SwitchButton.OnSwitchChangeListener {
    final Listener mListener;

    final int mSourceId;

    public OnSwitchChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onSwitchChange(com.talsanor.common.widget.SwitchButton button, boolean isChecked) {
        mListener._internalCallbackOnSwitchChange(mSourceId , button, isChecked);
    }
    public interface Listener {
        void _internalCallbackOnSwitchChange(int sourceId, com.talsanor.common.widget.SwitchButton button, boolean isChecked);
    }
}
