/*
 * Integer product IDs, one per device model. The annotation is used as a constant namespace
 * without IntDef, so parameters are not checked against these values.
 */
package com.talsanor.smartlife.device;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RMProductId {
    /**
     * DEVICE_NO is the only negative value and lies outside the positive range of every other ID,
     * so it never collides with a real product.
     */
    int DEVICE_NO = -1;
    int DEVICE_VACUUM_18 = 584;
    int DEVICE_VACUUM_ONE = 585;
    int DEVICE_VACUUM_38 = 1108;
    int DEVICE_VACUUM_38_1 = 1784;
    int DEVICE_VACUUM_RS50 = 1785;
    int DEVICE_VACUUM_38_2 = 2145;
    int DEVICE_VACUUM_RS60 = 2146;
    int DEVICE_VACUUM_38_3 = 2508;
    int DEVICE_VACUUM_58 = 4879;

    /**
     * RM60A
     */
    int DEVICE_ROBOT_RM60A = 11223;

    /**
     * RM60
     */
    int DEVICE_ROBOT_RM60 = 69844;

    /**
     * RM66
     */
    int DEVICE_ROBOT_RM66 = 69846;

    /**
     * RM62
     */
    int DEVICE_ROBOT_RM62 = 78053;

    /**
     * RM61
     */
    int DEVICE_ROBOT_RM61 = 79260;

    /**
     * RM63
     */
    int DEVICE_ROBOT_RM63 = 80225;


}
