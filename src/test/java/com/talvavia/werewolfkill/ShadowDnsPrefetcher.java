/*
 * Stand-in, under Robolectric, for the DNS prefetch of the Qiniu SDK (com.qiniu.android.http.DnsPrefetcher),
 * set in robolectric.properties: the SDK looks up its public upload hosts and asks its zone server in the
 * background; with the upload host pointed at the stand-in servers there is nothing to look up, so the
 * prefetch does nothing and an upload resolves only the host it goes to.
 */
package com.talvavia.werewolfkill;

import com.qiniu.android.http.DnsPrefetcher;
import com.qiniu.android.storage.Configuration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DnsPrefetcher.class)
public class ShadowDnsPrefetcher {

    /** The prefetch of the SDK's own zones when an UploadManager is made. */
    @Implementation
    protected void localFetch() {
    }

    /** The prefetch of a token's zone when an upload starts. */
    @Implementation
    protected static void startPrefetchDns(String token, Configuration config) {
    }
}
