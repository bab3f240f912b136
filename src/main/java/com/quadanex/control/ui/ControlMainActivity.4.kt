package com.quadanex.control.ui

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.adapter.CustomRoomAdapter
import com.quadanex.control.databinding.ActivityControlMainBinding
import com.quadanex.control.vm.ControlVM
import com.quadanex.res.ui.JustChangeBgItemView
import com.mivevo.bean.CustomBean
import com.mivevo.common.RobotMapApi
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import timber.log.Timber

class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>() {

    var customList: List<CustomBean>? = null
    private var modeNavigationController: NavigationController? = null
    private var powerNavigationController: NavigationController? = null
    private var waterLvNavigationController: NavigationController? = null
    private var repeatNavigationController: NavigationController? = null
    /**
     * These arrays must be assigned before any setUp*Tab call, or reading them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var powerNameList: Array<Int>
    private lateinit var waterLvNameList: Array<Int>
    private lateinit var modeNameList: Array<Int>
    private var mCleanCountIndex = 0
    private var mPowerIndex = 0
    private var mWindIndex = 0
    val robotMapApi = RobotMapApi()

    private var currentFault: Int? = -2
    private var repeatItemList: MutableList<JustChangeBgItemView> = mutableListOf()
    private var modeItemList: MutableList<JustChangeBgItemView> = mutableListOf()
    private var powerItemList: MutableList<JustChangeBgItemView> = mutableListOf()
    private var waterItemList: MutableList<JustChangeBgItemView> = mutableListOf()
    var customRoomAdapter = CustomRoomAdapter(ArrayList())
    /**
     * LinkedHashSet keeps room ids in the order they were selected.
     */
    private var selectRoomSet: MutableSet<Byte> = LinkedHashSet()
    private var tabPosition = -1

