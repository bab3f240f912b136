/*
 * Holds shared constant values for the matter library: long and string codes, zero defaults for
 * type, mode and state, an enabled flag, phase name strings and log prefixes. The phase strings
 * and currentPhase are public non-final statics, so any caller can reassign them, while the codes
 * and prefixes are compile-time constants.
 */
package com.calverex.sdk.matterlib;

public final class MatterConstants2 {

    public static final long CODE_1000 = 1000;
    public static final long CODE_1001 = 1001;
    public static final long CODE_1002 = 1002;

    public static final long CODE_2000 = 2000;
    public static final long CODE_2001  = 2001;

    public static final long CODE_2002  = 2002;

    public static final String CODE_0102 = "0102";

    public static final String CODE_0208 = "0208";


    public static final int DEFAULT_TYPE = 0;
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_STATE = 0;

    public static final int FLAG_ENABLED = 1;

    public static final int CODE_172     = 172;

    public static String STEP_DISCOVERY_DNSSD = "discovery_dnssd";

    public static String PHASE_DISCOVERY_BLE    = "discovery_ble";
    public static String PHASE_BLE_CONNECT      = "ble_connect";
    public static String PHASE_PAIR_PASE        = "pair_pase";
    public static String PHASE_PAIR_CASE        = "pair_case";
    public static String PHASE_TRIPARTITE_CONFIG_CLOUD = "tripartite_matter_config_cloud";
    public static String PHASE_CONFIG_CLOUD     = "config_cloud";

    public static String PHASE_UNKNOWN = "UN_KNOW";

    /**
     * Starts as null, and no code in this class assigns it, so readers must handle null until some
     * caller sets a phase.
     */
    public static String currentPhase;

    public static final String LOG_PREFIX         = "thing_matter ";
    public static final String PAIR_LOG_PREFIX    = "thing_matter_pair ";
    public static final String ONLINE_LOG_PREFIX  = "onlineManager ";

}
