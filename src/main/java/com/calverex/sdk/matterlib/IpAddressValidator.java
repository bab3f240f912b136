package com.calverex.sdk.matterlib;

import java.net.Inet6Address;
import java.net.InetAddress;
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

    public static boolean isIpv4(String ip) {
        return isValid(ip);
    }

    /** Whether the text is an IPv6 literal (with or without a zone). */
    public static boolean isIpv6(String ip) {
        if (ip == null || !ip.contains(":")) {
            return false;
        }
        try {
            return InetAddress.getByName(ip) instanceof Inet6Address;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isIpv6Address(String ip) {
        return isIpv6(ip);
    }

    /** Whether the address answers within a second. */
    public static boolean pingAddress(String ip) {
        try {
            return InetAddress.getByName(ip).isReachable(1000);
        } catch (Exception e) {
            return false;
        }
    }
}
