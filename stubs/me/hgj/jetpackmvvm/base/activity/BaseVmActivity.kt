/*
 * Stand-in for JetpackMvvm's BaseVmActivity (me.hgj.jetpackmvvm.base.activity), not served by a registry:
 * creates the screen's view model from the class's first type argument, sets the layout, wires the
 * loading-dialog events and calls the subclass hooks in order.
 */
package me.hgj.jetpackmvvm.base.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun showLoading()

    abstract fun dismissLoading()

    abstract fun createObserver()

    /** Data-binding subclasses set the layout themselves in initDataBind. */
    open fun isDataBinding(): Boolean = false

    open fun initDataBind(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isDataBinding()) setContentView(layoutId()) else initDataBind()
        mViewModel = createViewModel()
        registerUiChange()
        initView(savedInstanceState)
        createObserver()
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM {
        var type: Class<*>? = javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                val vm = generic.actualTypeArguments.firstOrNull { it is Class<*> && BaseViewModel::class.java.isAssignableFrom(it) }
                if (vm != null) return ViewModelProvider(this)[vm as Class<VM>]
            }
            type = type.superclass
        }
        throw IllegalStateException("no view model type on " + javaClass.name)
    }

    private fun registerUiChange() {
        mViewModel.loadingChange.showDialog.observe(this) { showLoading() }
        mViewModel.loadingChange.dismissDialog.observe(this) { dismissLoading() }
    }
}
