package org.jitsi.meet.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Stand-in for the Jitsi Meet SDK's JitsiMeetConferenceOptions (org.jitsi.react:jitsi-meet-sdk is
 * not served by any registry, not on Maven Central), written from the app's calls. The builder keeps
 * every value it is given; the options are Parcelable so that JitsiMeetActivity.launch can pass them
 * in its Intent.
 */
public class JitsiMeetConferenceOptions implements Parcelable {
    URL serverURL;
    String room;
    String token;
    boolean audioOnly;
    Bundle userInfo;
    final Bundle featureFlags = new Bundle();

    private JitsiMeetConferenceOptions() {
    }

    public static class Builder {
        private final JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions();

        public Builder setServerURL(URL serverURL) {
            options.serverURL = serverURL;
            return this;
        }

        public Builder setRoom(String room) {
            options.room = room;
            return this;
        }

        public Builder setToken(String token) {
            options.token = token;
            return this;
        }

        public Builder setAudioOnly(boolean audioOnly) {
            options.audioOnly = audioOnly;
            return this;
        }

        public Builder setWelcomePageEnabled(boolean enabled) {
            options.featureFlags.putBoolean("welcomepage.enabled", enabled);
            return this;
        }

        public Builder setUserInfo(JitsiMeetUserInfo userInfo) {
            options.userInfo = userInfo != null ? userInfo.bundle : null;
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            JitsiMeetConferenceOptions built = new JitsiMeetConferenceOptions();
            built.serverURL = options.serverURL;
            built.room = options.room;
            built.token = options.token;
            built.audioOnly = options.audioOnly;
            built.userInfo = options.userInfo;
            built.featureFlags.putAll(options.featureFlags);
            return built;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverURL != null ? serverURL.toString() : null);
        dest.writeString(room);
        dest.writeString(token);
        dest.writeInt(audioOnly ? 1 : 0);
        dest.writeBundle(userInfo);
        dest.writeBundle(featureFlags);
    }

    public static final Creator<JitsiMeetConferenceOptions> CREATOR = new Creator<JitsiMeetConferenceOptions>() {
        @Override
        public JitsiMeetConferenceOptions createFromParcel(Parcel in) {
            JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions();
            String url = in.readString();
            try {
                options.serverURL = url != null ? new URL(url) : null;
            } catch (MalformedURLException e) {
                throw new IllegalStateException(e);
            }
            options.room = in.readString();
            options.token = in.readString();
            options.audioOnly = in.readInt() != 0;
            options.userInfo = in.readBundle(JitsiMeetConferenceOptions.class.getClassLoader());
            Bundle flags = in.readBundle(JitsiMeetConferenceOptions.class.getClassLoader());
            if (flags != null) {
                options.featureFlags.putAll(flags);
            }
            return options;
        }

        @Override
        public JitsiMeetConferenceOptions[] newArray(int size) {
            return new JitsiMeetConferenceOptions[size];
        }
    };
}
