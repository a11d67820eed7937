// Stand-in for the ads SDK (a plain stand-in: no network, no ads served), with only the members
// this app calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
