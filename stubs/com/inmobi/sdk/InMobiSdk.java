// Stand-in for InMobi's InMobiSdk (com.inmobi, not served here): only the members this app calls.
// Initialisation reports on the main thread: success, or an error without an account id.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

public class InMobiSdk {
    public enum LogLevel { DEBUG }

    public static void init(Context context, final String accountId, JSONObject consent, final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onInitializationComplete(TextUtils.isEmpty(accountId) ? new Error("No account id") : null));
    }

    /** The stand-in writes no log. */
    public static void setLogLevel(LogLevel level) {
    }
}
