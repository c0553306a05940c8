// Stand-in for InMobi's InMobiAdRequestStatus (com.inmobi, not served here): only the member this app calls.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    private final String message;

    public InMobiAdRequestStatus(String message) { this.message = message; }

    public String getMessage() { return message; }
}
