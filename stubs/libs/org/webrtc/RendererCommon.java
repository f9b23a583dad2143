/*
 * Stand-in for the WebRTC Android library (org.webrtc): google-webrtc is not served by any registry and
 * io.github.webrtc-sdk:android ships only an Android native library, so neither runs here. Written from
 * the app's calls; only the members the app and its PeerConnectionClient use.
 */
package org.webrtc;

public class RendererCommon {
    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL }

    /** Renderer callbacks; the plain renderers of this stand-in report none. */
    public interface RendererEvents {}
}
