/*
 * Names the consumable reset keys as strings, and, in V2, as int codes 0 to 5 restricted by
 * IntDef. RM60Type and RM66Type are empty source-only annotations that list no permitted values.
 */
package com.talsanor.smartlife.device;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface HcType {

    String FILTER = "resetfilter";
    String SIDE_BRUSH = "resetsidebrush";
    String MAIN_BRUSH = "resetmainbrush";
    String SENSORS = "resetsensor";
    String MOP = "resetmop";
    String BATTERY = "battery";


    @Retention(RetentionPolicy.SOURCE)
    @interface RM60Type {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface RM66Type {
    }


    @IntDef({V2.FILTER, V2.SIDE_BRUSH, V2.MAIN_BRUSH, V2.SENSORS, V2.MOP, V2.MAIN_BRUSH_SQUEEGEE})
    @Retention(RetentionPolicy.SOURCE)
    @interface V2 {
        int FILTER = 0, SIDE_BRUSH = 1, MAIN_BRUSH = 2, SENSORS = 3, MOP = 4, MAIN_BRUSH_SQUEEGEE = 5;
    }

}
