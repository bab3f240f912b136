/*
 * Keeps one shared ApkManager, which the nested holder class creates on the first of() call.
 */
package com.talsanor.smartlife.update;

public class ApkManager extends ApkManagerImpl {

    public static ApkManager of() {
        return ApkManager.MyHolder.INSTANCE;
    }

    private static class MyHolder {
        private static final ApkManager INSTANCE = new ApkManager();
    }
}
