/*
 * Stand-in for the vendor IoT SDK's annotation com.calverex.smart.components.annotation.ThingComponentsService:
 * names the service interfaces a plugin class provides.
 */
package com.calverex.smart.components.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ThingComponentsService {
    Class<?>[] value();
}
