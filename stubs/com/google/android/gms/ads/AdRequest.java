// Plain stand-in for the Google Mobile Ads SDK, which the registries here don't serve: it shows no ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
