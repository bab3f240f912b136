/*
 * Installs itself as the default uncaught exception handler. On a crash, it opens
 * ExceptionActivity in a new, cleared task, with the stack trace text as the "ex" extra, and then
 * kills the process.
 */
package com.talsanor.smartlife.analytics;

import android.content.Intent;

import com.talsanor.common.utils.ApplicationInstance;

import java.io.PrintWriter;
import java.io.StringWriter;

class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The constructor does the registration; the instance stays reachable through Thread's default
     * handler.
     */
    static void initialize() {
        new CrashHandler();
    }

    private CrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void uncaughtException(Thread t, Throwable ex) {
        Intent intent = new Intent();
        intent.setClassName("com.talsanor.smartlife", ExceptionActivity.class.getName());
        // setFlags replaces all flags, then NEW_TASK is added; starting from an application
        // context needs NEW_TASK, and CLEAR_TASK only works together with it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ex", saveCrashInfo(ex));
        ApplicationInstance.of().getApplication().getApplicationContext().startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private String saveCrashInfo(Throwable ex) {
        StringWriter stringWriter = new StringWriter();
        // printStackTrace also writes the chain of causes into the returned text.
        PrintWriter printWriter = new PrintWriter(stringWriter, true);
        ex.printStackTrace(printWriter);
        return stringWriter.toString();
    }

}
