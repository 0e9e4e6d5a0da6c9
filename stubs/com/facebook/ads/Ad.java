/*
 * Stand-in for the Facebook Audience Network SDK (not served here; ad services are not rebuilt).
 * Called members only: every load fails on the main looper, saying that no ad service is
 * reachable, so the app's fallback code runs. Nothing is ever filled.
 */
package com.facebook.ads;

public interface Ad {
}
