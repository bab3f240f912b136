/*
 * Stand-in for JetpackMvvm's BaseVmDbActivity (me.hgj.jetpackmvvm.base.activity), not served by a registry:
 * a BaseVmActivity whose layout is set through data binding (mDatabind).
 */
package me.hgj.jetpackmvvm.base.activity

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM>() {

    lateinit var mDatabind: DB

    override fun isDataBinding(): Boolean = true

    override fun initDataBind(): View? {
        mDatabind = DataBindingUtil.setContentView(this, layoutId())
        mDatabind.lifecycleOwner = this
        return null
    }
}
