/*
 * String keys that identify device feature entries. FunctionManager passes them to
 * Function.createFunc when building feature lists. Source retention only drops the annotation
 * itself; its constants remain ordinary static final fields.
 */
package com.talsanor.smartlife.device;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FunctionKey {

    String ROBOT = "robot";

    String MAP = "map";

    String REMOTE = "remote";

    String TIMED = "timed";

    String VOICE = "voice";

    String CONSUMABLE = "consumable";

    /**
     * Unlike the other keys this value is mixed-case, and any String.equals match against it is
     * case-sensitive.
     */
    String DUST = "DustFreq";

    String STATION = "station";


    String FORBID = "forbid";

    String ZONE = "zone";

    String CUSTOM = "custom";


    String MESSAGE = "message";


    String OTA = "ota";

    String RECORD = "record";

    String QUEUE = "queue";

    String NAME = "name";

    String SHARE = "share";

    String INFO = "info";

    String LIB = "lib";

    String HELP = "help";

    String MORE = "more";


}
