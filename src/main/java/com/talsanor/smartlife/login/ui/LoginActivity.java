/*
 * Hosts the login screens by setting the layout, preparing the LoginManger wait progress for this
 * activity, and placing a NavHostFragment built from the nav_login graph into the container view.
 * It is made the primary navigation fragment, so back presses go to its back stack.
 */
package com.talsanor.smartlife.login.ui;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.login.LoginManger;

public class LoginActivity extends BaseActivity {

    /**
     * 创建时
     *
     * @param savedInstanceState bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        LoginManger.getInstance().initWaitProgress(this);
        // Only on first creation: after re-creation the fragment manager restores the host, and
        // replacing it again would reset navigation.
        if (savedInstanceState == null) {
            // 使用导航控制器
            NavHostFragment navHostFragment = NavHostFragment.create(R.navigation.nav_login);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, navHostFragment)
                    .setPrimaryNavigationFragment(navHostFragment)
                    .commit();
        }
    }
}
