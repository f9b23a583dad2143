package org.jitsi.meet.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Stand-in for the Jitsi Meet SDK's JitsiMeetActivity (org.jitsi.react:jitsi-meet-sdk is not served
 * by any registry, not on Maven Central), written from the app's calls. No conference engine: the
 * activity keeps the options it was launched with and shows the room and server it was launched for;
 * closing it (leaving the room) sends the SDK's CONFERENCE_TERMINATED broadcast.
 */
public class JitsiMeetActivity extends AppCompatActivity {
    static final String EXTRA_OPTIONS = "JitsiMeetConferenceOptions";

    JitsiMeetConferenceOptions options;

    public static void launch(Context context, JitsiMeetConferenceOptions options) {
        Intent intent = new Intent(context, JitsiMeetActivity.class);
        intent.setAction("org.jitsi.meet.CONFERENCE");
        intent.putExtra(EXTRA_OPTIONS, options);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = getIntent().getParcelableExtra(EXTRA_OPTIONS);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        if (options != null) {
            text.setText(options.room + "\n" + options.serverURL);
        }
        setContentView(text);
    }

    /** Leaving the room ends the conference for this user; the SDK tells the app with a local broadcast. */
    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("org.jitsi.meet.CONFERENCE_TERMINATED"));
        }
        super.onDestroy();
    }
}
