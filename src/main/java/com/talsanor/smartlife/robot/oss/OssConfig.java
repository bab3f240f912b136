package com.talsanor.smartlife.robot.oss;

import com.talsanor.smartlife.area.AreaBean;
import com.talsanor.smartlife.area.AreaUtils;

/**
 * Where the robots' storage credentials come from: the area the user chose decides the area code
 * sent with each request and to the robot, and the app's own server hands out the STS tokens.
 */
public class OssConfig {

    /**
     * AES key of the token requests and answers: 16 bytes, a valid AES key length, and the key the
     * stand-in backend uses.
     */
    public static final String STS_KEY = "sts-key-16-bytes";

    /** The chosen area's code, or "" before an area is chosen. */
    public static String areaCode() {
        AreaBean area = AreaUtils.getSelectArea();
        return area == null || area.code == null ? "" : area.code;
    }

    /** Base URL of the STS token service: the chosen area's app server. */
    public static String STS_SERVER_URL() {
        return AreaUtils.urlHost();
    }
}
