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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaRecorder;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.talvavia.ui.webview.JsBridgeInterface;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.stubserver.StubGroups;
import com.talvavia.werewolfkill.stubserver.StubState;

import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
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
    /** the network the phone had before network:off */
    private NetworkInfo network;
    /** The latest intent for another app (a system picker, a browser) */
    private Intent outside;
    /** The latest call back to the page's script from a protocol it called, while a page is open */
    private String pageCallback;
    /** Where the latest tap's finger lands, in its window */
    private final int[] finger = new int[2];
    /** What frames are drawn on (the screen's size) */
    private final Bitmap frames;

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(uid|rid|gid|pwd):(\\d+)(?:#(\\d))?}");

    public AppDriver(PrintStream out) {
        this.out = out;
        DisplayMetrics display = app.getResources().getDisplayMetrics();
        frames = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        // each window lies on the display where the window manager puts it, from its layout params (gravity, x, y,
        // margins; a WRAP_CONTENT window at the size it measures): a dialog centred, a Gravity.BOTTOM sheet at the
        // bottom, a popup where it computed (see place)
        System.setProperty("robolectric.windowManager.useRequestedSize", "true");
        // Robolectric's MediaPlayer knows no media until told: every source plays for a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // As on a phone, frames come at the display's pace as the app's clock runs, so a wait runs
        // the clock for its time, an endless animation included.
        ShadowChoreographer.setPaused(true);
        // The OS's part of bindService for the manifest's services: the first bind creates the service
        // (onCreate), each binding gets its onBind binder, and the last unbind destroys it (onUnbind, onDestroy)
        System.setProperty("robolectric.bindRealServices", "true");
        // the phone has WeChat (the stand-in in stubs/java) when the setting wk.wechat says installed
        if ("installed".equals(System.getProperty("wk.wechat"))) {
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            weChat.applicationInfo = new ApplicationInfo();
            weChat.applicationInfo.packageName = weChat.packageName;
            shadowOf(app.getPackageManager()).installPackage(weChat);
        }
    }

    /** Starts the launcher activity (ACTION_MAIN / CATEGORY_LAUNCHER of the manifest). */
    public Activity launch() {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the app from its launcher and logs in by phone with the SMS code, as a person does. */
    public Activity launchAndLogIn(String phone) {
        launch();
        settle(500);
        return steps("click:btnAgree click:agree_checkbox click:img_login_phone type:edt_phone=" + phone
                + " click:tv_send_code wait:500 sms:edt_code=" + phone + " click:tv_confirm wait:3000");
    }

    /** Runs the steps, written as in the start command, separated by spaces. */
    public Activity steps(String steps) {
        for (String step : steps.split(" ")) {
            step(step);
        }
        return current();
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
     * Runs one step: click:ID_OR_TEXT (ID#N: the N-th view with the id; A/B: B inside A), type:ID=TEXT,
     * done:ID (the keyboard's Done key), hold:ID=MS (pressed and held that long), longclick:ID (a long
     * press), link:ID=TEXT (a tap on the link with that text in the text view), sms:ID=PHONE, scroll:LIST_ID=ROW, pick (a photo in the system
     * picker the app opened), allow (grants the permissions the app asked for), back, home, notification,
     * network:off, network:on, rotate, wait:MS, shot:FILE.png (a screenshot), page:ACTION=JSON or page:/PATH=FORM
     * (what the script of the web page on screen does);
     * a second person's: person:PHONE, cmd:PHONE:ID=JSON, chat:PHONE:UID=TEXT, group:PHONE:GID=TEXT,
     * post:PHONE:/PATH=FORM, where {uid:PHONE}, {rid:PHONE} and {gid:PHONE} stand for that user's uid,
     * room and first chat group on the stand-in server, and {pwd:PHONE} for the password of that room
 * ({pwd:PHONE#N} its N-th digit, from 0, as one box of a password dialog takes it).
     */
    public Activity step(String step) {
        step = resolve(step);
        if (step.startsWith("person:") || step.startsWith("cmd:") || step.startsWith("chat:") || step.startsWith("post:")
                || step.startsWith("group:")) {
            secondPerson(step);
            return settle(300);
        }
        if (step.startsWith("click:")) {
            View view = find(step.substring(6));
            // a tap on a group lands on the topmost clickable view inside it (e.g. a seat's overlay)
            View inside = view.isClickable() ? null : topmostClickable(view);
            view = inside != null ? inside : view;
            // the topmost view there that takes the touch: the view, one on it, or the group around it (a row, a mask)
            View taker = reach(view, step.substring(6));
            if (taker == null || !taker.isEnabled()) {
                // as on a phone, a disabled control takes no tap
                out.println(taker == null ? "  (nothing there takes a tap)" : "  (disabled: not tapped)");
            } else if (taker.isClickable()) {
                taker.performClick();
            } else {
                tap(taker.getRootView(), finger[0], finger[1]);
            }
        } else if (step.startsWith("hold:")) {
            String[] parts = step.substring(5).split("=", 2);
            hold(onScreen(find(parts[0]), parts[0]), Long.parseLong(parts[1]));
        } else if (step.startsWith("longclick:")) {
            View view = find(step.substring(10));
            while (!view.isLongClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            onScreen(view, step.substring(10)).performLongClick();
        } else if (step.startsWith("link:")) {
            String[] parts = step.substring(5).split("=", 2);
            tapLink((TextView) onScreen(find(parts[0]), parts[0]), parts.length > 1 ? parts[1] : "");
        } else if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            type(onScreen(find(parts[0]), parts[0]), parts.length > 1 ? parts[1] : "");
        } else if (step.startsWith("sms:")) {
            // the code the stand-in sent to the phone, as its owner reads it in the SMS
            String[] parts = step.substring(4).split("=", 2);
            type(onScreen(find(parts[0]), parts[0]), TestServers.get().captchaOf(parts[1]));
        } else if (step.startsWith("scroll:")) {
            // the person scrolls a list until the row is on screen
            String[] parts = step.substring(7).split("=", 2);
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) onScreen(find(parts[0]), parts[0]);
            list.scrollToPosition(Integer.parseInt(parts[1]));
            settle(300);
            View row = list.getLayoutManager().findViewByPosition(Integer.parseInt(parts[1]));
            if (row != null) {
                row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
                settle(0);
            }
            // a row may be empty (no height): it is on screen when it lies inside the list's shown part
            Rect shown = new Rect();
            int[] at = new int[2];
            if (row != null) {
                row.getLocationInWindow(at);
            }
            if (row == null || !list.getGlobalVisibleRect(shown) || !shown.contains(at[0], at[1]) && !shown.contains(at[0], at[1] + row.getHeight() - 1)) {
                throw new AssertionError("row " + parts[1] + " of '" + parts[0] + "' can't be brought on screen (the list has "
                        + list.getAdapter().getItemCount() + " rows)");
            }
        } else if (step.startsWith("network:")) {
            network(step.equals("network:on"));
        } else if (step.equals("home")) {
            // the Home key: the app goes to the background, every activity of its task stopped
            stack.peek().pause();
            for (ActivityController<? extends Activity> controller : stack) {
                controller.stop();
            }
        } else if (step.equals("rotate")) {
            // the phone turns: the top activity is saved, destroyed and built again from its saved state
            ActivityController<? extends Activity> turned = stack.pop();
            Bundle state = new Bundle();
            turned.pause().stop().saveInstanceState(state).destroy();
            stack.push(Robolectric.buildActivity(turned.get().getClass(), turned.get().getIntent()).setup(state));
        } else if (step.equals("notification")) {
            tapLatestNotification();
        } else if (step.startsWith("open:")) {
            // the phone opens a link tapped elsewhere: the activity whose VIEW filter takes it starts in
            // the app's task, and so do the activities it starts at once; none is the task's root
            Intent next = new Intent(Intent.ACTION_VIEW, Uri.parse(step.substring(5))).addCategory(Intent.CATEGORY_BROWSABLE);
            android.content.pm.ResolveInfo taker = app.getPackageManager().resolveActivity(next, PackageManager.MATCH_DEFAULT_ONLY);
            if (taker == null) {
                throw new AssertionError("no activity takes the link " + next.getData());
            }
            next.setClassName(app, taker.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            do {
                try {
                    ActivityController<? extends Activity> opened = Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                    shadowOf(opened.get()).setIsTaskRoot(stack.isEmpty());
                    if (!stack.isEmpty()) {
                        stack.peek().pause();
                    }
                    stack.push(opened.setup());
                } catch (ClassNotFoundException e) {
                    throw new AssertionError("started activity not found: " + next.getComponent(), e);
                }
            } while ((next = shadowOf(app).getNextStartedActivity()) != null);
        } else if (step.equals("allow")) {
            allowPermissions();
        } else if (step.equals("pick")) {
            pickPhoto();
        } else if (step.startsWith("done:")) {
            // the keyboard's Done key in the field
            ((TextView) onScreen(find(step.substring(5)), step.substring(5))).onEditorAction(EditorInfo.IME_ACTION_DONE);
        } else if (step.startsWith("page:")) {
            page(step.substring(5));
        } else if (step.equals("back")) {
            Dialog dialog = dialogOn();
            if (dialog != null) {
                dialog.onBackPressed();
            } else {
                current().onBackPressed();
            }
        } else if (step.startsWith("shot:")) {
            screenshot(step.substring(5));
            return current();
        } else if (step.startsWith("wait:")) {
            return settle(Long.parseLong(step.substring(5)));
        } else {
            throw new IllegalArgumentException("unknown step: " + step);
        }
        return settle(300);
    }

    /**
     * The finger goes down on the middle of the view, stays for {@code ms} while the app runs, and
     * lifts. What a recorder of the view records meanwhile is a sound the phone's microphone heard.
     */
    private void hold(View view, long ms) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        settle(ms);
        microphone(view);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Writes a sound into the output file of the view's recorder that is recording (Robolectric's writes none). */
    private static void microphone(View view) {
        for (Class<?> type = view.getClass(); type != View.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == MediaRecorder.class) {
                    try {
                        field.setAccessible(true);
                        MediaRecorder recorder = (MediaRecorder) field.get(view);
                        String path = recorder == null ? null : shadowOf(recorder).getOutputPath();
                        if (path != null) {
                            try (FileOutputStream sound = new FileOutputStream(path)) {
                                sound.write(new byte[1024]);
                            }
                        }
                    } catch (IllegalAccessException | IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /** Taps the link (a ClickableSpan) with this text ({@code _} for a space) in the text view; empty: its first link. */
    private void tapLink(TextView view, String text) {
        CharSequence shown = view.getText();
        if (shown instanceof Spanned) {
            Spanned spanned = (Spanned) shown;
            for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                String linked = spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString();
                if (text.isEmpty() || linked.equals(text) || linked.equals(text.replace('_', ' '))) {
                    link.onClick(view);
                    return;
                }
            }
        }
        throw new AssertionError("no link '" + text + "' in '" + shown + "'");
    }

    /**
     * Saves what the screen shows as a PNG: the activity's window, then the popup windows and dialogs
     * over it, each at its place and dimming what lies below as it asks (the start command draws
     * natively, AppRun's GraphicsMode).
     */
    private void screenshot(String file) {
        DisplayMetrics display = app.getResources().getDisplayMetrics();
        Bitmap screen = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        List<View> windows = roots();
        Collections.reverse(windows);
        for (View window : windows) {
            ViewGroup.LayoutParams params = window.getLayoutParams();
            if (params instanceof WindowManager.LayoutParams
                    && (((WindowManager.LayoutParams) params).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(android.graphics.Color.argb((int) (((WindowManager.LayoutParams) params).dimAmount * 255), 0, 0, 0));
            }
            int[] at = place(window);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream png = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, png);
        } catch (IOException e) {
            throw new IllegalStateException("can't write " + file, e);
        }
        out.println("(screenshot " + screen.getWidth() + "x" + screen.getHeight() + " saved to " + file + ")");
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
            case "group":
                person.groupChat(Long.parseLong(parts[0]), value);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /**
     * {uid:PHONE}, {rid:PHONE}, {gid:PHONE} and {pwd:PHONE}: the uid, the room, the first chat group,
     * and the room's password, of that phone's user on the stand-in server; #N after the phone takes
     * the N-th character (from 0) of the value.
     */
    private static String resolve(String step) {
        Matcher matcher = PLACEHOLDER.matcher(step);
        StringBuffer resolved = new StringBuffer();
        while (matcher.find()) {
            StubState state = TestServers.get().state();
            StubState.User user = state.userOfPhone(matcher.group(2));
            String value = String.valueOf(user == null ? 0 : matcher.group(1).equals("uid") ? user.uid : user.rid);
            if (user != null && matcher.group(1).equals("gid")) {
                synchronized (state) {
                    List<StubGroups.Group> groups = state.part(StubGroups.class, StubGroups::new).groupsOf(user.uid);
                    value = String.valueOf(groups.isEmpty() ? 0 : groups.get(0).gid);
                }
            }
            if (matcher.group(1).equals("pwd")) {
                // the password the stand-in gave that user's room, as its owner reads it
                StubState.Room room = user == null ? null : state.room(user.rid);
                value = room == null || room.password == null ? "" : room.password;
            }
            if (matcher.group(3) != null) {
                int at = Integer.parseInt(matcher.group(3));
                value = value.length() > at ? value.substring(at, at + 1) : "";
            }
            matcher.appendReplacement(resolved, value);
        }
        matcher.appendTail(resolved);
        return resolved.toString();
    }

    /** Taps Allow on the system's permission request: the asked permissions are granted and reported. */
    private void allowPermissions() {
        ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
        if (request == null) {
            throw new AssertionError("no permission requested");
        }
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * The phone's network goes off (the app's command socket connection dies with it) or comes
     * back; the system tells the app by the connectivity broadcast.
     */
    private void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (on) {
            shadowOf(manager).setActiveNetworkInfo(network);
        } else {
            network = manager.getActiveNetworkInfo();
            shadowOf(manager).setActiveNetworkInfo(null);
            TestServers.get().dropConnections(UserInfoProvider.getInstance().getUid());
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The person picks a photo of theirs (a small image file) in the system picker that the current
     * activity opened.
     */
    private void pickPhoto() {
        File photo = new File(app.getCacheDir(), "photo-" + System.nanoTime() + ".png");
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.ORANGE);
        graphics.fillRect(0, 0, 64, 48);
        graphics.dispose();
        try {
            ImageIO.write(image, "png", photo);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        shadowOf(current()).receiveResult(outside, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * What the script of the web page on screen does (Robolectric's WebView runs no JavaScript):
     * page:ACTION=JSON calls a protocol of the app's JS bridge (exWebViewInterface), page:/PATH=FORM
     * posts to the API host with the session that the bridge's getUserInfo gives the page. Gives the answer.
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
                    .url(user.getString("api") + parts[0]).post(form.build()).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                String answer = response.body().string();
                out.println("  page: HTTP " + parts[0] + " -> " + answer);
                return answer;
            }
        } catch (JSONException | IOException e) {
            throw new AssertionError("page call " + call, e);
        }
    }

    /**
     * A protocol of the JS bridge of the screen's WebView, called as the page's script calls it; a
     * protocol that answers later calls back the script's function ACTIONCallback.
     */
    public String pageBridge(String action, String json) {
        Object bridge = shadowOf(webView()).getJavascriptInterface("exWebViewInterface");
        return ((JsBridgeInterface) bridge).request(action, Uri.encode(json), action + "Callback");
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

    /**
     * Opens the main screen of the user signed in (TestServers.signIn) and closes the newbie task
     * dialog that it greets a new user with.
     */
    public Activity openMain() {
        open(new Intent(app, com.talvavia.werewolfkill.view.main.MainActivity.class));
        settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        step("back");
        return current();
    }

    /** Whether a view with this id name or text is on screen. */
    public boolean shows(String idOrText) {
        try {
            find(idOrText);
            return true;
        } catch (AssertionError none) {
            return false;
        }
    }

    /**
     * Lets the app run until the condition holds (a slow machine takes longer), for at most {@code maxMs};
     * then lets a frame pass, so that a window shown as it came to hold (a dialog) is on screen before a tap.
     */
    public boolean settleUntil(BooleanSupplier condition, long maxMs) {
        long end = System.currentTimeMillis() + maxMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle(100);
        }
        if (!condition.getAsBoolean()) {
            return false;
        }
        settle(0);
        return true;
    }

    /**
     * Lets the main looper and the background work run for about {@code ms}, the app's clock for as
     * long, following new activities.
     */
    public Activity settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        long clockEnd = SystemClock.uptimeMillis() + ms;
        do {
            // three frames at the display's pace: each window on screen that asked for it is drawn (a pager's
            // or a scroll's move takes its next step as it is drawn, computeScroll)
            for (int frame = 0; frame < 3; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofNanos(16_666_667));
                for (View window : roots()) {
                    if (window.isDirty()) {
                        window.draw(new Canvas(frames));
                    }
                }
            }
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                start(next);
            }
            notePageCallback();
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
                    try {
                        shadowOf(stack.peek().get()).receiveResult(done.get().getIntent(),
                                shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // the activity below did not start it for a result
                    }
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
        } while (System.currentTimeMillis() < end || SystemClock.uptimeMillis() < clockEnd);
        return current();
    }

    /**
     * Keeps the latest call back to the page's script from a protocol it called (pageBridge's
     * ACTIONCallback), before the screen's own calls (on resume) hide it.
     */
    private void notePageCallback() {
        boolean shown = false;
        for (ActivityController<? extends Activity> controller : stack) {
            WebView page = findWebView(controller.get().getWindow().getDecorView());
            String script = page == null ? null : shadowOf(page).getLastEvaluatedJavascript();
            shown |= page != null;
            if (script != null && script.matches("\\w+Callback\\(.*")) {
                pageCallback = script;
            }
        }
        if (!shown) {
            pageCallback = null;
        }
    }

    /** The latest call back to the page's script from a protocol it called; null when none. */
    public String pageCallback() {
        return pageCallback;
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

    /**
     * The view of the showing dialog, else of the current activity, with this id name or text;
     * {@code ID#N} is the N-th (from 0) view with the id, {@code A/B} is B inside A (a seat's avatar).
     */
    public View find(String idOrText) {
        String[] path = idOrText.split("/");
        for (View root : roots()) {
            View view = root;
            for (int i = 0; i < path.length && view != null; i++) {
                view = findIn(view, path[i]);
            }
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no view '" + idOrText + "' on " + describe());
    }

    private View findIn(View root, String idOrText) {
        String[] part = idOrText.split("#", 2);
        int id = app.getResources().getIdentifier(part[0], "id", app.getPackageName());
        if (id == 0) {
            // a text's spaces may be written as _ (steps are split on whitespace)
            View view = findText(root, idOrText);
            return view != null ? view : findText(root, idOrText.replace('_', ' '));
        }
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        int index = part.length > 1 ? Integer.parseInt(part[1]) : 0;
        return index < found.size() ? found.get(index) : null;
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
        if (pageCallback != null) {
            text.append("  page's script called back: ").append(pageCallback).append('\n');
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
            outside = intent;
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
     * The windows a person sees, topmost first: the app's windows above all activities, popup windows and
     * dialogs of the current activity (or of no activity), then the activity's own; those of finished
     * activities or of activities under it are left out.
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
        // windows the app adds above all activities (the floating room window) lie over dialogs and popups
        roots.sort(Comparator.comparing(root -> ((WindowManager.LayoutParams) root.getLayoutParams()).type
                < WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW));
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

    private static void collect(View view, int id, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, views);
            }
        }
    }

    /**
     * Brings the view on screen as a finger would reach it: the scrolling containers that hold it (ScrollView,
     * NestedScrollView, RecyclerView, ...) scroll the rectangle it shows (its own scroll included) into view; then
     * the middle of its shown part must lie inside its window and the screen, and the tap there must land on that
     * window (no dialog, popup or overlay on top) and in it on no other view that takes a touch. Fails otherwise.
     */
    private View onScreen(View view, String name) {
        reach(view, name);
        return view;
    }

    /**
     * As onScreen; gives the topmost view that takes the touch where the finger lands on the view (the view, one
     * on top of it inside it, or a group around it), null when none there takes it; {@link #finger} is that point.
     */
    private View reach(View view, String name) {
        view.requestRectangleOnScreen(new Rect(view.getScrollX(), view.getScrollY(),
                view.getScrollX() + view.getWidth(), view.getScrollY() + view.getHeight()), true);
        settle(0);
        // in the window's coordinates: the window's part of the screen, and the view's shown part in it
        View window = view.getRootView();
        List<View> windows = roots();
        int[] at = place(window);
        DisplayMetrics display = app.getResources().getDisplayMetrics();
        Rect screen = new Rect(-at[0], -at[1], display.widthPixels - at[0], display.heightPixels - at[1]);
        Rect shown = new Rect();
        if (!windows.contains(window) || !view.isShown() || !view.getGlobalVisibleRect(shown)
                || !screen.intersect(0, 0, window.getWidth(), window.getHeight()) || !shown.intersect(screen)) {
            int[] place = new int[2];
            view.getLocationInWindow(place);
            throw new AssertionError("'" + name + "' is not on screen: it lies at " + (at[0] + place[0]) + "," + (at[1] + place[1]) + " size "
                    + view.getWidth() + "x" + view.getHeight() + " on a " + display.widthPixels + "x" + display.heightPixels
                    + " screen\n" + describe());
        }
        finger[0] = shown.centerX();
        finger[1] = shown.centerY();
        // the windows above it, topmost first: one that holds the point, or a dialog's (touch-modal) window around it, takes the tap
        for (View top : windows.subList(0, windows.indexOf(window))) {
            int flags = ((WindowManager.LayoutParams) top.getLayoutParams()).flags;
            int[] place = place(top);
            int x = finger[0] + at[0] - place[0];
            int y = finger[1] + at[1] - place[1];
            boolean in = x >= 0 && y >= 0 && x < top.getWidth() && y < top.getHeight();
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (in
                    || (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0)) {
                if (!in) {
                    // outside its panel the dialog takes the tap as it does (cancels when it is cancelable on a touch outside)
                    tap(top, x, y);
                }
                View hit = in ? hit(top, x, y) : null;
                throw new AssertionError("'" + name + "' is covered where a finger taps it by " + (hit != null ? hit + " of " : "")
                        + windowName(top) + (in ? "" : " (outside its panel)") + "\n" + describe());
            }
        }
        View hit = hit(window, finger[0], finger[1]);
        if (hit != null && !inside(hit, view) && !inside(view, hit)) {
            throw new AssertionError("'" + name + "' is covered where a finger taps it by " + hit + "\n" + describe());
        }
        return hit;
    }

    /**
     * Where the window lies on the screen, as the window manager places it (the drawing, the taps and the checks
     * that a view is on screen all go by it): each window from its layout params within the display (the
     * constructor has Robolectric lay it out so); a panel attached to another window (a popup of a dialog) has its
     * x and y from that window's place, unless it asks to be laid out in the screen.
     */
    private static int[] place(View window) {
        int[] at = new int[2];
        window.getLocationOnScreen(at);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        if (params.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && params.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW
                && (params.flags & WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN) == 0) {
            for (View parent : windowViews()) {
                if (parent != window && parent.getWindowToken() == params.token) {
                    int[] from = place(parent);
                    at[0] += from[0];
                    at[1] += from[1];
                }
            }
        }
        return at;
    }

    /** A finger's tap at this point of the window (its coordinates): down and up, as the window gets them. */
    private static void tap(View window, float x, float y) {
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Types the text into the field, the cursor after it as a keyboard leaves it. */
    private static void type(View field, CharSequence text) {
        ((EditText) field).setText(text);
        ((EditText) field).setSelection(((EditText) field).length());
    }

    /** The dialog of this window, null when it is no dialog's. */
    private static Dialog dialogOf(View window) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow() != null && dialog.getWindow().peekDecorView() == window) {
                return dialog;
            }
        }
        return null;
    }

    /** The topmost showing dialog on screen, null when none. */
    private Dialog dialogOn() {
        for (View window : roots()) {
            Dialog dialog = dialogOf(window);
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    private static String windowName(View window) {
        Dialog dialog = dialogOf(window);
        return dialog != null ? "the dialog " + dialog.getClass().getName()
                : "the window '" + ((WindowManager.LayoutParams) window.getLayoutParams()).getTitle() + "'";
    }

    private static boolean inside(View view, View group) {
        for (View up = view; up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
            if (up == group) {
                return true;
            }
        }
        return false;
    }

    /**
     * The view that takes a finger's touch at this point of its window (the topmost by elevation and drawing
     * order that takes touches), null when none.
     */
    private static View hit(View view, int x, int y) {
        Rect shown = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(shown) || !shown.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
            children.sort(Comparator.comparing(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                View found = hit(children.get(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return takesTouch(view) ? view : null;
    }

    /** Whether the view takes a touch: clickable, long-clickable, a field, or with a touch listener (a mask). */
    private static boolean takesTouch(View view) {
        return view.isClickable() || view.isLongClickable() || view instanceof EditText || shadowOf(view).getOnTouchListener() != null;
    }

    /** The last-drawn visible clickable view inside the group, null when there is none. */
    private static View topmostClickable(View view) {
        if (!(view instanceof ViewGroup) || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            View found = child.isClickable() && child.getVisibility() == View.VISIBLE ? child : topmostClickable(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view with this text, one with a part on the screen first (a pager's other pages hold it too). */
    private static View findText(View view, String text) {
        List<View> found = new ArrayList<>();
        collectText(view, text, found);
        for (View match : found) {
            if (match.getGlobalVisibleRect(new Rect())) {
                return match;
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collectText(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text, found);
            }
        }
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
        } else if (!id.isEmpty() && (view.isClickable()
                || view.getParent() instanceof View && shadowOf((View) view.getParent()).getOnTouchListener() != null)) {
            // a control, or what a mask shows (a tap on it is the mask's)
            text.append("  [").append(id).append("] control");
            if (view.getContentDescription() != null) {
                text.append(" '").append(view.getContentDescription()).append('\'');
            }
            text.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), text);
            }
        }
    }
}
