// Stand-in for Facebook Audience Network's CacheFlag (not served here): only what the app calls.
package com.facebook.ads;

public enum CacheFlag {
    VIDEO
}
