/*
 * Recycler adapter that renders one message per row. For each message it looks up the sending
 * device through DeviceManager using the message's iot id. It picks a head icon from the device
 * type and formats the creation time. It prefixes the body with the device's nickname, or a
 * default model name when the nickname is empty. setData replaces the whole list and redraws every
 * row.
 */
package com.talsanor.smartlife.adapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.talsanor.common.adapter.BaseRecyclerAdapter;
import com.talsanor.smartlife.device.RMProductId;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.bean.WifiDeviceBean;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;
import com.talsanor.smartlife.robot.protocol.Z01Protocol;
import com.talsanor.smartlife.robot.ui.message.MessageModel;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;

import java.util.List;

public class MyMessageAdapter extends BaseRecyclerAdapter<MessageModel.MessageBody> {

    private Context context;

    public MyMessageAdapter(Context context){
        this.context=context;
    }

    /**
     * Stores the given list reference in the base adapter's mDatas without copying it, then
     * redraws every row.
     */
    public void setData(List<MessageModel.MessageBody> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    /**
     * Type 1 gets the 60 head icon and type 2 gets the 66 one; for other types, or when no device
     * is found, no image is set here.
     */
    @Override
    public void convert(BaseRecyclerAdapter.VH holder, MessageModel.MessageBody messageBody,int position) {
        AppCompatImageView imageView=(AppCompatImageView) holder.getView(R.id.head);
        String deviceMac =messageBody.getIotId();
        // The message's iot id is the key passed to the MAC lookup.
        DeviceBean deviceBean=DeviceManager.Instance().getDeviceByMac(deviceMac);
        if(deviceBean!=null && deviceBean.getDeviceType()==1){
            imageView.setImageResource(R.drawable.icon_message_head60);
        }
        else if(deviceBean!=null && deviceBean.getDeviceType()==2){
            imageView.setImageResource(R.drawable.icon_message_head66);
        }
        holder.setText(R.id.time, TimeUtil.stampToDate4(messageBody.getGmtCreate()));

        String deviceNmae=null;

        // Each branch casts the device to WifiDeviceBean and its protocol to the class that
        // matches the product id, then reads the stored nickname; an empty nickname falls back to
        // the model's string resource. Product 69888 is compared as a literal and read as a
        // Z01Protocol, whose nickname field is Nickname, while RM66 uses deviceName.
        if(deviceBean!=null && deviceBean.getProductId() == RMProductId.DEVICE_ROBOT_RM60){
            RM60Protocol protocol = (RM60Protocol) ((WifiDeviceBean) deviceBean).getWifiProtocol();
            deviceNmae=protocol.Nickname.getValue().isEmpty()?context.getString(R.string.rm60):protocol.Nickname.getValue();
        }
        else if(deviceBean!=null && deviceBean.getProductId() == 69888){
            Z01Protocol protocol = (Z01Protocol) ((WifiDeviceBean) deviceBean).getWifiProtocol();
            deviceNmae=protocol.Nickname.getValue().isEmpty()?context.getString(R.string.z01):protocol.Nickname.getValue();
        }
        else if(deviceBean!=null && deviceBean.getProductId() == RMProductId.DEVICE_ROBOT_RM66){
            RM66Protocol protocol = (RM66Protocol) ((WifiDeviceBean) deviceBean).getWifiProtocol();
            deviceNmae=protocol.deviceName.getValue().isEmpty()?context.getString(R.string.rm66):protocol.deviceName.getValue();
        }

        // The row body becomes the resolved name, a colon, then the message text.
        holder.setText(R.id.body, deviceNmae+":"+messageBody.getBody());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_my_message;
    }
}
