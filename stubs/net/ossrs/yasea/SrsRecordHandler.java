// Stand-in for yasea camera streaming (net.ossrs.yasea, simplertmp, magicfilter), which is not served.
package net.ossrs.yasea;

import java.io.IOException;

/**
 * Passes recording events to a listener. Nothing is recorded here, so no event comes.
 */
public class SrsRecordHandler {

    public SrsRecordHandler(SrsRecordListener listener) {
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
