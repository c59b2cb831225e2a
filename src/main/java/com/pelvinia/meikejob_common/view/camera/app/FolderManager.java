/*
 * Returns the absolute path of the app's movies folder, preferring app-specific external storage
 * and falling back to a Movies folder under internal files.
 */
package com.pelvinia.meikejob_common.view.camera.app;

import android.content.Context;
import android.os.Environment;

import com.pelvinia.meikejob_common.util.Utils;

import java.io.File;

/**
 * 应用自己的媒体目录（外部存储上的应用专属目录，不可用时用内部存储）。
 */
public class FolderManager {

    public static String getVideoFolder() {
        Context context = Utils.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // getExternalFilesDir returns null when external storage is not available, so the internal
        // files directory is used instead.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_MOVIES);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
