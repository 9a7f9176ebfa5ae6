package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads SDK's banner view. The ad service is not rebuilt: no ad is
 * ever served. loadAd reports a failure to the listener afterwards, on the main thread.
 */
public class AdView extends View {
    /** The SDK's "no fill" error code. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
