/*
 * Stand-in for JetpackMvvm's BaseVmFragment/BaseVmDbFragment (me.hgj.jetpackmvvm.base.fragment), not served
 * by a registry: inflates the layout through data binding, creates the view model from the class's first
 * type argument, calls the hooks, and lazyLoadData the first time the fragment is resumed.
 */
package me.hgj.jetpackmvvm.base.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    lateinit var mActivity: Activity
    private var isFirst = true

    abstract fun layoutId(): Int
    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun createObserver()
    abstract fun showLoading()
    abstract fun dismissLoading()
    abstract fun lazyLoadData()
    open fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity = requireActivity()
        isFirst = true
        val vm = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        mViewModel = ViewModelProvider(this)[vm]
        // The message posted to showDialog is dropped because this stub's showLoading takes no
        // argument, while the library's showLoading receives it.
        mViewModel.loadingChange.showDialog.observe(viewLifecycleOwner) { showLoading() }
        mViewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner) { dismissLoading() }
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (lifecycle.currentState == androidx.lifecycle.Lifecycle.State.RESUMED && isFirst) {
            isFirst = false
            // This stub calls lazyLoadData at once and registers no network-state observer, while
            // the library's fragment posts the call after a short delay.
            lazyLoadData()
        }
    }
}
