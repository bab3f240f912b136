package com.calverex.sdk.matter.api;

/**
 * The Matter cloud model a plugin may hand out.
 */
public interface IMatterModel {
}
