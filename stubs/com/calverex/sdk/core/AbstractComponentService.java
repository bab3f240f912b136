/*
 * Stand-in for the vendor SDK's plugin base class com.calverex.sdk.core.AbstractComponentService.
 */
package com.calverex.sdk.core;

public abstract class AbstractComponentService {
    /** Called once when the plugin is loaded. */
    public abstract void init();

    /** Declares the services this plugin needs. */
    public abstract void dependencies();
}
