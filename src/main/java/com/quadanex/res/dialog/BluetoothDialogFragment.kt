/*
 * Shows a list of BLE devices in a dialog and reports the one the user taps. newInstance stores
 * the device list in the arguments bundle. onViewCreated calls initDeviceList, which reads the
 * list back into bleAdapter, styles and attaches the RecyclerView, and wires taps to listener
 * followed by dismiss. onStart sizes the window and makes its background transparent.
 */
package com.quadanex.res.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.clj.fastble.data.BleDevice
import com.quadanex.control.R
import com.quadanex.control.databinding.FragmentScanBleDevDialogBinding
import com.quadanex.res.dialog.adp.BleAdapter
import com.quadanex.res.ext.init
import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.ext.util.getScreenWidth

class BluetoothDialogFragment : DialogFragment(){

    companion object {
        fun newInstance(list: List<BleDevice>): BluetoothDialogFragment {
            val fragment = BluetoothDialogFragment()
            val bundle = Bundle()
            // The list must be an ArrayList at runtime or this cast throws. The same key is read
            // back in initDeviceList.
            bundle.putParcelableArrayList(fragment.BLUETOOTH_DEV_LIST, list as ArrayList<out Parcelable?>)
            fragment.arguments = bundle
            return fragment;
        }
    }
    /**
     * Bundle key. It is an instance property, so newInstance reads it from the fragment it has
     * just built.
     */
    val BLUETOOTH_DEV_LIST = "bluetooth_dev_list"
    private lateinit var mDataBind:FragmentScanBleDevDialogBinding
    /**
     * Created with the fragment rather than the view, so setList works before the view exists.
     * initDeviceList later replaces those contents with the arguments list.
     */
    private val bleAdapter: BleAdapter = BleAdapter(ArrayList())
    /**
     * Set by the caller; while null, a tap only dismisses the dialog.
     */
    var listener: OnWeekPickerListener? = null
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = window.attributes
            val width = requireContext().getScreenWidth()
            // Width is the screen width less 40dp. For example, a 1080px screen at 3x density
            // gives 1080 - 120 = 960px.
            params.width = width - requireContext().dp2px(40)
            params.height = requireContext().dp2px(300)
            window.attributes = params
        }
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDataBind = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_ble_dev_dialog, container, false)
        mDataBind.lifecycleOwner = this
        return mDataBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initDeviceList()
    }

    private fun initDeviceList() {
        val bleDevices = this.arguments
                ?.getParcelableArrayList<BleDevice>(BLUETOOTH_DEV_LIST)
        // If there are no arguments or the key is absent, bleDevices is null and that null is
        // handed to setList.
        bleAdapter.setList(bleDevices)
        bleAdapter.setOnItemClickListener { adapter, view, position ->
            listener?.onClick(bleAdapter.getItem(position));
            dismiss()
        }
        //设置间隔线颜色
        val dividerItemDecoration =
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(
                ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.divider_1_black
                )!!
        );
        mDataBind.rvWeekList.addItemDecoration(dividerItemDecoration)
        //添加线，更新完成
        mDataBind.rvWeekList.init(LinearLayoutManager(requireContext()), bleAdapter)
    }

    /**
     * Replaces the adapter's contents directly, without touching the arguments bundle.
     */
    fun setList(list: List<BleDevice>?) {
        bleAdapter.setList(list)
    }

    interface OnWeekPickerListener {
        fun onClick(device: BleDevice?)
    }

}
