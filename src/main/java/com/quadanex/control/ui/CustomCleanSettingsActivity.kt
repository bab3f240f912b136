/*
 * Lets the user edit one room's cleaning settings and return them to the caller. The settings are
 * a repeat count, mode, suction power and water level, held in a CustomBean that arrives in the
 * intent. initView settles the mode first and then builds four tab strips. Each strip's listener
 * writes the chosen index back into the shared customBean, and choosing a mode rebuilds the power
 * and water strips with new clickable flags. Each strip's first selection comes from the bean,
 * then the current device properties, then a default, clamped to the strip's range. toSave sets
 * check to 1 and finishes with RESULT_OK.
 */
package com.quadanex.control.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityCustomCleanSettingsBinding
import com.quadanex.control.vm.ControlVM
import com.quadanex.res.ext.dismissLoadingExt
import com.quadanex.res.ext.initClose
import com.quadanex.res.ext.showLoadingExt
import com.quadanex.res.ui.JustChangeBgItemView
import com.mivevo.bean.CustomBean
import me.hgj.jetpackmvvm.ext.view.gone
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

class CustomCleanSettingsActivity : BaseActivity<ControlVM, ActivityCustomCleanSettingsBinding>() {

    private var customBean: CustomBean? = null
    private var isUpdateData = false

    override fun layoutId(): Int = R.layout.activity_custom_clean_settings

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        // The bean is read under the key "CustomBean", the same key toSave uses for the result, so
        // the caller reads the edited bean back with that key.
        customBean = intent.getParcelableExtra("CustomBean")

        findViewById<Toolbar>(R.id.toolbar)?.initClose(customBean!!.roomName ?: "", R.mipmap.ic_arrow_left) {
            finish()
        }
        LogUtilsRobot.d("设置定制数据   当前房间 %s", customBean)

        // For this project the mode row is hidden and the mode is forced to 1 before any strip is
        // built. With mode 1, both the power and water strips are built clickable.
        if (IotBase.projectName == "330LC1") {
            findViewById<LinearLayout>(R.id.ll_clean_mode).gone()
            findViewById<PageNavigationView>(R.id.pnv_mode_tab).gone()
            customBean?.mode = 1
        }

