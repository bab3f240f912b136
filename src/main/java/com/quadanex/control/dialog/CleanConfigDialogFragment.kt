/*
 * A bottom sheet that lets the user pick a suction power level, a water level and an edge or spot
 * cleaning mode, and reports each pick through OnCleanConfigChangeListener. onCreate builds the
 * label arrays, and the length of the power array depends on IotBase.windLevel. onViewCreated
 * builds the two icon tab rows, preselects them from IotBase.currentDevProperties, wires the two
 * mode buttons and then applies the stored edgeAndSpotIndex. Callers chain the setters before
 * showing the sheet. Levels are reported 1-based and modes as 0 or 1, and the water controls are
 * hidden for the projects "330A" and "3i.330A".
 */
package com.quadanex.control.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadanex.common.device.IotBase
import com.quadanex.control.R
import com.quadanex.control.databinding.FragmentCleanConfigDialogBinding
import com.quadanex.res.ui.JustChangeBgItemView

import me.hgj.jetpackmvvm.ext.view.gone
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

class CleanConfigDialogFragment : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, so any access before the view is created throws.
     */
    lateinit var mDataBind: FragmentCleanConfigDialogBinding
    private lateinit var waterLvNameList: Array<Int>
    private lateinit var powerNameList: Array<Int>
    private lateinit var waterLvNavigationController: NavigationController
    private lateinit var powerNavigationController: NavigationController
    /**
     * Nullable, so every callback below is silently skipped when no listener was set.
     */
    private var listener: OnCleanConfigChangeListener? = null
    private var mopNameList:  Array<Int>? = null
    /**
     * The default of 2 falls into the else branch of setEdgeAndSpotSelect, so neither mode is
     * highlighted. The value is read once in onViewCreated, and changing it later does not redraw
     * anything.
     */
    private var edgeAndSpotIndex = 2


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL,R.style.CustomBottomSheetDialogTheme)
        waterLvNameList = arrayOf(R.string.control_home_water_1, R.string.control_home_water_2, R.string.control_home_water_3)
        // A windLevel of exactly 3 gives three labels; any other value gives four, with the extra
        // mid label placed third.
        powerNameList = if (IotBase.windLevel == 3) {
            arrayOf(
                R.string.control_home_power_quiet,
                R.string.control_home_power_stand,
                R.string.control_home_power_strong
            )
        } else {
            arrayOf(
                R.string.control_home_power_quiet,
                R.string.control_home_power_stand,
                R.string.control_home_power_mid,
                R.string.control_home_power_strong
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // bind returns a nullable binding, and the !! asserts that the inflated layout is a
        // data-binding layout.
        mDataBind = DataBindingUtil.bind<FragmentCleanConfigDialogBinding>(inflater.inflate(R.layout.fragment_clean_config_dialog, container, false))!!
        mDataBind.lifecycleOwner = this
        return mDataBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpPowerTab()
        setUpWaterTab()
        setModeChangeTab()
        mDataBind.imClose.setOnClickListener { dismiss() }
        // Runs after the view exists, so the view guard inside setEdgeAndSpotSelect passes and the
        // index stored by setEdgeAndSpotIndex takes effect here.
        setEdgeAndSpotSelect(edgeAndSpotIndex)
        // 330A 隐藏水量设置
        val projectName = IotBase.projectName
        if ("330A" == projectName || "3i.330A" == projectName){
            requireView().findViewById<PageNavigationView>(R.id.pnv_water_lv_tab).gone()
            requireView().findViewById<LinearLayout>(R.id.fl_water_title_content).gone()
        }
    }

    // 设置吸力等级
    private fun setUpPowerTab() {
        val powerNavigationBuilder = mDataBind.pnvPowerTab.custom()
        powerNavigationBuilder.addItem(newItem(R.mipmap.ic_power_quiet, R.mipmap.ic_power_quiet_grey))
        powerNavigationBuilder.addItem(newItem(R.mipmap.ic_power_normal, R.mipmap.ic_power_normal_grey))
        powerNavigationBuilder.addItem(newItem(R.mipmap.ic_power_mid_range, R.mipmap.ic_power_mid_range_grey))
        // The quiet, normal and mid-range icons are always added; the strong icon is added only
        // when windLevel is 4.
        if(IotBase.windLevel == 4){
            powerNavigationBuilder.addItem(newItem(R.mipmap.ic_power_strong, R.mipmap.ic_power_strong_grey))
        }
        powerNavigationController = powerNavigationBuilder.build()
        powerNavigationController.addSimpleTabItemSelectedListener { index, _ ->
            setUpPowerTabSelected(index)
        }
        // The device wind value is 1-based. A null value becomes 0 - 1 = -1 and is clamped to 0,
        // while a wind of 2 gives index 1, which selects the second tab and the standard label.
        var windIndex = (IotBase.currentDevProperties?.wind?:0) - 1
        if (windIndex < 0){windIndex = 0}
        if (windIndex > 3){windIndex = 3}
        powerNavigationController.setSelect(windIndex, false)
        mDataBind.txtPowerName.setText(powerNameList[windIndex])
    }

    private fun setUpPowerTabSelected(index: Int) {
        mDataBind.txtPowerName.setText(powerNameList[index])
        // Converts the 0-based tab index back to the device's 1-based level, so tab 0 reports 1.
        listener?.onPowerLvChange(index+1)
    }

    // 设置拖布/水量
    private fun setUpWaterTab() {

        val waterNavigationBuilder = mDataBind.pnvWaterLvTab.custom()
        waterNavigationBuilder.addItem(newItem(R.mipmap.ic_water_1, R.mipmap.ic_water_1_grey))
        waterNavigationBuilder.addItem(newItem(R.mipmap.ic_water_2, R.mipmap.ic_water_2_grey))
        waterNavigationBuilder.addItem(newItem(R.mipmap.ic_water_3, R.mipmap.ic_water_3_grey))
        // 空白占位项，不可点击
        waterNavigationBuilder.addItem(newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty,false))
        waterLvNavigationController = waterNavigationBuilder.build()
        waterLvNavigationController.addSimpleTabItemSelectedListener{ index, _ ->
            setUpWaterTabSelected(index)
        }

        // Same 1-based to index mapping as power, clamped to 0..2. For example, water 3 gives
        // index 2, and water 5 also gives 2.
        var waterLv = (IotBase.currentDevProperties?.water?:0) - 1
        if (waterLv < 0){waterLv = 0}
        if (waterLv > 2){waterLv = 2}
        waterLvNavigationController.setSelect(waterLv, false)
        mDataBind.txtWaterLvName.setText(waterLvNameList[waterLv])
    }

    private fun setUpWaterTabSelected(index: Int) {
        mDataBind.txtWaterLvName.setText(waterLvNameList[index])
        // Reports a 1-based water level, so tab 2 reports 3.
        listener?.onWaterLvChange(index+1)
    }

    private fun setModeChangeTab(){

        // Each mode click first greys both modes and then highlights its own. Edge reports 0 and
        // spot reports 1. edgeAndSpotIndex is not updated here.
        requireView().findViewById<LinearLayout>(R.id.ll_mode_edge).setOnClickListener {
            resetResource()
            requireView().findViewById<ImageView>(R.id.iv_mode_edge).setImageResource(R.mipmap.ic_home_edge)
            requireView().findViewById<TextView>(R.id.tv_mode_edge).setTextColor(resources.getColor(R.color.colorAccent))
            listener?.onModeChange(0)
        }

        requireView().findViewById<LinearLayout>(R.id.ll_mode_spot).setOnClickListener {
            resetResource()
            requireView().findViewById<ImageView>(R.id.iv_mode_spot).setImageResource(R.mipmap.ic_home_spot)
            requireView().findViewById<TextView>(R.id.tv_mode_spot).setTextColor(resources.getColor(R.color.colorAccent))
            listener?.onModeChange(1)
        }
    }


    fun setEdgeAndSpotSelect(index:Int){
        // Returns early when the view is not created yet, so a call made before onCreateView is a
        // no-op.
        if (view?.findViewById<ImageView>(R.id.iv_mode_edge) == null) return
        // Index 0 highlights edge, 1 highlights spot, and anything else leaves both grey. No
        // listener is notified on any branch.
        when(index){
            0 -> {
                resetResource()
                requireView().findViewById<ImageView>(R.id.iv_mode_edge).setImageResource(R.mipmap.ic_home_edge)
                requireView().findViewById<TextView>(R.id.tv_mode_edge).setTextColor(resources.getColor(R.color.colorAccent))
            }

            1 -> {
                resetResource()
                requireView().findViewById<ImageView>(R.id.iv_mode_spot).setImageResource(R.mipmap.ic_home_spot)
                requireView().findViewById<TextView>(R.id.tv_mode_spot).setTextColor(resources.getColor(R.color.colorAccent))
            }
            else -> {
                resetResource()
            }
        }
    }



    /**
     * Puts both mode icons and texts in their grey state; callers run it before highlighting one
     * mode so that only one ever appears selected.
     */
    private fun resetResource(){
        requireView().findViewById<ImageView>(R.id.iv_mode_edge).setImageResource(R.mipmap.ic_home_edge_grey)
        requireView().findViewById<ImageView>(R.id.iv_mode_spot).setImageResource(R.mipmap.ic_home_spot_grey)
        requireView().findViewById<TextView>(R.id.tv_mode_edge).setTextColor(resources.getColor(R.color.textColorSecondary))
        requireView().findViewById<TextView>(R.id.tv_mode_spot).setTextColor(resources.getColor(R.color.textColorSecondary))
    }
    /**
     * Wraps a JustChangeBgItemView with its normal and checked drawables. isCanClick defaults to
     * true and is false only for the water placeholder.
     */
    private fun newItem(drawable: Int, checkDrawable: Int, isCanClick: Boolean = true): BaseTabItem {
        val normalItemView = JustChangeBgItemView(requireContext())
        normalItemView.setItemClick(isCanClick)
        normalItemView.initialize(drawable, checkDrawable)
        return normalItemView
    }

    /**
     * Returns this so it can be chained with setEdgeAndSpotIndex before the sheet is shown.
     */
    fun setOnCleanConfigChangeListener(onCleanConfigChangeListener: OnCleanConfigChangeListener):CleanConfigDialogFragment{
        this.listener = onCleanConfigChangeListener
        return this
    }

    /**
     * Only affects the display when called before onViewCreated, since the value is applied there
     * once.
     */
    fun setEdgeAndSpotIndex(edgeAndSpotIndex: Int): CleanConfigDialogFragment {
        this.edgeAndSpotIndex = edgeAndSpotIndex
        return this
    }
    companion object {
        @JvmStatic
        fun newInstance() = CleanConfigDialogFragment()
    }

    /**
     * Water and power values arrive 1-based, and modeIndex is 0 for edge or 1 for spot.
     */
    interface OnCleanConfigChangeListener{
        fun onWaterLvChange(waterLv:Int)
        fun onPowerLvChange(powerLv:Int)
        fun onModeChange(modeIndex:Int)
    }

}
