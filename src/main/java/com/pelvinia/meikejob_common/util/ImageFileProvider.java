/*
 * Subclass of the support FileProvider that adds no behavior of its own.
 */
package com.pelvinia.meikejob_common.util;

import android.support.v4.content.FileProvider;

public class ImageFileProvider extends FileProvider {
}
