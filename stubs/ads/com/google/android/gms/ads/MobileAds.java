// Stand-in for the ad service's SDK (not served here, and no ad service is rebuilt): the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Empty in this stub. The SDK's initialize starts the ad SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
