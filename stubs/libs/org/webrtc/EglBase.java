/*
 * Stand-in for the WebRTC Android library (org.webrtc): google-webrtc is not served by any registry and
 * io.github.webrtc-sdk:android ships only an Android native library, so neither runs here. Written from
 * the app's calls; only the members the app and its PeerConnectionClient use.
 */
package org.webrtc;

/** No GL here: the context is a plain token shared by the renderers and the client. */
public interface EglBase {
    interface Context {}

    Context getEglBaseContext();

    void release();

    /**
     * No EGL context is made, unlike WebRTC, which creates a real one.
     */
    static EglBase create() {
        Context context = new Context() {};
        return new EglBase() {
            @Override public Context getEglBaseContext() { return context; }
            @Override public void release() {}
        };
    }
}
