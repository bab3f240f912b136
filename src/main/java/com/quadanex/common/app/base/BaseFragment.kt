/*
 * Fragment counterpart of the activity base for data-bound MVVM screens. It lazily gets the
 * application-scoped AppViewModel and EventViewModel. It forwards transmitted-message events to
 * mViewModel and routes loading display to shared extension functions. It also writes entry and
 * exit lines to the run log and hides the soft keyboard on pause.
 */
package com.quadanex.common.app.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.quadanex.common.app.event.AppViewModel
import com.quadanex.common.app.event.EventViewModel
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.res.ext.dismissLoadingExt
import com.quadanex.res.ext.hideSoftKeyboard
import com.quadanex.res.ext.showLoadingExt
import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    /**
     * 创建 app viewmodel
     */
    val appViewModel: AppViewModel by lazy {
        (requireActivity().application as? BaseApp
            ?: throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")).appViewModelProvider[
            AppViewModel::class.java]
    }

    /**
     * 创建 event viewmodel
     */
    val eventViewModel: EventViewModel by lazy {
        (requireActivity().application as? BaseApp
            ?: throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")).appViewModelProvider[
            EventViewModel::class.java]
    }

    /**
     * 监听
     *
     */
    override fun createObserver() {
         // Forwarding is the only observer registered here; it has no network banner or toast
         // observers.
         eventViewModel.onTransmitMessageEvent.observe(this) {
             mViewModel.onTransmitMessage(it) }
    }

    override fun  initData(){
        // Entry is logged from initData, while the exit line is written in onDestroy.
        FileLogUtils.writeAppRunLog("App进入-->"+javaClass.simpleName)
    }
    /**
     * Empty, so subclasses get no lazy loading unless they override it.
     */
    override fun lazyLoadData() {}

    /**
     * 显示loaded
     */
    override fun showLoading() {
        showLoadingExt()
    }

    /**
     * 关闭loaded
     */
    override fun dismissLoading() {
        dismissLoadingExt()

    }



    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the fragment pauses, so it does not stay open after
        // leaving the screen.
        hideSoftKeyboard(activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        FileLogUtils.writeAppRunLog("App退出-->"+javaClass.simpleName)
    }
    //按键日志
    public fun writeClickBtnLog(str : String) {
        FileLogUtils.writeAppRunLog(javaClass.simpleName+"<->"+str)
    }

    abstract override fun layoutId(): Int

    /**
     * 初始化view & data
     * @param savedInstanceState Bundle?
     */
    abstract override fun initView(savedInstanceState: Bundle?)
}
