/*
 * Maps a numeric operation result code to a readable Chinese description. Zero means success, and
 * the negative codes name failures in connecting, binding, login and data transfer.
 */
package com.talsanor.common.device.bluetooth;

/**
 * 小米蓝牙错误码信息
 */
public class XmError {

    /**
     * 小米错误码
     */
    public static String getErrorInfo(int code) {
        // Codes -8 and -9 have no entry. Every unlisted code, including any positive one, returns
        // "empty code".
        switch (code) {
            case 0:
                return "操作执行成功";
            case -1:
                return "操作执行失败";
            case -2:
                return "用户取消了操作";
            case -3:
                return "参数非法";
            case -4:
                return "手机不支持BLE蓝牙";
            case -5:
                return "当前手机蓝牙关闭了";
            case -6:
                return "手机蓝牙连接设备失败";
            case -7:
                // -7 means no reply came from the device within ten seconds after data was sent.
                return "手机蓝牙给设备发送数据后，10 s内没收到设备回复，超时失败";
            case -10:
                return "Token不匹配";
            case -11:
                return "数据发送太快，底层溢出";
            case -12:
                return "设备pid或设备did不存在";
            case -13:
                // -13 means a connection to the same mac address is already in progress, and a
                // second one cannot run at the same time.
                return "已经有一个蓝牙连接正在执行中，同一个mac地址不能同时连接多次";
            case -14:
                return "该设备已被其他用户绑定";
            case -15:
                return "蓝牙操作中出现未知异常";
            case -16:
                return "设备已经被重置，没有绑定信息，需要用户解绑后重新绑定";
            case -17:
                return "设备已经被绑定，如果要重新绑定，需要用户在APP解除绑定并且按设备的复位键清除绑定";
            case -18:
                return "分享的钥匙已过期";
            case -19:
                return "共享用户登录时没有获取到共享的Key";
            case -20:
                return "绑定时验证设备签名失败";
            case -21:
                return "Owner登录时验证设备签名失败";
            case -22:
                return "Owner登录时设备返回失败";
            case -23:
                return "共享用户登录时验证设备签名失败";
            case -24:
                return "共享用户登录时设备返回失败";
            case -25:
                return "共享用户登录时获取SharedKeyId失败";
            case -26:
                return "Owner登录时绑定到服务端时失败";
            case -27:
                return "连接设备过程中，Notify操作失败";
            case -28:
                return "数据传输过程中，发送数据失败";
            case -29:
                return "向服务端获取设备did失败";
            case -30:
                return "向服务端绑定设备失败";
            case -31:
                return "登录时验证设备返回的token失败";
            case -32:
                return "连接连接过程中，收到连接断开的系统广播";
            case -33:
                // -33 is a prompt rather than a failure: the user must enter a pairing code on the
                // device to finish binding.
                return "绑定的时候需要提示用户在设备输入配对码";
            case -34:
                return "绑定时用户在设备输入的配对码失败";
            case -35:
                return "绑定时用户在设备输入配对码超时";
            case -36:
                return "安全芯片：绑定时获取固件版本号失败";
            case -37:
                return "安全芯片：绑定时当前app不支持固件的版本，需要提示用户升级app";
            case -38:
                return "安全芯片：从服务端同步到加密的LTMK，解密的时候pincode为空";
            // The default string is a placeholder text and does not describe the code it was
            // given.
            default:
                return "empty code";
        }
    }
}
