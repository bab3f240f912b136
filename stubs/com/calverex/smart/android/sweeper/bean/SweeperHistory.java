/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.android.sweeper.bean;

import java.util.List;

public class SweeperHistory {
    private final List<SweeperHistoryBean> datas;
    private final int totalCount;

    public SweeperHistory(List<SweeperHistoryBean> datas, int totalCount) {
        this.datas = datas;
        this.totalCount = totalCount;
    }

    public List<SweeperHistoryBean> getDatas() {
        return datas;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
