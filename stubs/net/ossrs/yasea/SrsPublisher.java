// Stand-in for yasea camera streaming (net.ossrs.yasea, simplertmp, magicfilter), which is not served.
package net.ossrs.yasea;

import android.hardware.Camera;

import com.seu.magicfilter.utils.MagicFilterType;

/**
 * Camera capture with encoding, publishing and recording. This stand-in has no encoder: the
 * camera can only be started when the device has one, and recording never starts.
 */
public class SrsPublisher {

    private int cameraId;

    public SrsPublisher(SrsCameraView view) {
    }

    public void setEncodeHandler(SrsEncodeHandler handler) {
    }

    public void setRtmpHandler(com.github.faucamp.simplertmp.RtmpHandler handler) {
    }

    public void setRecordHandler(SrsRecordHandler handler) {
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
     * Starts recording to path; false, as there is no encoder.
     */
    public boolean startRecord(String path) {
        return false;
    }

    public void pauseRecord() {
    }

    public void resumeRecord() {
    }

    public void stopRecord() {
    }
}
