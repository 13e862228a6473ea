package com.ht.ad;

import androidx.annotation.Nullable;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Ads are initialised only when the platform allows ad requests, either after the form closes or
 * straight away when no form is available.
 */
class HTAd$7 implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    HTAd$7() {
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (HTAd.mConsentInformation.isConsentFormAvailable()) {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    HTAd.mContext, new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public void onConsentFormDismissed(@Nullable FormError formError) {
                            // Checked again after dismissal, because the user's choice on the form
                            // decides it.
                            if (HTAd.mConsentInformation.canRequestAds()) {
                                HTAd.initAdmobSdk();
                            }
                        }
                    });
        }else{
            if (HTAd.mConsentInformation.canRequestAds()) {
                HTAd.initAdmobSdk();
            }
        }
    }
}
