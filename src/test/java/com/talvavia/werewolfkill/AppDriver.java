package com.talvavia.werewolfkill;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.talvavia.ui.webview.JsBridgeInterface;
import com.talvavia.werewolfkill.stubserver.StubState;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Drives the app under Robolectric as a person would: starts the launcher activity that the manifest
 * names, follows the activities the app starts, and clicks, types, goes back and waits. The start
 * command (AppRun) and the job tests use it.
 */
public class AppDriver {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final PrintStream out;

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(uid|rid):(\\d+)}");

    public AppDriver(PrintStream out) {
        this.out = out;
        // Robolectric's MediaPlayer knows no media until told: every source plays for a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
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
     * Runs one step: click:ID_OR_TEXT, type:ID=TEXT, sms:ID=PHONE, back, home, notification, wait:MS,
     * page:ACTION=JSON or page:/PATH=FORM (what the script of the web page on screen does);
     * a second person's: person:PHONE, cmd:PHONE:ID=JSON, chat:PHONE:UID=TEXT, post:PHONE:/PATH=FORM,
     * where {uid:PHONE} and {rid:PHONE} stand for that user's uid and room on the stand-in server.
     */
    public Activity step(String step) {
        step = resolve(step);
        if (step.startsWith("person:") || step.startsWith("cmd:") || step.startsWith("chat:") || step.startsWith("post:")) {
            secondPerson(step);
            return settle(300);
        }
        if (step.startsWith("click:")) {
            View view = find(step.substring(6));
            while (!view.isClickable() && !(view instanceof CompoundButton) && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view.isEnabled()) {
                view.performClick();
            } else {
                // as on a phone, a disabled control takes no tap
                out.println("  (disabled: not tapped)");
            }
        } else if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            ((EditText) find(parts[0])).setText(parts.length > 1 ? parts[1] : "");
        } else if (step.startsWith("sms:")) {
            // the code the stand-in sent to the phone, as its owner reads it in the SMS
            String[] parts = step.substring(4).split("=", 2);
            ((EditText) find(parts[0])).setText(TestServers.get().captchaOf(parts[1]));
        } else if (step.equals("home")) {
            // the Home key: the app goes to the background, every activity of its task stopped
            stack.peek().pause();
            for (ActivityController<? extends Activity> controller : stack) {
                controller.stop();
            }
        } else if (step.equals("notification")) {
            tapLatestNotification();
        } else if (step.startsWith("page:")) {
            page(step.substring(5));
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

    private void secondPerson(String step) {
        String kind = step.substring(0, step.indexOf(':'));
        String rest = step.substring(kind.length() + 1);
        int colon = rest.indexOf(':');
        SecondPerson person = SecondPerson.of(colon < 0 ? rest : rest.substring(0, colon));
        if (colon < 0) {
            return;
        }
        String[] parts = rest.substring(colon + 1).split("=", 2);
        String value = parts.length > 1 ? parts[1] : "";
        switch (kind) {
            case "cmd":
                person.command(Integer.parseInt(parts[0]), value.isEmpty() ? "{}" : value);
                break;
            case "chat":
                person.chat(Long.parseLong(parts[0]), value);
                break;
            case "post":
                person.post(parts[0], value);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /** {uid:PHONE} and {rid:PHONE}: the uid, and the room, of that phone's user on the stand-in server. */
    private static String resolve(String step) {
        Matcher matcher = PLACEHOLDER.matcher(step);
        StringBuffer resolved = new StringBuffer();
        while (matcher.find()) {
            StubState.User user = TestServers.get().state().userOfPhone(matcher.group(2));
            long value = user == null ? 0 : matcher.group(1).equals("uid") ? user.uid : user.rid;
            matcher.appendReplacement(resolved, String.valueOf(value));
        }
        matcher.appendTail(resolved);
        return resolved.toString();
    }

    /**
     * What the script of the web page on screen does (Robolectric's WebView runs no JavaScript):
     * page:ACTION=JSON calls a protocol of the app's JS bridge (exWebViewInterface), page:/PATH=FORM
     * posts to the API with the session that the bridge's getUserInfo gives the page. Gives the answer.
     */
    public String page(String call) {
        String[] parts = call.split("=", 2);
        String value = parts.length > 1 ? parts[1] : "";
        if (!parts[0].startsWith("/")) {
            String answer = pageBridge(parts[0], value.isEmpty() ? "{}" : value);
            out.println("  page: " + parts[0] + " -> " + answer);
            return answer;
        }
        try {
            JSONObject user = new JSONObject(pageBridge("getUserInfo", "{}"));
            FormBody.Builder form = new FormBody.Builder()
                    .add("sid", user.getString("sid")).add("uid", String.valueOf(user.getLong("uid")));
            for (String pair : value.isEmpty() ? new String[0] : value.split("&")) {
                String[] field = pair.split("=", 2);
                form.add(field[0], field.length > 1 ? field[1] : "");
            }
            Request request = new Request.Builder()
                    .url("http://127.0.0.1:" + TestServers.get().apiPort() + parts[0]).post(form.build()).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                String answer = response.body().string();
                out.println("  page: HTTP " + parts[0] + " -> " + answer);
                return answer;
            }
        } catch (JSONException | IOException e) {
            throw new AssertionError("page call " + call, e);
        }
    }

    /** A protocol of the JS bridge of the screen's WebView, called as the page's script calls it. */
    public String pageBridge(String action, String json) {
        Object bridge = shadowOf(webView()).getJavascriptInterface("exWebViewInterface");
        return ((JsBridgeInterface) bridge).request(action, Uri.encode(json), "");
    }

    /** The WebView of the screen. */
    public WebView webView() {
        WebView webView = findWebView(current().getWindow().getDecorView());
        if (webView == null) {
            throw new AssertionError("no web page on " + describe());
        }
        return webView;
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the latest notification the app posted: its content intent opens its screen. */
    private void tapLatestNotification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        if (notifications.isEmpty()) {
            throw new AssertionError("no notification posted");
        }
        Intent intent = shadowOf(notifications.get(notifications.size() - 1).contentIntent).getSavedIntent();
        if (!stack.isEmpty()) {
            try {
                stack.peek().restart().resume();
            } catch (RuntimeException alreadyResumed) {
                // the app was in the foreground
            }
        }
        start(intent);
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
            ActivityController<? extends Activity> done;
            while ((done = finished()) != null) {
                boolean top = done == stack.peek();
                stack.remove(done);
                for (Runnable step : new Runnable[]{done::pause, done::stop, done::destroy}) {
                    try {
                        step.run();
                    } catch (RuntimeException alreadyThere) {
                        // the activity went through this state by itself
                    }
                }
                if (top && !stack.isEmpty()) {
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

    /** An activity of the stack, at the top or under it, that has finished; null when none. */
    private ActivityController<? extends Activity> finished() {
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get().isFinishing() || controller.get().isDestroyed()) {
                return controller;
            }
        }
        return null;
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
        for (String line : SecondPerson.drainAll()) {
            text.append("  ").append(line).append('\n');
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

    /**
     * The windows a person sees, topmost first: popup windows and dialogs of the current activity
     * (or of no activity), then the activity's own.
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<View> activityWindows = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : stack) {
            activityWindows.add(controller.get().getWindow().getDecorView());
        }
        Activity current = current();
        for (View root : windowViews()) {
            Activity owner = activityOf(root.getContext());
            if (root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE
                    && (owner == null || owner == current) && !activityWindows.contains(root)) {
                roots.add(root);
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null && !roots.contains(dialog.getWindow().getDecorView())) {
            roots.add(0, dialog.getWindow().getDecorView());
        }
        if (current != null) {
            roots.add(current.getWindow().getDecorView());
        }
        return roots;
    }

    /** Every window's root view, the latest first (WindowManagerGlobal keeps them in the order added). */
    @SuppressWarnings("unchecked")
    private static List<View> windowViews() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> list;
            synchronized (instance) {
                list = new ArrayList<>((List<View>) views.get(instance));
            }
            Collections.reverse(list);
            return list;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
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
