/*
 * Shows a bottom sheet where the user picks a power level and a water level, each as a row of icon
 * tabs. The caller passes the starting levels and a listener through the chained setters before
 * the view is created, because onViewCreated reads those levels to build both rows. Each tab
 * selection updates the label under the row and reports a 1-based level to the listener. The save
 * button notifies the listener and closes the sheet. How many power tabs and labels appear depends
 * on IotBase.windLevel, and some project names hide the water row.
 */
package com.quadanex.settings.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadanex.common.device.IotBase
import com.quadanex.control.R
import com.quadanex.control.databinding.FragmentPlanConfigDialogBinding
import com.quadanex.res.ui.JustChangeBgItemView

import me.hgj.jetpackmvvm.ext.view.gone
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

class PlanConfigDialogFragment : BottomSheetDialogFragment() {

    /**
     * Level numbering starts at 1, and the value is read only once, in onViewCreated; the default
     * 0 selects the first tab.
     */
    private var mPowerLv: Int = 0

    private var mWaterLv: Int = 0

    /**
     * When no listener is set, selections and saves still update the view but are reported to no
     * one.
     */
    private var listener: OnCleanConfigChangeListener? = null

    private lateinit var powerNameList: Array<Int>

    private lateinit var waterLvNameList: Array<Int>

    private lateinit var powerNavigationController: NavigationController

