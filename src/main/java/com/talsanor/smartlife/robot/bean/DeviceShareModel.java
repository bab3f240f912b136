/*
 * Carries a list of iotId strings and nothing else.
 */
package com.talsanor.smartlife.robot.bean;

import java.util.List;

public class DeviceShareModel {

    public List<String> iotIdList;
}
