/*
 * Copies plain text to, reads from and clears the system clipboard, getting the ClipboardManager
 * from Utils.getContext() on each call.
 */
package com.pelvinia.meikejob_common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板：复制文字、读取、清空。
 */
public class ClipboardUtils {

    private ClipboardUtils() {
    }

    private static ClipboardManager manager() {
        return (ClipboardManager) Utils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void copyText(CharSequence text) {
        manager().setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 剪贴板第一条的文字，没有时为 null。
     */
    public static CharSequence getText() {
        ClipData clip = manager().getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // coerceToText also turns a URI or Intent item into text.
            return clip.getItemAt(0).coerceToText(Utils.getContext());
        }
        return null;
    }

    public static void clearClip() {
        // Clearing replaces the clip with an empty text item rather than removing it, so getText
        // then returns an empty string instead of null.
        manager().setPrimaryClip(ClipData.newPlainText("", ""));
    }
}
