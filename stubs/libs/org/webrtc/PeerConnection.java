/*
 * Stand-in for the WebRTC Android library (org.webrtc): google-webrtc is not served by any registry and
 * io.github.webrtc-sdk:android ships only an Android native library, so neither runs here. Written from
 * the app's calls; only the members the app and its PeerConnectionClient use.
 */
package org.webrtc;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * No media flows. The connection writes session descriptions for its local tracks and the media the
 * constraints ask to receive, reports one host candidate per media section once a local description
 * is set, and goes CHECKING then CONNECTED when both descriptions are set and a remote candidate for
 * one of the remote media sections was added. Callbacks run on the factory's signalling thread.
 */
public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String uri) {
            return new Builder(uri);
        }

        public static class Builder {
            private final String uri;
            private String username = "";
            private String password = "";

            private Builder(String uri) {
                this.uri = uri;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(Collections.singletonList(uri), username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onIceConnectionChange(IceConnectionState newState);

        void onAddStream(MediaStream stream);
    }

    /** One m= section of a description. */
    private static final class Media {
        final String kind;
        final String mid;
        final String direction;

        Media(String kind, String mid, String direction) {
            this.kind = kind;
            this.mid = mid;
            this.direction = direction;
        }

        boolean sends() { return direction.equals("sendrecv") || direction.equals("sendonly"); }

        boolean receives() { return direction.equals("sendrecv") || direction.equals("recvonly"); }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final RTCConfiguration config;
    private final Observer observer;
    private final Executor signalingThread;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final long sessionId = RANDOM.nextLong() & Long.MAX_VALUE;
    private int sessionVersion = 1;
    private String iceUfrag = randomToken(4);
    private String icePwd = randomToken(24);
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private List<Media> remoteMedia = Collections.emptyList();
    private int remoteCandidates;
    private MediaStream remoteStream;
    private IceConnectionState iceState = IceConnectionState.NEW;

    PeerConnection(RTCConfiguration config, Observer observer, Executor signalingThread) {
        this.config = config;
        this.observer = observer;
        this.signalingThread = signalingThread;
    }

    public synchronized boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        signalingThread.execute(() -> {
            SessionDescription offer;
            synchronized (this) {
                if (iceState == IceConnectionState.CLOSED) {
                    sdpObserver.onCreateFailure("The peer connection is closed");
                    return;
                }
                // This restart only changes the tokens written into later descriptions; nothing is
                // gathered again.
                if ("true".equals(constraints.find("IceRestart"))) {
                    iceUfrag = randomToken(4);
                    icePwd = randomToken(24);
                }
                List<Media> media = new ArrayList<>();
                for (String kind : new String[] {MediaStreamTrack.AUDIO_TRACK_KIND, MediaStreamTrack.VIDEO_TRACK_KIND}) {
                    boolean send = hasLocalTrack(kind);
                    boolean receive = "true".equals(constraints.find(kind.equals("audio") ? "OfferToReceiveAudio" : "OfferToReceiveVideo"));
                    if (send || receive) media.add(new Media(kind, kind, direction(send, receive)));
                }
                offer = new SessionDescription(SessionDescription.Type.OFFER, write(media));
            }
            sdpObserver.onCreateSuccess(offer);
        });
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        signalingThread.execute(() -> {
            SessionDescription answer;
            synchronized (this) {
                if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
                    sdpObserver.onCreateFailure("No remote offer to answer");
                    return;
                }
                List<Media> media = new ArrayList<>();
                for (Media offered : remoteMedia) {
                    media.add(new Media(offered.kind, offered.mid,
                            direction(offered.receives() && hasLocalTrack(offered.kind), offered.sends())));
                }
                answer = new SessionDescription(SessionDescription.Type.ANSWER, write(media));
            }
            sdpObserver.onCreateSuccess(answer);
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        signalingThread.execute(() -> {
            List<Media> media = parse(sdp.description);
            if (media == null) {
                sdpObserver.onSetFailure("Failed to parse the local description");
                return;
            }
            synchronized (this) {
                localDescription = sdp;
            }
            sdpObserver.onSetSuccess();
            for (int i = 0; i < media.size(); i++) {
                // Each candidate names loopback and a random port from 10000 to 59999, with no
                // socket behind it; WebRTC gathers real host, reflexive and relay candidates
                // asynchronously.
                int port = 10000 + RANDOM.nextInt(50000);
                observer.onIceCandidate(new IceCandidate(media.get(i).mid, i, "candidate:" + (1000 + i)
                        + " 1 udp 2122260223 127.0.0.1 " + port + " typ host generation 0 ufrag " + iceUfrag));
            }
            checkConnected();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        signalingThread.execute(() -> {
            List<Media> media = parse(sdp.description);
            if (media == null || media.isEmpty()) {
                sdpObserver.onSetFailure("Failed to parse the remote description");
                return;
            }
            MediaStream added = null;
            synchronized (this) {
                remoteDescription = sdp;
                remoteMedia = media;
                if (remoteStream == null) {
                    remoteStream = new MediaStream("remote");
                    for (Media m : media) {
                        if (!m.sends()) continue;
                        if (m.kind.equals(MediaStreamTrack.AUDIO_TRACK_KIND)) remoteStream.addTrack(new AudioTrack(m.mid));
                        else remoteStream.addTrack(new VideoTrack(m.mid));
                    }
                    added = remoteStream;
                }
            }
            sdpObserver.onSetSuccess();
            // onAddStream fires only under PLAN_B; WebRTC's Unified Plan reports remote tracks
            // through other callbacks.
            if (added != null && config.sdpSemantics == SdpSemantics.PLAN_B) observer.onAddStream(added);
            checkConnected();
        });
    }

    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null || candidate.sdp == null || !candidate.sdp.startsWith("candidate:")) return false;
        if (candidate.sdpMLineIndex < 0 || candidate.sdpMLineIndex >= remoteMedia.size()) return false;
        remoteCandidates++;
        signalingThread.execute(this::checkConnected);
        return true;
    }

    public synchronized boolean removeIceCandidates(IceCandidate[] candidates) {
        // Only a counter goes down, and a CONNECTED state is never undone; WebRTC removes the
        // named candidates themselves.
        remoteCandidates = Math.max(0, remoteCandidates - candidates.length);
        return true;
    }

    public synchronized IceConnectionState iceConnectionState() {
        return iceState;
    }

    public void close() {
        synchronized (this) {
            if (iceState == IceConnectionState.CLOSED) return;
            iceState = IceConnectionState.CLOSED;
        }
        observer.onIceConnectionChange(IceConnectionState.CLOSED);
    }

    public void dispose() {
        close();
    }

    private void checkConnected() {
        synchronized (this) {
            if (iceState != IceConnectionState.NEW || localDescription == null || remoteDescription == null || remoteCandidates == 0) return;
            iceState = IceConnectionState.CONNECTED;
        }
        // The connection jumps to CONNECTED without connectivity checks once both descriptions are
        // set and one valid remote candidate was added; WebRTC reports CONNECTED only after its
        // ICE checks succeed.
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
    }

    private boolean hasLocalTrack(String kind) {
        for (MediaStream stream : localStreams) {
            if (kind.equals(MediaStreamTrack.AUDIO_TRACK_KIND) ? !stream.audioTracks.isEmpty() : !stream.videoTracks.isEmpty()) return true;
        }
        return false;
    }

    private static String direction(boolean send, boolean receive) {
        return send ? (receive ? "sendrecv" : "sendonly") : (receive ? "recvonly" : "inactive");
    }

    private String write(List<Media> media) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(sessionId).append(' ').append(sessionVersion++)
                .append(" IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (Media m : media) {
            boolean audio = m.kind.equals(MediaStreamTrack.AUDIO_TRACK_KIND);
            // Each section offers one codec, opus or VP8, and carries no DTLS fingerprint, unlike
            // the descriptions WebRTC writes.
            sdp.append("m=").append(m.kind).append(audio ? " 9 UDP/TLS/RTP/SAVPF 111\r\n" : " 9 UDP/TLS/RTP/SAVPF 96\r\n")
                    .append("c=IN IP4 0.0.0.0\r\n")
                    .append("a=ice-ufrag:").append(iceUfrag).append("\r\na=ice-pwd:").append(icePwd).append("\r\n")
                    .append("a=mid:").append(m.mid).append("\r\na=").append(m.direction).append("\r\n")
                    .append(audio ? "a=rtpmap:111 opus/48000/2\r\n" : "a=rtpmap:96 VP8/90000\r\n");
        }
        return sdp.toString();
    }

    /** The m= sections of a description, or null when it is not a session description. */
    private static List<Media> parse(String sdp) {
        // Any text starting with v=0 is accepted, and only the m=, mid and direction lines are
        // read; WebRTC rejects malformed descriptions.
        if (sdp == null || !sdp.startsWith("v=0")) return null;
        List<Media> media = new ArrayList<>();
        String kind = null, mid = null, direction = "sendrecv";
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                if (kind != null) media.add(new Media(kind, mid != null ? mid : kind, direction));
                kind = line.substring(2, line.indexOf(' ') > 2 ? line.indexOf(' ') : line.length());
                mid = null;
                direction = "sendrecv";
            } else if (line.startsWith("a=mid:")) {
                mid = line.substring(6);
            } else if (line.matches("a=(sendrecv|sendonly|recvonly|inactive)")) {
                direction = line.substring(2);
            }
        }
        if (kind != null) media.add(new Media(kind, mid != null ? mid : kind, direction));
        return media;
    }

    private static String randomToken(int length) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < length; i++) token.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return token.toString();
    }
}
