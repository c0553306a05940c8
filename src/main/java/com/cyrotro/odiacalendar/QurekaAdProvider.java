/*
 * Holds fixed tables of house-ad entries, each a pair of a drawable name and a target URL, in two
 * interstitial lists and two horizontal-rectangle lists. Each getter returns one random row from
 * its list, and callers read index 0 as the image name and index 1 as the link, as
 * QurekaInterstitalActivity does.
 */
package com.cyrotro.odiacalendar;

public class QurekaAdProvider {
    private static final String predChampUrl = "http://1337.set.predchamp.com/";
    private static final String qurekaLiteUrl = "http://1337.set.qureka.com/";
    private static final String mglUrl = "http://1043.go.mglgamez.com/";
    /**
     * Each row is {drawable name, URL}. Because pcc_360x640_11 appears twice among the four rows,
     * it is picked with probability 2/4.
     */
    private static final String[][] predchampAdInterstitial = new String[][] {
            {"pcc_360x640_11", predChampUrl},
            {"pc_360x640_4", predChampUrl},
            {"pcc_360x640_11", predChampUrl},
            {"pcc_360x640_16", predChampUrl},
    };
    private static final String[][] qurekaAdInterstitial = new String[][] {
            {"q_320x480_2", qurekaLiteUrl},
            {"q_320x480_3", qurekaLiteUrl},
            {"q_360x640", qurekaLiteUrl},
            {"q_360x640_3", qurekaLiteUrl},
            {"q_360x640_5", qurekaLiteUrl},
            {"t20_360x640_11", mglUrl},
            {"cr_360x640_3", mglUrl},
            {"fc_360x640_8", mglUrl},
            {"pcm_360x640_9", predChampUrl},
    };
    private static final String[][] predchampAdHorzRect = new String[][] {
            {"pcc_400x200_4", predChampUrl},
            {"pcc_500x300_4", predChampUrl},
    };
    private static final String[][] qurekaAdHorzRect = new String[][] {
            {"q_1_2", qurekaLiteUrl},
            {"q_4_2", qurekaLiteUrl},
            {"q_6_2", qurekaLiteUrl},
            {"q_8_2", qurekaLiteUrl},
            {"q_320x100_3", qurekaLiteUrl},
            {"q_480x320_1", qurekaLiteUrl},
            {"q_480x320_2", qurekaLiteUrl},
            {"q_708x474_2", qurekaLiteUrl},
            {"q_708x474_4", qurekaLiteUrl},
            {"q_900x506_2_1", qurekaLiteUrl},
            {"q_900x506_4_3", qurekaLiteUrl},
            {"bs_500x300_4", mglUrl},
            {"cr_400x200_1", mglUrl},
            {"dc_800x480_10", mglUrl},
            {"t20_400x200_11", mglUrl},
            {"mgl_400x200_2", mglUrl},
            {"pcm_400x200_9", predChampUrl},
    };

    /**
     * Math.random() lies in [0,1), so scaling by the length and truncating gives an index from 0
     * to length-1. For example, 0.74 × 4 = 2.96 gives index 2. The row returned is the table's own
     * array.
     */
    public static String[] getPredChampAdInterstitial() {
        int indexOfAd = 0;
        if (predchampAdInterstitial.length > 0) {
            indexOfAd = (int)(Math.random() * predchampAdInterstitial.length);
        }

        return predchampAdInterstitial[indexOfAd];
    }

    /**
     * Nine rows, so each is chosen with probability 1/9.
     */
    public static String[] getQuizAdInterstitial() {
        int indexOfAd = 0;
        if (qurekaAdInterstitial.length > 0) {
            indexOfAd = (int)(Math.random() * qurekaAdInterstitial.length);
        }

        return qurekaAdInterstitial[indexOfAd];
    }

    /**
     * Two rows, each chosen half the time.
     */
    public static String[] getPredChampAdHorzRect() {
        int indexOfAd = 0;
        if (predchampAdHorzRect.length > 0) {
            indexOfAd = (int)(Math.random() * predchampAdHorzRect.length);
        }

        return predchampAdHorzRect[indexOfAd];
    }

    /**
     * Seventeen rows, each chosen with probability 1/17.
     */
    public static String[] getQuizAdHorzRect() {
        int indexOfAd = 0;
        if (qurekaAdHorzRect.length > 0) {
            indexOfAd = (int)(Math.random() * qurekaAdHorzRect.length);
        }

        return qurekaAdHorzRect[indexOfAd];
    }

    /**
     * These return the base links that the table rows share.
     */
    public static String getMglAdUrl() {
        return mglUrl;
    }

    public static String getPredChampAdUrl() {
        return predChampUrl;
    }

    public static String getQuizAdUrl() {
        return qurekaLiteUrl;
    }
}