    private lateinit var waterLvNavigationController: NavigationController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, so that the sheet uses the
        // custom theme.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        waterLvNameList = arrayOf(
            R.string.control_home_water_1,
            R.string.control_home_water_2,
            R.string.control_home_water_3
        )
        powerNameList = arrayOf(
            R.string.control_home_power_quiet,
            R.string.control_home_power_stand,
            R.string.control_home_power_mid,
            R.string.control_home_power_strong
        )
        // The three labels here match the three power tabs that setUpPowerTab builds when
        // windLevel is not 4, so a tab index never points past this list.
        if (IotBase.windLevel == 3) {
            // 根据不同风挡显示风力等级
            powerNameList = arrayOf(
                R.string.control_home_power_quiet,
                R.string.control_home_power_stand,
                R.string.control_home_power_strong
            )
        }
    }

    lateinit var mDataBind: FragmentPlanConfigDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The !! throws if the inflated layout cannot be bound as FragmentPlanConfigDialogBinding.
        mDataBind = DataBindingUtil.bind<FragmentPlanConfigDialogBinding>(
            inflater.inflate(
                R.layout.fragment_plan_config_dialog,
                container,
                false
            )
        )!!
        // This lets LiveData-backed expressions in the layout follow the fragment's lifecycle.
        mDataBind.setLifecycleOwner(this)
        return mDataBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpPowerTab(mPowerLv)
        setUpWaterTab(mWaterLv)

        mDataBind.imSave.setOnClickListener {
            listener?.onSaveChange()
            dismiss()
        }


        // Both the tab row and its title block are hidden, but the water tabs are still built and
        // selected above.
        if (IotBase.projectName == "330A" || IotBase.projectName == "3i.330A") {
            // 330A 和 3i.330A 隐藏水量
            requireView().findViewById<PageNavigationView>(R.id.pnv_water_lv_tab).gone()
            requireView().findViewById<LinearLayout>(R.id.fl_water_title_content).gone()
        }

    }

    private fun setUpPowerTab(powerLv: Int) {
        val builder = mDataBind.pnvPowerTab.custom()
        builder.addItem(
            newItem(
                R.mipmap.ic_power_quiet,
                R.mipmap.ic_power_quiet_grey
            )
        )
        builder.addItem(
            newItem(
                R.mipmap.ic_power_normal,
                R.mipmap.ic_power_normal_grey
            )
        )
        builder.addItem(
            newItem(
                R.mipmap.ic_power_mid_range,
                R.mipmap.ic_power_mid_range_grey
            )
        )
        // A fourth tab is added only for windLevel 4, matching the four-label list set in
        // onCreate.
        if (IotBase.windLevel == 4) {
            builder.addItem(
                newItem(
                    R.mipmap.ic_power_strong,
                    R.mipmap.ic_power_strong_grey
                )
            )
        }
        powerNavigationController = builder.build()
        // Tab indexes start at 0 and levels at 1, so the third tab reports level 3.
        powerNavigationController.addSimpleTabItemSelectedListener { index, _ ->
            mDataBind.txtPowerName.setText(powerNameList[index])
            listener?.onPowerLvChange(index + 1)
        }
        // Maps a level onto a tab index: 0 or less gives 0, 2 gives 1, 9 gives the last one.
        var index = powerLv - 1
        if (index < 0) {
            index = 0
        }
        // The upper clamp follows the label list. With windLevel 3 and a power level of 4, the
        // index becomes 2, the third tab, labelled strong.
        if (index > powerNameList.size - 1) {
            // 最多4档
            index = powerNameList.size - 1
        }
        powerNavigationController.setSelect(index, false)
        mDataBind.txtPowerName.setText(powerNameList[index])
    }


    private fun setUpWaterTab(waterLv: Int) {
        val builder = mDataBind.pnvWaterLvTab.custom()
        builder.addItem(
            newItem(
                R.mipmap.ic_water_1,
                R.mipmap.ic_water_1_grey
            )
        )
        builder.addItem(
            newItem(
                R.mipmap.ic_water_2,
                R.mipmap.ic_water_2_grey
            )
        )
        builder.addItem(
            newItem(
                R.mipmap.ic_water_3,
                R.mipmap.ic_water_3_grey
            )
        )
        waterLvNavigationController = builder.build()
        waterLvNavigationController.addSimpleTabItemSelectedListener { index, _ ->
            mDataBind.txtWaterLvName.setText(waterLvNameList[index])
            listener?.onWaterLvChange(index + 1)
        }
        // A water level of 0 gives index 0 and a level of 5 gives index 2. The cap is fixed at 2
        // because this row always has three tabs.
        var index = waterLv - 1
        if (index < 0) {
            index = 0
        }
        if (index > 2) {
            // 最多3档
            index = 2
        }
        waterLvNavigationController.setSelect(index, false)
        mDataBind.txtWaterLvName.setText(waterLvNameList[index])
    }

    /**
     * Builds one tab that swaps between the checked and unchecked drawables. Every call here keeps
     * isClickable at its default of true.
     */
    private fun newItem(
        checkedDrawable: Int,
        srcDrawable: Int,
        isClickable: Boolean = true
    ): BaseTabItem {
        var estimateTabItem: JustChangeBgItemView =
            JustChangeBgItemView(requireContext())
        estimateTabItem.setItemClick(isClickable)
        estimateTabItem.initialize(checkedDrawable, srcDrawable)
        return estimateTabItem
    }


    /**
     * Only stores the levels, and onViewCreated reads them, so calls made after the view exists do
     * not change the tabs. It returns this so it can be chained with the listener setter.
     */
    fun setCleanConfig(powerLv: Int, waterLv: Int): PlanConfigDialogFragment {
        mPowerLv = powerLv
        mWaterLv = waterLv
        return this
    }

    fun setOnCleanConfigChangeListener(onCleanConfigChangeListener: OnCleanConfigChangeListener): PlanConfigDialogFragment {
        this.listener = onCleanConfigChangeListener
        return this
    }

    /**
     * Power and water levels arrive 1-based, and onSaveChange comes right before the sheet
     * dismisses itself.
     */
    interface OnCleanConfigChangeListener {
        fun onPowerLvChange(powerLv: Int)
        fun onWaterLvChange(waterLv: Int)
        fun onSaveChange()
    }

    companion object {
        /**
         * Takes no arguments, so levels and listener must be supplied through the setters instead
         * of fragment arguments.
         */
        @JvmStatic
        fun newInstance() =
            PlanConfigDialogFragment()
    }
}
