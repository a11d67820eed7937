// Stand-in for the ads SDK (a plain stand-in: no network, no ads served), with only the members
// this app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
