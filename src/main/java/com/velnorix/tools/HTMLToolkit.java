/*
 * Wraps Html.fromHtml so callers get a Spanned on every API level: the flagged legacy-mode form
 * from Android N up, the one-argument form below.
 */
package com.velnorix.tools;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HTMLToolkit {

    public static Spanned fromHtml(String html) {
        Spanned result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        else
            result = Html.fromHtml(html);
        return result;
    }
}
