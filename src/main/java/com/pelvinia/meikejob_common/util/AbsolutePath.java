/*
 * Decodes a drawable resource into a bitmap, writes it as a JPEG file on external storage and
 * returns that file's absolute path.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AbsolutePath {

  public static String GetAbsolutePathfromshare(Context context, int drawableResId, String name) {

    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableResId);
    File appDir = new File(Environment.getExternalStorageDirectory(), name);
    if (!appDir.exists()) {
      appDir.mkdir();
    }

    // The folder and the file share the same name, so the file ends up at <external
    // storage>/name/name, and an existing file at that path is overwritten.
    File file = new File(appDir, name);
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);     //向文件中写入bitmap
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      return null;
    } finally {
      //关闭输出流
      if (fos != null) {
        try {
          // This runs in finally, so the stream is flushed and closed even when compress throws.
          fos.flush();
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    // Null is returned above when opening the file failed.
    return file.getAbsolutePath();
  }

}
