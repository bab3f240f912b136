/*
 * Interface used only to hold three shared string key constants.
 */
package com.talsanor.smartlife;

public interface Constant {
    String MSG_AF_MAC = "af_mac";
    String MSG_AF_TYPE = "af_type";
    String MSG_AF_VALUE = "af_value";

}
