// Stand-in for the ads SDK's listener: the callback the game overrides. The stand-in never calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
