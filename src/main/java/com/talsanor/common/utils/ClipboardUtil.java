/*
 * Reads and writes plain text on the system clipboard.
 */
package com.talsanor.common.utils;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {


    /**
     * Returns the text of the first clip item only when the clip is described as plain text and
     * that text is non-empty; every other case, including no clipboard service or no clip, gives
     * an empty string.
     */
    public static String copyGetFirst(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null && manager.hasPrimaryClip()) {
            ClipDescription description = manager.getPrimaryClipDescription();
            if (description == null)
                return "";
            if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ClipData clipData = manager.getPrimaryClip();
                if (clipData != null) {
                    ClipData.Item item = clipData.getItemAt(0);
                    if (item.getText() != null && !item.getText().toString().equals("")) {
                        return item.getText().toString();
                    }
                }
            }
        }
        return "";
    }


    public static void copy(Context context, String content) {
        ClipboardManager cipher = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "Label" and replaces whatever the clipboard held.
        ClipData clipData = ClipData.newPlainText("Label", content);
        cipher.setPrimaryClip(clipData);
    }
}
