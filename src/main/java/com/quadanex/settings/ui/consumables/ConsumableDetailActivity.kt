/*
 * Shows one consumable's details and lets the user reset it. initView reads a ConsumableBean from
 * the "consumable" intent extra and fills the toolbar, image, percent, remaining time, tip and
 * name views from it. The reset button runs ProxyClick.toReset, which opens a confirmation dialog.
 * Confirming calls the view model's resetConsumable with the bean's type. Each emission of
 * resetConsumableLiveData shows a toast and recomputes the percent and time texts from the same
 * bean, so the bean must be set before a reset is confirmed.
 */
package com.quadanex.settings.ui.consumables

import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityConsumableDetailBinding
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.res.ext.initClose
import com.quadanex.settings.bean.ConsumableBean
import com.quadanex.settings.vm.ConsumableVM
import timber.log.Timber

class ConsumableDetailActivity : BaseActivity<ConsumableVM, ActivityConsumableDetailBinding>() {

    /**
     * Assigned once in initView; until then, the observer and the dialog fall back to type 0 and
     * totalTime 0.
     */
    var consumableBean: ConsumableBean? = null

    override fun layoutId() = R.layout.activity_consumable_detail

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()

        // Both !! and the cast throw if the extra is missing or is not a ConsumableBean, so this
        // screen can only be opened with that extra.
        consumableBean = intent!!.getParcelableExtra<Parcelable>("consumable")!! as ConsumableBean
        consumableBean.run {
            findViewById<Toolbar>(R.id.toolbar)?.initClose(this?.name!!, R.mipmap.ic_arrow_left) {
                onBackPressed()
            }
            findViewById<ImageView>(R.id.iv_item_image).setImageResource(this?.resId ?: 0)
            // percent already carries its "%" suffix from the list screen, so it is shown with
            // only the label in front.
            findViewById<TextView>(R.id.tv_item_percent).text = getString(R.string.settings_consumables_remaining)+" "+this?.percent
            findViewById<TextView>(R.id.tv_item_use_time).text = this?.remainTime
            findViewById<TextView>(R.id.tv_item_tip).text = this?.tip
            findViewById<TextView>(R.id.tv_item_name).text = "${this?.name!!}："

            Timber.d("consumableBean1111 $consumableBean")
        }
    }

    inner class ProxyClick{
        fun toReset(){
            showResetDialog()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // The LiveData value is ignored; the emission only signals that a reset happened, and the
        // texts are rebuilt from the view model.
        mViewModel.resetConsumableLiveData.observe(this){
            ToastUtils.show(getString(R.string.set_success))
            // getPercent takes (totalTime, type) while getRemainingTime below takes (type,
            // totalTime), so keep the argument order when editing either call.
            findViewById<TextView>(R.id.tv_item_percent).text = "${mViewModel.getPercent(
                consumableBean?.totalTime?:0,
                consumableBean?.type?:0)}%"

            findViewById<TextView>(R.id.tv_item_use_time).text = getString(R.string.settings_consumables_use_time, "${
                mViewModel.getRemainingTime(consumableBean?.type ?: 0,
                    consumableBean?.totalTime ?: 0
                )
            }")
        }
    }

    private fun showResetDialog() {
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.settings_consumables_reset_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    // Type 0 is sent if the bean was never set.
                    mViewModel.resetConsumable(consumableBean?.type ?: 0)
                }

                override fun onCancel() {}
            })
            .show(supportFragmentManager, "showResetDialog")

    }



}
