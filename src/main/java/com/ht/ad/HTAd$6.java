package com.ht.ad;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

/**
 * Like the other listener it marks the SDK as initialised if any adapter exists, but it does not
 * load ads.
 */
class HTAd$6 implements OnInitializationCompleteListener {
    HTAd$6() {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            HTAd.IsSuccessInitSDK = true;

        }
    }
}
