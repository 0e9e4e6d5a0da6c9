/*
 * Stand-in for the AppLovin MAX SDK (not served here; ad services are not rebuilt).
 * Called members only: every load fails on the main looper, saying that no ad service is
 * reachable, so the app's fallback code runs. Nothing is ever filled.
 */
package com.applovin.mediation;

public interface MaxAd {
}
