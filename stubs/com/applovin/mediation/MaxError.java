// Stand-in for AppLovin MAX's MaxError (com.applovin, not served here): only the member this app calls.
package com.applovin.mediation;

public class MaxError {
    private final String message;

    public MaxError(String message) { this.message = message; }

    public String getMessage() { return message; }
}
