// Stand-in for Meta Audience Network's AdSettings (com.facebook.ads, not served here): only the
// member this app calls. The options are kept for the process.
package com.facebook.ads;

public class AdSettings {
    private static String[] dataProcessingOptions = {};

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }
}
