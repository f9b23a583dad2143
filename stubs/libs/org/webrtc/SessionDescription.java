/*
 * Stand-in for the WebRTC Android library (org.webrtc): google-webrtc is not served by any registry and
 * io.github.webrtc-sdk:android ships only an Android native library, so neither runs here. Written from
 * the app's calls; only the members the app and its PeerConnectionClient use.
 */
package org.webrtc;

import java.util.Locale;

public class SessionDescription {
    public enum Type {
        OFFER, PRANSWER, ANSWER;

        public String canonicalForm() {
            return name().toLowerCase(Locale.US);
        }

        public static Type fromCanonicalForm(String canonical) {
            return Type.valueOf(Type.class, canonical.toUpperCase(Locale.US));
        }
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
