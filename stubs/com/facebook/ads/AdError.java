// Stand-in for Facebook Audience Network's AdError (not served here): the type the listener takes.
package com.facebook.ads;

public class AdError {
}
