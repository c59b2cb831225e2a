// Stand-in for yasea camera streaming (net.ossrs.yasea, simplertmp, magicfilter), which is not served.
package net.ossrs.yasea;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.seu.magicfilter.utils.MagicFilterType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

/**
 * Camera capture with encoding, publishing and recording. This stand-in has no encoder: once the
 * device's camera is started, a recording writes blank data to its file at a fixed rate and
 * reports its length each second (main-looper time) until it is paused or stopped. Stopping makes
 * the file an MP4 clip: the blank data becomes its media box, followed by its movie header
 * (moov/mvhd) with the recorded length.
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
            try (RandomAccessFile clip = new RandomAccessFile(path, "rw")) {
                clip.setLength(Math.max(8, clip.length()));
                clip.writeInt((int) clip.length());
                clip.writeBytes("mdat");
                clip.seek(clip.length());
                clip.write(movieHeader(duration));
            } catch (IOException e) {
                recordHandler.listener.onRecordIOException(e);
                return;
            }
            recordHandler.listener.onRecordFinished(path);
        }
    }

    /** A moov box holding a version-0 mvhd: time scale 1000, the length in ms, normal rate and volume, identity matrix. */
    private static byte[] movieHeader(long durationMs) {
        ByteBuffer box = ByteBuffer.allocate(116);
        box.putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes()).putInt(0);
        box.putInt(0).putInt(0).putInt(1000).putInt((int) durationMs);
        box.putInt(0x00010000).putShort((short) 0x0100).position(box.position() + 10);
        for (int m : new int[]{0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) {
            box.putInt(m);
        }
        box.position(box.position() + 24);
        box.putInt(1);
        return box.array();
    }
}
