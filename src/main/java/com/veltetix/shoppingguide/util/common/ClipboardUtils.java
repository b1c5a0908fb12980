package com.veltetix.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.veltetix.shoppingguide.App;

/**
 * 剪贴板工具: reads the text on the clipboard.
 */
public class ClipboardUtils {

    /**
     * The text of the clipboard's first item, or "" when the clipboard holds none.
     */
    public static String getClipboardText() {
        ClipboardManager manager = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        // An empty clipboard, or a clip without items, gives "".
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText gives text also for an item holding a URI or an intent rather than text.
        CharSequence text = clip.getItemAt(0).coerceToText(App.getContext());
        return text == null ? "" : text.toString();
    }
}
