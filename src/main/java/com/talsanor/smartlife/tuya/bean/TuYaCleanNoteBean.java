/*
 * Collects clean records page by page: addCleanList appends to the list and clearCleanList empties
 * it. totalCount is set separately and is not tied to the list size.
 */
package com.talsanor.smartlife.tuya.bean;

import com.talsanor.smartlife.robot.bean.CleanRecordModel;

import java.util.ArrayList;
import java.util.List;

public class TuYaCleanNoteBean {
    private int totalCount;
    private List<CleanRecordModel> cleanList;

    public TuYaCleanNoteBean() {
        totalCount = 0;
        cleanList = new ArrayList<>();
    }

    public void addCleanList(List<CleanRecordModel> list) {
        cleanList.addAll(list);
    }

    public void clearCleanList() {
        cleanList.clear();
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<CleanRecordModel> getCleanList() {
        return cleanList;
    }

    /**
     * Replaces the list reference, so later add and clear calls work on the list passed in.
     */
    public void setCleanList(List<CleanRecordModel> cleanList) {
        this.cleanList = cleanList;
    }
}
