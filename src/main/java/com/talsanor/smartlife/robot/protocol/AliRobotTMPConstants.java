/*
 * Holds fixed string keys for device commands and reported values; as interface fields they are
 * implicitly public static final, so every class that uses them shares one spelling of each key.
 */
package com.talsanor.smartlife.robot.protocol;

public interface AliRobotTMPConstants {

    //--------标准物模型setter------------------

    // 开始清扫
    String START_CLEAN = "StartClean";
    // 暂停清扫
    String PAUSE_SWITCH = "PauseSwitch";
    // 继续清扫
    String RESUME_CLEAN = "ResumeClean";
    // 停止清扫
    String STOP_CLEAN = "StopClean";
    // 开始充电
    String START_CHARGE = "StartCharge";
    //启动集尘
    String START_DUST_CENTER = "StartDustCenter";

    String MAP_OPERATE = "MapOperate";

    String AUTO_PARTITION = "AutoPartition";

    String UPDATE_MAP = "UpdateMap";

    String SAVE_MAP = "SaveMap";

    String DELETE_MAP = "DeleteMap";

    String ROTATE_MAP = "RotateMap";

    String UPDATE_VOICE_PACK = "UpdateVoicePack";

    String GET_LOCAL_MAP = "GetLocalMap";

    String PATH_GET = "PathGet";


    String REMOTE_CONTROL = "RemoteControl";

    String IMU_ADJ = "ImuAdj";


    //--------标准物模型getter------------------

    //获取升级状态
    String OTA_PROGRESS = "OTAProgress";

    String VOICE_PACKET = "VoicePacket";

    /**
     * Named in camel case like its own text, unlike the other constants; RM60ProtocolModel has a
     * field with this exact name.
     */
    String VoicePackProgress = "VoicePackProgress";



}
