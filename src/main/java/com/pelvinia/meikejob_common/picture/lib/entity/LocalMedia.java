/*
 * Immutable, Serializable record of one picked file, which lets the result list travel in an
 * Intent.
 */
package com.pelvinia.meikejob_common.picture.lib.entity;

import java.io.Serializable;

/**
 * 选中的一个本地文件：原文件路径，以及压缩后的路径（未压缩时为 null）。
 */
public class LocalMedia implements Serializable {

    private final String path;
    /**
     * Equals path when the compressor returned the source unchanged, and is null when compression
     * was off or failed.
     */
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
