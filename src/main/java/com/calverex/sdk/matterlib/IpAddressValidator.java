package com.calverex.sdk.matterlib;

import java.util.regex.Pattern;

/**
 * IP address checks for mDNS results.
 */
public class IpAddressValidator {
    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    /** Whether the text is an IPv4 address in dotted-decimal form. */
    public static boolean isValid(String ip) {
        return ip != null && IPV4.matcher(ip).matches();
    }
}
