// Stand-in for InMobi's SdkInitializationListener (com.inmobi, not served here).
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
