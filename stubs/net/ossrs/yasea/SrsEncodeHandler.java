// Stand-in for yasea camera streaming (net.ossrs.yasea, simplertmp, magicfilter), which is not served.
package net.ossrs.yasea;

/**
 * Passes encoder events to a listener. Nothing is encoded here, so no event comes.
 */
public class SrsEncodeHandler {

    public SrsEncodeHandler(SrsEncodeListener listener) {
    }

    /**
     * Told when the network is too slow for the encoder and when it recovers.
     */
    public interface SrsEncodeListener {
        void onNetworkWeak();

        void onNetworkResume();

        void onEncodeIllegalArgumentException(IllegalArgumentException e);
    }
}
