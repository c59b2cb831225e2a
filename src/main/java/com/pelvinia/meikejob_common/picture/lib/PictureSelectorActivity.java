/*
 * Screen with no layout that runs one pick. onCreate reads the static config and launches the
 * system picker or the camera at once. onActivityResult turns what comes back into file paths,
 * filters them, optionally compresses them and finishes with the result. cameraFile is the only
 * state kept between the two steps. It is saved in the instance state so that a recreated activity
 * can still find the photo, and on recreation the picker is not launched again because the earlier
 * request is still pending.
 */
package com.pelvinia.meikejob_common.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.pelvinia.meikejob_common.picture.lib.config.PictureMimeType;
import com.pelvinia.meikejob_common.picture.lib.config.PictureSelectionConfig;
import com.pelvinia.meikejob_common.picture.lib.entity.LocalMedia;
import com.pelvinia.meikejob_common.picture.lib.tools.ImageCompressor;
import com.pelvinia.meikejob_common.zxing.helper.UriUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 按 PictureSelectionConfig 打开系统相册或相机，把选中（拍下）的文件换成本地路径，经拦截器检查、按需裁剪压缩后，
 * 作为 LocalMedia 列表返回给发起的页面。用户取消或没有可用文件时返回 RESULT_CANCELED。
 */
public class PictureSelectorActivity extends Activity {

    private static final int REQUEST_GALLERY = 909;
    private static final int REQUEST_CAMERA = 910;
    private static final String STATE_CAMERA_FILE = "camera_file";

    private PictureSelectionConfig config;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = PictureSelectionConfig.getInstance();
        // setTheme is called before super.onCreate so that the theme is in place before the window
        // is set up.
        if (config.themeStyleId != 0) {
            setTheme(config.themeStyleId);
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = path == null ? null : new File(path);
        } else if (config.camera) {
            openCamera();
        } else {
            openGallery();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (config.mimeType == PictureMimeType.ofImage()) {
            intent.setType("image/*");
        } else if (config.mimeType == PictureMimeType.ofVideo()) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        // Multiple selection is offered only in mode 2 with a limit above one; the count itself is
        // enforced afterwards in onActivityResult.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.selectionMode == 2 && config.maxSelectNum > 1);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    private void openCamera() {
        boolean video = config.mimeType == PictureMimeType.ofVideo();
        // The app-specific external directory is null when external storage is unavailable, hence
        // the fallback under the internal files directory.
        File dir = getExternalFilesDir(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        // Any type other than ofVideo, including ofAll, takes a photo; the millisecond timestamp
        // gives each capture its own file name.
        cameraFile = new File(dir, (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes straight to this file through a content URI; the authority must
        // match a FileProvider declared for the package, otherwise getUriForFile throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            // A missing or empty file has length 0, meaning the camera wrote nothing, so it is
            // treated like a cancel.
            if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.length() > 0) {
                paths.add(cameraFile.getAbsolutePath());
            } else if (requestCode == REQUEST_GALLERY && data != null) {
                List<Uri> uris = new ArrayList<>();
                // Multi-select results arrive as ClipData, while a single pick may only set
                // getData.
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                // Single mode keeps one file. For example, mode 2 with maxSelectNum 3 and five
                // picked items keeps the first three whose URIs resolve to a path, and items that
                // do not resolve do not use up a slot.
                int max = config.selectionMode == 2 ? Math.max(1, config.maxSelectNum) : 1;
                for (Uri uri : uris) {
                    String path = UriUtil.getPath(uri);
                    if (path != null && paths.size() < max) {
                        paths.add(path);
                    }
                }
            }
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (String path : paths) {
            // The path is set before isPass because isPass takes no argument; a rejected file is
            // dropped without notice.
            PictureSelectionConfig.SelectFileIntercept intercept = config.selectFileIntercept;
            if (intercept != null) {
                intercept.setSelectPath(path);
                if (!intercept.isPass()) {
                    continue;
                }
            }
            result.add(new LocalMedia(path, compress(path)));
        }
        // An empty list, including the case where every file was rejected, is reported as
        // RESULT_CANCELED even after a successful pick.
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            // ArrayList and LocalMedia are both Serializable, which this putExtra overload
            // requires.
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, result));
        }
        finish();
    }

    /**
     * @return 压缩（及裁剪）后的路径；不压缩、不是图片或压缩失败时为 null
     */
    private String compress(String path) {
        // Files picked under ofAll still go through the image compressor.
        if (!config.isCompress || config.mimeType == PictureMimeType.ofVideo()) {
            return null;
        }
        // Zero aspect values tell the compressor not to crop.
        int x = config.enableCrop ? config.aspectRatioX : 0;
        int y = config.enableCrop ? config.aspectRatioY : 0;
        try {
            return ImageCompressor.compress(this, new File(path), config.minimumCompressSize, x, y).getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
