package com.talvavia.werewolfkill;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Drives the app under Robolectric as a person would: starts the launcher activity that the manifest
 * names, follows the activities the app starts, and clicks, types, goes back and waits. The start
 * command (AppRun) and the job tests use it.
 */
public class AppDriver {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final PrintStream out;

    public AppDriver(PrintStream out) {
        this.out = out;
    }

    /** Starts the launcher activity (ACTION_MAIN / CATEGORY_LAUNCHER of the manifest). */
    public Activity launch() {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity of the intent, as the screen that opens it would. */
    public Activity open(Intent intent) {
        start(intent);
        return settle(0);
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * Runs one step: click:ID_OR_TEXT, type:ID=TEXT, back, wait:MS.
     */
    public Activity step(String step) {
        if (step.startsWith("click:")) {
            View view = find(step.substring(6));
            while (!view.isClickable() && !(view instanceof CompoundButton) && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        } else if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            ((EditText) find(parts[0])).setText(parts.length > 1 ? parts[1] : "");
        } else if (step.equals("back")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.onBackPressed();
            } else {
                current().onBackPressed();
            }
        } else if (step.startsWith("wait:")) {
            return settle(Long.parseLong(step.substring(5)));
        } else {
            throw new IllegalArgumentException("unknown step: " + step);
        }
        return settle(300);
    }

    /** Lets the main looper and the background work run for about {@code ms}, following new activities. */
    public Activity settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                start(next);
            }
            while (!stack.isEmpty() && (stack.peek().get().isFinishing() || stack.peek().get().isDestroyed())) {
                ActivityController<? extends Activity> done = stack.pop();
                for (Runnable step : new Runnable[]{done::pause, done::stop, done::destroy}) {
                    try {
                        step.run();
                    } catch (RuntimeException alreadyThere) {
                        // the activity went through this state by itself
                    }
                }
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
            }
            if (System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        } while (System.currentTimeMillis() < end);
        return current();
    }

    /** The view of the showing dialog, else of the current activity, with this id name or text. */
    public View find(String idOrText) {
        int id = app.getResources().getIdentifier(idOrText, "id", app.getPackageName());
        for (View root : roots()) {
            View view = id != 0 ? root.findViewById(id) : null;
            if (view == null) {
                view = findText(root, idOrText);
            }
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no view '" + idOrText + "' on " + describe());
    }

    /** The activity's name and its visible texts and controls, the showing dialog's first. */
    public String describe() {
        StringBuilder text = new StringBuilder("== " + (current() == null ? "(no activity)" : current().getClass().getName()) + "\n");
        for (View root : roots()) {
            describe(root, text);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            text.append("  toast '").append(ShadowToast.getTextOfLatestToast()).append("'\n");
        }
        return text.toString();
    }

    public void print() {
        out.print(describe());
        out.flush();
    }

    private void start(Intent intent) {
        if (intent.getComponent() == null) {
            out.println("(not handled here: " + intent + ")");
            return;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                stack.peek().pause();
            }
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError("started activity not found: " + intent.getComponent(), e);
        }
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        return roots;
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void describe(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? app.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof EditText) {
            text.append("  [").append(id).append("] field '").append(((EditText) view).getText())
                    .append("' hint '").append(((EditText) view).getHint()).append("'\n");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  [").append(id).append("] ").append(view.isClickable() ? "button " : "")
                    .append('\'').append(((TextView) view).getText()).append("'\n");
        } else if (view.isClickable() && !id.isEmpty()) {
            text.append("  [").append(id).append("] control\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), text);
            }
        }
    }
}
