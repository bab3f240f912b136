/*
 * Stand-in for the vendor IoT SDK's service registry com.calverex.sdk.core.PluginManager: hands out the
 * implementation registered for a service interface, or null when none is.
 */
package com.calverex.sdk.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PluginManager {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private PluginManager() {
    }

    public static <T> T service(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
