/*
 * Entry activity for a URI-scheme launch. It shows a splash layout and restarts the app's own
 * launcher intent with this intent's flags and the action linked_me_flag. Each time it resumes it
 * marks the shared info as having a deep link. When it was brought to the front of an existing
 * task, it also turns on immediate SDK sync and finishes.
 */
package com.talvavia.lib.linkedme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class UriSchemeProcessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setTheme(R.style.LinkedMeAppTheme);
        super.onCreate(savedInstanceState);
        Log.i("LinkedME", "UriSchemeProcessActivity onCreate: ");
        setContentView(R.layout.splash_activity);
        // 以本应用的启动页重新拉起，并带上 LinkedME 标记
        Intent launchActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Copies the incoming flags so the relaunch keeps the same task behaviour; if the package
        // has no launcher intent, launchActivity is null and this line throws.
        launchActivity.setFlags(getIntent().getFlags());
        launchActivity.setAction("linked_me_flag");
        startActivity(launchActivity);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i("LinkedME", "UriSchemeProcessActivity onNewIntent: ");
        // Stores the newest intent so the flag check in onResume reads the latest launch and not
        // the first one.
        this.setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinkedMeUtil.setHasDeepLink(true);
        Log.i("LinkedME", "UriSchemeProcessActivity onResume: ");
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 设置是否立即同步安装或上传数据
            LinkedMeUtil.setImmediate2(true);
            Log.i("LinkedME", "onResume: finish");
            finish();
        }
    }
}
