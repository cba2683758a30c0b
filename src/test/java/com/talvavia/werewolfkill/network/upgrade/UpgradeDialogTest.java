/*
 * Opens MainActivity for a signed-in user, then looks among Robolectric's shown dialogs for an
 * UpgradeDialog still on screen. The latest and minimum builds reach the test server through
 * system properties. The test sets them in turn, and clears them in finally so later tests see the
 * server's own versions again. Each opening signs in a different phone. The check then moves in
 * order: no dialog first, then a dialog that can be put off, then one that can't.
 */
package com.talvavia.werewolfkill.network.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvavia.lib.baseutil.PkgUtil;
import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.stubserver.StubHome;
import com.talvavia.werewolfkill.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The upgrade check MainActivity runs on opening: no dialog while the upgrade server's latest build
 * is the app's own; once a newer build is out, the dialog names it, and "next time" closes it; once
 * the app's build is older than the oldest one allowed, the update can't be put off.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {

    private static AppDriver openMain(String phone) {
        TestServers.signIn(phone);
        AppDriver app = new AppDriver(System.out);
        app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Settling lets the screen's startup work, the upgrade check included, finish before a
        // caller looks for a dialog.
        app.settle(1500);
        return app;
    }

    private static UpgradeDialog shownUpgradeDialog() {
        // getShownDialogs keeps dialogs that have since closed, so isShowing picks the one still
        // up; null means none is showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpgradeDialog && dialog.isShowing()) {
                return (UpgradeDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void newerBuildOnTheServerOpensTheUpgradeDialog() {
        openMain("13800000041");
        assertEquals(null, shownUpgradeDialog());

        // One above the app's own version code is always newer. A version code of 10, for example,
        // makes the server report 11.
        long newer = PkgUtil.getVersionCode(RuntimeEnvironment.getApplication()) + 1;
        System.setProperty(StubHome.LATEST_VERSION_PROPERTY, String.valueOf(newer));
        try {
            AppDriver app = openMain("13800000042");
            app.print();
            UpgradeDialog dialog = shownUpgradeDialog();
            assertTrue(dialog != null);
            assertEquals(String.valueOf(newer), ((TextView) dialog.findViewById(com.talvavia.werewolfkill.R.id.tv_new_version)).getText().toString());
            assertEquals(View.VISIBLE, dialog.findViewById(com.talvavia.werewolfkill.R.id.tv_next_time).getVisibility());

            app.step("click:tv_next_time");
            assertFalse(dialog.isShowing());

            // Raising the minimum to that same build puts the app's build below the oldest one
            // allowed.
            System.setProperty(StubHome.MIN_VERSION_PROPERTY, String.valueOf(newer));
            app = openMain("13800000043");
            dialog = shownUpgradeDialog();
            assertEquals(View.GONE, dialog.findViewById(com.talvavia.werewolfkill.R.id.tv_next_time).getVisibility());
            // back must leave the forced dialog showing.
            app.step("back");
            assertTrue(dialog.isShowing());
        } finally {
            System.clearProperty(StubHome.LATEST_VERSION_PROPERTY);
            System.clearProperty(StubHome.MIN_VERSION_PROPERTY);
        }
    }
}
