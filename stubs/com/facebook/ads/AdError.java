// Stand-in for Facebook Audience Network, which cannot serve ads here.
package com.facebook.ads;

public class AdError {
}
