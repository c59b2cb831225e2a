/*
 * FileProvider subclass adding nothing, giving the picture library a provider class of its own.
 */
package com.pelvinia.meikejob_common.picture.lib;

import android.support.v4.content.FileProvider;

public class PictureFileProvider extends FileProvider {
}
