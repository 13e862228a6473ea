package com.ht.ad;

import androidx.annotation.NonNull;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * A failed consent update still starts ads when an earlier consent state allows requests.
 */
class HTAd$8 implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    HTAd$8() {
    }

    @Override
    public void onConsentInfoUpdateFailure(@NonNull FormError formError) {
        if (HTAd.mConsentInformation.canRequestAds()) {
            HTAd.initAdmobSdk();
        }
    }
}
