/*
 * Carries a map id with two area lists: a plain list and an automatic list with its own id. The
 * plain list is stored by reference, while the automatic list lives in a list this object owns and
 * refills on each set.
 */
package com.talsanor.common.bean.map;

import java.util.ArrayList;
import java.util.List;

public class AreaInfoList {
    private int mapId;
    private int autoAreaId;
    private List<AreaInfo> value;
    private List<AreaInfo> autoAreaValue;

    public int getMapId() {
        return mapId;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public int getAutoAreaId() {
        return autoAreaId;
    }

    public void setAutoAreaId(int autoAreaId) {
        this.autoAreaId = autoAreaId;
    }

    public List<AreaInfo> getValue() {
        return value;
    }

    public void setValue(List<AreaInfo> value) {
        this.value = value;
    }

    public List<AreaInfo> getAutoAreaValue() {
        return autoAreaValue;
    }

    /**
     * Reuses one owned list, so later changes to the caller's list don't show here; a null
     * argument makes addAll throw NullPointerException.
     */
    public void setAutoAreaValue(List<AreaInfo> autoAreaValue) {
        if (this.autoAreaValue == null) {
            this.autoAreaValue = new ArrayList<>();
        } else {
            this.autoAreaValue.clear();
        }
        this.autoAreaValue.addAll(autoAreaValue);
    }
}
