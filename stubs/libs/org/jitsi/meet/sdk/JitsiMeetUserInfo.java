package org.jitsi.meet.sdk;

import android.os.Bundle;

/**
 * Stand-in for the Jitsi Meet SDK's JitsiMeetUserInfo (org.jitsi.react:jitsi-meet-sdk is not served
 * by any registry, not on Maven Central), written from the app's calls: it keeps the Bundle it is
 * built from.
 */
public class JitsiMeetUserInfo {
    final Bundle bundle;

    public JitsiMeetUserInfo(Bundle bundle) {
        this.bundle = bundle != null ? new Bundle(bundle) : new Bundle();
    }
}
