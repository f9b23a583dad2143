/*
 * Stand-in for the WebRTC Android library (org.webrtc): google-webrtc is not served by any registry and
 * io.github.webrtc-sdk:android ships only an Android native library, so neither runs here. Written from
 * the app's calls; only the members the app and its PeerConnectionClient use.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaConstraints {
    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() { return key; }

        public String getValue() { return value; }
    }

    public final List<KeyValuePair> mandatory = new ArrayList<>();
    public final List<KeyValuePair> optional = new ArrayList<>();

    /** Value of a mandatory (else optional) constraint, or null. */
    String find(String key) {
        // This helper exists only in this stub; PeerConnection reads IceRestart and the
        // OfferToReceive keys through it.
        for (KeyValuePair pair : mandatory) if (pair.key.equals(key)) return pair.value;
        for (KeyValuePair pair : optional) if (pair.key.equals(key)) return pair.value;
        return null;
    }
}
