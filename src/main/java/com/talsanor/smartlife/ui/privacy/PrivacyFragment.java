/*
 * Shows the privacy screen with two entries, user license and privacy policy, and uses the
 * fragment itself as their click handler to navigate to the page for the tapped entry.
 */
package com.talsanor.smartlife.ui.privacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsanor.smartlife.BaseTitleFragment;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.PrivacyFragmentBinding;

public class PrivacyFragment extends BaseTitleFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PrivacyFragmentBinding binding = PrivacyFragmentBinding.inflate(inflater);
        binding.userLicense.setOnClickListener(this);
        binding.privacyPolicy.setOnClickListener(this);
        // The view returned to the framework is the binding root wrapped by addTitleBar, not the
        // bare layout.
        return addTitleBar(binding.getRoot());
    }

    @Override
    protected void initTitleBar() {
        getTitleBar().setTitleMain(R.string.user_privacy_title);
        getTitleBar().setTitleBackground(R.color.white);
    }

    @Override
    public void onClick(View v) {
        // Only these two views get this listener, so any id other than privacy_policy is treated
        // as the user license entry; a third view registered with this listener would also open
        // the license.
        if (v.getId() == R.id.privacy_policy) {
            getNavController().navigate(R.id.action_privacy_to_privacy_policy);
        } else {
            getNavController().navigate(R.id.action_privacy_to_user_license);
        }
    }
}
