// Stand-in for yasea camera streaming (net.ossrs.yasea, simplertmp, magicfilter), which is not served.
package net.ossrs.yasea;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.seu.magicfilter.utils.MagicFilterType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera capture with encoding, publishing and recording. This stand-in has no encoder: once the
 * device's camera is started, a recording writes blank data to its file at a fixed rate and
 * reports its length each second (main-looper time) until it is paused or stopped.
 */
public class SrsPublisher {

    private int cameraId;
    private boolean cameraOn;
    private SrsRecordHandler recordHandler;
    private final Handler ticks = new Handler(Looper.getMainLooper());
    private File recordFile;
    private boolean paused;
    private long duration;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            try (FileOutputStream out = new FileOutputStream(recordFile, true)) {
                out.write(new byte[64 * 1024]);
            } catch (IOException e) {
                recordHandler.listener.onRecordIOException(e);
                return;
            }
            duration += 1000;
            recordHandler.listener.onRecordCurrenDuration(duration);
            if (recordFile != null && !paused) {
                ticks.postDelayed(this, 1000);
            }
        }
    };

    public SrsPublisher(SrsCameraView view) {
    }

    public void setEncodeHandler(SrsEncodeHandler handler) {
    }

    public void setRtmpHandler(com.github.faucamp.simplertmp.RtmpHandler handler) {
    }

    public void setRecordHandler(SrsRecordHandler handler) {
        recordHandler = handler;
    }

    public void setPreviewResolution(int width, int height) {
    }

    public void setOutputResolution(int width, int height) {
    }

    public void setVideoHDMode() {
    }

    /**
     * Throws when the device has no camera.
     */
    public void startCamera() {
        if (Camera.getNumberOfCameras() == 0) {
            throw new IllegalStateException("no camera");
        }
        cameraOn = true;
    }

    public void switchToHardEncoder() {
    }

    public void switchCameraFilter(MagicFilterType type) {
    }

    public void startPublish() {
    }

    public void stopPublish() {
    }

    public int getCamraId() {
        return cameraId;
    }

    public void switchCameraFace(int id) {
        cameraId = id;
    }

    /**
     * Starts recording to path (a new file); false without a started camera.
     */
    public boolean startRecord(String path) {
        if (!cameraOn) {
            return false;
        }
        recordFile = new File(path);
        recordFile.getParentFile().mkdirs();
        if (recordFile.exists() && !recordFile.delete()) {
            return false;
        }
        paused = false;
        duration = 0;
        recordHandler.listener.onRecordStarted(path);
        ticks.postDelayed(tick, 1000);
        return true;
    }

    public void pauseRecord() {
        if (recordFile != null && !paused) {
            paused = true;
            ticks.removeCallbacks(tick);
            recordHandler.listener.onRecordPause();
        }
    }

    public void resumeRecord() {
        if (recordFile != null && paused) {
            paused = false;
            ticks.postDelayed(tick, 1000);
            recordHandler.listener.onRecordResume();
        }
    }

    public void stopRecord() {
        if (recordFile != null) {
            ticks.removeCallbacks(tick);
            String path = recordFile.getPath();
            recordFile = null;
            recordHandler.listener.onRecordFinished(path);
        }
    }
}
