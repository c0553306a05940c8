// Stand-in for AppLovin MAX's AppLovinSdkConfiguration (com.applovin, not served here); the app uses the type only.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
