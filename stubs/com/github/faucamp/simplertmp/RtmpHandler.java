// Stand-in for yasea camera streaming (net.ossrs.yasea, simplertmp, magicfilter), which is not served.
package com.github.faucamp.simplertmp;

import java.io.IOException;
import java.net.SocketException;

/**
 * Passes RTMP publishing events to a listener. Nothing is published here, so no event comes.
 */
public class RtmpHandler {

    public RtmpHandler(RtmpListener listener) {
    }

    /**
     * Told the connection, streaming and failure events of RTMP publishing.
     */
    public interface RtmpListener {
        void onRtmpConnecting(String msg);

        void onRtmpConnected(String msg);

        void onRtmpVideoStreaming();

        void onRtmpAudioStreaming();

        void onRtmpStopped();

        void onRtmpDisconnected();

        void onRtmpVideoFpsChanged(double fps);

        void onRtmpVideoBitrateChanged(double bitrate);

        void onRtmpAudioBitrateChanged(double bitrate);

        void onRtmpSocketException(SocketException e);

        void onRtmpIOException(IOException e);

        void onRtmpIllegalArgumentException(IllegalArgumentException e);

        void onRtmpIllegalStateException(IllegalStateException e);
    }
}
