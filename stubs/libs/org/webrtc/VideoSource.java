/*
 * Stand-in for the WebRTC Android library (org.webrtc): google-webrtc is not served by any registry and
 * io.github.webrtc-sdk:android ships only an Android native library, so neither runs here. Written from
 * the app's calls; only the members the app and its PeerConnectionClient use.
 */
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Passes what its capturer produces on to the tracks made from it. */
public class VideoSource {
    final List<VideoTrack> tracks = new CopyOnWriteArrayList<>();
    private boolean capturing;

    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override public void onCapturerStarted(boolean success) { capturing = success; }

        @Override public void onCapturerStopped() { capturing = false; }

        @Override public void onFrameCaptured(VideoFrame frame) {
            for (VideoTrack track : tracks) track.deliver(frame);
        }
    };

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    public void dispose() {
        tracks.clear();
    }
}
