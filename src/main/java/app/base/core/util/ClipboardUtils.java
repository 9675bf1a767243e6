/*
 * All three names go through copy, which takes its context from ResourceUtils and labels the clip
 * "text". A later copy replaces the earlier clip.
 */
package app.base.core.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.image.ResourceUtils;

/**
 * Puts plain text on the system clipboard.
 */
public class ClipboardUtils {

    public static void copy(String text) {
        ClipboardManager cm = (ClipboardManager) ResourceUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void copyText(String text) {
        copy(text);
    }

    public static void copyToClipboard(String text) {
        copy(text);
    }
}
