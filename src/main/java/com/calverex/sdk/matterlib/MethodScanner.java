package com.calverex.sdk.matterlib;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the callback methods a class leaves to its interfaces' defaults (methods added to an
 * interface later, which older callbacks do not have).
 */
public class MethodScanner {
    public static List<String> findUnimplementedMethods(Class<?> cls) {
        List<String> names = new ArrayList<>();
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Class<?> itf : c.getInterfaces()) {
                for (Method m : itf.getMethods()) {
                    if (!m.isDefault()) {
                        continue;
                    }
                    try {
                        if (cls.getMethod(m.getName(), m.getParameterTypes()).getDeclaringClass().isInterface()) {
                            names.add(m.getName());
                        }
                    } catch (NoSuchMethodException ignored) {
                        // not reachable: the interface declares it
                    }
                }
            }
        }
        return names;
    }
}
