/*
 * Callbacks for an image compression job: its start, its result file, or its error.
 */
package com.pelvinia.meikejob_common.util.luban;

import java.io.File;

/**
 * 图片压缩的回调。
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
