// Stand-in for the ad service's SDK (not served here, and no ad service is rebuilt): the members the app calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
