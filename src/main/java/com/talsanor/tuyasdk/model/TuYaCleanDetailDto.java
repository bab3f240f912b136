/*
 * Holds one page of clean-record detail, with a next-page cursor and a status code. Of these
 * fields, only devId has a getter and setter.
 */
package com.talsanor.tuyasdk.model;

import java.util.List;

public class TuYaCleanDetailDto {

    /**
     * 设备id
     */
    private String devId;
    /**
     * 子记录id
     */
    private int subRecordId;
    /**
     * 数据内容
     */
    private List<String> dataList;
    /**
     * 是否有下一页
     */
    private boolean hasNext;

    /**
     * 开始时间
     */
    private int startTime;
    /**
     * 结束时间
     */
    private int endTime;
    /**
     * 状态，0-进行中，1-正常结束，2-中途取消，3-电量不足取消，4-遥控取消，5-建图状态
     */
    private int status;
    /**
     * 下一页起始rowKey
     */
    private String startRow;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
