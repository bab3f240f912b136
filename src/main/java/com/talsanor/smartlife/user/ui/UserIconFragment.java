/*
 * Profile photo page: it inflates a layout holding one image view and lets UserInfo load the
 * current avatar into it once, when the view is created. It returns the view that the base class
 * addTitleBar builds from that layout, and initTitleBar sets the title bar's main text and white
 * background.
 */
package com.talsanor.smartlife.user.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.BaseTitleFragment;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.UserIconFragmentBinding;
import com.talsanor.smartlife.user.UserInfo;

public class UserIconFragment extends BaseTitleFragment {

    public static UserIconFragment newInstance() {
        return new UserIconFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        UserIconFragmentBinding binding = UserIconFragmentBinding.inflate(inflater);
        UserInfo.INSTANCE.displayAvatar(binding.userIcon);
        return addTitleBar(binding.getRoot());
    }

    @Override
    protected void initTitleBar() {
        getTitleBar().setTitleMain(R.string.profile_photo);
        getTitleBar().setTitleBackground(R.color.white);
    }

}
