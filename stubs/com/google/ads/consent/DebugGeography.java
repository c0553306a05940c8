// Stand-in for the Google consent library's DebugGeography (com.google.ads.consent, not served here):
// only the value this app sets.
package com.google.ads.consent;

public enum DebugGeography { DEBUG_GEOGRAPHY_EEA }
