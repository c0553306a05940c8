// Stand-in for Meta Audience Network's AdSettings (com.facebook.ads, not served here): only the
// member this app calls. No ads are fetched, so the options have nothing to go to.
package com.facebook.ads;

public class AdSettings {
    public static void setDataProcessingOptions(String[] options) {
    }
}