    private fun onTabRadioButtonChecked(checkedChanged: RadioGroup, id: Int) {
        // The value is 1 for the custom tab and 0 for any other tab, and it stays -1 until a tab
        // is checked.
        tabPosition = if (id == R.id.rb_home_custom_clean) 1 else 0
        Log.i("info", "tabPositiontabPosition11==" + tabPosition)
        if (id == R.id.rb_home_custom_clean) {
            findViewById<View>(R.id.layout_clean_custom).visibility = if (tabPosition == 1) View.VISIBLE else View.GONE
            findViewById<View>(R.id.layout_clean_config).visibility = if (tabPosition == 1) View.GONE else View.VISIBLE
            findViewById<LinearLayout>(R.id.llSort).visibility = View.VISIBLE
            // The sort row is hidden while IotBase.isWorkingAll() is true.
            if (IotBase.isWorkingAll()) {
                findViewById<LinearLayout>(R.id.llSort).visibility = View.GONE
            }
            mViewModel.getPreference(false)
            try {
                // A null map count is treated as 0. The custom list is rebuilt only when the
                // adapter is empty, the grid map has a width and the clean plan has rooms.
                val map_num = IotBase.currentDevProperties.getMap_num() ?: 0;
                if (map_num > 0) {
                    if (customRoomAdapter.getData().isEmpty()) {
                        // 列表为空且地图已加载时才继续
                        val mapSizeX = robotMapApi.getGlobalView().getGlobleRender().getGridMapView().getmSizeX()
                        if (mapSizeX > 0) {
                            // 根据清扫计划中的房间重新生成自定义数据
                            val roomList = robotMapApi.getCleanPlanInfo().getCleanRoomList();
                            if (roomList.isNotEmpty()) {
                                customList = mViewModel.installCustomData(ArrayList(), robotMapApi)
                                if (customList!!.isNotEmpty()) {
                                    findViewById<LinearLayout>(R.id.ll_custom_clean_none).gone()
                                    findViewById<RecyclerView>(R.id.rv_custom_list_view).visible()
                                    customRoomAdapter.setList(customList!!)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtilsRobot.d("initDataViewTabRadioButton err: $e")
            }

        } else {
            findViewById<View>(R.id.layout_clean_custom).visibility = if (tabPosition == 1) View.VISIBLE else View.GONE
            findViewById<View>(R.id.layout_clean_config).visibility = if (tabPosition == 1) View.GONE else View.VISIBLE
            findViewById<LinearLayout>(R.id.llSort).visibility = View.GONE
        }
    }

    private fun editCustomMode() {
        // With no maps, custom cleaning is refused and the common tab is re-checked.
        if (IotBase.currentDevProperties.getMap_num() == 0) {
            ToastUtils.show(getString(R.string.control_home_complete_clean))
            findViewById<RadioButton>(R.id.rb_home_common_clean).isChecked = true
            return
        }
        if (IotBase.currentDevProperties.getStation_act() == 1) {
            ToastUtils.show(getString(R.string.fault_title_2015))
            return
        }
        if (IotBase.currentDevProperties.getFault() == 0x840 || IotBase.cleanMode == 7) {
            ToastUtils.show(getString(R.string.settings_map_build_ing))
            return
        }
        if (IotBase.currentDevProperties.getFault() == 0x840 || IotBase.cleanMode == 7) {
            ToastUtils.show(getString(R.string.settings_map_build_ing))
            findViewById<RadioButton>(R.id.rb_home_common_clean).isChecked = true
            return
        }
        mViewModel.setCleanDataReplyLiveData.postValue(true)
        // The preference type is sent only when the map API has a clean plan.
        if (robotMapApi.getCleanPlanInfo() != null) {
            mViewModel.setPreferenceType(tabPosition)
        }
    }

    private fun editNormalMode() {

        if (IotBase.currentDevProperties.getStation_act() == 1) {
            ToastUtils.show(getString(R.string.fault_title_2015))
            return
        }
        if (IotBase.currentDevProperties.getFault() == 0x840 || IotBase.cleanMode == 7) {
            ToastUtils.show(getString(R.string.settings_map_build_ing))
            return
        }

        // The selected rooms are cleared both here and in the map API before a normal clean is
        // sent.
        this.selectRoomSet.clear()
        robotMapApi.resetSelectRoom(false)
        if (robotMapApi.getCleanPlanInfo() != null) {
            // The reply flag and preference type are posted 100 ms later, so they run after
            // setNormalCleanData below has already been called.
            findViewById<TextView>(R.id.confirm_custom).postDelayed({
                mViewModel.setCleanDataReplyLiveData.postValue(true)
                mViewModel.setPreferenceType(tabPosition)
            }, 100)
        }
        // The wind and repeat indices are sent unchanged, while the water index is shifted back to
        // one-based.
        mViewModel.setNormalCleanData(
            mWindIndex,
            mPowerIndex + 1,
            mCleanCountIndex
        )
    }

    private fun setUpRepeatTab() {
        val repeatNameList = arrayOf(
            R.string.control_home_custom_clean,
            R.string.settings_repeat_clean
        )
        // The controller and its listener are created only once. Later calls only resync the
        // selection and the clickable state.
        if (repeatNavigationController == null) {
            val builder = findViewById<PageNavigationView>(R.id.control_pnv_repeat_tab).custom()
            // repeatItemList must already hold at least four items, otherwise this throws
            // IndexOutOfBoundsException. The same applies to the mode, power and water lists.
            builder.addItem(repeatItemList[0])
                .addItem(repeatItemList[1])
                .addItem(repeatItemList[2])
                .addItem(repeatItemList[3])
            repeatNavigationController = builder.build()
            repeatNavigationController?.addSimpleTabItemSelectedListener { index, _ ->
                findViewById<TextView>(R.id.control_txt_repeat_name).setText(repeatNameList[index])
                mCleanCountIndex = index
            }
        }
        // The repeat label table has two entries, so any repeat state above 1 is shown as index 1.
        // For example, a reported state of 3 selects index 1, and null counts as 0.
        var repeatState = IotBase.currentDevProperties?.getRepeat_state() ?: 0
        if (repeatState > 1) {
            repeatState = 1
        }
        // mCleanCountIndex is assigned here directly rather than left to the tab listener, so it
        // matches the restored selection.
        mCleanCountIndex = repeatState
        repeatNavigationController?.setSelect(repeatState, false)
        findViewById<TextView>(R.id.control_txt_repeat_name).setText(repeatNameList[repeatState])
        // Only the first two repeat items are made clickable, and items 2 and 3 are left as they
        // are.
        for (index in 0 until 2) {
            when (index) {
                0 -> repeatItemList[index].setItemClick(true)
                1 -> repeatItemList[index].setItemClick(true)
            }
        }
    }


    private fun setUpModeTab(
        mode: Int = IotBase.currentDevProperties.getMode(),
        isSweepClickable: Boolean = true,
        isSweepAndMopClickable: Boolean = true,
        isMopClickable: Boolean = true
    ) {
        var currentIndex = 0

        if (modeNavigationController == null) {
            val builder = findViewById<PageNavigationView>(R.id.pnv_mode_tab).custom()
            builder.addItem(modeItemList[0])
                .addItem(modeItemList[1])
                .addItem(modeItemList[2])
                .addItem(modeItemList[3])
            modeNavigationController = builder.build()
            modeNavigationController?.addSimpleTabItemSelectedListener { index, _ ->
                findViewById<TextView>(R.id.txt_mode_name).setText(modeNameList[index])
                // currentFault is set to -1 before each mode change is sent, and it starts at -2.
                currentFault = -1
                mViewModel.setSweepMode(index)
            }
        }
        // The mode is clamped to 0..2 to index modeNameList. For example, mode 5 selects index 2
        // and -1 selects index 0.
        currentIndex = when {
            mode > 2 -> 2
            mode < 0 -> 0
            else -> mode
        }
        modeNavigationController?.setSelect(currentIndex, false)
        findViewById<TextView>(R.id.txt_mode_name).setText(modeNameList[currentIndex])

        // Item 3 of the mode tab is never touched by this loop.
        for (index in 0..2) {
            when (index) {
                0 -> modeItemList[index].setItemClick(isSweepClickable)
                1 -> modeItemList[index].setItemClick(isSweepAndMopClickable)
                2 -> modeItemList[index].setItemClick(isMopClickable)
            }
        }
    }

    private fun setUpPowerTab(isClicable: Boolean = true) {
        var mode = IotBase.currentDevProperties.getMode()
        if (IotBase.projectName == "330LC1") {
            mode = 1
        }
        if (powerNavigationController == null) {
            val builder = findViewById<PageNavigationView>(R.id.pnv_power_lv_tab).custom()
            builder.addItem(powerItemList[0])
                .addItem(powerItemList[1])
                .addItem(powerItemList[2])
                .addItem(powerItemList[3])
            powerNavigationController = builder.build()
            powerNavigationController?.addSimpleTabItemSelectedListener { index, _ ->
                Timber.e("setItemClick   ， " + IotBase.currentDevProperties.getMode())
                // This `mode` is the local captured when the listener was first attached. Later
                // calls do not update it, and for project "330LC1" it is forced to 1, so
                // selections are never ignored there.
                if (mode == 2) {
                    return@addSimpleTabItemSelectedListener
                }
                findViewById<TextView>(R.id.txt_power_lv_name).setText(powerNameList[index])
                mWindIndex = index
            }
        }
        val wind = IotBase.currentDevProperties.getWind()
        Timber.d("alexdebug ${wind}  ")
        var index = wind
        // The wind value is clamped to 0..3 to index powerNameList. For example, wind 7 gives
        // index 3.
        if (wind > 3) {
            index = 3
        }
        if (index < 0) index = 0
        mWindIndex = index
        powerNavigationController?.setSelect(index, false)
        findViewById<TextView>(R.id.txt_power_lv_name).setText(powerNameList[index])
        for (item in powerItemList) {
            item.setItemClick(isClicable)
        }
    }

    private fun setUpWaterTab(isClicable: Boolean = true) {

        if (waterLvNavigationController == null) {
            val builder = findViewById<PageNavigationView>(R.id.pnv_water_tab).custom()
            builder.addItem(waterItemList[0])
                .addItem(waterItemList[1])
                .addItem(waterItemList[2])
                .addItem(waterItemList[3])
            waterLvNavigationController = builder.build()
            waterLvNavigationController?.addSimpleTabItemSelectedListener { index, _ ->

                findViewById<TextView>(R.id.txt_water_name).setText(waterLvNameList[index])
                mPowerIndex = index
            }
        }

        // 水量从 1 开始，转为从 0 开始的下标并限制在 0..2
        var local = (IotBase.currentDevProperties.getWater() ?: 1) - 1
        if (local > 2) {
            local = 2
        }
        if (local < 0) {
            local = 0
        }
        // mPowerIndex holds the zero-based water index. A reported water value of 3 gives index 2,
        // which editNormalMode sends back as 3.
        mPowerIndex = local
        waterLvNavigationController?.setSelect(local, false)
        findViewById<TextView>(R.id.txt_water_name).setText(waterLvNameList[local])
        for (index in 0..2) {
            waterItemList[index].setItemClick(isClicable)
        }
    }

    private fun newItem(checkedImage: Int, image: Int, isClickable: Boolean = true): JustChangeBgItemView {
        val normalItemView = JustChangeBgItemView(this)
        // The click state is applied before initialize sets the two images.
        normalItemView.setItemClick(isClickable)
        normalItemView.initialize(checkedImage, image)
        return normalItemView
    }

}
