package com.google.android.gms.ads;

/** Stand-in for Google's ad SDK (not served): an empty ad request. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
