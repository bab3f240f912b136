package com.talsanor.smartlife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way a phone would (the Application from the manifest, then the launcher activity) and
 * runs the steps given in -Dsteps, separated by ';':
 * click:NAME, longclick:NAME (NAME = a view's id name, or its text: a finger's tap on it through the top window), drag:NAME>NAME, swipe:NAME[<], type:ID=TEXT, clip:TEXT,
 * tap:NAME=X,Y (pixels inside the view, as on a map; NAME "screen" is the whole window), hold:NAME=MILLIS[,X,Y],
 * line:NAME=X1,Y1,X2,Y2, pick:FILE, back, wait:MILLIS, allow, deny,
 * wifi:SSID (the phone joins that Wi-Fi or hot spot), offline, online.
 * After each step it prints the screen's view tree and saves target/screenshots/stepN.png.
 * Not a test: run it with  mvn test -Dtest=LaunchApp -Dsteps="click:agree"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TalsanorApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(LaunchApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // Frames run only as the runner's clock moves, so an endless view animation (the loading dialog's) can't hold idle().
        ShadowChoreographer.setPaused(true);
        StandInServers.startAll();
        // The app's own setting for its backend (AreaUtils' stored service URL) names the stand-in.
        com.talsanor.smartlife.area.AreaUtils.setServiceUrl(StandInServers.ownBackend().url());
        online();
        Robolectric.setupContentProvider(PhoneMedia.class, "media");
        // The phone has Bluetooth LE (the handheld card's connect/disconnect asks for it).
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The RM62 screens' MQTT client (Paho's MqttAndroidClient) binds MqttService; hand it the service's binder.
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, org.eclipse.paho.android.service.MqttService.class),
                Robolectric.setupService(org.eclipse.paho.android.service.MqttService.class).onBind(new Intent()));
        app.registerActivityLifecycleCallbacks(new Recreated());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        start(main);
        settle(1500);
        show("start");
        String steps = System.getProperty("steps", "");
        int n = 0;
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            n++;
            System.out.println("==== step " + n + ": " + step);
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            if (step.startsWith("click:") || step.startsWith("longclick:")) { // a finger's tap (held past the long-press time) on the view's middle
                boolean held = step.startsWith("longclick:");
                report(find(arg), v -> tap(v, held ? 2 * android.view.ViewConfiguration.getLongPressTimeout() : 50)); // held a second: past a list's tap and long-press times
            }
            else if (step.startsWith("drag:")) { // held, then moved onto the other view and let go
                View to = find(arg.substring(arg.indexOf('>') + 1));
                report(find(arg.substring(0, arg.indexOf('>'))), v -> to != null && hold(v, to));
            }
            else if (step.startsWith("line:")) { // line:NAME=X1,Y1,X2,Y2 a finger drawn inside the view (a room split, a wall)
                String[] kv = arg.split("=", 2);
                String[] p = kv[1].split(",");
                report(find(kv[0]), v -> line(v, Float.parseFloat(p[0]), Float.parseFloat(p[1]), Float.parseFloat(p[2]), Float.parseFloat(p[3])));
            }
            else if (step.startsWith("tap:") || step.startsWith("hold:")) { // a finger put down at a point of the view (its middle when held), then lifted
                String[] kv = arg.split("=", 2);
                String[] xy = kv[1].split(",");
                boolean tap = step.startsWith("tap:");
                report(find(kv[0]), v -> took(false, tap ? touch(v, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 50) // hold:NAME=MILLIS[,X,Y]
                        : touch(v, xy.length > 2 ? Float.parseFloat(xy[1]) : v.getWidth() / 2f, xy.length > 2 ? Float.parseFloat(xy[2]) : v.getHeight() / 2f, Long.parseLong(xy[0]))));
            }
            else if (step.startsWith("wifi:")) { // on a 2.4 GHz network of that name, whose gateway (a robot's hot spot) is this machine
                android.net.DhcpInfo dhcp = new android.net.DhcpInfo();
                dhcp.gateway = 0x0100007F; // 127.0.0.1, little endian
                shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.wifi.WifiManager.class)).setDhcpInfo(dhcp);
                android.net.wifi.WifiInfo wifi = org.robolectric.shadows.ShadowWifiInfo.newInstance();
                shadowOf(wifi).setSSID(arg);
                shadowOf(wifi).setSupplicantState(android.net.wifi.SupplicantState.COMPLETED);
                shadowOf(wifi).setFrequency(2412);
                shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.wifi.WifiManager.class)).setConnectionInfo(wifi);
                android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
                android.net.NetworkCapabilities was = cm.getNetworkCapabilities(cm.getActiveNetwork());
                network(wifi, was != null && was.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED));
            }
            else if (step.startsWith("swipe:")) report(find(arg.replaceAll("<$", "")), v -> swipe(v, arg.endsWith("<")));
            else if (step.startsWith("pick:")) pick(new File(arg));
            else if (step.startsWith("type:")) {
                String[] kv = arg.split("=", 2);
                report(find(kv[0]), v -> { ((EditText) v).setText(kv.length > 1 ? kv[1] : ""); return true; });
            } else if (step.startsWith("clip:")) { // text copied to the clipboard, as from a message
                RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager.class)
                        .setPrimaryClip(android.content.ClipData.newPlainText("text", arg));
            } else if (step.equals("back")) back();
            else if (step.startsWith("wait:")) settle(Long.parseLong(arg));
            else if (step.equals("allow") || step.equals("deny")) answer(step.equals("allow"));
            else if (step.equals("online") || step.equals("offline")) { // the Wi-Fi gains or loses its internet (a robot's hot spot has none)
                network(RuntimeEnvironment.getApplication().getSystemService(android.net.wifi.WifiManager.class).getConnectionInfo(), step.equals("online"));
            }
            else System.out.println("unknown step " + step);
            settle(step.startsWith("wait:") ? 0 : 1000);
            show("step" + n);
        }
    }

    interface Action { boolean run(View v) throws Exception; }

    /**
     * A screen that recreates itself (a language change) is laid out and attached as its first frame would do, before
     * Robolectric's recreate() asks for its window's focus: the runner holds frames till its clock moves, which would
     * leave the new window without a view root then.
     */
    private static class Recreated implements android.app.Application.ActivityLifecycleCallbacks {
        private final java.util.Set<Activity> restored = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

        @Override public void onActivityCreated(Activity a, android.os.Bundle saved) { if (saved != null) restored.add(a); }
        @Override public void onActivityPostResumed(Activity a) { if (restored.remove(a)) laidOut(a.getWindow().getDecorView(), 100); }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle out) { }
        @Override public void onActivityDestroyed(Activity a) { }

        /** Once the window is added (its view root is the decor's parent), the traversal its first frame would run. */
        private static void laidOut(View decor, int tries) {
            new android.os.Handler(Looper.getMainLooper()).post(() -> {
                if (decor.getViewRootImpl() != null) return;
                if (!(decor.getParent() instanceof android.view.ViewRootImpl)) {
                    if (tries > 0) laidOut(decor, tries - 1);
                    return;
                }
                try {
                    java.lang.reflect.Method traversal = android.view.ViewRootImpl.class.getDeclaredMethod("doTraversal");
                    traversal.setAccessible(true);
                    traversal.invoke(decor.getParent());
                } catch (ReflectiveOperationException e) {
                    System.out.println("recreated screen not laid out: " + e);
                }
            });
        }
    }

    /** As Android does for bindService: the service is created and the connection gets its binder. */
    private static void serveBinding(Class<? extends android.app.Service> cls) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.app.Service service = Robolectric.buildService(cls).create().get();
        Intent intent = new Intent(app, cls);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
    }

    /** The phone is on a Wi-Fi network with working internet (the app checks NET_CAPABILITY_VALIDATED). */
    public static void online() {
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The network carries the phone's Wi-Fi, with or without internet, and the app's network callbacks hear of the change. */
    private static void network(android.net.wifi.WifiInfo wifi, boolean internet) {
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities.Builder caps = new android.net.NetworkCapabilities.Builder()
                .addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI).setTransportInfo(wifi);
        if (internet) {
            caps.addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps.build());
        for (android.net.ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            cb.onCapabilitiesChanged(cm.getActiveNetwork(), cm.getNetworkCapabilities(cm.getActiveNetwork()));
        }
    }

    private java.util.Set<Object> heard = java.util.Collections.emptySet();

    /** As Android does on registerNetworkCallback: a callback just registered (or registered again) hears of the network the phone is on. */
    private void tellNewCallbacks() {
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.Network net = cm.getActiveNetwork();
        java.util.Set<Object> now = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        now.addAll(shadowOf(cm).getNetworkCallbacks());
        for (Object cb : now) {
            if (!heard.contains(cb) && net != null && cm.getNetworkCapabilities(net) != null) {
                ((android.net.ConnectivityManager.NetworkCallback) cb).onAvailable(net);
                ((android.net.ConnectivityManager.NetworkCallback) cb).onCapabilitiesChanged(net, cm.getNetworkCapabilities(net));
            }
        }
        heard = now;
    }

    /**
     * A finger's tap, held for the time, at the middle of what shows of the view (scrolled into sight first, as a person
     * scrolls), landing on the top window; that window's hit testing decides which view takes it. A view that shows
     * nothing (no size, clipped away) takes no tap. Says what took the touch: a view that takes taps, or not.
     */
    private boolean tap(View v, long millis) throws InterruptedException {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame: the scrolled content is laid out
        android.graphics.Rect seen = new android.graphics.Rect();
        if (!v.getGlobalVisibleRect(seen)) {
            touched = "nothing of " + describe(v) + " shows on screen to tap";
            return false;
        }
        int[] at = origin(v.getRootView());
        boolean done = took(true, press(at[0] + seen.exactCenterX(), at[1] + seen.exactCenterY(), millis));
        float dp = v.getResources().getDisplayMetrics().density;
        if (seen.width() < 16 * dp || seen.height() < 16 * dp) touched += "; the view shows only " + seen.width() + "x" + seen.height() + " px, less than a fingertip";
        return done;
    }

    /**
     * Whether a view took the touch (for a click: a view that takes taps, which a scroll view or a disabled button is not;
     * an outside touch on a dialog is none), printed with it.
     */
    private boolean took(boolean click, View v) {
        touched = v == null ? "nothing took the touch" : v == OUTSIDE ? "the touch fell outside the dialog or pop-up" : "touch taken by " + describe(v);
        return v != null && v != OUTSIDE && (!click || v.isEnabled() && (v.isClickable() || v.isLongClickable()));
    }

    private String touched; // what took the last touch, printed after its step's done:

    private static final View OUTSIDE = new View(RuntimeEnvironment.getApplication());

    /**
     * A finger put down at a point of the screen for the time, then lifted: the top window (pop-up, newest dialog, else
     * the screen) gets it in its own coordinates, as a touch-modal window does. Returns the view that took the touch
     * (the end of the windows' touch-target chain), OUTSIDE when only the window did (outside its bounds), or null.
     */
    private View press(float x, float y, long millis) throws InterruptedException {
        View top = windows().get(0);
        int[] o = origin(top);
        x -= o[0];
        y -= o[1];
        long t = android.os.SystemClock.uptimeMillis();
        View taker = top.dispatchTouchEvent(event(t, t, android.view.MotionEvent.ACTION_DOWN, x, y)) ? top : null;
        try {
            java.lang.reflect.Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            if (taker != null && first.get(taker) == null) taker = OUTSIDE; // taken by the window's callback (a dialog's outside touch)
            for (Object target; taker instanceof ViewGroup && (target = first.get(taker)) != null; ) {
                java.lang.reflect.Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                taker = (View) child.get(target);
            }
        } catch (ReflectiveOperationException e) {
            System.out.println("touch target not read: " + e);
        }
        for (long held = 0; held < millis; held += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        top.dispatchTouchEvent(event(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y));
        return taker;
    }

    private static android.view.MotionEvent event(long down, long now, int action, float x, float y) {
        android.view.MotionEvent e = android.view.MotionEvent.obtain(down, now, action, x, y, 0);
        e.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        return e;
    }

    private static String describe(View v) {
        String id = idName(v);
        return v.getClass().getSimpleName() + (id != null ? " #" + id : "") + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
    }

    /** The windows on screen, top first: the pop-up, the current screen's dialogs still showing (newest first), the screen. */
    private List<View> windows() {
        List<View> all = new ArrayList<>();
        Activity a = current();
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p != null && p.isShowing() && owner(p.getContentView().getContext(), a)) all.add(p.getContentView().getRootView());
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && owner(d.getContext(), a) && !all.contains(d.getWindow().getDecorView())) all.add(d.getWindow().getDecorView());
        }
        if (a != null) all.add(a.getWindow().getDecorView());
        return all;
    }

    /** Whether a window made with this context belongs to the screen (or to none). */
    private static boolean owner(android.content.Context c, Activity a) {
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
        return !(c instanceof Activity) || c == a;
    }

    /** Where a window stands on the screen: the screen's own at 0,0; a dialog or pop-up where its gravity and offsets put it (a dialog without gravity in the middle), within the screen. */
    private int[] origin(View window) {
        View screen = current() == null ? window : current().getWindow().getDecorView();
        if (window == screen || !(window.getLayoutParams() instanceof android.view.WindowManager.LayoutParams)) return new int[2];
        android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) window.getLayoutParams();
        android.graphics.Rect out = new android.graphics.Rect();
        android.graphics.Rect display = new android.graphics.Rect(0, 0, screen.getWidth(), screen.getHeight());
        int gravity = lp.gravity != 0 ? lp.gravity : android.view.Gravity.CENTER;
        android.view.Gravity.apply(gravity, window.getWidth(), window.getHeight(), display, lp.x, lp.y, out, window.getLayoutDirection());
        if ((lp.flags & android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) == 0) android.view.Gravity.applyDisplay(gravity, display, out); // kept on screen, as the window manager does
        return new int[]{out.left, out.top};
    }

    /** A finger held on the view past the long-press time (a list's touch helper, not the view, may take it), then moved onto the target if one is named. */
    private boolean hold(View v, View target) {
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));
        if (target != null) {
            int[] to = new int[2];
            target.getLocationInWindow(to);
            float dx = (to[0] - at[0]) / 8f, dy = (to[1] - at[1]) / 8f; // in steps, past the target's far edge
            for (int i = 1; i <= 10; i++) {
                x += dx;
                y += dy;
                root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x, y, 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        }
        return root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    private boolean line(View v, float x1, float y1, float x2, float y2) throws InterruptedException {
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + x1, at[1] + y1, 0));
        for (int i = 1; i <= 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE,
                    at[0] + x1 + (x2 - x1) * i / 20, at[1] + y1 + (y2 - y1) * i / 20, 0));
        }
        return root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, at[0] + x2, at[1] + y2, 0));
    }

    /** A finger down at (x, y) of the view, held for the time while the clock runs as the phone's would, then lifted there. */
    private View touch(View v, float x, float y, long millis) throws InterruptedException {
        int[] at = new int[2], o = origin(v.getRootView());
        v.getLocationInWindow(at);
        return press(o[0] + at[0] + x, o[1] + at[1] + y, millis);
    }

    /** A finger put on the view's top and drawn down half the screen, then let go (pull to refresh). */
    private boolean swipe(View v, boolean left) {
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = left ? at[0] + v.getWidth() - 20 : at[0] + v.getWidth() / 2f, y = left ? at[1] + v.getHeight() / 2f : at[1] + 20;
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(left ? 5 : 16)); // a flick: fast enough to turn a page
            if (left) x -= (v.getWidth() - 40) / 20f; else y += root.getHeight() / 40f;
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        return root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Answers the album or camera the screen opened for a result with the file, as the phone's media store keeps it. */
    private void pick(File file) throws Exception {
        Activity a = current();
        org.robolectric.shadows.ShadowActivity.IntentForResult r = request(a);
        if (r == null || !file.isFile()) { System.out.println(r == null ? "no request to answer" : "no file " + file); return; }
        android.net.Uri out = r.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        Intent data = new Intent();
        if (out == null) data.setData(PhoneMedia.add(file));
        else try (java.io.OutputStream o = a.getContentResolver().openOutputStream(out)) { // the camera writes where it was told
            java.nio.file.Files.copy(file.toPath(), o);
        }
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, data);
        backToApp();
    }

    /** The phone's media store (authority "media"): rows (_id, _data, name, size) of the files picked or shot, and their content. */
    public static class PhoneMedia extends android.content.ContentProvider {
        static final List<File> files = new ArrayList<>();

        static android.net.Uri add(File f) {
            files.add(f.getAbsoluteFile());
            return android.net.Uri.withAppendedPath(f.getName().endsWith(".mp4") ? android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + files.size());
        }

        @Override public boolean onCreate() { return true; }

        @Override public android.database.Cursor query(android.net.Uri uri, String[] p, String sel, String[] args, String sort) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{"_id", "_data", "_display_name", "_size", "orientation", "mime_type"});
            for (int i = 0; i < files.size(); i++) {
                File f = files.get(i);
                if (("" + (i + 1)).equals(uri.getLastPathSegment()) || args != null && args[0].equals(f.getPath())) {
                    c.addRow(new Object[]{i + 1, f.getPath(), f.getName(), f.length(), 0, f.getName().endsWith(".mp4") ? "video/mp4" : "image/jpeg"});
                }
            }
            return c;
        }

        @Override public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(files.get(Integer.parseInt(uri.getLastPathSegment()) - 1), android.os.ParcelFileDescriptor.parseMode(mode));
        }

        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { // a new photo's row
            return add(new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera" + files.size() + ".jpg"));
        }

        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public int delete(android.net.Uri uri, String sel, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String sel, String[] args) { return 0; }
    }

    private void report(View v, Action a) throws Exception {
        if (v == null) { System.out.println("view not found"); return; }
        touched = null;
        boolean done = a.run(v);
        System.out.println("done: " + done + (touched != null ? " (" + touched + ")" : ""));
    }

    private org.robolectric.shadows.ShadowActivity.PermissionsRequest answered; // Robolectric keeps the last request after its answer

    /** Answers the system request the screen made (a permission, turning Bluetooth on) as the user would; the screen then resumes. */
    private void answer(boolean yes) {
        Activity a = current();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest p = shadowOf(a).getLastRequestedPermission();
        if (p != null && p != answered) {
            answered = p;
            System.out.println("---- " + (yes ? "allowed: " : "denied: ") + String.join(", ", p.requestedPermissions));
            int[] results = new int[p.requestedPermissions.length];
            java.util.Arrays.fill(results, yes ? 0 : -1); // PERMISSION_GRANTED / PERMISSION_DENIED
            if (yes) shadowOf(a.getApplication()).grantPermissions(p.requestedPermissions);
            a.onRequestPermissionsResult(p.requestCode, p.requestedPermissions, results);
            backToApp();
            return;
        }
        org.robolectric.shadows.ShadowActivity.IntentForResult r = request(a);
        if (r == null) { System.out.println("no request to answer"); return; }
        if (yes && android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(r.intent.getAction())) {
            shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        }
        shadowOf(a).receiveResult(r.intent, yes ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        backToApp();
    }

    /** The next system screen the screen started for a result (app screens are followed, permission requests answered apart). */
    private static org.robolectric.shadows.ShadowActivity.IntentForResult request(Activity a) {
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        while (r != null && (r.intent.getComponent() != null || PERMISSIONS.equals(r.intent.getAction()))) r = shadowOf(a).getNextStartedActivityForResult();
        return r;
    }

    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    private void back() {
        Activity a = current();
        View top = windows().get(0);
        if (away != null) backToApp();
        else if (a != null && top != a.getWindow().getDecorView()) { // the back key goes to the top dialog or pop-up
            top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        }
        else if (a != null) a.onBackPressed(); // the screen's own handling first (a ComponentActivity hands on to its dispatcher)
    }

    /** A system screen in front of the app: null; "over" (a permission or Bluetooth dialog: the app's screen is only paused); "full" (Wi-Fi settings, album, browser: stopped). */
    private String away;

    /** The user comes back from the system screen: the app's screen starts (when it was stopped) and resumes again. */
    private void backToApp() {
        if (away == null || stack.isEmpty()) return;
        ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
        System.out.println("---- back from the system screen");
        (away.equals("over") ? c : c.restart()).resume();
        away = null;
    }

    private void start(Intent intent) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (Exception e) {
            System.out.println("cannot start " + intent.getComponent() + ": " + e);
            return;
        }
        int reused = reuse(cls, intent);
        if (reused > 0) return;
        System.out.println("---- starting " + cls.getName());
        if (!stack.isEmpty() && reused == 0) stack.get(stack.size() - 1).pause().stop();
        if (cls == com.talsanor.smartlife.ui.MainActivity.class) serveBinding(com.talsanor.smartlife.ui.MainService.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        c.setup().visible();
        surfaces(c.get().getWindow().getDecorView()); // laid out: the GL surface has its size before the screen's data comes
    }

    /**
     * As Android's launch modes do: a singleTask screen already open (or one asked for with CLEAR_TOP) comes to the front,
     * the screens above it close, and a singleTask, singleTop or CLEAR_TOP|SINGLE_TOP one gets the intent in onNewIntent;
     * a standard one under CLEAR_TOP closes too. Returns 1 when the open screen took the intent, -1 when screens closed
     * and a new one is to start (the one below is stopped already), 0 when nothing applies.
     */
    private int reuse(Class<? extends Activity> cls, Intent intent) {
        int mode;
        try {
            mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (Exception e) {
            return 0;
        }
        boolean task = mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK || mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        boolean keep = task || mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        int at = -1, last = stack.size() - 1;
        for (int i = last; i >= 0 && at < 0; i--) if (stack.get(i).get().getClass() == cls && !stack.get(i).get().isFinishing()) at = i;
        if (at < 0 || !(task || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || keep && at == last)) return 0;
        for (int i = last; i > at; i--) {
            ActivityController<? extends Activity> c = stack.remove(i);
            System.out.println("---- closed " + c.get().getClass().getName());
            (i == last ? c.pause().stop() : c).destroy();
        }
        ActivityController<? extends Activity> c = stack.get(at);
        if (!keep) { // CLEAR_TOP on a standard screen: it closes and a new one starts
            stack.remove(at);
            (at == last ? c.pause().stop() : c).destroy();
            return -1;
        }
        System.out.println("---- to the front: " + cls.getName());
        if (at == last) c.pause();
        c.newIntent(intent);
        (at == last ? c : c.restart()).resume();
        return 1;
    }

    /** Runs the main looper for a while, letting background threads work, and follows started and finished activities. */
    private void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + Math.max(millis, 200);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
            tellNewCallbacks();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) start(next);
            else if (next != null && away == null && !stack.isEmpty()) { // a system screen comes in front: `back` (or the answer to it) returns
                System.out.println("---- system screen " + next.getAction() + " (back returns to the app)");
                boolean over = PERMISSIONS.equals(next.getAction()) || android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(next.getAction());
                away = over ? "over" : "full";
                if (over) stack.get(stack.size() - 1).pause(); else stack.get(stack.size() - 1).pause().stop();
            }
            boolean resumed = away == null; // the top screen; one that finished while stopped below it is not resumed on the way
            while (!stack.isEmpty() && stack.get(stack.size() - 1).get().isFinishing()) {
                ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                System.out.println("---- finished " + done.get().getClass().getName());
                (resumed ? done.pause().stop() : done).destroy();
                if (!stack.isEmpty()) {
                    for (int i = stack.size() - 1; i >= 0; i--) { // its result goes to the screen that started it for one
                        if (stack.get(i).get().isFinishing()) continue;
                        try {
                            shadowOf(stack.get(i).get()).receiveResult(done.get().getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                            break;
                        } catch (RuntimeException notThisOne) {
                        }
                    }
                    resumed = !stack.get(stack.size() - 1).get().isFinishing();
                    if (resumed) stack.get(stack.size() - 1).restart().resume();
                }
            }
            if (!stack.isEmpty()) surfaces(current().getWindow().getDecorView());
        }
    }

    private Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private int skip; // NAME@N: the Nth view of that name (rows of a list)

    private View find(String name) {
        if (current() == null) return null;
        if (name.equals("screen")) return windows().get(0); // the whole top window (the open dialog's if one shows): for views with neither id nor text
        int at = name.lastIndexOf('@');
        int nth = at > 0 && name.substring(at + 1).matches("[0-9]+") ? Integer.parseInt(name.substring(at + 1)) - 1 : 0;
        if (at > 0 && name.substring(at + 1).matches("[0-9]+")) name = name.substring(0, at);
        for (View window : windows()) { // top first: the pop-up, the dialogs still showing, the screen
            skip = nth;
            View v = find(window, name);
            if (v != null) return v;
        }
        return null;
    }

    private View find(View v, String name) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if ((name.equals(idName(v)) || (v instanceof TextView && name.contentEquals(((TextView) v).getText()))) && skip-- <= 0) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), name);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private void show(String name) throws Exception {
        Activity a = current();
        if (a == null) { System.out.println("(no activity)"); return; }
        System.out.println("---- screen of " + a.getClass().getSimpleName());
        CharSequence toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        android.widget.Toast shown = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null && shown != null && shown.getView() != null) toast = texts(shown.getView()); // a toast with its own view
        if (toast != null) System.out.println("---- last toast: " + toast);
        View decor = a.getWindow().getDecorView();
        surfaces(decor);
        print(decor, "");
        for (Dialog d : ShadowDialog.getShownDialogs()) { // the dialogs still showing, oldest first
            if (d.isShowing() && owner(d.getContext(), a)) {
                System.out.println("---- dialog " + d.getClass().getSimpleName());
                print(d.getWindow().getDecorView(), "");
            }
        }
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p != null && p.isShowing()) {
            System.out.println("---- popup");
            print(p.getContentView(), "");
        }
        if (decor.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) { // bottom first, each where it stands on the screen
            int[] o = origin(windows.get(i));
            ViewGroup.LayoutParams wlp = windows.get(i).getLayoutParams(); // a dialog's dim behind it, which the window manager draws
            if (wlp instanceof android.view.WindowManager.LayoutParams && (((android.view.WindowManager.LayoutParams) wlp).flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
                canvas.drawColor(android.graphics.Color.argb(Math.round(((android.view.WindowManager.LayoutParams) wlp).dimAmount * 255), 0, 0, 0));
            canvas.save();
            canvas.translate(o[0], o[1]);
            windows.get(i).draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + f.getAbsolutePath());
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i))).append(' ');
        return sb.toString().trim();
    }

    private final java.util.Map<View, String> told = new java.util.WeakHashMap<>();

    /** As the GL thread does once a GLSurfaceView is laid out: its renderer learns the surface's size (Robolectric runs no GL, so nothing else tells it). */
    private void surfaces(View v) {
        String size = v.getWidth() + "x" + v.getHeight();
        if (v instanceof android.opengl.GLSurfaceView && v.getWidth() > 0 && !size.equals(told.put(v, size))) {
            try {
                java.lang.reflect.Field f = android.opengl.GLSurfaceView.class.getDeclaredField("mRenderer");
                f.setAccessible(true);
                android.opengl.GLSurfaceView.Renderer r = (android.opengl.GLSurfaceView.Renderer) f.get(v);
                if (r != null) r.onSurfaceChanged(null, v.getWidth(), v.getHeight());
            } catch (Throwable e) {
                System.out.println("surface size not given: " + e);
            }
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) surfaces(((ViewGroup) v).getChildAt(i));
    }

    private void print(View v, String indent) {
        if (v.getVisibility() == View.GONE) return;
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        String id = idName(v);
        if (id != null) sb.append(" #").append(id);
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v.getVisibility() == View.INVISIBLE) sb.append(" (invisible)");
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
