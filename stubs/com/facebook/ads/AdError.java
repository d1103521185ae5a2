// Stand-in for Facebook Audience Network (ads cannot be served here): only what Clocky calls.
package com.facebook.ads;

public class AdError {
}
