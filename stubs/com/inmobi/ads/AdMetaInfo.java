// Stand-in for InMobi's AdMetaInfo (com.inmobi, not served here); the app uses the type only.
package com.inmobi.ads;

public class AdMetaInfo {
}
