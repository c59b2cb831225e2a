/*
 * Opens the system camera or image picker for a result and compresses the current photo file.
 * capture creates a new file and passes it to the camera through a FileProvider URI. For the
 * picker, the page must turn the result into a file and hand it over with setPhoto before
 * compressImageFile runs.
 */
package com.pelvinia.meikejob_common.view.camera.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.pelvinia.meikejob_common.picture.lib.tools.ImageCompressor;
import com.pelvinia.meikejob_common.util.luban.OnCompressListener;

import java.io.File;

/**
 * 拍照和从相册选图：capture 打开系统相机（结果码 4369），照片写到应用图片目录；gallery 打开系统相册（结果码 4370），
 * 页面在 onActivityResult 里用 setPhoto 交回所选文件。compressImageFile 压缩当前照片，设置了裁剪比例时先居中裁剪。
 */
public class CameraPhotoHelper {

    public static final int REQUEST_CAPTURE = 4369;
    public static final int REQUEST_GALLERY = 4370;
    private static final int IGNORE_KB = 100;

    private final Activity activity;
    private File photo;
    /**
     * Both are 0 until setCropSize is called, and are passed to the compressor as they are.
     */
    private int aspectX, aspectY;

    public CameraPhotoHelper(Activity activity) {
        this.activity = activity;
    }

    public CameraPhotoHelper setIsSquare() {
        return setCropSize(1, 1);
    }

    public CameraPhotoHelper setCropSize(int width, int height) {
        aspectX = width;
        aspectY = height;
        return this;
    }

    public void capture() {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // Falls back to a Pictures folder in internal storage when external storage is
            // unavailable.
            dir = new File(activity.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name plus .provider, so a FileProvider must be declared
        // with it and cover this directory, or getUriForFile throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photo));
        // Lets the camera app write the photo through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    public void gallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void setPhoto(File photo) {
        this.photo = photo;
    }

    public void compressImageFile(OnCompressListener listener) {
        listener.onStart();
        try {
            // Runs on the calling thread, and any exception from compressing becomes onError;
            // photo is still null if neither capture nor setPhoto came first.
            listener.onSuccess(ImageCompressor.compress(activity, photo, IGNORE_KB, aspectX, aspectY));
        } catch (Exception e) {
            listener.onError(e);
        }
    }
}
