/*
 * Needs Utils.getContext for the content resolver. Errors while reading the media column fall
 * through to copying. Errors while copying give null, so callers never see an exception. Copies go
 * to cacheDir/picked under a PICK_ name stamped with the current milliseconds.
 */
package com.pelvinia.meikejob_common.zxing.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.pelvinia.meikejob_common.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把相册等返回的 Uri 换成本地文件路径：file:// 直接取路径；content:// 先查媒体库的文件路径，
 * 查不到（或文件不可读）时把内容复制到缓存目录再返回副本路径。
 */
public class UriUtil {

    /**
     * @return 文件路径，无法读取时为 null
     */
    public static String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        // File Uris already carry a path, so no resolver is needed.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = Utils.getContext();
        ContentResolver resolver = context.getContentResolver();
        // The query may return null or an empty cursor; both lead to the copy below.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // The DATA column may name a file this app cannot open; that case also falls
                // through to the copy.
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
            // 有的提供者没有 DATA 列，改为复制内容
        }
        File dir = new File(context.getCacheDir(), "picked");
        // The result is ignored; if the directory is missing after this, the FileOutputStream
        // below throws and null is returned.
        dir.mkdirs();
        // An unknown or missing MIME type gives no extension; for example, image/jpeg gives jpg,
        // which makes a name like PICK_<millis>.jpg.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File copy = new File(dir, "PICK_" + System.currentTimeMillis() + (extension == null ? "" : "." + extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
