/*
 * Measures a file or a whole directory tree in a chosen unit, and deletes single files.
 */
package com.pelvinia.meikejob_common.picture.ucrop.util;

import java.io.File;

/**
 * 文件大小和删除。
 */
public class FileUtils {

    /**
     * 文件或目录（递归）的大小。
     *
     * @param sizeType 1 字节，2 KB，3 MB，4 GB
     * @return 不存在时为 0
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // For example, 1536 bytes with sizeType 2 gives 1.5; any sizeType other than 2 to 4
        // returns bytes.
        long size = filePath == null ? 0 : sizeOf(new File(filePath));
        switch (sizeType) {
            case 2:
                return size / 1024.0;
            case 3:
                return size / (1024.0 * 1024);
            case 4:
                return size / (1024.0 * 1024 * 1024);
            default:
                return size;
        }
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a path that does not exist or cannot be listed, and that
        // counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * @return 文件已不存在（删除成功或本来就没有）时为 true
     */
    public static boolean fileDelete(String filePath) {
        File file = new File(filePath);
        // A non-empty directory is not deleted, so the result is false in that case.
        return !file.exists() || file.delete();
    }
}
