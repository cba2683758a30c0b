/*
 * Checks every generated view binding in the two binding packages by finding its compiled class on
 * disk, inflating it through reflection inside a fresh parent and walking the resulting view tree
 * for id-less text views that show nothing and image views without a drawable. Failures are
 * collected rather than thrown, so one run reports every bad layout at once. A second test reads
 * each public resource pin from the values XML and checks the id resolves to the same type and
 * entry name.
 */
package com.talvavia.werewolfkill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every view binding inflates its layout with a word on each text view that the code can't reach (no id, so its text
 * is the layout's own), a picture in each image view, and every pinned numeric id has the type the code reads.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @Test
    public void everyBindingInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // The theme is applied before inflation so that layouts referring to theme attributes can
        // resolve them.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String pkg : new String[]{"com.talvavia.werewolfkill.databinding", "com.talvavia.ui.databinding"}) {
            File dir = new File("target/classes/" + pkg.replace('.', '/'));
            for (String file : dir.list()) {
                if (!file.endsWith("Binding.class")) {
                    continue;
                }
                // Drops the six characters of ".class", so "FooBinding.class" loads the class
                // "FooBinding" in the same package.
                Class<?> binding = Class.forName(pkg + "." + file.substring(0, file.length() - 6));
                // A new parent per binding keeps the later scan limited to the views of this one
                // layout.
                FrameLayout parent = new FrameLayout(activity);
                try {
                    try {
                        Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                        // Inflates without attaching, then adds the root by hand so that the scan
                        // below starts from the parent either way.
                        parent.addView((View) binding.getMethod("getRoot").invoke(inflate.invoke(null, inflater, parent, false)));
                    } catch (NoSuchMethodException merge) {
                        // When the three-argument inflate does not exist, the two-argument one
                        // adds the views to the parent itself.
                        binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                    }
                    inflated++;
                    blanks(parent, binding.getSimpleName(), failures);
                } catch (InvocationTargetException e) {
                    failures.add(binding.getSimpleName() + ": " + e.getCause());
                }
            }
        }
        // Without this, an empty directory would leave the failure list empty and let the test
        // pass.
        assertTrue("no binding compiled", inflated > 0);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    /** A text view with no id and neither text nor hint, or an image view with no picture, shows nothing. */
    private static void blanks(View view, String where, List<String> failures) {
        // App resources have 0x7f as their top id byte; only those are looked up by entry name,
        // and any other view is named by its class.
        String name = (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
        // Views with an id are skipped, since code can set their text at run time.
        if (view instanceof TextView && view.getId() == View.NO_ID && ((TextView) view).getText().length() == 0 && ((TextView) view).getHint() == null) {
            failures.add(where + ": text view " + name + " has no text and no hint");
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() == null) {
            failures.add(where + ": image view " + name + " has no picture");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                blanks(((ViewGroup) view).getChildAt(i), where, failures);
            }
        }
    }

    @Test
    public void pinnedIdsHaveTheirTypes() throws Exception {
        // The activity is only built, not created, because only its resources are needed here.
        Resources resources = Robolectric.buildActivity(Activity.class).get().getResources();
        String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), "UTF-8");
        // Matches only pins written with type, name and id in that order and a lowercase hex id.
        Matcher pin = Pattern.compile("<public type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x([0-9a-f]+)\"").matcher(xml);
        int count = 0;
        while (pin.find()) {
            // Parsed as a long and narrowed, so ids above 0x7fffffff still parse and keep their 32
            // bits.
            int id = (int) Long.parseLong(pin.group(3), 16);
            assertEquals(pin.group(2), pin.group(1), resources.getResourceTypeName(id));
            assertEquals(pin.group(1), pin.group(2), resources.getResourceEntryName(id));
            count++;
        }
        // Guards against a regex that matches nothing and so checks nothing.
        assertTrue(count > 0);
    }
}
