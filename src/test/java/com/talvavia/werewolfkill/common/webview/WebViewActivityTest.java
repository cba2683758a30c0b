/*
 * Opens the visitors H5 page from the Mine tab, then plays the page's script by calling the app's
 * JS bridge through AppDriver.page. Each test first signs a user in with a fresh session. It then
 * checks one path: the session and route in the loaded URL; the toast and user-info replies; the
 * contact-us jump with its log upload; a link whose query must survive the jump; single and
 * multiple file picks handed back to the script; and an outside page that must get no user info.
 */
package com.talvavia.werewolfkill.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.talvavia.ui.webview.ExWebView;
import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.common.FileConfig;
import com.talvavia.werewolfkill.stubserver.StubState;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * An H5 page of the Mine tab opens on the web host with the user's session; its script
 * (which Robolectric's WebView doesn't run, acted here through the app's JS bridge as the script
 * calls it) shows a toast, reads the user, and jumps to customer service, which opens the feedback
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void pageOpensWithTheSessionAndItsScriptReachesTheProtocols() throws Exception {
        StubState.User me = TestServers.signIn("13800000061");
        AppDriver app = new AppDriver(System.out);
        app.openMain();
        app.step("click:tab_mine");
        app.step("click:layout_visitors");
        assertTrue(app.current() instanceof WebViewActivity);
        String url = shadowOf(app.webView()).getLastLoadedUrl();
        // The session travels in the query and the page route in the fragment, so the URL has to
        // end with #/visitor.
        assertTrue(url, url.contains("sid=" + me.sid + "&uid=" + me.uid) && url.endsWith("#/visitor"));

        app.page("showToast={\"text\":\"hello from h5\"}");
        // The toast appears asynchronously, so the test settles until it shows or ten seconds
        // pass.
        assertTrue(app.settleUntil(() -> "hello from h5".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The bridge answers getUserInfo with JSON text. Its uid and sid must match the session
        // signIn just made.
        JSONObject user = new JSONObject(app.page("getUserInfo"));
        assertEquals(me.uid, user.getLong("uid"));
        assertEquals(me.sid, user.getString("sid"));

        // the voice engine keeps its own logs in the trtc folder inside the app's log folder
        File trtcLog = new File(FileConfig.getTrtcDir(), "trtc.log");
        // The folder is made first so createNewFile can succeed. createNewFile returns false if
        // the file already exists, which fails the assert.
        trtcLog.getParentFile().mkdirs();
        assertTrue(trtcLog.createNewFile());
        Activity visitors = app.current();
        app.page("jump={\"url\":\"werewolfkill://contactUs\"}");
        // Comparing against the saved activity shows that the jump opened a new screen.
        assertTrue(app.settleUntil(() -> app.current() != visitors, 10000));
        assertTrue(shadowOf(app.webView()).getLastLoadedUrl().endsWith("#/feedback"));
        // contact us uploads the app's log (written on its own thread while it is zipped)
        assertTrue(app.settleUntil(() -> me.logs.size() == 1, 10000));
        // The trtc log must still exist after the app's log has been zipped and uploaded.
        assertTrue("writing the app's log leaves the trtc folder", trtcLog.exists());
    }

    @Test
    public void ownLinkWithoutPageRouteKeepsItsQueryValues() throws Exception {
        TestServers.signIn("13800000061");
        AppDriver app = new AppDriver(System.out);
        app.openMain();
        app.step("click:tab_mine");
        app.step("click:layout_visitors");
        Activity visitors = app.current();
        // %26 encodes an ampersand inside the name value. Decoding must give a&b as a single
        // parameter, not split it into two.
        app.page("jump={\"url\":\"https://web.example/event?id=7&name=a%26b\"}");
        assertTrue(app.settleUntil(() -> app.current() != visitors, 10000));
        String url = shadowOf(app.webView()).getLastLoadedUrl();
        assertFalse(url, url.endsWith("null"));
        assertEquals(url, "7", Uri.parse(url).getQueryParameter("id"));
        assertEquals(url, "a&b", Uri.parse(url).getQueryParameter("name"));
    }

    @Test
    public void photoPickedForThePageGoesBackToItsScript() throws Exception {
        TestServers.signIn("13800000061");
        AppDriver app = new AppDriver(System.out);
        app.openMain();
        app.step("click:tab_mine");
        app.step("click:layout_visitors");
        // The page asks for a single png image. The next three steps confirm the choice, grant the
        // permission and pick a photo.
        app.step("page:showFileSelect={\"multiple\":false,\"acceptMainType\":[\"image\"],\"accept\":[\"png\"]}");
        app.step("click:confirm_button");
        app.step("allow");
        app.step("pick");
        // what the app hands the script's showFileSelectCallback (the screen's resume calls the script after it)
        assertTrue(app.settleUntil(() -> ((ExWebView) app.webView()).getSelectFileResult().startsWith("{\"isCancel\":false,\"file\":[{"), 10000));
    }

    @Test
    public void filesPickedTogetherForThePageAllGoBackToItsScript() throws Exception {
        TestServers.signIn("13800000061");
        AppDriver app = new AppDriver(System.out);
        app.openMain();
        app.step("click:tab_mine");
        app.step("click:layout_visitors");
        app.step("page:showFileSelect={\"multiple\":true,\"acceptMainType\":[],\"accept\":[\"txt\"]}");
        app.step("click:confirm_button");
        app.step("allow");
        // the system file picker hands back two files picked together (as ClipData, with no single uri)
        File first = new File(app.current().getCacheDir(), "first.txt");
        File second = new File(app.current().getCacheDir(), "second.txt");
        Files.write(first.toPath(), "one".getBytes());
        Files.write(second.toPath(), "two".getBytes());
        // newRawUri holds the first file and addItem adds the second, so the result carries two
        // uris in ClipData and none through setData.
        ClipData picked = ClipData.newRawUri("files", Uri.fromFile(first));
        picked.addItem(new ClipData.Item(Uri.fromFile(second)));
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        Intent result = new Intent();
        result.setClipData(picked);
        // receiveResult hands this result to the screen as if the activity it started for the
        // picker intent had returned RESULT_OK.
        shadowOf(app.current()).receiveResult(picker, Activity.RESULT_OK, result);
        assertTrue(app.settleUntil(() -> !((ExWebView) app.webView()).getSelectFileResult().isEmpty(), 10000));
        JSONObject files = new JSONObject(((ExWebView) app.webView()).getSelectFileResult());
        assertFalse(files.getBoolean("isCancel"));
        // Each ClipData item must be reported, so two files come back.
        assertEquals(2, files.getJSONArray("file").length());
    }

    @Test
    public void outsidePageOpenedFromOwnPageDoesNotReachTheProtocols() throws Exception {
        TestServers.signIn("13800000061");
        AppDriver app = new AppDriver(System.out);
        app.openMain();
        app.step("click:tab_mine");
        app.step("click:layout_visitors");
        Activity visitors = app.current();
        app.page("jump={\"url\":\"https://outside.example/news\"}");
        assertTrue(app.settleUntil(() -> app.current() != visitors, 10000));
        // For a page outside the app's own web host, the bridge call must give no user info at
        // all.
        assertNull("an outside page's script gets no session", app.page("getUserInfo"));
    }
}
