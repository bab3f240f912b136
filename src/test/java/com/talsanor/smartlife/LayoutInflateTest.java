package com.talsanor.smartlife;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks every layout: a data-binding layout (root tag "layout/NAME_0") is inflated through
 * DataBindingUtil, a view-binding one through its binding's inflate, so a missing id, a wrong view
 * class or a bad tag shows as a failure. Layouts whose binding class is not built yet are skipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflateTest {
    private static final String[] PACKAGES = {"com.talsanor.smartlife", "com.quadanex.control", "com.talsanor.common"};

    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        // An activity's inflater, so that layouts hosting a fragment (FragmentContainerView) inflate too.
        FragmentActivity context = Robolectric.buildActivity(FragmentActivity.class).create().get();
        context.setTheme(R.style.AppTheme);
        LayoutInflater inflater = context.getLayoutInflater();
        boolean mapper = exists("androidx.databinding.DataBinderMapperImpl");
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (Field f : R.layout.class.getFields()) {
            String name = f.getName();
            int id = f.getInt(null);
            Class<?> binding = bindingClass(name);
            if (binding == null) continue;
            ViewGroup parent = new FrameLayout(context);
            try {
                if (ViewDataBinding.class.isAssignableFrom(binding)) {
                    ViewDataBinding b;
                    if (mapper) {
                        b = DataBindingUtil.inflate(inflater, id, parent, false);
                    } else {
                        // Until the mappers are built, the Impl maps the inflated views itself.
                        Class<?> impl = Class.forName(binding.getName() + "Impl");
                        b = (ViewDataBinding) impl.getConstructor(DataBindingComponent.class, View.class)
                                .newInstance(null, inflater.inflate(id, parent, false));
                    }
                    // The views are mapped in the constructor; bindings need the variables the screen sets.
                    if (b == null || !binding.isInstance(b)) failures.add(name + ": mapper gave " + b);
                } else if (ViewBinding.class.isAssignableFrom(binding)) {
                    View root;
                    try {
                        Method m = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                        root = ((ViewBinding) m.invoke(null, inflater, parent, false)).getRoot();
                    } catch (NoSuchMethodException merge) { // a <merge> layout inflates into its parent
                        Method m = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                        root = ((ViewBinding) m.invoke(null, inflater, new FrameLayout(context))).getRoot();
                    }
                    if (root == null) failures.add(name + ": no root");
                } else continue;
                checked++;
            } catch (Throwable e) {
                Throwable c = e.getCause() != null ? e.getCause() : e;
                if (!notBuilt(e)) failures.add(name + ": " + c);
            }
        }
        assertTrue("layouts failing:\n" + String.join("\n", failures), failures.isEmpty());
        assertTrue("only " + checked + " layouts checked", checked > 100);
    }

    private static Class<?> bindingClass(String layout) {
        StringBuilder sb = new StringBuilder();
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        for (String pkg : PACKAGES) {
            try {
                return Class.forName(pkg + ".databinding." + sb + "Binding");
            } catch (ClassNotFoundException | LinkageError ignored) {
                // not built (yet) in this package
            }
        }
        return null;
    }

    /** A fragment or view class of the project that is not built yet. */
    private static boolean notBuilt(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException || t instanceof Fragment.InstantiationException) return true;
        }
        return false;
    }

    private static boolean exists(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
