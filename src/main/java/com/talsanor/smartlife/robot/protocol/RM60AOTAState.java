package com.talsanor.smartlife.robot.protocol;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 下载状态 0:没有待升级版本 1:正在下载升级包2:下载失败 21:下载成功，但MD5校验失败(主要检验升级包是否下载完整) 3:下载完成，等待设备重启升级 4:正在升级
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RM60AOTAState {
    int STEP_0 = 0;//没有待升级版本

    int STEP_1 = 1;//正在下载升级包

    int STEP_2 = 2;//下载失败

    /**
     * The codes are not in progress order: 21 is a failure between 2 and 3. Compare by equality,
     * never by range.
     */
    int STEP_21 = 21;//下载成功，但MD5校验失败(主要检验升级包是否下载完整)

    int STEP_3 = 3;//下载完成，等待设备重启升级

    int STEP_4 = 4;//正在升级

}