        // Mode must be settled before power and water are set up, because their clickable flags
        // depend on it. Power is clickable unless the mode is 2, and water unless the mode is 0. A
        // null bean gives null != 2 and null != 0, so both stay clickable.
        setUpRepeatTab()
        setUpModeTab()
        setUpPowerTab(customBean?.mode != 2)
        setUpWaterTab(customBean?.mode != 0)
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.onTransmitMessageEvent.observe(this) {}
    }

    private fun setUpRepeatTab() {
        val textArray = arrayOf(
            R.string.control_home_custom_clean,
            R.string.settings_repeat_clean,
        )
        val pageNavigationView = findViewById<PageNavigationView>(R.id.pnv_repeat_tab)
        // The last two items have empty backgrounds and are not clickable, so only indices 0 and 1
        // can be chosen.
        val navigationController = pageNavigationView.custom().run {
            addItem(newItem(R.mipmap.img_plan_clean_1_blue, R.mipmap.img_plan_clean_1_gray))
            addItem(newItem(R.mipmap.img_plan_clean_2_blue, R.mipmap.img_plan_clean_2_gray))
            addItem(newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false))
            addItem(newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false))
            build()
        }
        // The tab index is stored directly as the repeat value, and the same index picks the label
        // from textArray.
        navigationController.addSimpleTabItemSelectedListener { index, _ ->
            findViewById<TextView>(R.id.txt_repeat_name).run {
                setText(textArray[index])
            }
            customBean?.repeat = index
        }

        // Values above 1 fall into the second tab: a repeat of 3 selects tab 1 and shows the
        // second label, which is set directly on the next line.
        val repeatState = customBean?.repeat ?: IotBase.currentDevProperties?.repeat_state ?: 0
        navigationController.setSelect(if (repeatState > 1) 1 else repeatState, false)
        findViewById<TextView>(R.id.txt_repeat_name).setText(textArray[if (repeatState > 1) 1 else repeatState])
    }

    private fun setUpModeTab() {
        val textArray = arrayOf(
            R.string.control_home_status_clean,
            R.string.control_home_status_clean_and_mop,
            R.string.control_home_status_mop,
        )
        val pageNavigationView = findViewById<PageNavigationView>(R.id.pnv_mode_tab)
        val navigationController = pageNavigationView.custom().run {
            addItem(newItem(R.mipmap.ic_sweep, R.mipmap.ic_sweep_grey))
            addItem(newItem(R.mipmap.ic_sweep_and_mop, R.mipmap.ic_sweep_and_mop_grey))
            addItem(newItem(R.mipmap.ic_mop, R.mipmap.ic_mop_grey))
            addItem(newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false))
            build()
        }
        // Each mode choice rebuilds both lower strips, calling custom().build() again and adding
        // fresh listeners. For example, mode 2 makes the power items non-clickable and mode 0
        // makes the water items non-clickable.
        navigationController.addSimpleTabItemSelectedListener { index, _ ->
            findViewById<TextView>(R.id.txt_mode_name).run {
                setText(textArray[index])
            }
            customBean?.mode = index
            setUpPowerTab(index != 2)
            setUpWaterTab(index != 0)
        }

        // A mode above 2 falls into the last real tab, so 5 selects tab 2.
        val mode = customBean?.mode ?: IotBase.currentDevProperties?.mode ?: 0
        navigationController.setSelect(if (mode > 2) 2 else mode, false)
        findViewById<TextView>(R.id.txt_mode_name).setText(textArray[if (mode > 2) 2 else mode])
    }

    /**
     * isClickable is applied to all four items, and with the default of true the whole strip can
     * be chosen.
     */
    private fun setUpPowerTab(isClickable: Boolean = true) {
        val textArray = arrayOf(
            R.string.control_home_power_quiet,
            R.string.control_home_power_stand,
            R.string.control_home_power_mid,
            R.string.control_home_power_strong,
        )
        val pageNavigationView = findViewById<PageNavigationView>(R.id.pnv_power_lv_tab)
        val navigationController = pageNavigationView.custom().run {
            addItem(newItem(R.mipmap.ic_power_quiet, R.mipmap.ic_power_quiet_grey, isClickable))
            addItem(newItem(R.mipmap.ic_power_normal, R.mipmap.ic_power_normal_grey, isClickable))
            addItem(newItem(R.mipmap.ic_power_mid_range, R.mipmap.ic_power_mid_range_grey, isClickable))
            addItem(newItem(R.mipmap.ic_power_strong, R.mipmap.ic_power_strong_grey, isClickable))
            build()
        }
        navigationController.addSimpleTabItemSelectedListener { index, _ ->
            findViewById<TextView>(R.id.txt_power_lv_name).run {
                setText(textArray[index])
            }
            customBean?.wind = index
        }
        // The wind value is used directly as the tab index, and anything above 3 clamps to the
        // strongest tab.
        val windState = customBean?.wind ?: IotBase.currentDevProperties?.wind ?: 0
        navigationController.setSelect(if (windState > 3) 3 else windState, false)
        findViewById<TextView>(R.id.txt_power_lv_name).setText(textArray[if (windState > 3) 3 else windState])
    }

    private fun setUpWaterTab(isClickable: Boolean = true) {
        val textArray = arrayOf(
            R.string.control_home_water_1,
            R.string.control_home_water_2,
            R.string.control_home_water_3,
        )
        val pageNavigationView = findViewById<PageNavigationView>(R.id.pnv_water_tab)
        val navigationController = pageNavigationView.custom().run {
            addItem(newItem(R.mipmap.ic_water_1, R.mipmap.ic_water_1_grey, isClickable))
            addItem(newItem(R.mipmap.ic_water_2, R.mipmap.ic_water_2_grey, isClickable))
            addItem(newItem(R.mipmap.ic_water_3, R.mipmap.ic_water_3_grey, isClickable))
            addItem(newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false))
            build()
        }
        navigationController.addSimpleTabItemSelectedListener { index, _ ->
            findViewById<TextView>(R.id.txt_water_name).run {
                setText(textArray[index])
            }
            // The stored water level is index + 1, so tabs 0..2 save levels 1..3.
            customBean?.water = index + 1
        }
        // Water levels start at 1, tab indices at 0
        val waterState = ((customBean?.water ?: IotBase.currentDevProperties!!.water ?: 1) - 1).coerceAtLeast(0)
        // Traced: stored 3 gives state 2, the third tab; stored 0 gives -1, raised to 0; stored 7
        // gives 6, clamped to 2.
        navigationController.setSelect(if (waterState > 2) 2 else waterState, false)
        findViewById<TextView>(R.id.txt_water_name).setText(textArray[if (waterState > 2) 2 else waterState])
    }

    /**
     * checkedDrawable is the selected look and srcDrawable the unselected one, and isClickable is
     * passed to the item through setItemClick.
     */
    private fun newItem(checkedDrawable: Int, srcDrawable: Int, isClickable: Boolean = true): BaseTabItem {
        val tabItem = JustChangeBgItemView(this)
        tabItem.setItemClick(isClickable)
        tabItem.initialize(checkedDrawable, srcDrawable)
        return tabItem
    }

    inner class ProxyClick {
        fun toSave() {
            customBean?.check = 1
            LogUtilsRobot.d("保存定制 $customBean")
            // Casting to Parcelable? selects the Parcelable overload of putExtra. The same
            // "CustomBean" key the activity was opened with carries the edited bean back.
            setResult(Activity.RESULT_OK, Intent().putExtra("CustomBean", customBean as Parcelable?))
            finish()
        }
    }

    override fun showLoading() {
        showLoadingExt()
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
