// Stand-in for Google Mobile Ads' AdRequest (not served here): only what the app calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * The id is dropped here.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
