/*
 * Turns a path into a File and returns null for a null or whitespace-only path; it does not check
 * that the file exists.
 */
package com.pelvinia.meikejob_common.util;

import java.io.File;

/**
 * 文件工具。
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 路径为空时返回 null。
     */
    public static File getFileByPath(String filePath) {
        return EmptyUtils.isEmpty(filePath) ? null : new File(filePath);
    }
}
