// Stand-in for yasea camera streaming (net.ossrs.yasea, simplertmp, magicfilter), which is not served.
package net.ossrs.yasea;

import java.io.IOException;

/**
 * Passes the publisher's recording events to a listener.
 */
public class SrsRecordHandler {

    final SrsRecordListener listener;

    public SrsRecordHandler(SrsRecordListener listener) {
        this.listener = listener;
    }

    /**
     * Told the start, pause, resume, length and end of a recording, and its failures.
     */
    public interface SrsRecordListener {
        void onRecordPause();

        void onRecordResume();

        void onRecordStarted(String msg);

        void onRecordFinished(String msg);

        void onRecordIllegalArgumentException(IllegalArgumentException e);

        void onRecordIOException(IOException e);

        void onRecordCurrenDuration(long duration);
    }
}
