package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's listener: only the failure callback the app uses.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
