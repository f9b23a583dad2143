/*
 * Stand-in for the WebRTC Android library (org.webrtc): google-webrtc is not served by any registry and
 * io.github.webrtc-sdk:android ships only an Android native library, so neither runs here. Written from
 * the app's calls; only the members the app and its PeerConnectionClient use.
 */
package org.webrtc;

/** One legacy stats report; this stand-in gathers no statistics. */
public class StatsReport {
    public final String id;
    public final String type;

    public StatsReport(String id, String type) {
        this.id = id;
        this.type = type;
    }
}
